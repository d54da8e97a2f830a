/*
 * Applies the award detail reply to XAwardCdtv5DetailActivity. On code 0 with data, it hides the
 * loading view, stores the award, and fills the header title, title text, info text and, when a
 * picture exists, the header image. A null reply, another code, missing data or a network error
 * shows the loading view's error state instead.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.store.R;

import okhttp3.Call;

class XAwardDetailResponseCallback extends JsonCallback<SingleResult<Cdtv5MyAwardStruct>> {
    final XAwardCdtv5DetailActivity activity;

    XAwardDetailResponseCallback(XAwardCdtv5DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<Cdtv5MyAwardStruct> response) {
        if (response == null) {
            activity.loadingView.showError();
            return;
        }
        if (response.getCode() == 0 && response.getData() != null) {
            // The loading view is hidden only on success, so the error paths leave it visible.
            activity.loadingView.setVisibility(View.GONE);
            activity.award = response.getData();
            activity.headerView.setTitle(activity.award.getTitle());
            activity.titleView.setText(activity.award.getTitle());
            activity.infoView.setText(activity.award.getItem_info());
            // Only the first picture is shown, with the placeholder drawable passed to the loader.
            if (response.getData().getPics().size() > 0) {
                ImageLoader2.getInstance().displayImageSkipEmpty(activity.context, activity.titleImage,
                        activity.award.getPics().get(0), R.drawable.app_config_placeholder_img_1125x546);
            }
        } else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onError(Call arg0, Exception arg1) {
        activity.loadingView.showError();
    }
}
