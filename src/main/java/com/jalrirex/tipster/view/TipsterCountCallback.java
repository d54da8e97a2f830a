/*
 * Callback for the count request issued on refresh. On a success code with data, it copies count
 * and today into the view's classifyBean and asks the list to redraw. The list callbacks add that
 * same bean object to the rows, so updating it in place and notifying needs no rebuild of
 * displayList. Errors are ignored.
 */
package com.jalrirex.tipster.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterCount;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TipsterCountCallback extends JsonCallback<SingleResult<TipsterCount>> {

    final TipsterContentListView view;

    TipsterCountCallback(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onResponse(SingleResult<TipsterCount> loader) {
        if (ObjectUtils.isNotEmpty(loader) && loader.getCode() == 0) { //请求成功
            if (ObjectUtils.isNotEmpty(loader.getData()) && ObjectUtils.isNotEmpty(view.classifyBean)) {
                TipsterCount entity = loader.getData();
                view.classifyBean.setCount(entity.getCount());
                view.classifyBean.setToday(entity.getToday());
                view.listView.notifyDataChanged();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
