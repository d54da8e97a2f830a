/*
 * Carries the question and answered counts as strings, so any arithmetic or comparison on them
 * needs parsing, and a null from an unset field must be handled first.
 */
package com.jalrirex.app.common.model.qa;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 问答计数实体
 */
public class QaCountBean extends BaseBean {
    private String q_count;//问题总数
    private String a_count;//已回答数目

    public String getA_count() {
        return a_count;
    }

    public String getQ_count() {
        return q_count;
    }

    public void setA_count(String a_count) {
        this.a_count = a_count;
    }

    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }
}
