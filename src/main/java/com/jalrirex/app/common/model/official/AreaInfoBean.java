/*
 * Holds one area entry as mutable state: each field is read and written through its own getter and
 * setter with no checks, defaults or derived values, so every reference stays null until a setter
 * is called. The entry carries display resources (icon, selected icon, backgrounds), ordering and
 * grouping keys (sort, pid, block_id, type_id, area_code), a type_data payload, a jump target and
 * a list of child menu entries. Nothing is copied on set or get, so the list passed to setChildren
 * is the same one later returned by getChildren, and changes to it show through.
 */
package com.jalrirex.app.common.model.official;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;

import java.util.List;

/**
 * 区域信息实体
 */
public class AreaInfoBean {
    /**
     * Field names keep their underscore spelling and each getter and setter repeats it, so
     * renaming one of them means renaming the field, its getter and its setter together.
     */
    private String menu_id;
    private String name;
    private String block_id;
    /**
     * os and version are typed as Object, so the class accepts any value for them; callers must
     * check the runtime type before casting, and toString prints them without the quotes used for
     * the string fields.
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
     * sort is a string, so ordering by it compares text unless it is parsed first: "10" comes
     * before "9" in a String comparison.
     */
    private String sort;
    private String area_code;
    private TypeDataEntity type_data;
    private JumpModel jump;
    private List<Block.MenusEntity> children;

    public String getArea_code() {
        return area_code;
    }

    public String getBackground() {
        return background;
    }

    public String getBlock_id() {
        return block_id;
    }

    public List<Block.MenusEntity> getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_selected() {
        return icon_selected;
    }

    public JumpModel getJump() {
        return jump;
    }

    public String getLanding_screen_background() {
        return landing_screen_background;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getName() {
        return name;
    }

    public Object getOs() {
        return os;
    }

    public String getPid() {
        return pid;
    }

    public String getSort() {
        return sort;
    }

    public TypeDataEntity getType_data() {
        return type_data;
    }

    public String getType_id() {
        return type_id;
    }

    public Object getVersion() {
        return version;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public void setChildren(List<Block.MenusEntity> children) {
        this.children = children;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_selected(String icon_selected) {
        this.icon_selected = icon_selected;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setLanding_screen_background(String landing_screen_background) {
        this.landing_screen_background = landing_screen_background;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(Object os) {
        this.os = os;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType_data(TypeDataEntity type_data) {
        this.type_data = type_data;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // children is left out of this text, so two entries that differ only in their child menus
        // print the same.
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
