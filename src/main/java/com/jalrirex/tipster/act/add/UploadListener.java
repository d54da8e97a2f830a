/*
 * Reflects the progress of a chunked upload on the add page. Every callback first returns if the
 * activity is finishing, so no loader or toast touches a closing page. Otherwise, start shows a
 * loader, progress redraws the attachment list, success hides the loader and tells submitCallback
 * to submit, and an error shows the message in a toast and hides the loader.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class UploadListener implements ChunkedUploader.UploadCallback {
    
    final AddTipsterActivity activity;
    
    UploadListener(AddTipsterActivity a){
        activity = a;
    }
    
    @Override
    public void onSuccess()
    {
        Logger.debug("onSuccess");
        if (activity.isFinishing())
        {
            return;
        }
        // The loader is hidden before the submit callback runs.
        activity.dismissLoading();
        
        //通知提交数据
        activity.submitCallback.onFinished();
    }
    
    @Override
    public void onStart()
    {
        Logger.debug("onStart");
        if (activity.isFinishing())
        {
            return;
        }
        activity.showLoading("附件上传中..");
    }
    
    @Override
    public void onProgress(FileItem fileItem, float percent)
    {
        Logger.debug("progress : " + percent);
        if (activity.isFinishing())
        {
            return;
        }
        // Every progress tick redraws the whole attachment list; nothing is redrawn if there is no
        // adapter.
        if (ObjectUtils.isNotEmpty(activity.itemAdapter))
        {
            activity.itemAdapter.notifyDataSetChanged();
        }
        
    }
    
    @Override
    public void onError(String msg)
    {
        Logger.debug("onError");
        if (activity.isFinishing())
        {
            return;
        }
        // The uploader's message is shown as given, and then the loader is hidden.
        ToastUtil.show(activity.context, msg);
        
        activity.dismissLoading();
    }
}
