/*
 * Pull-to-refresh handler that resets page to 1 before requesting answers, so the response
 * callback treats the reply as a fresh first page and clears the old rows.
 */
package com.jalrirex.qa.act.my;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class MyAnswerRefreshHandler extends PtrDefaultHandler {
    final MyAnswerListView answerListView;

    MyAnswerRefreshHandler(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        answerListView.page = 1;
        answerListView.requestAnswers();
    }
}
