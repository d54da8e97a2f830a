/*
 * Plain holder for a response made of a state flag, an int code, an int data value, a message and
 * a double spend. It has no logic beyond accessors and a toString that prints all five fields.
 */
package com.jalrirex.app.comment.model;

import com.jalrirex.app.base.model.BaseBean;

public class CommentCountBean extends BaseBean{

    private boolean state;
    private int code;
    /**
     * The payload is a single int rather than an object, and it reads 0 until set, the same as a
     * stored zero.
     */
    private int data;
    private String message;
    private double spend;

    public boolean isState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public double getSpend() {
        return spend;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    @Override
    public String toString() {
        return "CommentCountBean{" +
                "state=" + state +
                ", code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", spend=" + spend +
                '}';
    }
}
