/*
 * Requests runtime permissions through RxPermissions, checks whether they are granted, and shows a
 * dialog that names missing permissions. requestEach emits one result per permission, so the
 * callback can fire once for each requested permission. The tip methods build a Chinese message
 * from permission names and pass it to showSettingsDialog.
 */
package com.jalrirex.app.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.RxPermissions;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求
 */
public class PermissionUtil2 {

    /**
     * 请求必备权限
     */
    public static void requestPermissions(final PermissionCallback callback, Context context, String... permissions){
        // A context that is not a FragmentActivity returns silently, so the callback is never
        // called.
        if(!(context instanceof FragmentActivity)){
            return;
        }
        (new RxPermissions((FragmentActivity)context)).requestEach(permissions).subscribe(new PermissionResultConsumer(callback));
    }

    public static boolean hasPermissions(Context context, String... permissions){
        // When ObjectUtils.isNotEmpty rejects the varargs array, the result is false rather than
        // true.
        if(!ObjectUtils.isNotEmpty(permissions)){
            return false;
        }
        // Stops at the first permission that is not granted, so true means every listed permission
        // passed.
        for(int i = 0,len = permissions.length;i < len;i++){
            if(!(PermissionChecker.checkSelfPermission(context, permissions[i]) == 
                    PermissionChecker.PERMISSION_GRANTED)){
                return false;
            }
        }
        return true;
    }

    public static void showPermissionTips(Context context, String... permissions){
        StringBuilder builder = new StringBuilder("需要开启");
        // Permissions outside the switch add no name but still get a separator; for example,
        // [CAMERA, other] yields "需要开启相机，权限才能使用此功能".
        for(int i = 0,len = permissions.length;i < len;i++){
            if(i > 0){
                builder.append("，");
            }
            // Fine and coarse location both map to 定位, and read and write storage both map to 存储,
            // so such a pair prints its label twice.
            switch (permissions[i]){
                case android.Manifest.permission.CAMERA:
                    builder.append("相机");
                    break;
                case android.Manifest.permission.ACCESS_FINE_LOCATION:
                case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                    builder.append("定位");
                    break;
                case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                    builder.append("存储");
                    break;
                case android.Manifest.permission.RECORD_AUDIO:
                    builder.append("录音");
                    break;
            }
        }
        builder.append("权限才能使用此功能");
        showSettingsDialog(context, builder.toString());
    }

    public static void showDeniedPermissionTips(Context context, String... permissions){
        List<String> deniedList = new ArrayList<String>();
        // Each permission is checked on its own, so only the missing ones are named. If all are
        // granted, the dialog still shows, with no names.
        for(int i = 0;i < permissions.length;i++) {
            if(!hasPermissions(context, permissions[i])){
                deniedList.add(permissions[i]);
            }
        }

        showPermissionTips(context, deniedList.toArray(new String[deniedList.size()]));
    }

    /**
     * The positive button passes the context to OpenSettingsClickListener, and the negative button
     * uses NoOpClickListener.
     */
    public static void showSettingsDialog(Context context, String msg){
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("设置", 
                new OpenSettingsClickListener(context)).setNegativeButton("取消", new NoOpClickListener()).create().show();
    }

    /**
     * neverAskAgain is true when a denied permission no longer shows a request rationale.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied(boolean neverAskAgain);
    }
}
