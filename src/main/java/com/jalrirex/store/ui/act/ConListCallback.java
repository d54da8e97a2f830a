/*
 * Fills the activity's large-image gallery from a ConListData response. It hides the gallery when
 * the request fails or the result cannot be used.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ConListCallback extends JsonCallback<SingleResult<ConListData>> {
    final OrangeMallActivity activity;

    ConListCallback(OrangeMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.galleryView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Usable means a non-null response, code 0, non-null data and a non-empty list. Failing
        // any check falls through to hiding the gallery.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.categories.clear();
            List lists = response.getData().getLists();
            int i = lists.size();
            // j is the number of items to show: a list of 8 gives 5, and a list of 3 gives 3.
            int j = 5;
            // show at most five items
            if (i <= 5)
                j = lists.size();
            ArrayList arrayList = new ArrayList();
            // The loop ends only through the return once k reaches j. By then it has copied the
            // first j items, and the gallery is shown under the activity's pageName.
            for (int k = 0; ; k++) {
                if (k >= j) {
                    activity.galleryView.setVisibility(View.VISIBLE);
                    activity.galleryView.setData(arrayList, activity.pageName, "大图推荐");
                    return;
                }
                arrayList.add(lists.get(k));
            }
        }
        activity.galleryView.setVisibility(View.GONE);
    }
}
