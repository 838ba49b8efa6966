/*
 * Relays JSON both ways: Unity messages become SDK requests, and SDK responses are sent back to
 * Unity.
 */
package com.calronia.common;

public class SdkForUnity extends SdkReflecter implements ULUnityBridge.UnityListener {

	public SdkForUnity() {
		ULUnityBridge.setListener(this);
	}

	public void response(String jsonStr) {
		logDebug("response:" + jsonStr);
		ULUnityBridge.sendToUnity(jsonStr);
	}

	@Override
	public void receiveFromUnity(String jsonStr) {
		request(jsonStr);
	}

}
