/*
 * Orders calendar cells by their day string read as an integer, which the calendar view uses to
 * sort check-in days before matching them to grid cells.
 */
package com.jalrirex.mypoints.ui.view;

import com.jalrirex.mypoints.model.MonthDayBean;

import java.util.Comparator;

class MonthDayComparator implements Comparator<MonthDayBean> {
    
    final CustomCalenderView calendarView;
    
    MonthDayComparator(CustomCalenderView calendarView) {
        this.calendarView = calendarView;
    }
    
    @Override
    public int compare(MonthDayBean o1, MonthDayBean o2) {
        try {
            int month1 = dayOf(o1);
            int month2 = dayOf(o2);
            return Integer.compare(month1, month2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    private static int dayOf(MonthDayBean bean) {
        try {
            // Zero-padded days such as "05" parse to 5; a null or non-numeric day becomes
            // Integer.MIN_VALUE and sorts first.
            return Integer.parseInt(bean.getDay());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
    
}
