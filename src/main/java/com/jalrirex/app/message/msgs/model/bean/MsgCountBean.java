/*
 * Carries the unread message count that the count requests deliver, as the int newnum.
 */
package com.jalrirex.app.message.msgs.model.bean;

import com.jalrirex.app.base.model.BaseBean;

public class MsgCountBean extends BaseBean {
    private int newnum;

    public int getNewnum() {
        return newnum;
    }

    public void setNewnum(int newnum) {
        this.newnum = newnum;
    }
}
