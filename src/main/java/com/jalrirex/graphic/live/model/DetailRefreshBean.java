/*
 * Holds the timing values parsed from the fetchDetailRefresh response: start, end, a current time
 * and an update time, as plain int fields with getters and setters.
 */
package com.jalrirex.graphic.live.model;

import com.jalrirex.app.base.model.BaseBean;

public class DetailRefreshBean extends BaseBean {

    private int end_time;
    private int start_time;
    private int time;
    private int updatetime;

    public int getEnd_time() {
        return end_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getTime() {
        return time;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Only updatetime and time appear in the text form; the start and end times are left out.
     */
    @Override
    public String toString() {
        return "DetailRefreshBean{" +
                "updatetime=" + updatetime +
                ", time=" + time +
                '}';
    }
}
