/*
 * Represents one selectable district with a code and a name, keeping its selection in two separate
 * fields.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 描述： 选择行政区
 */

public class DistrictBean extends BaseBean {
    private String code;
    private String name;
    /**
     * select and state are set by independent setters, and nothing here keeps them in step. A
     * caller that changes one has to change the other itself if both are read later.
     */
    private String select;//是否选中 1:未选中 2:已选中
    private boolean state; //是否选中

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSelect() {
        return select;
    }

    public boolean isState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "DistrictBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", select='" + select + '\'' +
                ", state=" + state +
                '}';
    }
}
