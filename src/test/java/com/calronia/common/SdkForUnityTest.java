/*
 * Tests how SdkForUnity and ULUnityBridge pass messages and lifecycle calls between the Unity stub
 * and the CommonBaseSdk stub. Each test runs under Robolectric and checks behaviour only through
 * the Log.d lines that ShadowLog captures, grouped by tag. The stubs log every call they receive,
 * so the order of these lines is the order of the calls.
 */
package com.calronia.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkForUnityTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/** The SDK method table and the bridge's receiver are static: start each test without an SDK. */
	@Before
	public void forgetSdk() throws Exception {
		// methodMap is private and static, so reflection is the only way to empty it; otherwise
		// methods looked up in one test would carry over into the next.
		Field methodMap = SdkReflecter.class.getDeclaredField("methodMap");
		methodMap.setAccessible(true);
		((Map<?, ?>) methodMap.get(null)).clear();
		// Puts back the receiver that the expected "Game OnSdk ..." lines assume, in case an
		// earlier run changed it.
		ULUnityBridge.setReceiver("Game", "OnSdk");
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void responseReachesUnity() {
		SdkForUnity sdk = new SdkForUnity();
		sdk.response("{\"a\":1}");
		sdk.response("{\"b\":2}");
		assertEquals(Arrays.asList("Game OnSdk {\"a\":1}", "Game OnSdk {\"b\":2}"), log("UnityPlayer"));
	}

	@Test
	public void unityMessagesReachSdkAndComeBack() {
		new SdkForUnity().onCreate(activity);
		ULUnityBridge.receiveFromUnity("{\"a\":1}");
		ULUnityBridge.receiveFromUnity("{\"b\":2}");
		// Entry 0 is the init line written by onCreate, so entries 1 and 2 are the two JsonAPI
		// calls.
		assertEquals(Arrays.asList("JsonAPI[{\"a\":1}]", "JsonAPI[{\"b\":2}]"),
				log("CommonBaseSdk").subList(1, 3));
		// The stub's JsonAPI calls SdkForUnity.response, which sends each message back through
		// UnityPlayer.
		assertEquals(Arrays.asList("Game OnSdk {\"a\":1}", "Game OnSdk {\"b\":2}"), log("UnityPlayer"));
	}

	@Test
	public void onCreateInitsSdkOnce() {
		SdkForUnity sdk = new SdkForUnity();
		sdk.onCreate(activity);
		sdk.onCreate(activity);
		// The second onCreate adds no second init line; init receives SdkForUnity and "response"
		// as its callback target.
		assertEquals(Arrays.asList("init[" + activity + ", com.calronia.common.SdkForUnity, response]"),
				log("CommonBaseSdk"));
	}

	@Test
	public void lifecycleReachesSdk() {
		SdkForUnity sdk = new SdkForUnity();
		sdk.onCreate(activity);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Configuration conf = new Configuration();
		sdk.onStart();
		sdk.onRestart();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onDestroy();
		sdk.onNewIntent(intent);
		sdk.onActivityResult(7, Activity.RESULT_OK, intent);
		sdk.onConfigurationChanged(conf);
		// Skips the init line at index 0; RESULT_OK appears as -1.
		assertEquals(Arrays.asList("onStart[]", "onRestart[]", "onResume[]", "onPause[]", "onStop[]",
				"onDestroy[]", "onNewIntent[" + intent + "]", "onActivityResult[7, -1, " + intent + "]",
				"onConfigurationChanged[" + conf + "]"), log("CommonBaseSdk").subList(1, 10));
	}

	@Test
	public void messageBeforeListenerIsDropped() {
		ULUnityBridge.setListener(null);
		ULUnityBridge.receiveFromUnity("{\"a\":1}");
		// With no listener, the bridge logs under the "Unity" tag and nothing reaches the SDK.
		assertEquals(Arrays.asList("receiveFromUnity: UnityListener is null"), log("Unity"));
		assertEquals(0, log("CommonBaseSdk").size());
	}

	@Test
	public void callsWithoutSdkOnlyLog() {
		SdkForUnity sdk = new SdkForUnity();
		sdk.request("{\"a\":1}");
		sdk.onPause();
		// onCreate never ran, so the methods are not found and each call is only logged.
		assertEquals(Arrays.asList("request:{\"a\":1}", "can't find method by name: JsonAPI",
				"can't find method by name: onPause"), log("commonBaseSdk"));
	}
}
