/*
 * Moves the menu view's pager to whichever tab the indicator reports as selected, keeping tabs and
 * pages on the same position.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class TabIndicatorListener implements CommonIndicator.OnIndicatorSelectListener {
    final SysMenuView menuView;

    TabIndicatorListener(SysMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onSelect(int position) {
        this.menuView.menuPager.setCurrentItem(position);
    }
}
