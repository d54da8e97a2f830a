package com.jalrirex.app.message.commentdetail.model.bean;

import com.jalrirex.app.base.model.BaseBean;

/**
 * The section title row ("回复我的") between a comment and its replies.
 */
public class TitleBean extends BaseBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
