/*
 * Click handler for a history row's delete icon. It removes the keyword from persisted history,
 * notifies the adapter's OnDeleteListener if one is set, then drops the keyword from the adapter's
 * list and refreshes the list view.
 */
package com.jalrirex.app.search.adapter;

import android.view.View;

import com.jalrirex.app.search.util.prefs.SearchHistoryUtil;

class HistoryDeleteListener implements View.OnClickListener {
    final String keyword;
    final HistoryAdapter adapter;
    HistoryDeleteListener(HistoryAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        SearchHistoryUtil.removeHistory(keyword);
        if (adapter.listener != null){
            adapter.listener.onDelete(keyword);
        }
        // List.remove(Object) matches exactly, while SearchHistoryUtil.removeHistory matches
        // ignoring case.
        adapter.items.remove(keyword);
        adapter.notifyDataSetChanged();
    }
}
