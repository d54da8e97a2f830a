/*
 * Forwards a view click to the adapter's item listener, together with the position fixed when this
 * listener was created.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

class PositionClickListener2 implements View.OnClickListener {

    final ContentListAdapter2 binder;
    final int position;

    PositionClickListener2(ContentListAdapter2 binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.binder.listener.onItemClick(view, position);

    }
}
