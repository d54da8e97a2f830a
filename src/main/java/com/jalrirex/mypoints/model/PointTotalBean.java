/*
 * Holds point totals for several periods (today, yesterday, this and last week, this and last
 * month, the year, and overall), plus an overall ranking and four period rankings. All of them are
 * ints with plain accessors, and a toString lists every field.
 */
package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;

public class PointTotalBean extends BaseBean{
    /**
     * Every field is a primitive int, so a field that is never set reads 0 and can never be null.
     * A 0 here therefore cannot be told apart from a value that was never filled in.
     */
    private int total;
    private int today;
    private int yesterday;
    private int week;
    /**
     * last_week and last_month use underscores while the matching rankings use camel case, and
     * their accessors keep the same split (getLast_week versus getLastWeekRanking).
     */
    private int last_week;
    private int month;
    private int last_month;
    /**
     * No yearly ranking field exists. The rankings below cover only the overall total, this week,
     * last week, this month and last month.
     */
    private int year;
    private int ranking;//总积分排行
    private int weekRanking;//本周积分排行
    private int lastWeekRanking;//上周积分排行
    private int monthRanking;//本月积分排行
    private int lastMonthRanking;//上月积分排行

    public int getLastMonthRanking() {
        return lastMonthRanking;
    }

    public int getLastWeekRanking() {
        return lastWeekRanking;
    }

    public int getLast_month() {
        return last_month;
    }

    public int getLast_week() {
        return last_week;
    }

    public int getMonth() {
        return month;
    }

    public int getMonthRanking() {
        return monthRanking;
    }

    public int getRanking() {
        return ranking;
    }

    public int getToday() {
        return today;
    }

    public int getTotal() {
        return total;
    }

    public int getWeek() {
        return week;
    }

    public int getWeekRanking() {
        return weekRanking;
    }

    public int getYear() {
        return year;
    }

    public int getYesterday() {
        return yesterday;
    }

    public void setLastMonthRanking(int lastMonthRanking) {
        this.lastMonthRanking = lastMonthRanking;
    }

    public void setLastWeekRanking(int lastWeekRanking) {
        this.lastWeekRanking = lastWeekRanking;
    }

    public void setLast_month(int last_month) {
        this.last_month = last_month;
    }

    public void setLast_week(int last_week) {
        this.last_week = last_week;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthRanking(int monthRanking) {
        this.monthRanking = monthRanking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeekRanking(int weekRanking) {
        this.weekRanking = weekRanking;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYesterday(int yesterday) {
        this.yesterday = yesterday;
    }

    @Override
    public String toString() {
        // This lists the fields in declaration order, which differs from the accessor order above,
        // so keep it in step when adding a field.
        return "PointTotalBean{" +
                "total=" + total +
                ", today=" + today +
                ", yesterday=" + yesterday +
                ", week=" + week +
                ", last_week=" + last_week +
                ", month=" + month +
                ", last_month=" + last_month +
                ", year=" + year +
                ", ranking=" + ranking +
                ", weekRanking=" + weekRanking +
                ", lastWeekRanking=" + lastWeekRanking +
                ", monthRanking=" + monthRanking +
                ", lastMonthRanking=" + lastMonthRanking +
                '}';
    }
}
