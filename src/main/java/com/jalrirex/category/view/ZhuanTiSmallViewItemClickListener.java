/*
 * Opens the tapped content item from ZhuanTiSmallView's list and keeps its hit count current.
 * Items of a type that ContentTypeChecker recognises get their count raised locally at once. For
 * any other type, the click is reported to the server, and the count rises only when
 * ZhuanTiSmallViewHitsCallback sees a successful response.
 */
package com.jalrirex.category.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.api.ItemActionApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.ContentTypeChecker;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;

class ZhuanTiSmallViewItemClickListener implements AdapterView.OnItemClickListener {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewItemClickListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap that comes too soon after the previous one is dropped before any navigation.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ContentStruct item = (ContentStruct) parent.getAdapter().getItem(position);
        // A null or empty item ends the click with no navigation and no hit update.
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }

        if (this.view.isTopic) {
            JumpUtils.openContent(this.view.context, item, this.view.title, "列表");
        } else {
            JumpUtils.openContent(this.view.context, item, this.view.title, "列表");
        }

        if (ContentTypeChecker.isKnownType(item.getSwitch_type())) {
            item.setHits(item.getHits() + 1);
        } else {
            ItemActionApi.getInstance().submitItemAction(
                    new ZhuanTiSmallViewHitsCallback(this, item),
                    item.getCatid(), item.getId(), UserSession.getUserId());
        }
    }

}
