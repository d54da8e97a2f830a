package com.jalrirex.app.video.ui.act;

import android.view.WindowManager;
import android.widget.PopupWindow;

import core.util.base.ObjectUtils;

/**
 * 关闭
 */
class ZbPopupDismissListener implements PopupWindow.OnDismissListener{
    final VideoZBActivity activity;

    ZbPopupDismissListener(VideoZBActivity activity) {
        this.activity= activity; }

    @Override
    public void onDismiss() {
        // Orientation sensing is enabled only when the player exists and is playing or has not
        // completed; otherwise it is disabled.
        if(ObjectUtils.isNotEmpty(activity.videoView) && (activity.videoView.isPlaying() || !activity.videoView.isCompleted())){
            activity.autoRotateListener.enable();
        }else{
            activity.autoRotateListener.disable();
        }
        //弹窗消失时 修改透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Restores full opacity and removes the dim flag.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
