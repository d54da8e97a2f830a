/*
 * Describes one module of a home page: its display classes, title, icon, jump targets, content
 * items, menus and layout data such as height and position. It is filled either by setters or from
 * a FeedBean through the one-argument constructor, which copies only part of the fields.
 * getSwitch_type also rewrites its own field by stripping two prefixes, so reading it changes
 * later output. The isCreateViewHolder flag and index are plain mutable state kept with the data
 * and changed only through their setters or the constructor.
 */
package com.jalrirex.app.common.model.response;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FeedBean;
import com.jalrirex.app.common.model.ZhuanTiInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 数据
 *
 */
public class HomePageGather extends BaseBean implements Serializable
{
    /**
     * 分类样式ID
     */
    private String app_cdtv5_class;
    /**
     * 模块类型：banner等样式
     */
    private String app_index_class;

    /**
     * 分类名称
     */
    private String title;

    /**
     * 导航icon
     */
    private String icon;

    /**
     * 更多标题
     */
    private String more_text;

    /**
     * 点击all 导航全部
     */
    private String switch_type;

    /**
     * Read through getSwitch_value, which applies HashUtils.safeString; the FeedBean constructor
     * does not set it.
     */
    private String switch_value;

    private String posid;//推荐位id

    private String switch_value_iphone;//iphone跳转值

    private String switch_value_android;//android跳转值

    private String pagesize;//需要显示多少条

    private String block_id;

    private String app_show_style;

    private String url;//跳转链接  URL

    private int height;//模块高度

    private JumpModel jump;//底部的更多

    private List<ContentStruct> lists;

    private List<Block.MenusEntity> menusEntityList;

    /**
     * Starts false and changes only through setCreateViewHolder; in this class only
     * isCreateViewHolder reads it.
     */
    private boolean isCreateViewHolder;//是否 已经创建了VIEWHOLDER  一个模块只需要创建一次

    private ZhuanTiInfo zhuanTiInfo;

    /**
     * Set by setIndex or copied from FeedBean.getIndex in the one-argument constructor; it stays 0
     * otherwise.
     */
    private int index;//当前模块在页面中 的位置

    public HomePageGather()
    {
    }

    public String getApp_cdtv5_class()
    {
        return HashUtils.safeString(app_cdtv5_class);
    }

    public String getApp_index_class()
    {
        return HashUtils.safeString(app_index_class);
    }

    /**
     * Unlike the getters that go through HashUtils.safeString, this one, getBlock_id,
     * getPagesize, getPosid and getUrl return the raw field.
     */
    public String getApp_show_style()
    {
        return app_show_style;
    }

    public String getBlock_id()
    {
        return block_id;
    }

    public int getHeight()
    {
        return height;
    }

    public String getIcon()
    {
        return HashUtils.safeString(icon);
    }


    public int getIndex()
    {
        return index;
    }

    public JumpModel getJump()
    {
        return jump;
    }

    public List<ContentStruct> getLists()
    {
        return lists;
    }

    public List<Block.MenusEntity> getMenusEntityList()
    {
        return menusEntityList;
    }

    public String getMore_text()
    {
        return HashUtils.safeString(more_text);
    }

    public String getPagesize()
    {
        return pagesize;
    }

    public String getPosid()
    {
        return posid;
    }

    /**
     * Strips official_account_ and then rmt_ from the stored value and writes the result back into
     * switch_type, so later calls, toString and anything else reading the field see the shortened
     * form. String.replace removes every occurrence anywhere in the text, not just a leading one.
     * For example, rmt_official_account_news becomes rmt_news after the first step and news after
     * the second. When ObjectUtils.isNotEmpty reports the value empty, no rewrite happens and the
     * raw value goes straight to HashUtils.safeString.
     */
    public String getSwitch_type()
    {
        if(ObjectUtils.isNotEmpty(switch_type)) {
            if (switch_type.contains("official_account_")) {
                switch_type = switch_type.replace("official_account_", "");
            }
            if (switch_type.contains("rmt_")) {
                switch_type = switch_type.replace("rmt_", "");
            }
        }

        return HashUtils.safeString(switch_type);
    }

    public String getSwitch_value()
    {
        return HashUtils.safeString(switch_value);
    }

    public String getSwitch_value_android()
    {
        return switch_value_android;
    }

    public String getSwitch_value_iphone()
    {
        return switch_value_iphone;
    }

    public String getTitle()
    {
        return HashUtils.safeString(title);
    }

    public String getUrl()
    {
        return url;
    }

    public ZhuanTiInfo getZhuanTiInfo()
    {
        return zhuanTiInfo;
    }

    public boolean isCreateViewHolder()
    {
        return isCreateViewHolder;
    }

    public void setApp_cdtv5_class(String app_cdtv5_class)
    {
        this.app_cdtv5_class = app_cdtv5_class;
    }

    public void setApp_index_class(String app_index_class)
    {
        this.app_index_class = app_index_class;
    }

    public void setApp_show_style(String app_show_style)
    {
        this.app_show_style = app_show_style;
    }

    public void setBlock_id(String block_id)
    {
        this.block_id = block_id;
    }

    public void setCreateViewHolder(boolean createViewHolder)
    {
        isCreateViewHolder = createViewHolder;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }


    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setJump(JumpModel jump)
    {
        this.jump = jump;
    }

    public void setLists(List<ContentStruct> lists)
    {
        this.lists = lists;
    }

    public void setMenusEntityList(List<Block.MenusEntity> menusEntityList)
    {
        this.menusEntityList = menusEntityList;
    }

    public void setMore_text(String more_text)
    {
        this.more_text = more_text;
    }

    public void setPagesize(String pagesize)
    {
        this.pagesize = pagesize;
    }

    public void setPosid(String posid)
    {
        this.posid = posid;
    }

    public void setSwitch_type(String switch_type)
    {
        this.switch_type = switch_type;
    }

    public void setSwitch_value(String switch_value)
    {
        this.switch_value = switch_value;
    }

    public void setSwitch_value_android(String switch_value_android)
    {
        this.switch_value_android = switch_value_android;
    }

    public void setSwitch_value_iphone(String switch_value_iphone)
    {
        this.switch_value_iphone = switch_value_iphone;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setZhuanTiInfo(ZhuanTiInfo zhuanTiInfo)
    {
        this.zhuanTiInfo = zhuanTiInfo;
    }


    /**
     * Prints seven fields raw, without the safeString handling the getters apply, so switch_type
     * shows its stripped form only after getSwitch_type has run.
     */
    @Override
    public String toString()
    {
        return "HomePageGather{" +
                "app_index_class='" + app_index_class + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", more_text='" + more_text + '\'' +
                ", switch_type='" + switch_type + '\'' +
                ", switch_value='" + switch_value + '\'' +
                ", lists=" + lists +
                '}';
    }

    /**
     * Builds a module from a FeedBean by copying nine fields: app_index_class, switch_type,
     * switch_value_android, title, icon, index, url, height, and the JumpModel as jump. Every
     * other field, including lists, switch_value, posid and isCreateViewHolder, keeps its default
     * of null, 0 or false.
     */
    public HomePageGather(FeedBean model){
        // When ObjectUtils.isNotEmpty rejects the model, the constructor returns at once instead
        // of failing, so the caller gets a module with all defaults.
        if(!ObjectUtils.isNotEmpty(model)){
            return;
        }
        // Goes through String.valueOf, so the feed value is stored in its text form;
        // getApp_index_class then passes that text through HashUtils.safeString.
        this.app_index_class = String.valueOf(model.getApp_index_class());
        this.switch_type = model.getSwitch_type();
        this.switch_value_android = model.getSwitch_value_android();
        this.title = model.getTitle();
        this.icon = model.getIcon();
        this.index = model.getIndex();
        this.url = model.getUrl();
        this.height = model.getHeight();
        // The feed's getJumpModel result becomes jump, which getJump returns unchanged.
        this.jump = model.getJumpModel();
    }
}
