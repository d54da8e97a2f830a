/*
 * Model for a channel category header with a title, a category id, a category name and an image
 * URL. ChannelTitleViewHolder reads only the category name and the image URL. The other two fields
 * are stored and printed by toString.
 */
package com.jalrirex.livelist.model;

import com.jalrirex.app.base.model.BaseBean;

public class ChannelTitleBean extends BaseBean {

    private String channelTitle;
    private String channelCatId;
    private String channelCatName;
    /**
     * When ObjectUtils.isNotEmpty rejects this URL, ChannelTitleViewHolder hides the icon instead
     * of loading an image.
     */
    private String channelImg;


    public String getChannelCatId() {
        return channelCatId;
    }

    public String getChannelCatName() {
        return channelCatName;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelCatId(String channelCatId) {
        this.channelCatId = channelCatId;
    }

    public void setChannelCatName(String channelCatName) {
        this.channelCatName = channelCatName;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    @Override
    public String toString() {
        return "ChannelTitleBean{" +
                "channelTitle='" + channelTitle + '\'' +
                ", channelCatId='" + channelCatId + '\'' +
                ", channelCatName='" + channelCatName + '\'' +
                ", channelImg='" + channelImg + '\'' +
                '}';
    }
}
