/*
 * Base model adding a display string and an int icon id.
 */
package com.jalrirex.app.common.videorecode.model;

import com.jalrirex.app.base.model.BaseBean;

public class BaseEntity extends BaseBean {

    public String text;

    public int iconId;
}
