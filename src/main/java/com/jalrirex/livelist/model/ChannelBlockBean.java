package com.jalrirex.livelist.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * Spacer row after the last section of the channel list, read by BlockViewHolder: its height fills
 * the rest of the screen so the last section can scroll to the top.
 */
public class ChannelBlockBean extends BaseBean {

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
