package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.loadmore.i;

/**
 * 加载更多监听器
 */
class SysListLoadMoreListener2 implements i
{
    final  SysListView1 listView;

    SysListLoadMoreListener2(SysListView1 listView){
        this.listView = listView;
    }

    /**
     * In search mode this loads the search results; otherwise it refreshes the normal list.
     */
    @Override
    public void a()
    {
        if(listView.searchMode){
            listView.loadSearchResult();
        }else{
            listView.refresh();
        }
    }
}
