package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class CommentListZan implements Serializable {
    private String zan_num;

    /**
     * Returns the stored count passed through HashUtils.safeString, while toString shows the raw value.
     */
    public String getZan_num() {
        return HashUtils.safeString(zan_num);
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    @Override
    public String toString() {
        return "CommentListZan{" +
                "zan_num=" + zan_num +
                '}';
    }
}
