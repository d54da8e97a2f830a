/*
 * Runnable that calls autoRefresh on the answer list's refresh layout, so that call can be posted
 * to run later instead of at once.
 */
package com.jalrirex.qa.act.my;

class MyAnswerRunnable implements Runnable {
    final MyAnswerListView answerListView;

    MyAnswerRunnable(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void run() {
        answerListView.refreshLayout.autoRefresh();
    }
}
