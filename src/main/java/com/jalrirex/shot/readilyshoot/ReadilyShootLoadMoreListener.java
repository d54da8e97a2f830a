package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.i;

/**
 * 加载更多监听器
 */
class ReadilyShootLoadMoreListener implements i {

    private final MyReadliyshootView readilyShootView;

    ReadilyShootLoadMoreListener(MyReadliyshootView readilyShootView) {
        this.readilyShootView = readilyShootView;
    }

    @Override
    public void a() {
        // pageNum is left as is; the callback advanced it after the last non-empty page.
        MyReadliyshootView.requestData(readilyShootView, readilyShootView.listCallback);
    }
}
