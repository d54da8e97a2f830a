/*
 * Serializable data holder for one content item: category, content ID, title, jump target,
 * qualities, episode list, live/replay/series flags and a start–end time pair. Each field is read
 * and written only through plain getters and setters, with no validation, defaults or copying.
 */
package com.syvorix.model;

import com.jalrirex.app.base.model.JumpModel;

import java.io.Serializable;
import java.util.List;

public class DLNABean implements Serializable {
    private String catid;
    private String catname;
    private String contentid;

    /**
     * Java serialization of this bean throws NotSerializableException if this field or any list
     * element holds a non-null object whose class is not Serializable.
     */
    private JumpModel jumpModel;

    private List<QualityBean> qualitys;

    //true 直播 false 点播
    private boolean isLive;

    private String title;


    private List<SeriesBean> series;

    /**
     * This flag is independent of the series list: storing a non-empty list leaves isSeries()
     * false until the boolean setter is called.
     */
    private boolean isSeries;

    private boolean isReplay;

    /**
     * No unit or ordering is enforced, so a startTime later than endTime is stored as given.
     */
    private long startTime;

    private long endTime;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getContentid() {
        return contentid;
    }

    public long getEndTime() {
        return endTime;
    }

    public JumpModel getJumpModel() {
        return jumpModel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<QualityBean> getQualitys() {
        return qualitys;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setJumpModel(JumpModel jumpModel) {
        this.jumpModel = jumpModel;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setQualitys(List<QualityBean> qualitys) {
        this.qualitys = qualitys;
    }

    public void setReplay(boolean replay) {
        isReplay = replay;
    }

    /**
     * This boolean overload of setSeries only sets the isSeries flag; passing a List selects the
     * other overload, which stores the episode list instead.
     */
    public void setSeries(boolean series) {
        isSeries = series;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }
}
