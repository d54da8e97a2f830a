/*
 * Forwards the load-more gesture to requestAnswers without touching page, so the request uses the
 * page value left by the last successful response.
 */
package com.jalrirex.qa.act.my;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class MyAnswerLoadMoreListener implements OnLoadMoreListener {
    final MyAnswerListView answerListView;

    MyAnswerLoadMoreListener(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void loadMore() {
        answerListView.requestAnswers();
    }
}
