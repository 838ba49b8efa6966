/*
 * Holds static routing state between Unity and Java. setReceiver stores the Unity object and
 * method names that sendToUnity targets through UnitySendMessage. setListener picks the Java
 * object that receiveFromUnity forwards to. Both names start as null until setReceiver runs.
 */
package com.calronia.common;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ULUnityBridge {

	private static String mReceiverObjName;
	private static String mReceiverMethodName;
	private static UnityListener mListener;

	public interface UnityListener {
		public void receiveFromUnity(String messageJson);
	}

	public static void setReceiver(String unityObjName, String methodName) {
		mReceiverObjName = unityObjName;
		mReceiverMethodName = methodName;
	}

	public static void setListener(UnityListener listener) {
		mListener = listener;
	}

	public static void sendToUnity(String messageJson) {
		UnityPlayer.UnitySendMessage(mReceiverObjName, mReceiverMethodName,
				messageJson);
	}

	public static void receiveFromUnity(String messageJson) {
		if (mListener != null) {
			mListener.receiveFromUnity(messageJson);
		} else {
			// Messages that arrive before any listener is set are dropped after this warning.
			Log.w("Unity", "receiveFromUnity: UnityListener is null");
		}
	}

}
