/*
 * When a history entry is tapped, it puts the text in the search field, moves the cursor to its
 * end, and runs the same search as typed input.
 */
package com.jalrirex.app.search.ui.act;

import com.jalrirex.app.search.ui.view.SearchHistoryView;

class HistoryClickListener implements SearchHistoryView.OnHistoryClickListener {

    final SearchActivity activity;
    HistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryClick(String text) {
        activity.searchEdit.setText(text);
        activity.searchEdit.setSelection(text.length());
        activity.search(text);
    }
}
