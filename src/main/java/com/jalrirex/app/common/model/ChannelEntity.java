/*
 * Models one channel entry: identifiers (rss_id, cate_id), a name and icon, type_data, the string
 * flags isdefault and fixed, child menus, ordering by orderId and sort, a selected value, a
 * JumpModel target and an auto flag. Values arrive through the no-argument constructor and
 * setters, through two constructors that fill subsets, or by writing the public fields orderId,
 * selected, sort and jump directly. String getters go through HashUtils.safeString except getIcon;
 * object and list getters return the raw reference.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

public class ChannelEntity extends BaseBean {

    private String rss_id;
    private String name;
    private TypeDataEntity type_data;
    /**
     * Flags kept as strings; this class neither parses nor checks their values.
     */
    private String isdefault;
    private String fixed;
    private String cate_id;
    /**
     * Child entries use Block.MenusEntity; the getter returns the same list reference that was
     * set.
     */
    private List<Block.MenusEntity> children;
    private String icon;
    /**
     * 顺序
     */
    public Integer orderId;
    /**
     * A boxed Integer like orderId, so it may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer selected;
    /**
     * 排序键值
     */
    public String sort;
    /**
     * 跳转对象
     */
    public JumpModel jump;
    /**
     * 自动频道
     */
    private boolean auto = false;

    /**
     * Leaves every field at its default: references null and auto false.
     */
    public ChannelEntity() {

    }

    public String getCate_id() {
        return HashUtils.safeString(cate_id);
    }

    public List<Block.MenusEntity> getChildren() {
        return children;
    }

    public String getFixed() {
        return HashUtils.safeString(fixed);
    }

    /**
     * Unlike the other String getters, this returns the raw field, so it can be null.
     */
    public String getIcon() {
        return icon;
    }

    public String getIsdefault() {
        return HashUtils.safeString(isdefault);
    }

    public JumpModel getJump() {
        return jump;
    }

    public String getName() {
        return HashUtils.safeString(name);
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getRss_id() {
        return HashUtils.safeString(rss_id);
    }

    public Integer getSelected() {
        return selected;
    }

    public String getSort() {
        return HashUtils.safeString(sort);
    }

    public TypeDataEntity getType_data() {
        return type_data;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setChildren(List<Block.MenusEntity> children) {
        this.children = children;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setRss_id(String rss_id) {
        this.rss_id = rss_id;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType_data(TypeDataEntity type_data) {
        this.type_data = type_data;
    }

    /**
     * Leaves out children, icon and auto.
     */
    @Override
    public String toString() {
        return "ChannelEntity{" +
                "rss_id='" + rss_id + '\'' +
                ", name='" + name + '\'' +
                ", type_data=" + type_data +
                ", isdefault='" + isdefault + '\'' +
                ", fixed='" + fixed + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", orderId=" + orderId +
                ", selected=" + selected +
                ", sort='" + sort + '\'' +
                ", jump=" + jump +
                '}';
    }

    /**
     * Leaves type_data, isdefault, fixed, cate_id, children, icon, sort and jump unset. The String
     * getters among them still go through HashUtils.safeString.
     */
    public ChannelEntity(String rss_id, String name, Integer orderId, Integer selected) {
        this.rss_id = rss_id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    /**
     * Fills everything except children, icon, sort and jump, which stay null, and auto, which
     * stays false.
     */
    public ChannelEntity(String rss_id, String name, TypeDataEntity type_data, String isdefault, String fixed, String cate_id, Integer orderId, Integer selected) {
        this.rss_id = rss_id;
        this.name = name;
        this.type_data = type_data;
        this.isdefault = isdefault;
        this.fixed = fixed;
        this.cate_id = cate_id;
        this.orderId = orderId;
        this.selected = selected;
    }
}
