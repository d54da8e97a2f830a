/*
 * Lists the screen callbacks a message-list presenter drives: adding a page of beans, progress,
 * loading and refresh indicators, empty, no-more and error states, read and delete results, and
 * starting an activity with extras.
 */
package com.jalrirex.app.message.msgs;

import android.os.Bundle;

import com.jalrirex.app.message.msgs.model.bean.MsgBean;

import java.util.List;

public interface MsgsView {
    void setPresenter(MsgsPresenter presenter);

    void addMsgs(List<MsgBean> msgs);

    void finishLoad(boolean isCompleted, String msg);

    void showProgress();

    void hideProgress();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showNoMore();

    void showLoadError();

    void showReadError(String msg);

    void showDeleteError(String msg);

    void onReadSuccess(String msg, String messageId);

    void onDeleteSuccess(String msg, String messageId);

    void stopRefreshing();

    void startActivity(Class targetActivity, Bundle extras);
}
