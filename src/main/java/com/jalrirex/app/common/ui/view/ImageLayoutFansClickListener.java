/*
 * Click handler that opens the fans home screen through ARouter for the userId of the given
 * ImageLayoutUserFans. The id is read at click time, so later changes are picked up, and an empty
 * id makes the click do nothing.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import core.util.base.ObjectUtils;

class ImageLayoutFansClickListener implements View.OnClickListener {

    final ImageLayoutUserFans imageLayout;

    ImageLayoutFansClickListener(ImageLayoutUserFans imageLayout) {
        this.imageLayout = imageLayout;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(imageLayout.userId)) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", imageLayout.userId)
                    .navigation();
        }
    }
}
