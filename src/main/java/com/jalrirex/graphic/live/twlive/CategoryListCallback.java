/*
 * Receives the category list requested by getLiveCategory and stores it in the view's shared
 * categories object. It then continues the load chain with either the position list or the main
 * grid, depending on hasCategories.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.base.model.template.ListDataResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class CategoryListCallback extends JsonCallback<ListDataResult<CategoryStruct>> {
    final TwLiveStaggeredView staggeredView;

    CategoryListCallback(TwLiveStaggeredView staggeredView) {
        this.staggeredView = staggeredView;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The next request starts from onAfter, not from onResponse. The branch matches the two
        // fallbacks in getLiveCategory.
        if (staggeredView.hasCategories) {
            staggeredView.loadCategoryList(staggeredView.positionListCallback);
        } else {
            staggeredView.loadData(staggeredView.refreshCallback);

        }
    }

    @Override
    public void onResponse(ListDataResult<CategoryStruct> body) {
        if (ObjectUtils.isNotEmpty(body)) {
            // Only a zero code replaces the list; any other code keeps the categories already
            // held, which addCategoryTab reads later.
            if (body.getCode() == 0) {
                staggeredView.categories.setCategoryBeanList(body.getData());
            }
        }
    }
}
