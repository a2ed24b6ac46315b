/*
 * Title and initial input text for CallDialog's DIALOG_EDIT request.
 */
package com.CGameDialog;

public class EditDialogParam 
{
	public String mTitle = null;
	public String mDefaultText = null;
}
