/*
 * Shows a list of strings, one per grid cell, inflated from gridview_item_week. When the grid
 * passes in a recycled view, the WeekHolder kept in that view's tag is reused instead of inflating
 * again.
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

import java.util.List;

/**
 * 周适配器
 */

public class WeekAdapter extends BaseAdapter {

    private Context context;
    private List<String> weekDays;

    public WeekAdapter(Context context, List<String> weekDays) {
        this.context = context;
        this.weekDays = weekDays;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells.
        if (ObjectUtils.isNotEmpty(weekDays)){
            return weekDays.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int i) {
        return weekDays.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All items report id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        WeekHolder weekHolder;
        if (ObjectUtils.isNotEmpty(convertView)) {
            weekHolder = (WeekHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_week, viewGroup, false);
            weekHolder = new WeekHolder(convertView);
            convertView.setTag(weekHolder);
        }
        // The text is set on every bind, so a recycled cell never keeps its previous label.
        weekHolder.dayText.setText(weekDays.get(i));
        return convertView;
    }

    static class WeekHolder {
        TextView dayText;

        WeekHolder(View view) {
            dayText = (TextView) view.findViewById(R.id.item_week_day_txt);
        }
    }
}
