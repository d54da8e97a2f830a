/*
 * Handles taps on list items in ChannelSelectDialog: a type with no children is reported to the
 * dialog's listener, while a type with children swaps the list to a child adapter, shows the back
 * button and resizes the dialog to the new list.
 */
package com.jalrirex.shot.view.channelselect;

import android.view.View;
import android.widget.AdapterView;

import core.util.base.ObjectUtils;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeSelectAdapter;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelSelectDialog dialog;

    ChannelItemClickListener(ChannelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadilyShootTypeBean currData = (ReadilyShootTypeBean) parent.getAdapter().getItem(position);
        // The negated check is true when the children list is null or empty, which marks the item
        // as a leaf.
        if (!ObjectUtils.isNotEmpty(currData.getChildren())) {
            if (ObjectUtils.isNotEmpty(dialog.listener)) {
                dialog.listener.onTypeSelected(currData);
            }
        } else {
            dialog.backButton.setVisibility(View.VISIBLE);
            if (!ObjectUtils.isNotEmpty(dialog.subAdapter)) {
                // The child adapter is created on the first drill-down and reused afterwards; only
                // its items are replaced each time.
                dialog.subAdapter = new ReadilyShootTypeSelectAdapter(dialog.context);
            }
            dialog.subAdapter.setItems(currData.getChildren());
            dialog.listView.setAdapter(dialog.subAdapter);
            dialog.updateWindowSize();
        }
    }
}
