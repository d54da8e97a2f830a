/*
 * Stores the county tab menus from the server in the fragment, then chooses the next step from the
 * area setting: with area info disabled the fragment picks a random menu, otherwise it loads the
 * location.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.main.util.preferences.GpsPrefs;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：地方频道-区县Tab请求回调
 *
 */
class CountyChildrenCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    private final CountyPageFragment fragment;

    CountyChildrenCallback(CountyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getChildren())) {
            fragment.loadingView.hide();
            // The list is cleared first so that countyMenus holds only this reply's children.
            fragment.countyMenus.clear();
            fragment.countyMenus.addAll(response.getData().getChildren());
            // GpsPrefs decides the branch; an empty children list never reaches this point and
            // shows the error view instead.
            if(!GpsPrefs.isAreaInfoEnabled()) fragment.pickRandomMenu();
            else fragment.loadLocation();
        } else {
            fragment.loadingView.showError();
        }
    }
}
