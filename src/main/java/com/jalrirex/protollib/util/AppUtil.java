/*
 * Tells whether the app's own process is in the foreground by scanning ActivityManager's
 * running-process list; it reads the Application stored by MATool.initialize, so that call must
 * run first.
 */
package com.jalrirex.protollib.util;

import android.app.ActivityManager;

import java.util.List;

class AppUtil {

    public static final int MOD_ADLER = 65521;
    private static String title="";
    private static String shareTitle="";
    private static String imageUrl="";


    public static boolean isAppOnForeground() {
        ActivityManager activityManager=(ActivityManager)
                MATool.mApplication.getSystemService(MATool.mApplication.ACTIVITY_SERVICE);
        String packageName=MATool.mApplication.getPackageName();
        List<ActivityManager.RunningAppProcessInfo>appProcesses =activityManager.getRunningAppProcesses();
        // A null process list counts as background.
        if(appProcesses==null){
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo appProcess:appProcesses){
            // Only a process named exactly like the package matches, and only at
            // IMPORTANCE_FOREGROUND, so visible or service importance returns false.
            if(appProcess.processName.equals(packageName)&&appProcess.importance ==ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                return true;
            }
        }
        return false;
    }

}
