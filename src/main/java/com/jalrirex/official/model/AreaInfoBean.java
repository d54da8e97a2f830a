/*
 * Holds one area's menu entry data as plain fields, with a getter and setter per field and a
 * toString for logging; no method checks or converts its values. Alongside the text fields it
 * carries two untyped values, os and version, plus nested TypeDataEntity and JumpModel objects.
 */
package com.jalrirex.official.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.TypeDataEntity;

public class AreaInfoBean extends BaseBean {
    private String menu_id;
    private String name;
    private String block_id;
    /**
     * Typed Object, so any value can be stored here and in version; callers must check the type
     * before casting.
     */
    private Object os;
    private Object version;
    private String type_id;
    private String pid;
    private String icon;
    private String icon_selected;
    private String background;
    private String landing_screen_background;
    /**
     * Stored as text, so ordering by it as a string puts "10" before "9"; parse it to compare
     * numerically.
     */
    private String sort;
    private String area_code;
    /**
     * Nested objects are held by reference; the setters store what they are given without copying.
     */
    private TypeDataEntity type_data;
    private JumpModel jump;

    /**
     * Setters accept null or any value without validation, so empty or missing data passes through
     * unchanged.
     */
    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public void setOs(Object os) {
        this.os = os;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_selected(String icon_selected) {
        this.icon_selected = icon_selected;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setLanding_screen_background(String landing_screen_background) {
        this.landing_screen_background = landing_screen_background;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setType_data(TypeDataEntity type_data) {
        this.type_data = type_data;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    /**
     * Getters return the stored value as is, which is null for any field never set.
     */
    public String getMenu_id() {
        return menu_id;
    }

    public String getName() {
        return name;
    }

    public String getBlock_id() {
        return block_id;
    }

    public Object getOs() {
        return os;
    }

    public Object getVersion() {
        return version;
    }

    public String getType_id() {
        return type_id;
    }

    public String getPid() {
        return pid;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_selected() {
        return icon_selected;
    }

    public String getBackground() {
        return background;
    }

    public String getLanding_screen_background() {
        return landing_screen_background;
    }

    public String getSort() {
        return sort;
    }

    public String getArea_code() {
        return area_code;
    }

    public TypeDataEntity getType_data() {
        return type_data;
    }

    public JumpModel getJump() {
        return jump;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as name='null'; os,
        // version, type_data and jump use their own toString without quotes.
        return "AreaInfoBean{" +
                "menu_id='" + menu_id + '\'' +
                ", name='" + name + '\'' +
                ", block_id='" + block_id + '\'' +
                ", os=" + os +
                ", version=" + version +
                ", type_id='" + type_id + '\'' +
                ", pid='" + pid + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_selected='" + icon_selected + '\'' +
                ", background='" + background + '\'' +
                ", landing_screen_background='" + landing_screen_background + '\'' +
                ", sort='" + sort + '\'' +
                ", area_code='" + area_code + '\'' +
                ", type_data=" + type_data +
                ", jump=" + jump +
                '}';
    }
}
