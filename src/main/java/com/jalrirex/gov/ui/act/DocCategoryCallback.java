/*
 * Handles the category list reply for GovDocCategoryActivity. On code 0 with data it hides
 * loading, appends the categories and calls populateCategories; any other reply, or a network
 * error, shows the error view.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairCategoryBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

    class DocCategoryCallback extends JsonCallback<ListResult<GovAffairCategoryBean>> {

        final GovDocCategoryActivity activity;

        DocCategoryCallback(GovDocCategoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(ListResult<GovAffairCategoryBean> response) {
            if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                activity.loadingView.hide();
                Logger.debug(response.getData().toString());
                activity.categories.addAll(response.getData());
                // populateCategories reads the categories list, so it has to run after addAll.
                activity.populateCategories();
            } else {
                activity.loadingView.showError();
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            activity.loadingView.showError();
        }
    }
