/*
 * Holds a String flag is_take and a message string; is_take is text, not a boolean, so callers
 * must compare it as a string and allow for null.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class AppRightResultStruct extends BaseBean{
   private String is_take;

    private String message;

    public String getIs_take() {
        return is_take;
    }

    public String getMessage() {
        return message;
    }

    public void setIs_take(String is_take) {
        this.is_take = is_take;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
