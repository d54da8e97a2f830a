/*
 * Paging callback for the SysListView1 it wraps. The view's searchMode flag decides the path: in
 * search mode it loads more search results, otherwise it calls refresh.
 */
package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
class SysListLoadMoreListener2 implements OnLoadMoreListener
{
    final  SysListView1 listView;

    SysListLoadMoreListener2(SysListView1 listView){
        this.listView = listView;
    }

    @Override
    public void loadMore()
    {
        if(listView.searchMode){
            listView.loadSearchResult();
        }else{
            listView.refresh();
        }
    }
}
