/*
 * Carries a check-in status result: a message, the lianxu string and the is_qiandao flag, with
 * accessors and a toString.
 */
package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;

public class PointCheckInStatusBean extends BaseBean {
    /**
     * The fields are public, so code can read or set them directly as well as through the
     * accessors. The boolean's getter is named is_qiandao() rather than taking a get or is form.
     */
    public String message;
    public String lianxu;
    public boolean is_qiandao;


    public String getLianxu() {
        return lianxu;
    }

    public String getMessage() {
        return message;
    }

    public boolean is_qiandao() {
        return is_qiandao;
    }

    public void setIs_qiandao(boolean is_qiandao) {
        this.is_qiandao = is_qiandao;
    }

    public void setLianxu(String lianxu) {
        this.lianxu = lianxu;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PointCheckInStatusBean{" +
                "message='" + message + '\'' +
                ", lianxu='" + lianxu + '\'' +
                ", is_qiandao=" + is_qiandao +
                '}';
    }
}
