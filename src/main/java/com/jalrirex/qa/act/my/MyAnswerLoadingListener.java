/*
 * Retry handler for the answer list's loading view: it puts the view back into its loading state,
 * then calls loadData on the list view to fetch again.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.ui.view.LoadingView;

class MyAnswerLoadingListener implements LoadingView.ReloadListener {
    final MyAnswerListView answerListView;

    MyAnswerLoadingListener(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void onReload() {
        answerListView.loadingView.showLoading();
        answerListView.loadData();
    }
}
