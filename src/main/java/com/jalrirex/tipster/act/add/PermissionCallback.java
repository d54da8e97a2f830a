/*
 * Completes a storage permission request for the add page. When granted, it opens the video folder
 * or the image picker according to the flag it was built with. When refused, it tells the user
 * why.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class PermissionCallback implements PermissionUtil2.PermissionCallback {
    
    final AddTipsterActivity activity;
    final boolean chooseVideo;
    final String[] permissions;
    
    PermissionCallback(AddTipsterActivity a , boolean cv , String[] p){
        activity = a;
        chooseVideo = cv;
        permissions = p;
    }
    
    @Override
    public void onGranted()
    {
        if(chooseVideo)
        {
            activity.openVideoFolder();
        } else
        {
            activity.openImagePicker();
        }
    }
    
    @Override
    public void onDenied(boolean hasPermanentDenied)
    {
        // A permanent denial shows the permission tips for the same permission array; a plain
        // denial only shows a toast.
        if (hasPermanentDenied)
        {
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        } else
        {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
