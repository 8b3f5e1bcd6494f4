/*
 * Writes errors to Android's log. OnCatchException adds the stack trace and logs "null" as the
 * text when the exception has no message.
 */
package myutils;

import android.util.Log;

public class Logger {

	public static void E(String tag, String message) {
		Log.e(tag, message);
	}

	public static void OnCatchException(String tag, Exception e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
