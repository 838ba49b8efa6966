// Stand-in for the Unity engine's UnityPlayer, which the game brings: it only logs what Unity would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String objName, String methodName, String message) {
		Log.d("UnityPlayer", objName + " " + methodName + " " + message);
	}
}
