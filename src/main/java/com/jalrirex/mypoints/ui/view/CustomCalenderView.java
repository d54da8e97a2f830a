/*
 * Draws a month calendar for marking check-in days. It has a seven-column weekday header and a
 * seven-column grid of day cells, filled for the current month on construction. fillMonth rebuilds
 * the monthDays list in place, so the adapter made once in initMonthGrid only needs notifying;
 * setDate repaints another month the same way. setSelectedDays sorts the given days and flags
 * matching cells with type "1" for the adapter to draw. init runs initViews before
 * initCurrentMonth because fillMonth uses the list and adapter that initViews creates.
 */
package com.jalrirex.mypoints.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.mypoints.R;
import com.jalrirex.mypoints.adapter.CalendarAdapter;
import com.jalrirex.mypoints.adapter.WeekAdapter;
import com.jalrirex.mypoints.model.MonthDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 自定义日历控件，如：签到效果
 */
public class CustomCalenderView extends FrameLayout {
    
    private Context context;
    
    private View rootView;
    private NoScrollGridView weekGridView;
    private WeekAdapter weekAdapter;
    private NoScrollGridView monthGridView;
    private CalendarAdapter monthAdapter;
    
    private List<String> weekDays;
    private List<MonthDayBean> monthDays;
    
    /**
     * Header labels start at Sunday, and the leading blank cells in fillMonth line up against this
     * column order.
     */
    private String[] weekNames = new String[]{
            "日",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
    };
    
    public CustomCalenderView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }
    
    public CustomCalenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    
    public CustomCalenderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    
    private void init() {
        initViews();
        initCurrentMonth();
    }
    
    private void initCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and reaches fillMonth unchanged; setDate
        // also passes its month straight through.
        int month = calendar.get(Calendar.MONTH);
        fillMonth(year, month);
    }
    
    private void initMonthGrid() {
        monthGridView.setNumColumns(7);
        // This list is filled and cleared in place later and never reassigned, so the adapter
        // built with it here stays the one notified.
        monthDays = new ArrayList<>();
        monthAdapter = new CalendarAdapter(context, monthDays);
        monthGridView.setAdapter(monthAdapter);
    }
    
    private void initViews() {
        // Inflating with this view as root attaches the layout to the FrameLayout, and rootView is
        // this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_calender_view,
                this);
        weekGridView = (NoScrollGridView) rootView.findViewById(R.id.week_grid_view);
        monthGridView = (NoScrollGridView) rootView.findViewById(R.id.month_grid_view);
        initWeekGrid();
        initMonthGrid();
    }
    
    private void initWeekGrid() {
        weekGridView.setNumColumns(7);
        weekDays = new ArrayList<>();
        for (String weekName : weekNames) {
            weekDays.add(weekName);
        }
        weekAdapter = new WeekAdapter(context, weekDays);
        weekGridView.setAdapter(weekAdapter);
    }
    
    /**
     * 按日期排序
     *
     * @param days 日期列表
     */
    private void sortDays(List<MonthDayBean> days) {
        if (!ObjectUtils.isNotEmpty(days)) {
            return;
        }
        // Sorts the caller's own list in place, by numeric day.
        Collections.sort(days, new MonthDayComparator(this));
    }
    
    /**
     * 显示指定的年月
     *
     * @param year  年份
     * @param month 月份
     */
    public void setDate(int year, int month) {
        fillMonth(year, month);
    }
    
    /**
     * 标记已签到的日期
     *
     * @param days 实际有数据的列表
     */
    public void setSelectedDays(List<MonthDayBean> days) {
        if (!ObjectUtils.isNotEmpty(days)) {
            return;
        }
        // Matching walks both lists once in ascending order. Each cell is compared with the next
        // unmatched signed day, and the pointer moves only on a match, so every entry in days
        // needs a matching cell in the shown month.
        sortDays(days);
        int index = 0;
        for (MonthDayBean aMonth : monthDays) {
            MonthDayBean aSign = days.get(index);
            // Blank lead cells have no day and are skipped; a cell "5" matches both "5" and the
            // zero-padded "05".
            if (ObjectUtils.isNotEmpty(aMonth.getDay())
                    && (aMonth.getDay().equals(aSign.getDay())
                    || ("0" + aMonth.getDay()).equals(aSign.getDay()))) {
                aMonth.setType("1");
                index ++;
                // Stops once every signed day is marked, which also keeps days.get within the
                // list.
                if (index >= days.size()) {
                    break;
                }
            }
        }
        monthAdapter.notifyDataSetChanged();
    }
    
    private void fillMonth(int year, int month) {
        int dayCount = DateUtils.getDaysOfMonth(year,
                month);
        int firstDay = DateUtils.getFirstDayOfWeek(year,
                month);
        monthDays.clear();
        MonthDayBean aMonth;
        // 月初之前的空白格
        for (int i = 0; i < firstDay - 1; i ++) {
            aMonth = new MonthDayBean();
            monthDays.add(aMonth);
        }
        // Day cells hold unpadded strings from "1" to dayCount.
        for (int i = 0; i < dayCount; i ++) {
            aMonth = new MonthDayBean();
            aMonth.setDay("" + (i + 1));
            monthDays.add(aMonth);
        }
        monthAdapter.notifyDataSetChanged();
    }
}
