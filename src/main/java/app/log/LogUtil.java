/*
 * Only debug produces output, writing to Logcat under a fixed tag; the other methods have empty
 * bodies, so calls to them do nothing.
 */
package app.log;

import android.util.Log;

public class LogUtil {
	
	public static void logException(Throwable e) {
	}
	
	public static void info(String msg) {
	}
	
	public static void infoTagged(String tag, String msg) {
	}
	
	public static void debug(String msg) {
		Log.d("[VCameraDemo]", msg);
	}
	
	public static void debugTagged(String tag, String msg) {
		
	}
}
