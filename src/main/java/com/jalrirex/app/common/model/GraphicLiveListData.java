/*
 * Wraps one list typed as BaseBean, so entries of different BaseBean subclasses can sit in the
 * same list.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class GraphicLiveListData extends BaseBean {
    private List<BaseBean> dataList;

    public List<BaseBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaseBean> dataList) {
        this.dataList = dataList;
    }
}
