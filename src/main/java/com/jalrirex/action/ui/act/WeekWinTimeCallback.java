/*
 * Shows the ranking's statistics period. The start and end times from the server are formatted as
 * yyyy-MM-dd HH:mm and written on the line after a label, joined by a dash.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.action.model.WeekWinTimeBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.DateUtils;

import java.text.SimpleDateFormat;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 加载统计时间回调
 *
 */
class WeekWinTimeCallback extends JsonCallback<SingleResult<WeekWinTimeBean>> {
   final WeekWinActivity activity;

   WeekWinTimeCallback(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(SingleResult<WeekWinTimeBean> response) {
      if (ObjectUtils.isNotEmpty(response)&&(response.getCode()==0)&&ObjectUtils.isNotEmpty(response.getData())){
         // The server values are treated as seconds and multiplied by 1000L into milliseconds
         // before formatting. A new formatter is created for each value.
         String beginStr = DateUtils.formatMillis(response.getData().getEvent_time().getStart_time()*1000L,new SimpleDateFormat("yyyy-MM-dd HH:mm"));
         String endStr = DateUtils.formatMillis(response.getData().getEvent_time().getEnd_time()*1000L,new SimpleDateFormat("yyyy-MM-dd HH:mm"));
         activity.statisticsTimeTxt.setText("统计时间：\n"+beginStr+"-"+endStr);
      }
   }

   /**
    * Errors are ignored, so any period text already shown stays in place.
    */
   @Override
   public void onError(Call call, Exception e) {
   }
}
