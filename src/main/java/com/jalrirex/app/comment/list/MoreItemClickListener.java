/*
 * Turns a tap on the essence more row into loading the next page, ignoring fast repeat taps and
 * taps made while a request is running.
 */
package com.jalrirex.app.comment.list;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.comment.model.CommentMoreBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ClickUtil;

class MoreItemClickListener implements AdapterView.OnItemClickListener {

    final CommentListManager manager;
    final ScrollListView listView;

    MoreItemClickListener(CommentListManager manager, ScrollListView slv) {
        this.manager = manager;
        this.listView = slv;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
        //加载更多列表项点击事件处理
        if (ClickUtil.isFastClick()) {
            return;
        }

        // Positions include list header views, so the item index is the position minus the header
        // count; with one header, position 0 gives -1 and is ignored.
        if (i - listView.getHeaderViewsCount() < 0) {
            return;
        }
        //数据正在加载中不处理点击事件
        if (!(manager.loading)) {
            Object object = manager.items.get(i - listView.getHeaderViewsCount());
            if (object instanceof CommentMoreBean) {
                ((CommentMoreBean) object).setMoreNoticeType(2);
                manager.adapter.notifyDataSetChanged();
                manager.loadNextPage();
            }
        }

    }

}
