/*
 * Fills the checkable rows with each category's name as title and its share thumbnail as image.
 * Its category id, turned into a string, is what getSelectedIds joins for checked categories.
 */
package com.jalrirex.main.adapter;

import android.content.Context;

import com.jalrirex.app.common.model.CategoryStruct;

import java.util.List;

/**
 * 我关注的视频栏目，编辑状态下可多选退订
 */
public class MyVideoFollowAdapter extends CheckableListAdapter<CategoryStruct> {

    public MyVideoFollowAdapter(List<CategoryStruct> items, Context context, boolean editMode) {
        super(items, context, editMode);
    }

    @Override
    protected String titleOf(CategoryStruct item) {
        return item.getCatname();
    }

    @Override
    protected String thumbOf(CategoryStruct item) {
        return item.getThumb_share();
    }

    @Override
    protected String idOf(CategoryStruct item) {
        return String.valueOf(item.getCatid());
    }
}
