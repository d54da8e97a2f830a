/*
 * Handles the banner request for the live list view. Each outcome writes a status code into the
 * list view's bannerStatus. A code-0 reply is cached in PrefsStore under the list content
 * directory plus the key given at construction, and its list is passed to setBanner. onAfter then
 * refreshes the view state and re-sets the shared items list.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.util.List;

import okhttp3.Call;

class BannerCallback extends JsonCallback<SingleResult<ConListData>> {

  final GraphicLiveListView listView;
  final String cacheKey;

  BannerCallback(GraphicLiveListView listV, String cacKey) {
    listView = listV;
    cacheKey = cacKey;
  }

  /**
   * This does not depend on which handler ran: it asks the list view to update its state and
   * re-sets its items with the true flag.
   */
  @Override
  public void onAfter() {
    listView.updateViewState();
    listView.contentListView.setListData(listView.items, true);
  }

  @Override
  public void onError(Call call, Exception e) {
    Logger.debug("banner error");
    listView.contentListView.refreshComplete();
    // Status 1 marks a failed fetch, 2 an empty reply and 3 a reply with banner entries; the
    // refresh listener resets it to 0.
    listView.bannerStatus = 1;
  }

  @Override
  public void onResponse(SingleResult<ConListData> response) {
    listView.contentListView.refreshComplete();
    if (response == null) {
      //获取失败
      listView.bannerStatus = 1;
      Logger.debug("banner error");
      return;
    }
    if (response.getCode() == 0) {
      // 数据缓存到本地
      try {
        // A code-0 reply is saved even when its data is empty, stored as "{}". A save failure is
        // only printed, and the banner update below still runs.
        PrefsStore.save(
                AppConstants.listContentDir + cacheKey,
                ObjectUtils.isNotEmpty(response.getData()) ? JSON.toJSONString(response.getData()) : "{}");
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (ObjectUtils.isNotEmpty(response.getData()) &&
              ObjectUtils.isNotEmpty(response.getData().getLists())) {
        //有数据
        Logger.debug("banner have data");
        listView.bannerStatus = 3;
        listView.loadingView.hide();
        listView.emptyView.setVisibility(View.GONE);
        List<ContentStruct> list = response.getData().getLists();
        listView.setBanner(list);
      } else {
        // An empty data object or empty list clears the banner before status 2 is recorded.
        listView.setBanner(null);
        //无数据
        listView.bannerStatus = 2;
        Logger.debug("banner no data");
      }
    } else {
      //获取失败
      listView.bannerStatus = 1;
      Logger.debug("banner error");
    }
  }
}
