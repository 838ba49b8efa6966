/*
 * Forwards Activity lifecycle events and JSON request strings to public methods of a class loaded
 * by name at runtime, which are called through reflection with no instance. onCreate must succeed
 * first: it looks up every method once into a static map shared by all instances. It then calls
 * the SDK's init with the activity, this subclass's class name and the string "response". Every
 * other call goes through invoke, which finds the method by name, so calls made before a
 * successful onCreate only log an error.
 */
package com.calronia.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class SdkReflecter {
	private static final String SDK_CLASS_NAME = "com.ziplinegames.ul.CommonBaseSdk";

	private static final String LOG_TAG = "commonBaseSdk";
	private static final boolean DEBUG = true;

	/**
	 * Filled only by init and cleared on any lookup failure, so it is either empty or holds all
	 * eleven methods.
	 */
	private static HashMap<String, Method> methodMap = new HashMap<String, Method>();

	private static final String METHOD_INIT = "init";

	private static final String METHOD_DESTROY = "onDestroy";
	private static final String METHOD_START = "onStart";
	private static final String METHOD_RESTART = "onRestart";
	private static final String METHOD_PAUSE = "onPause";
	private static final String METHOD_STOP = "onStop";
	private static final String METHOD_RESUME = "onResume";
	private static final String METHOD_ACTIVITYRESULT = "onActivityResult";
	private static final String METHOD_NEWINTENT = "onNewIntent";
	private static final String METHOD_CONFIGURATIONCHANGED = "onConfigurationChanged";

	private static final String METHOD_JSONAPI = "JsonAPI";

	protected static void logError(String str) {
		if (DEBUG)
			Log.e(LOG_TAG, str);
	}

	protected static void logDebug(String str) {
		if (DEBUG)
			Log.d(LOG_TAG, str);
	}

	/**
	 * A null receiver means each target is called as a static method. Reflection errors, including
	 * exceptions thrown inside the target, are printed and swallowed, so callers never see them.
	 */
	private static void invoke(String methodName, Object... args) {
		Method method = methodMap.get(methodName);
		if (method != null) {
			try {
				method.invoke(null, args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			logError("can't find method by name: " + methodName);
		}
	}

	public abstract void response(String str);

	/**
	 * The text is passed to JsonAPI unchanged, and any value that call returns is discarded.
	 */
	public void request(String text) {
		logDebug("request:" + text);
		invoke(METHOD_JSONAPI, text);
	}

	public void onCreate(Activity a) {
		logDebug("SdkRefelct onCreate.");

		// init returns false both when lookup fails and when the map is already filled. The SDK's
		// init therefore runs at most once across all instances, while a failed lookup is retried
		// on the next onCreate.
		if (init()) {

			logDebug("SdkRefelct inited.");
			invoke(METHOD_INIT, a, this.getClass().getName(), "response");
			logDebug("SdkReflecter init ok");
		}
	}

	public void onPause() {
		invoke(METHOD_PAUSE);
	}

	public void onStop() {
		invoke(METHOD_STOP);
	}

	public void onResume() {
		invoke(METHOD_RESUME);
	}

	public void onStart() {
		invoke(METHOD_START);
	}

	public void onRestart() {
		invoke(METHOD_RESTART);
	}

	public void onDestroy() {
		invoke(METHOD_DESTROY);
	}

	public void onNewIntent(Intent i) {
		invoke(METHOD_NEWINTENT, i);
	}

	public void onActivityResult(int requestCode, int result, Intent data) {
		invoke(METHOD_ACTIVITYRESULT, requestCode, result, data);
	}

	public void onConfigurationChanged(Configuration conf) {
		invoke(METHOD_CONFIGURATIONCHANGED, conf);
	}

	/**
	 * All-or-nothing: if the class is missing or any signature does not match, the map is cleared
	 * so no partial set remains.
	 */
	private boolean init() {
		try {
			if (methodMap.size() > 0) {
				return false;
			}
			Class<?> cls = Class.forName(SDK_CLASS_NAME);

			// getMethod finds only public methods, and the parameter types here must match the
			// declared ones exactly.
			methodMap.put(
					METHOD_INIT,
					cls.getMethod(METHOD_INIT, Activity.class, String.class,
							String.class));
			methodMap.put(METHOD_DESTROY, cls.getMethod(METHOD_DESTROY));
			methodMap.put(METHOD_START, cls.getMethod(METHOD_START));
			methodMap.put(METHOD_RESTART, cls.getMethod(METHOD_RESTART));
			methodMap.put(METHOD_PAUSE, cls.getMethod(METHOD_PAUSE));
			methodMap.put(METHOD_STOP, cls.getMethod(METHOD_STOP));
			methodMap.put(METHOD_RESUME, cls.getMethod(METHOD_RESUME));
			// Declared with primitive int, so Method.invoke unboxes the Integer values that
			// onActivityResult passes in.
			methodMap.put(
					METHOD_ACTIVITYRESULT,
					cls.getMethod(METHOD_ACTIVITYRESULT, int.class, int.class,
							Intent.class));
			methodMap.put(METHOD_NEWINTENT,
					cls.getMethod(METHOD_NEWINTENT, Intent.class));
			methodMap.put(
					METHOD_CONFIGURATIONCHANGED,
					cls.getMethod(METHOD_CONFIGURATIONCHANGED,
							Configuration.class));

			methodMap.put(METHOD_JSONAPI, cls.getMethod(METHOD_JSONAPI, String.class));
		} catch (Exception e) {
			methodMap.clear();
			logError("Reflect CommonBaseSdk err:" + e.toString());
			return false;
		}
		return true;
	}
}
