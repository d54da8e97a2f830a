package com.jalrirex.official.ui.act;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.official.R;

/**
 * Does the same header sizing as HeaderOffsetRunnable, then blurs the image at url into the
 * background.
 */
class UrlHeaderRunnable implements Runnable {
    final OfficialMainActivity activity;
    final String url;

    UrlHeaderRunnable(OfficialMainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {

        int width = activity.descContentLayout.getWidth();
        // The measured height is valid only after layout, so this runnable has to run after
        // descContentLayout has been measured.
        int height = (int) (activity.descContentLayout.getHeight() + activity.getResources().getDimension(R.dimen.dp12));

        FrameLayout.LayoutParams
                linearParams =(FrameLayout.LayoutParams) activity.descLayout.getLayoutParams();
        linearParams.height = height;
        activity.descLayout.setLayoutParams(linearParams);

        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams)
                activity.backgroundImage.getLayoutParams();
        parentParams.width = ScreenUtil2.getScreenWidth(activity.context);
        parentParams.height = height;
        activity.backgroundImage.setLayoutParams(parentParams);
        // The background is loaded only after both views have their final sizes.
        activity.loadBlurredBackground(url);
    }
}
