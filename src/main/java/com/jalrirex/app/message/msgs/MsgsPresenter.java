/*
 * Declares the message-list presenter operations: paged loading, an unread check, opening by id,
 * marking read and deleting.
 */
package com.jalrirex.app.message.msgs;

import com.jalrirex.app.message.msgs.model.bean.MsgBean;

import java.util.List;

public interface MsgsPresenter {

    void loadMsgs(boolean clear, int page);

    boolean hasUnread(List<MsgBean> msgs);

    void loadMsgById(String messageId);

    void markRead(String messageId);

    void readMsg(String messageId, boolean read);

    void deleteMsg(String messageId);

}
