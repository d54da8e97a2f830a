/*
 * Finishes the swap from search box to hot-keyword ticker once the fade-out started by
 * HomeAdCallback ends. It hides the search field, turns the ticker text white when the theme mode
 * is dark, shows the ticker and gives it the keywords. The callback supplies the header view and
 * theme, and the ad bean supplies the text.
 */
package com.jalrirex.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.main.R;

import java.util.Arrays;

import core.util.base.ObjectUtils;

class AdFadeListener extends AnimatorListenerAdapter {
    final HomeAdCallback owner;
    final AdBean.AdMListBean bean;

    AdFadeListener(HomeAdCallback owner, AdBean.AdMListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.header.searchEdit.setVisibility(View.GONE);
        if (ObjectUtils.isNotEmpty(owner.themeInfo) && ObjectUtils.isNotEmpty(owner.themeInfo.getMode()) && "dark".equals(owner.themeInfo.getMode())) {
            owner.header.hotSearchView.setTextColor(owner.header.getResources().getColor(R.color.base_color_FFFFFF));
        }

        owner.header.hotSearchView.setVisibility(View.VISIBLE);
        // Keywords arrive as one string separated by '#', so "a#b#c" becomes three ticker entries.
        String[] strings = bean.getTxt().split("#");
        owner.header.hotSearchView.setData(Arrays.asList(strings));
    }
}
