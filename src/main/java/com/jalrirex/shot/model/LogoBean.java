/*
 * Holds a single banner string, null until set; accessors only, no logic.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

/**
 * 列表顶部的 logo 横幅
 */
@SuppressWarnings("serial")
public class LogoBean extends BaseEntity {

    private String banner;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
