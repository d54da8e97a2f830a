package com.jalrirex.app.user.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * Reply of the vest avatar upload (/api/2/fake/avatar): the stored file path to send with the new
 * vest, and its URL to show.
 */
public class VestAvatar extends BaseBean {

    private String path;

    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
