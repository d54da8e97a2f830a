/*
 * Wraps a list of CategoryStruct entries in a BaseBean, with plain access to the list and no
 * copying or checks.
 */
package com.jalrirex.graphic.live.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;

import java.util.List;

public class GraphicLiveCategory  extends BaseBean {
    private List<CategoryStruct> categoryBeanList;

    public List<CategoryStruct> getCategoryBeanList() {
        return categoryBeanList;
    }

    public void setCategoryBeanList(List<CategoryStruct> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
    }
}
