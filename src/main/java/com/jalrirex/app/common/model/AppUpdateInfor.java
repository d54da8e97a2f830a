/*
 * Holds version text and int codes, update_time and size as longs, a system string, a permissions
 * list, description and download_url strings, and two boolean flags. Getters return fields
 * unchanged and setters overwrite them. Nothing here compares versions or decides whether to
 * update; that is left to whoever reads is_update and is_force_update.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class AppUpdateInfor extends BaseBean {

    private String version;
    private int version_code;
    private int revision_code;
    /**
     * update_time and size are longs, while the matching fields in AppDetailsInfor.VersionBean are
     * ints, so copying into that class needs a narrowing cast that overflows above 2147483647.
     */
    private long update_time;
    private String system;
    private List<String> permissions;
    private String description;
    private String download_url;
    /**
     * Both flags are primitive booleans, so an unset flag reads as false.
     */
    private boolean is_update;
    private boolean is_force_update;
    private long size;

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    /**
     * Returns the stored list reference, not a copy, and may return null.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public int getRevision_code() {
        return revision_code;
    }

    public long getSize() {
        return size;
    }

    public String getSystem() {
        return system;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    /**
     * Named is_force_update() rather than isIs_force_update() as in VersionBean, so code that
     * moves between the two classes must use the different accessor names.
     */
    public boolean is_force_update() {
        return is_force_update;
    }

    public boolean is_update() {
        return is_update;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setRevision_code(int revision_code) {
        this.revision_code = revision_code;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public String toString() {
        // Covers all eleven fields, and a null prints as "null".
        return "AppUpdateInfor{" +
                "version='" + version + '\'' +
                ", version_code=" + version_code +
                ", revision_code=" + revision_code +
                ", update_time=" + update_time +
                ", size=" + size +
                ", system='" + system + '\'' +
                ", permissions=" + permissions +
                ", description='" + description + '\'' +
                ", download_url='" + download_url + '\'' +
                ", is_update=" + is_update +
                ", is_force_update=" + is_force_update +
                '}';
    }
}
