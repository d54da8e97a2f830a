/*
 * Serializable record of a share action: the shared title and content, a share id, the target
 * platform and segmentation, each a plain String set without checks. toString prints them in
 * declaration order and quotes each value.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 分享
 *
 */
public class ShareEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String share_id;
    private String platform;
    private String segmentation;

    public String getContent() {
        return content;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null field prints as 'null', which cannot be told apart from the text null.
        return "ShareEventBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", share_id='" + share_id + '\'' +
                ", platform='" + platform + '\'' +
                ", segmentation='" + segmentation + '\'' +
                '}';
    }
}
