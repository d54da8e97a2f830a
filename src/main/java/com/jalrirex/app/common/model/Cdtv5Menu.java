/*
 * Describes one actionable menu entry: an icon and title plus a jump target. The target is given
 * either as a switch_type with a switch_value or as a JumpModel. getSwitchValueArray turns
 * switch_value into parts separated by ";;".
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;

import java.io.Serializable;

/**
 * 可操作菜单
 */
public class Cdtv5Menu implements Serializable {

    private String icon;
    private String title;
    private String switch_type; // 描述跳转的类型
    private String switch_value; // 跳转链接
    private JumpModel jump; // 可替换跳转对象

    public String getIcon() {
        return HashUtils.safeString(icon);
    }

    public JumpModel getJump() {
        return jump;
    }

    /**
     * Example: "a;;b" gives {"a","b"}, and a value failing ObjectUtils.isNotEmpty gives {""}.
     * String.split drops trailing empty parts, so "a;;" gives {"a"} and ";;" gives a zero-length
     * array.
     */
    public String[] getSwitchValueArray() {
        String[] switchValueAry = {""};
        if (ObjectUtils.isNotEmpty(switch_value))
            switchValueAry = switch_value.split(";;");
        return switchValueAry;
    }

    public String getSwitch_type() {
        return HashUtils.safeString(switch_type);
    }

    public String getSwitch_value() {
        return HashUtils.safeString(switch_value);
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public void setSwitch_value(String switch_value) {
        this.switch_value = switch_value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Omits jump and prints the raw fields.
     */
    @Override
    public String toString() {
        return "Cdtv5Menu{" +
                "icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", switch_type='" + switch_type + '\'' +
                ", switch_value='" + switch_value + '\'' +
                '}';
    }
}
