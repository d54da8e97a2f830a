/*
 * Describes one service entry of an official account as text fields plus a JumpModel, read and
 * written through plain getters and setters, with a toString for logging.
 */
package com.jalrirex.official.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

public class OfficialServiceBean extends BaseBean {
    private String id;
    private String name;
    private String official_account_id;
    private String application_type_id;
    private String icon;
    /**
     * status, order and is_home_display are kept as strings, so callers that need numbers or flags
     * must parse them, and an unset one is null rather than 0.
     */
    private String status;
    private String order;
    private String is_home_display;
    /**
     * Held by reference; setJump stores the given object without copying, and getJump returns null
     * until it is set.
     */
    private JumpModel jump;

    public String getApplication_type_id() {
        return application_type_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIs_home_display() {
        return is_home_display;
    }

    public JumpModel getJump() {
        return jump;
    }

    public String getName() {
        return name;
    }

    public String getOfficial_account_id() {
        return official_account_id;
    }

    public String getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    /**
     * No setter validates its argument, so null or empty strings are stored as given.
     */
    public void setApplication_type_id(String application_type_id) {
        this.application_type_id = application_type_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_home_display(String is_home_display) {
        this.is_home_display = is_home_display;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial_account_id(String official_account_id) {
        this.official_account_id = official_account_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so an unset id shows as id='null'; jump prints
        // through its own toString.
        return "OfficialServiceBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", official_account_id='" + official_account_id + '\'' +
                ", application_type_id='" + application_type_id + '\'' +
                ", icon='" + icon + '\'' +
                ", status='" + status + '\'' +
                ", order='" + order + '\'' +
                ", jump=" + jump +
                '}';
    }
}
