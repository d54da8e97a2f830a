/*
 * Supplies a grid with one MonthDayBean cell per list element and styles each day label by its
 * sign-in type. Views are recycled through a DayViewHolder kept in the view's tag, so each bind
 * must reset background, colour and text; all three style branches do that. Today is matched by
 * day of month only, not by month or year.
 */
package com.jalrirex.mypoints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.mypoints.R;
import com.jalrirex.mypoints.model.MonthDayBean;

import java.util.Calendar;
import java.util.List;

/**
 * 日历适配器
 */

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<MonthDayBean> days;

    public CalendarAdapter(Context context, List<MonthDayBean> weekDays) {
        this.context = context;
        this.days = weekDays;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero cells, so the grid makes no getItem or getView calls.
        if (ObjectUtils.isNotEmpty(days)){
            return days.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell days apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final MonthDayBean monthDayBean = days.get(i);
        DayViewHolder viewHolder;
        // The current day of month is read from the device clock on every bind; on the 7th it is
        // 7.
        int int_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); //得到天

        if (ObjectUtils.isNotEmpty(convertView)) {
            viewHolder = (DayViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_calender, viewGroup, false);
            viewHolder = new DayViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Type "1" marks a signed day. Any other value, null included, falls to the normal grey
        // style.
        if ("1".equals(monthDayBean.getType())) {// 是否签到
            // The day text must match exactly: on the 7th, "7" matches but "07" does not. Only a
            // signed cell for today gets the current-day background.
            if ((int_day + "").equals(monthDayBean.getDay())) {
                viewHolder.dayText.setBackgroundResource(R.drawable.oval_calender_current_bg);
                viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_E64A46));
            }else{
                viewHolder.dayText.setBackgroundResource(R.drawable.oval_calender_selected_bg);
                viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_E64A46));
            }
        }else {
            viewHolder.dayText.setBackgroundResource(R.drawable.oval_calender_normal_bg);
            viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.common_color_999999));
        }
        viewHolder.dayText.setText(monthDayBean.getDay());
        return convertView;
    }

    static class DayViewHolder {
        TextView dayText;

        DayViewHolder(View view) {
            dayText = (TextView) view.findViewById(R.id.item_month_day_txt);
        }
    }
}
