/*
 * Wraps one page of question details together with the current category and paging data, so a list
 * screen receives the items, the category and the page position in a single object; every field is
 * null until set.
 */
package com.jalrirex.app.common.model.qa;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

/**
 * 问答详情列表实体
 */
public class QaDetailListData extends BaseBean{
    private String id;
    private List<QaDetailBean> lists;      // 问答列表
    private CategoryStruct nowcat;      // 当前分类信息
    private Pagebar pagebar;         // 分页数据

    public String getId() {
        return id;
    }

    public List<QaDetailBean> getLists() {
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

    public void setLists(List<QaDetailBean> lists) {
        this.lists = lists;
    }

    public void setNowcat(CategoryStruct nowcat) {
        this.nowcat = nowcat;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    /**
     * Exposes the class's serialVersionUID constant, which Java serialization uses to match stream
     * and class versions when the class is serializable; changing the value makes instances
     * serialized under the old value fail to load.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private static final long serialVersionUID = 1L;
}
