/*
 * Points the camera cache at a Camera/cando folder under the public DCIM directory, then
 * initializes JianXiCamera with it.
 */
package com.galdavo.smallvideorecord2;

import android.os.Environment;

import java.io.File;

public class VideoRecorderUtil {

    public static void initVideoCachePath(){
        File sdFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        if(DeviceUtils.isZte()){
            if(sdFile.exists()){
                JianXiCamera.setVideoCachePath(sdFile+"/Camera/cando/");
            }else{
                // When isZte holds and DCIM is missing, the path swaps /sdcard/ for /sdcard-ext/.
                JianXiCamera.setVideoCachePath(sdFile.getPath().replace("/sdcard/","/sdcard-ext/")+"/Camera/cando/");
            }
        }else{
            JianXiCamera.setVideoCachePath(sdFile+"/Camera/cando/");
        }

        JianXiCamera.initialize(false,null);
    }

}
