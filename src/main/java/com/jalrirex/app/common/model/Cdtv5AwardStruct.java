/*
 * Wraps one page of award records: the record list plus a PagebarEntity with the paging figures,
 * both returned as the raw references and null until set.
 */
package com.jalrirex.app.common.model;

import java.util.List;

/**
 * 我的奖品对象
 */
public class Cdtv5AwardStruct{
    private PagebarEntity pagebar;
    private List<Cdtv5MyAwardStruct> lists;

    public List<Cdtv5MyAwardStruct> getLists() {
        return lists;
    }

    public PagebarEntity getPagebar() {
        return pagebar;
    }

    public void setLists(List<Cdtv5MyAwardStruct> lists) {
        this.lists = lists;
    }

    public void setPagebar(PagebarEntity pagebar) {
        this.pagebar = pagebar;
    }

    /**
     * page相关
     */
    public static class PagebarEntity {

        /**
         * All four figures are ints that read 0 when never set. Nothing here derives pages from
         * count and pagesize or checks nowpage against pages, so they hold whatever was stored.
         */
        private int count;
        private int pagesize;
        private int pages;
        private int nowpage;

        public int getCount() {
            return count;
        }

        public int getNowpage() {
            return nowpage;
        }

        public int getPages() {
            return pages;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setNowpage(int nowpage) {
            this.nowpage = nowpage;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }
    }
}
