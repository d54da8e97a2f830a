/*
 * Reports a tab tap to HomeIndicator's index listener, using the index fixed when the title was
 * built. Taps are ignored if no listener is set.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class TabClickListener implements View.OnClickListener {
        final HomeIndicatorAdapter owner;
        final int index;

        TabClickListener(HomeIndicatorAdapter owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (ObjectUtils.isNotEmpty(owner.indicator.indexListener))
                owner.indicator.indexListener.onIndexSelected(index);

        }
    }
