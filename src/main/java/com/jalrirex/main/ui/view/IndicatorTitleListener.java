/*
 * Animates one tab title as the pager moves. It blends the text color and icon tint between the
 * indicator's unselected and selected colors, and scales the title between 0.89 and 1.0.
 * onSelected and onDeselected set the end colors, while onEnter and onLeave run during a swipe
 * with a fraction from 0 to 1. The colors are parsed from the indicator's strings on every call,
 * so those strings must be valid color strings.
 */
package com.jalrirex.main.ui.view;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class IndicatorTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
        final HomeIndicatorAdapter owner;
        final TextView titleText;
        final ImageView iconView;
        /**
         * Scale of a title at rest while unselected. A fully entered title is drawn at 1.0.
         */
        private float scale;
        final CommonPagerTitleView titleView;

        IndicatorTitleListener(HomeIndicatorAdapter owner, TextView titleText, ImageView iconView,
                CommonPagerTitleView titleView) {
            this.owner = owner;
            this.titleText = titleText;
            this.iconView = iconView;
            this.titleView = titleView;
            scale = 0.89f;
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            titleText.setTextColor(Color.parseColor(owner.indicator.unselectedColor));
            iconView.setColorFilter(Color.parseColor(owner.indicator.unselectedColor));
        }

        @Override
        public void onSelected(int index, int totalCount) {
            titleText.setTextColor(Color.parseColor(owner.indicator.selectedColor));
            iconView.setColorFilter(Color.parseColor(owner.indicator.selectedColor));
        }

        @Override
        public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
            // As leavePercent grows, the color moves from the unselected color toward the selected
            // one.
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor(owner.indicator.unselectedColor),
                    Color.parseColor(owner.indicator.selectedColor));
            titleText.setTextColor(color);
            iconView.setColorFilter(color);
            // Example: at leavePercent 0.5 the scale is 0.89 + 0.11*0.5 = 0.945, and it reaches
            // 1.0 when the fraction is 1.
            titleView.setScaleX(scale + (1.0f - scale) * leavePercent);
            titleView.setScaleY(scale + (1.0f - scale) * leavePercent);
        }

        @Override
        public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor(owner.indicator.selectedColor),
                    Color.parseColor(owner.indicator.unselectedColor));
            titleText.setTextColor(color);
            iconView.setColorFilter(color);
            // The reverse of onEnter: enterPercent 0 keeps 1.0, 0.5 gives 0.945 and 1 gives 0.89.
            titleView.setScaleX((scale - 1.0f) * enterPercent + 1.0f);
            titleView.setScaleY((scale - 1.0f) * enterPercent + 1.0f);
        }
    }
