/*
 * Header callback for GovDocCategoryActivity: the left button finishes the activity, and the right
 * button is left empty.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

    class DocHeaderListener implements HeaderView.ClickCallback {
        final GovDocCategoryActivity activity;

            DocHeaderListener(GovDocCategoryActivity activity) {
        this.activity = activity;
        }

        @Override
        public void onLeftClick() {
            activity.finish();
        }

        @Override
        public void onRightClick() {

        }
    }
