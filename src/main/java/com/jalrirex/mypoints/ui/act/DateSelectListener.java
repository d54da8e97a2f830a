/*
 * Applies a month chosen in the picker. It stores the year and month on MyPointActivity, relabels
 * the date text and reloads that month's details from page 1.
 */
package com.jalrirex.mypoints.ui.act;

import android.view.View;

import core.util.base.Logger;

import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    private final MyPointActivity activity;

    DateSelectListener(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {//选中事件回调
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Logger.debug("Time : " + date.toString());
        activity.currentYear = c.get(Calendar.YEAR);
        // The month is stored zero-based, as Calendar.MONTH returns it, and only the label adds 1.
        // Picking March 2018 stores 2 and shows 2018年3月.
        activity.currentMonth = c.get(Calendar.MONTH);
        activity.selectedDateTxt.setText(activity.currentYear + "年" + (activity.currentMonth + 1) + "月");
        activity.datePicker.dismiss();

        // The list is cleared, pageIndex is reset and load more is re-enabled before
        // loadPointDetails runs, so the new month starts on page 1 with an empty list.
        activity.pointDetails.clear();
        activity.pageIndex = 1; // 重置为第一页
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.loadPointDetails();
    }
}
