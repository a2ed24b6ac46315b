/*
 * Opens a URL via an ACTION_VIEW intent from CGameAlertDialog's registered context, which must be
 * set first.
 */
package com.CGameDialog;

import android.content.Intent;
import android.net.Uri;

public class SysCaller 
{
	public static void OpenWebSite(String inURL)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));
		CGameAlertDialog.Instance().GetContext().startActivity(intent);
	}
}
