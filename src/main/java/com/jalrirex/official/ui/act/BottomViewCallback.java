/*
 * Handles the bottom bar's buttons on the official detail screen. Back closes the activity, and
 * share sends the loaded detail's page through ShareManager. Refresh scrolls the current tab to
 * the top, expands the app bar and, 200 ms later, triggers a pull-to-refresh. Close does nothing.
 */
package com.jalrirex.official.ui.act;

import android.view.View;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.official.ui.view.OfficialDescView;
import com.jalrirex.official.ui.view.OfficialListView;
import com.jalrirex.official.ui.view.OfficialServiceView;
import com.jalrirex.share.sdk.ShareManager;

class BottomViewCallback implements DetailBottomView3.OnBottomThreeClickListener {
    final OfficialMainActivity activity;

    BottomViewCallback(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onShare() {
        // Sharing is skipped until officialDetail has been loaded; the logo is passed for two
        // separate arguments.
        if (ObjectUtils.isNotEmpty(activity.officialDetail))
        ShareManager.shareWebPage(activity.context, activity.officialDetail.getUrl(), activity.officialDetail.getLogo(),
                activity.officialDetail.getLogo(), activity.officialDetail.getName(), activity.officialDetail.getDescription(),
                activity.pageName, "content_view_share","长按二维码\n进入示例号", null);
    }

    @Override
    public void onRefresh() {
        View fragmentView = activity.pagerAdapter.getViewAt(activity.viewPager.getCurrentItem());
        if (ObjectUtils.isNotEmpty(fragmentView)){
            // Only the three known tab view types are scrolled; any other view, or none, is
            // skipped.
            if (fragmentView instanceof OfficialListView){
                ((OfficialListView) fragmentView).scrollToTop();
            }else if (fragmentView instanceof OfficialDescView){
                ((OfficialDescView) fragmentView).scrollToTop();
            }else if (fragmentView instanceof OfficialServiceView){
                ((OfficialServiceView) fragmentView).scrollToTop();
            }
        }
        activity.appBarLayout.setExpanded(true,true);
        activity.ptrLayout.setFocusable(true);
        // ReloadRunnable runs 200 ms later on the refresh layout's queue and re-enables the layout
        // first, since the offset listener disables it whenever the bar is not fully expanded.
        activity.ptrLayout.postDelayed(new ReloadRunnable(this),200);
    }
}
