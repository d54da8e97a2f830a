/*
 * Fills the checkable rows with each favorite's title and thumbnail. Its content id, turned into a
 * string, is what getSelectedIds joins for the favorites that are checked.
 */
package com.jalrirex.main.adapter;

import android.content.Context;

import com.jalrirex.app.common.model.ContentStruct;

import java.util.List;

/**
 * 我的收藏，编辑状态下可多选删除
 */
public class UserFavAdapter extends CheckableListAdapter<ContentStruct> {

    public UserFavAdapter(List<ContentStruct> items, Context context, boolean editMode) {
        super(items, context, editMode);
    }

    @Override
    protected String titleOf(ContentStruct item) {
        return item.getTitle();
    }

    @Override
    protected String thumbOf(ContentStruct item) {
        return item.getThumb();
    }

    @Override
    protected String idOf(ContentStruct item) {
        return String.valueOf(item.getId());
    }
}
