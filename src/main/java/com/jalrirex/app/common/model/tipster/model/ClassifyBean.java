/*
 * Describes one category node: its name, image, counts, banner and notice category ids, and a
 * JumpModel target. Through classify, each node can hold a list of child ClassifyBean nodes, so
 * the data forms a tree of any depth. Every field is a plain reference that the accessors store
 * and return unchanged, and count and today are kept as strings rather than numbers.
 */
package com.jalrirex.app.common.model.tipster.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

public class ClassifyBean extends BaseBean{

    private String image_path;
    private String today;
    private String count;
    private String name;
    private String banner_catid;
    private String notice_catid;
    private String id;
    private JumpModel jump;
    /**
     * Child nodes of the same type. The field is null until setClassify runs, so code walking the
     * tree has to check for null at each level.
     */
    private List<ClassifyBean> classify;

    public String getImage_path() {
        return image_path;
    }

    public String getToday() {
        return today;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getBanner_catid() {
        return banner_catid;
    }

    public String getNotice_catid() {
        return notice_catid;
    }

    public String getId() {
        return id;
    }

    public JumpModel getJump() {
        return jump;
    }

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBanner_catid(String banner_catid) {
        this.banner_catid = banner_catid;
    }

    public void setNotice_catid(String notice_catid) {
        this.notice_catid = notice_catid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setClassify(List<ClassifyBean> classify) {
        this.classify = classify;
    }
}
