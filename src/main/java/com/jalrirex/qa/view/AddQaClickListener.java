/*
 * Opens the question-posting screen when the bound view is tapped, starting AddQaActivity from the
 * context held by the owning QaContentListView.
 */
package com.jalrirex.qa.view;

import android.content.Intent;
import android.view.View;

import com.jalrirex.qa.act.add.AddQaActivity;

class AddQaClickListener implements View.OnClickListener {
    final QaContentListView contentListView;

    AddQaClickListener(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onClick(View v) {
        Intent add = new Intent(contentListView.context, AddQaActivity.class);
        contentListView.context.startActivity(add);
    }
}
