/*
 * Plain data holder pairing a status string with a title string, both null until set.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

/**
 * 随手拍审核状态（statusNew），title 为展示在列表中的状态文字
 */
@SuppressWarnings("serial")
public class AticleStatuBean extends BaseEntity {

    private String status;
    private String title;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
