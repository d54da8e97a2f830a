/*
 * Sizes the header from the description content's laid-out height. The description container and
 * the background image both get that height plus dp12, and the image also spans the full screen
 * width.
 */
package com.jalrirex.official.ui.act;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.official.R;

class HeaderOffsetRunnable implements Runnable {
    final OfficialMainActivity activity;

    HeaderOffsetRunnable(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        int width = activity.descContentLayout.getWidth();
        // getHeight returns 0 before the content's first layout, in which case both views would
        // get only the dp12 height.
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
    }
}
