/*
 * Opens the content at a clicked list position by reading it from the owning OfficialListView's
 * contents list and passing it, with the view's context, to JumpUtils.openContent; long clicks do
 * nothing.
 */
package com.jalrirex.official.ui.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * onItemClickListener
 */
class OfficialListItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final OfficialListView listView;

    OfficialListItemClickListener(OfficialListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos must be a valid index into listView.contents, so adapter positions must match that
        // list.
        ContentStruct content = listView.contents.get(pos);
        JumpUtils.openContent(listView.context, content, "", "");
    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }

}
