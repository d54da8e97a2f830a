/*
 * Fills the checkable rows with each official account's name as title and its logo as thumbnail.
 * Its official id, turned into a string, is what getSelectedIds joins for the accounts that are
 * checked.
 */
package com.jalrirex.main.adapter;

import android.content.Context;

import com.jalrirex.official.model.OfficialDetailBean;

import java.util.List;

/**
 * 我关注的政务号，编辑状态下可多选退订
 */
public class MyOfficialFollowAdapter extends CheckableListAdapter<OfficialDetailBean> {

    public MyOfficialFollowAdapter(List<OfficialDetailBean> items, Context context, boolean editMode) {
        super(items, context, editMode);
    }

    @Override
    protected String titleOf(OfficialDetailBean item) {
        return item.getName();
    }

    @Override
    protected String thumbOf(OfficialDetailBean item) {
        return item.getLogo();
    }

    @Override
    protected String idOf(OfficialDetailBean item) {
        return String.valueOf(item.getOfficial_id());
    }
}
