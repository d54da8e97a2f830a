/*
 * Reports whether a process with the given name is running at foreground importance, by scanning
 * the process list that ActivityManager returns and logging each entry's importance and name.
 */
package com.jalrirex.app.videoplayer.util;

import android.app.ActivityManager;
import android.content.Context;

import core.util.base.Logger;

import java.util.List;

/**
 * app  是否在前台
 *
 */

public class ProcessUtils {
	
	/**
	 * 进程是否在前台
	 */
	public static boolean isAppInForeground(Context context,String processName){
		ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        // A null or empty list counts as not in the foreground.
        if (appProcesses == null || appProcesses.size() == 0) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            Logger.debug(Integer.toString(appProcess.importance));
            Logger.debug(appProcess.processName);

            // Both conditions must hold for the same entry, so a matching name at visible or
            // service importance still yields false.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(processName)) {
                return true;
            }
        }
        return false;
	}
}
