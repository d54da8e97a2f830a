/*
 * Reports a click to the adapter's listener with the position captured when this listener was
 * created, not the view's current adapter position.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final ContentListAdapter2 helper;
    final int position;

    PositionClickListener(ContentListAdapter2 helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        helper.listener.onItemClick(view, position);
    }
}
