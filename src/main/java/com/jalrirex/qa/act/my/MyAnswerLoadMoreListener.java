package com.jalrirex.qa.act.my;

import com.chanven.lib.cptr.loadmore.i;

class MyAnswerLoadMoreListener implements i {
    final MyAnswerListView answerListView;

    MyAnswerLoadMoreListener(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void a() {
        // Requests the current page; page moves forward only after a successful response that
        // allows more.
        answerListView.requestAnswers();
    }
}
