/*
 * Message, duration and screen place for a DIALOG_TOAST request.
 */
package com.CGameDialog;

public class ToastParam 
{
	public String mMessage = null;
	// Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	public int mDuration = 0;
	// 1 top, 2 centre, 3 bottom, else the default place
	public int mShowPos = 0;
}
