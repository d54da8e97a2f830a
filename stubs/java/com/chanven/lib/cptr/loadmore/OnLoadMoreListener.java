// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
