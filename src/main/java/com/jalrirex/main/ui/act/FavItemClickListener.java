/*
 * Row click handler for favourites, with two behaviours chosen by the activity's editMode flag. In
 * edit mode it toggles the row's checkbox and keeps the selection map and count in step. Otherwise
 * it opens the tapped item's content.
 */
package com.jalrirex.main.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.UserFavAdapter;

import core.util.base.ObjectUtils;

class FavItemClickListener implements AdapterView.OnItemClickListener {
    final UserFavActivity favActivity;

    FavItemClickListener(UserFavActivity favActivity) {
        this.favActivity = favActivity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(favActivity.editMode){
            // Relies on every row's tag being a UserFavAdapter.ViewHolder.
            UserFavAdapter.ViewHolder holder = (UserFavAdapter.ViewHolder) view.getTag();
            holder.checkBox.toggle();
            favActivity.adapter.getSelectionMap().put(favActivity.favList.get(position), holder.checkBox.isChecked());
            // Checking a row adds one to selectedCount and unchecking subtracts one, so two taps
            // on the same row return the count to where it started.
            if(holder.checkBox.isChecked()) {
                favActivity.selectedCount++;
            } else {
                favActivity.selectedCount--;
            }
            favActivity.refreshSelection();
        } else {
            ContentStruct item = favActivity.favList.get(position);
            // Opens the item only when both the item and its jump data are non-empty.
            if(ObjectUtils.isNotEmpty(item) && ObjectUtils.isNotEmpty(item.getJump())) {
                JumpUtils.openContent(favActivity.context, item,
                        favActivity.getResources().getString(R.string.UserFavActivity), "");
            }
        }
    }
}
