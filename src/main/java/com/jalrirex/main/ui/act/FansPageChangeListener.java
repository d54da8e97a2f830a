/*
 * Loads FansHomeActivity tabs lazily as the ViewPager selects them. The selected view is looked up
 * by position in activity.pageViews and passed to that view type's own load call. Scroll callbacks
 * do nothing.
 */
package com.jalrirex.main.ui.act;

import android.support.v4.view.ViewPager;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.ui.act.mycomment.view.UserCommentListView;
import com.jalrirex.qa.act.my.MyQaListView;
import com.jalrirex.qa.view.QaDescView;
import com.jalrirex.shot.readilyshoot.UserReadliyshootView;

class FansPageChangeListener implements ViewPager.OnPageChangeListener {

    final FansHomeActivity activity;

    FansPageChangeListener(FansHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Relies on pageViews having the same order as the pager's pages, so that the position
        // picks the right view.
        View v = activity.pageViews.get(position);
        // View types not listed below are selected without any loading.
        if(v instanceof UserReadliyshootView)
        {
            ((UserReadliyshootView)v).loadIfNeeded();
        }
        else if(v instanceof UserCommentListView)
        {
            ((UserCommentListView)v).loadOnce();
        }
        else if(v instanceof MyQaListView)
        {
            MyQaListView myQaListView = (MyQaListView)v;
            myQaListView.loadData(false);
        }
        else if(v instanceof QaDescView)
        {
            // The description is set only when both userStatus and its verified data are present;
            // otherwise the view keeps its current text.
            if(ObjectUtils.isNotEmpty(activity.userStatus) && ObjectUtils.isNotEmpty(activity.userStatus.getVerified())) {
                ((QaDescView) v).setDesc(activity.userStatus.getVerified().getDesc());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
