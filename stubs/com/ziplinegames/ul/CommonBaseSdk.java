// Stand-in for the outside SDK that SdkReflecter loads by reflection: each method logs its name and
// arguments, and JsonAPI hands the request back to the class and method given to init. It grants nothing.
package com.ziplinegames.ul;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Arrays;

public class CommonBaseSdk {

	private static String responseClassName;
	private static String responseMethodName;

	private static void log(String name, Object... args) {
		Log.d("CommonBaseSdk", name + Arrays.toString(args));
	}

	public static void init(Activity activity, String className, String methodName) {
		log("init", activity, className, methodName);
		responseClassName = className;
		responseMethodName = methodName;
	}

	public static void JsonAPI(String json) throws ReflectiveOperationException {
		log("JsonAPI", json);
		Object receiver = Class.forName(responseClassName).getConstructor().newInstance();
		receiver.getClass().getMethod(responseMethodName, String.class).invoke(receiver, json);
	}

	public static void onStart() {
		log("onStart");
	}

	public static void onRestart() {
		log("onRestart");
	}

	public static void onResume() {
		log("onResume");
	}

	public static void onPause() {
		log("onPause");
	}

	public static void onStop() {
		log("onStop");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void onNewIntent(Intent intent) {
		log("onNewIntent", intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration conf) {
		log("onConfigurationChanged", conf);
	}
}
