/*
 * Mirrors the question detail list holder but carries a page of users with their follow status
 * instead of questions, alongside the current category and paging data. Its fields are plain
 * pass-through state, null until set.
 */
package com.jalrirex.app.common.model.qa;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.UserFollowStatus;

import java.util.List;

/**
 * 问政用户问答列表实体
 */
public class QaUserListData extends BaseBean  {
    private String id;    
    private List<UserFollowStatus> lists;      // 用户列表
    private CategoryStruct nowcat;      // 当前分类信息
    private Pagebar pagebar;         // 分页数据

    public String getId() {
        return id;
    }

    public List<UserFollowStatus> getLists() {
        return lists;
    }

    public CategoryStruct getNowcat() {
        return nowcat;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLists(List<UserFollowStatus> lists) {
        this.lists = lists;
    }

    public void setNowcat(CategoryStruct nowcat) {
        this.nowcat = nowcat;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    /**
     * Static accessor for the serialVersionUID constant below, which is 1L in both list holders;
     * changing it here makes forms of this class serialized under the old value incompatible under
     * Java serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private static final long serialVersionUID = 1L;
}
