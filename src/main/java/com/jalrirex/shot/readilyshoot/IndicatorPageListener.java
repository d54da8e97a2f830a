/*
 * Moves MyReadliyshootAct's ViewPager to the tab chosen in the indicator; the position is passed
 * through unchanged, so the indicator and the pager must use the same order.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.CommonIndicator;

/**
 * 指示器页面切换监听器
 */
class IndicatorPageListener implements CommonIndicator.OnIndicatorSelectListener {

    private final MyReadliyshootAct readilyShootAct;

    IndicatorPageListener(MyReadliyshootAct readilyShootAct) {
        this.readilyShootAct = readilyShootAct;
    }

    @Override
    public void onSelect(int position) {
        readilyShootAct.viewPager.setCurrentItem(position);
    }
}
