/*
 * Sends each message-list action to the MsgsController singleton with a callback object that holds
 * this presenter, and the callbacks report back through its view field. The constructor registers
 * itself with the view. Progress is shown here before deleteMsg and before a readMsg with read
 * false, and the matching callbacks hide it.
 */
package com.jalrirex.app.message.msgs.net;

import core.util.base.ObjectUtils;

import com.jalrirex.app.message.msgs.MsgsPresenter;
import com.jalrirex.app.message.msgs.MsgsView;
import com.jalrirex.app.message.msgs.model.async.MsgsController;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

import java.util.List;

public class MsgsPresenterImpl implements MsgsPresenter {

    /**
     * Package-visible so the callback classes in this package can reach the view.
     */
    MsgsView view;

    public MsgsPresenterImpl(MsgsView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadMsgs(boolean clear, int page) {
        // Only a clearing load shows the full loading state; a load-more request goes out with no
        // indicator.
        if (clear) {
            view.showLoading();
        }

        MsgsController.getInstance().loadMsgs(page, new LoadMsgsCallback(this, page));
    }

    @Override
    public void loadMsgById(String msgId) {
        // An empty id sends no request.
        if(!ObjectUtils.isNotEmpty(msgId)){
            return;
        }
        MsgsController.getInstance().loadMsgByID(msgId, new LoadMsgByIdCallback(this));
    }

    @Override
    public void markRead(String messageId) {
        // markRead is the non-silent variant: it shows progress and reports errors.
        readMsg(messageId, false);
    }


    @Override
    public void readMsg(final String messageId, final boolean read) {
        // read true is the silent mode used after opening a message, so no progress is shown.
        if (!read) {
            view.showProgress();
        }

        MsgsController.getInstance().readMsg(messageId,
                new ReadMsgCallback(this, read, messageId));
    }

    @Override
    public void deleteMsg(final String messageId) {
        view.showProgress();
        MsgsController.getInstance().deleteMsg(messageId, new DeleteMsgCallback(this, messageId));
    }

    /**
     * 当前列表中是否有未读的消息
     */
    @Override
    public boolean hasUnread(List<MsgBean> msgs) {
        if (!ObjectUtils.isNotEmpty(msgs)) {
            return false;
        }
        // Returns at the first unread item; a null or empty list gives false.
        for (MsgBean item : msgs) {
            if (item.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
                return true;
            }
        }
        return false;
    }

}
