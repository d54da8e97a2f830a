/*
 * Holds a time window as a nested EventTime of start and end values, both Serializable so the
 * window can be passed whole; event_time stays null until set.
 */
package com.jalrirex.action.model;

import java.io.Serializable;

/**
 * 周周赢榜单的统计时间段（开始、结束时间，单位秒）
 */
public class WeekWinTimeBean implements Serializable {

    private EventTime event_time;

    public EventTime getEvent_time() {
        return event_time;
    }

    public void setEvent_time(EventTime event_time) {
        this.event_time = event_time;
    }

    public static class EventTime implements Serializable {
        /**
         * Both bounds default to 0 when never set, so an unset window reads as 0 to 0.
         */
        private long start_time;
        private long end_time;

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
