/*
 * Receives video compression callbacks, which may arrive off the UI thread, and hands each event
 * to the activity's UI thread through a runnable that reads the activity, file item and list held
 * here.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.util.List;

//视频压缩回调
class CompressCallback implements VideoCompress.CallBack {
    
    final AddTipsterActivity activity;
    final FileItem item;
    /**
     * Raw list passed on unchanged to the activity's uploadNext once compression ends.
     */
    final List list;
    
    CompressCallback(AddTipsterActivity a , FileItem i , List l){
        activity = a;
        item = i;
        list = l;
    }
    
    @Override
    public void CompressComplete(final OnlyCompressOverBean bean)
    {
        activity.runOnUiThread(new CompressOverRunnable(this ,bean));
    }
    
    @Override
    public void CompressStart()
    {
        activity.runOnUiThread(new CompressStartRunnable(this));
    }
}
