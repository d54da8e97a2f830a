/*
 * On click, routes via ARouter to the fans home activity and passes the ImageViewUserFans's
 * current userId under the "userid" extra. An empty userId makes the click a no-op.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import core.util.base.ObjectUtils;

class ImageViewFansClickListener implements View.OnClickListener {

    final ImageViewUserFans imageView;

    ImageViewFansClickListener(ImageViewUserFans imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(imageView.userId)) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", imageView.userId)
                    .navigation();
        }
    }
}
