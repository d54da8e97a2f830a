/*
 * Shows the user's own ranking. A valid reply is cached under the activity's type and bound to the
 * view. An error or an incomplete reply hides the points layout instead.
 */
package com.jalrirex.action.ui.act;

import android.view.View;

import com.jalrirex.action.cache.RankCache;
import com.jalrirex.action.model.PointUserRankBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 加载个人排名回调
 *
 */
class WeekWinRankCallback extends JsonCallback<SingleResult<PointUserRankBean>> {
   final WeekWinActivity activity;

   WeekWinRankCallback(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Call call, Exception e) {
      activity.pointLayout.setVisibility(View.GONE);
   }

   @Override
   public void onResponse(SingleResult<PointUserRankBean> response) {
      // A valid reply needs a non-empty reply, code 0 and non-empty data.
      if (ObjectUtils.isNotEmpty(response)&&(response.getCode()==0)&&ObjectUtils.isNotEmpty(response.getData())){
         // The rank is cached before it is bound, and the cache key is the activity's type.
         RankCache.saveRankData(activity.type, response.getData());
         activity.bindUserRank(response.getData());
      }else{
         activity.pointLayout.setVisibility(View.GONE);
      }
   }
}
