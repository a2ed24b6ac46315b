// Stand-in for the Unity engine (not rebuilt): a message to the game's scripts becomes one log line,
// "gameObject.method(message)", under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String inGameObject, String inMethod, String inMessage)
	{
		// Unity runs the method on the named GameObject; this stub only logs.
		Log.i(TAG, inGameObject + "." + inMethod + "(" + inMessage + ")");
	}
}
