/*
 * Opens a related content item when a row in the related list is tapped, using the activity's page
 * name and the related title as the source label.
 */
package com.jalrirex.news.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.news.R;

import java.util.List;

/**
 * 相关内容列表点击监听器
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    private final TxtImgRefreshCopyActivity activity;
    private final List list;

    RelatedItemClickListener(TxtImgRefreshCopyActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list directly, so it must hold ContentStruct items in the adapter's
        // order; any other element type throws ClassCastException.
        ContentStruct content = (ContentStruct) list.get(position);
        JumpUtils.openContent(activity.context, content, activity.pageName,
                activity.getString(R.string.relative_title));
    }
}
