// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised fork): scroll events of a
// list content, handed on by PtrFrameLayout.setOnScrollListenner (the fork's own spelling).
package com.chanven.lib.cptr.loadmore;

import android.widget.AbsListView;

public interface OnListScrollListener {
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
