/*
 * Holds an id, name, spaceid and a list of AdvertisingData entries. The string getters pass
 * through HashUtils.safeString, while getSetting returns the list reference as stored. The fixed
 * serialVersionUID keeps Java serialization from deriving one from the class shape.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AdImageStruct implements Serializable {
    private static final long serialVersionUID = 2664111223505470251L;

    private String id;
    /**
     * name, spaceid and setting are public, so reading them directly skips the HashUtils.safeString
     * call the getters apply.
     */
    public String name;
    public String spaceid;
    /**
     * For Java serialization to succeed, every element in setting must itself be serializable;
     * AdvertisingData implements Serializable.
     */
    public ArrayList<AdvertisingData> setting;

    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getName() {
        return HashUtils.safeString(name);
    }

    public ArrayList<AdvertisingData> getSetting() {
        return setting;
    }

    public String getSpaceid() {
        return HashUtils.safeString(spaceid);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSetting(ArrayList<AdvertisingData> setting) {
        this.setting = setting;
    }

    public void setSpaceid(String spaceid) {
        this.spaceid = spaceid;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null shows as "null", and it also includes the static
        // serialVersionUID.
        return "AdImageStruct{" +
                "id='" + id + '\'' +
                ", serialVersionUID=" + serialVersionUID +
                ", name='" + name + '\'' +
                ", spaceid='" + spaceid + '\'' +
                ", setting=" + setting  +
                '}';
    }

    public long getSerialversionuid() {
        return serialVersionUID;
    }
}
