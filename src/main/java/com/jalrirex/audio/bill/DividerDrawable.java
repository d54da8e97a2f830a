/*
 * Divider between indicator titles whose width shares out the spare screen width.
 */
package com.jalrirex.audio.bill;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class DividerDrawable extends ColorDrawable {
    final AudioBillListView listView;

    DividerDrawable(AudioBillListView listView) {
        this.listView = listView;
    }

    public int getIntrinsicWidth() {
        int screenWidth = ScreenUtil2.getScreenWidth(this.listView.context);
        int indicatorWidth = this.listView.measureViewWidth(this.listView.indicator);
        // n titles give n + 1 shares of the width left after the indicator, with a floor of 13 dp:
        // a 1080 px screen, a 600 px indicator and 3 titles give 480 / 4 = 120 px.
        return screenWidth < indicatorWidth + (this.listView.titles.size() + 1) * ScreenUtil2.dip2px(this.listView.context, 13.0F) ? ScreenUtil2.dip2px(this.listView.context, 13.0F) : (screenWidth - indicatorWidth) / (this.listView.titles.size() + 1);
    }
}
