/*
 * Runs on the UI thread when compression finishes: it ends the blocking loader, points the held
 * file item at the compressed output if one came back, and then resumes uploading.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.util.SystemUtils;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import core.util.base.ObjectUtils;

class CompressOverRunnable implements Runnable {
    
    final CompressCallback outer;
    final OnlyCompressOverBean bean;
    
    CompressOverRunnable(CompressCallback c , OnlyCompressOverBean b){
        outer = c;
        bean = b;
    }
    
    @Override
    public void run()
    {
        outer.activity.dismissBlockingLoading();
        
        // With no bean or no output path, the item keeps its old path, but uploading still
        // continues below.
        if(ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getVideoPath()) )
        {
            
             SystemUtils.scanMediaFile(bean.getVideoPath(), outer.activity.context);
            // 重新更新文件路径
            outer.item.setImagePath(bean.getVideoPath());
            // Size and checksum are cleared because the item now names a different file.
            outer.item.setFilesize(0L);
            outer.item.setMd5(null);
        }
        // Runs whether or not compression produced a file; the two zero arguments are passed as
        // given.
        outer.activity.uploadNext(outer.list, 0,0);
    }
}
