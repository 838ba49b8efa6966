package com.calronia.common;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part, which no registry serves; the plain test run skips it. Start it with
 * mvn -B test -Dtest=UnityHostExample -Dmessages=..., one JSON message a line.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkForUnity sdk = new SdkForUnity();
		sdk.onCreate(activity);
		sdk.onStart();
		sdk.onResume();
		ULUnityBridge.setReceiver("SdkReceiver", "OnSdkMessage");
		for (String message : System.getProperty("messages", "").split("\n")) {
			if (!message.isEmpty()) {
				ULUnityBridge.receiveFromUnity(message);
			}
		}
		sdk.onNewIntent(new Intent(Intent.ACTION_VIEW));
		sdk.onActivityResult(1, Activity.RESULT_OK, new Intent());
		sdk.onConfigurationChanged(activity.getResources().getConfiguration());
		sdk.onPause();
		sdk.onStop();
		sdk.onRestart();
		sdk.onDestroy();
	}
}
