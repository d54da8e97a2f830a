/*
 * One page of messages: the MsgBean list in data plus a Pagebar that describes paging. Both fields
 * stay null until set, so callers should check them before iterating.
 */
package com.jalrirex.app.message.msgs.model.bean;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

/**
 * 消息列表数据
 */
public class MsgListData extends BaseBean {

    private List<MsgBean> data;
    private Pagebar pagebar;

    public List<MsgBean> getData() {
        return data;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setData(List<MsgBean> data) {
        this.data = data;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }
}
