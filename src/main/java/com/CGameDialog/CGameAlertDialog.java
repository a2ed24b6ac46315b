/*
 * Shows toasts and a one-field text dialog for callers on any thread: CallDialog and
 * CancelProcessDialog post work to the main looper, which runs it in call order. All callers share
 * one instance, so RegisterContext must come before any request, because every toast, dialog and
 * SysCaller intent uses that context. The edit dialog's buttons report back through the registered
 * callback, and mDialog tracks the open dialog so that it can be closed from outside.
 */
package com.CGameDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

public class CGameAlertDialog 
{
	/**
	 * Any other type makes the posted work do nothing.
	 */
	public static final int DIALOG_TOAST = 1;
	public static final int DIALOG_EDIT = 6;
	private static CGameAlertDialog mInstance = null;
	private Context mContext = null;
	private ICGameAlertDialogCallBack mCallBack = null;
	/**
	 * Holds the open edit dialog, or null when none is open; it is only read and written on the
	 * main thread.
	 */
	private Dialog mDialog = null;
	// the game calls from its own thread: dialogs and toasts are shown on the UI thread
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	public static CGameAlertDialog Instance()
	{
		if(mInstance == null)
		{
			mInstance = new CGameAlertDialog();
		}
		return mInstance;
	}
	
	public void RegisterContext(Context inContext)
	{
		mContext = inContext;
	}
	
	public void RegisterCallBack(ICGameAlertDialogCallBack inCallBack)
	{
		mCallBack = inCallBack;
	}
	
	Context GetContext()
	{
		return mContext;
	}
	
	/**
	 * inParam must match the type, a ToastParam or an EditDialogParam, or the cast throws on the
	 * main thread.
	 */
	public void CallDialog(final int inType, final Object inParam)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				switch(inType)
				{
				case DIALOG_TOAST:
					ShowToast((ToastParam)inParam);
					break;
				case DIALOG_EDIT:
					// The type doubles as the ID, so the callback receives 6.
					ShowEditDialog(inType, (EditDialogParam)inParam);
					break;
				}
			}
		});
	}
	
	public void CancelProcessDialog()
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				if(mDialog != null)
				{
					// Dismissing calls neither button listener, so the game gets no callback.
					mDialog.dismiss();
					mDialog = null;
				}
			}
		});
	}
	
	private void ShowToast(ToastParam inParam)
	{
		Toast toast = Toast.makeText(mContext, inParam.mMessage, inParam.mDuration);
		switch(inParam.mShowPos)
		{
		case 1:
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case 2:
			toast.setGravity(Gravity.CENTER, 0, 0);
			break;
		case 3:
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		toast.show();
	}
	
	private void ShowEditDialog(final int inID, EditDialogParam inParam)
	{
		final EditText edit = new EditText(mContext);
		edit.setText(inParam.mDefaultText);
		mDialog = new AlertDialog.Builder(mContext)
			.setTitle(inParam.mTitle)
			.setView(edit)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					mDialog = null;
					if(mCallBack != null)
					{
						mCallBack.OnEditChange(edit.getText().toString());
						mCallBack.OnOKClick(inID);
					}
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					mDialog = null;
					if(mCallBack != null)
					{
						mCallBack.OnCancelClick(inID);
					}
				}
			})
			.show();
	}
}
