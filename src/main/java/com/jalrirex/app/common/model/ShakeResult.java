/*
 * Holds one shake result as public fields with getter and setter pairs, and is Serializable at a
 * fixed version of 1. Because the fields are public, other code can read or write them directly
 * without going through the getters.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Serializable shake result. String getters return HashUtils.safeString of the stored field, while
 * setters and toString use the raw field, so a value read back through a getter need not equal
 * what was set.
 */
public class ShakeResult implements Serializable
{
    /**
     * Pinned at 1, so the serialized form carries this value rather than one Java computes from
     * the class shape.
     */
    private static final long serialVersionUID = 1L;
    
    public String type;
    /**
     * num is a primitive long, so it is 0 until set, and getNum returns it unchanged, unlike the
     * string getters.
     */
    public long num;
    public String message;
    public String soundid;
    public String name;
    public String itemid;
    public String itemimg;
    public String ispay;

    public String getIspay()
    {
        return HashUtils.safeString(ispay);
    }

    public String getItemid()
    {
        return HashUtils.safeString(itemid);
    }

    public String getItemimg()
    {
        return HashUtils.safeString(itemimg);
    }

    public String getMessage()
    {
        return HashUtils.safeString(message);
    }

    public String getName()
    {
        return HashUtils.safeString(name);
    }

    public long getNum()
    {
        return num;
    }

    public String getSoundid()
    {
        return HashUtils.safeString(soundid);
    }

    public String getType()
    {
        return HashUtils.safeString(type);
    }

    public void setIspay(String ispay)
    {
        this.ispay = ispay;
    }

    public void setItemid(String itemid)
    {
        this.itemid = itemid;
    }

    public void setItemimg(String itemimg)
    {
        this.itemimg = itemimg;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNum(long num)
    {
        this.num = num;
    }

    public void setSoundid(String soundid)
    {
        this.soundid = soundid;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // The fields are concatenated directly, so a field never set prints as the text null.
        return "ShakeResult [type=" + type + ", num=" + num + ", message=" + message + ", soundid=" + soundid + ", name=" + name + ", itemid=" + itemid + ", itemimg=" + itemimg + ", ispay=" + ispay + "]";
    }

    /**
     * This instance getter exposes the static constant and returns 1 for every object.
     */
    public long getSerialversionuid()
    {
        return serialVersionUID;
    }

}
