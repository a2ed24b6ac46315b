/*
 * The edit dialog calls OnEditChange then OnOKClick, or OnCancelClick, passing DIALOG_EDIT.
 */
package com.CGameDialog;

public interface ICGameAlertDialogCallBack
{
	public void OnOKClick(int inID);
	public void OnCancelClick(int inID);
	public void OnEditChange(String inText);
	public void OnSingleChoiceChange(int inChoice);
	public void OnInitFinish(int inCode);
}
