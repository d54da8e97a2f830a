/*
 * Carries one service entry of an official account as plain state on top of BaseBean: an id and
 * name, the owning account id, an application type id, an icon, a status, a home-display flag, an
 * order value and a jump target. Getters and setters pass values straight through with no
 * validation, so each field is null until set.
 */
package com.jalrirex.app.common.model.official;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

/**
 * 政务号服务实体
 */
public class OfficialServiceBean extends BaseBean {
    private String id;
    private String name;
    private String official_account_id;
    private String application_type_id;
    private String icon;
    /**
     * status, is_home_display and order are all strings, so any test or sort on them compares
     * text, and a numeric meaning needs parsing first.
     */
    private String status;
    private String is_home_display;
    private String order;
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
        // is_home_display is not included here, so this text cannot show whether an entry is
        // flagged for the home view.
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
