/*
 * Runnable that grows the top margin of the mine page's license view by the gap between the scroll
 * container's height and the usable screen height.
 */
package com.jalrirex.main.ui.fragment;

import android.widget.LinearLayout;

import com.jalrirex.app.common.util.SystemUtils;

class MinePageLayoutAdjuster implements Runnable
{
    final MinePageFragment fragment;

    MinePageLayoutAdjuster(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    // Pushes the license view down so the page fills the visible screen height.
    @Override
    public void run() {
        // Uses the measured height, so this must run after the container has been laid out.
        int measuredHeight = this.fragment.scrollContainer.getMeasuredHeight();
        int screenHeight = SystemUtils.getScreenHeight(this.fragment.hostActivity) - SystemUtils.getNavBarHeightIfVisible(this.fragment.hostActivity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.fragment.licenseView.getLayoutParams();
        // Example: a screen of 1920 minus a 120 navigation bar gives 1800, and a container
        // measured at 1500 adds 300 to the margin. A container as tall as the screen or taller
        // leaves the margin unchanged.
        if (measuredHeight < screenHeight)
        {
            lp.topMargin = (lp.topMargin + screenHeight - measuredHeight);
        }
        this.fragment.licenseView.setLayoutParams(lp);
    }
}
