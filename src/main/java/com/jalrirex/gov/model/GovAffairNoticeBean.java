/*
 * Holds one government-affairs notice as plain string fields with getters, setters and a toString.
 * Nothing is parsed or validated.
 */
package com.jalrirex.gov.model;

/**
 * 政务公告信息
 */
public class GovAffairNoticeBean extends GovBaseBean {

    private String catid;//栏目id
    private String title;//标题
    private String style;//样式
    private String keywords;//关键字
    /**
     * content is stored exactly as given; this class never trims or escapes it. toString prints it
     * in full, so a long body produces an equally long log line.
     */
    private String content;//内容
    private String template;//模板
    /**
     * updatetime is a string and is never converted, so its format is whatever the source
     * supplied. It is null until set.
     */
    private String updatetime;//更新时间

    public String getCatid() {
        return catid;
    }

    public String getContent() {
        return content;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getStyle() {
        return style;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        // Every field is printed inside single quotes, so an unset one appears as, for example,
        // title='null'.
        return "GovAffairNoticeBean{" +
                "catid='" + catid + '\'' +
                ", title='" + title + '\'' +
                ", style='" + style + '\'' +
                ", keywords='" + keywords + '\'' +
                ", content='" + content + '\'' +
                ", template='" + template + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
