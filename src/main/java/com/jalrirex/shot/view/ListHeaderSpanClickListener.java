/*
 * Clickable text span in the list header; a tap on its text calls showActivityRule on the header.
 */
package com.jalrirex.shot.view;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

class ListHeaderSpanClickListener extends ClickableSpan {
    final ReadilyShotListHeaderView header;

    ListHeaderSpanClickListener(ReadilyShotListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(@NonNull View widget) {
        header.showActivityRule();
    }
}
