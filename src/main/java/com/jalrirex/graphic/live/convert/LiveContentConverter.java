/*
 * Turns GraphicVideoLive records into ContentStruct entries, copying fields one by one and
 * deriving a numeric live status from the record's start and end times. convertToContents creates
 * a fresh ContentStruct for each record and fills it through copyToContent, which calls
 * getLiveStatus for the status field.
 */
package com.jalrirex.graphic.live.convert;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    图直数据转换类
 *
 */

public class LiveContentConverter {

    /**
     * Copies fields from live onto the given content; when live fails isNotEmpty the method
     * returns without touching anything.
     */
    public static void copyToContent(GraphicVideoLive live, ContentStruct content) {
        if (!ObjectUtils.isNotEmpty(live)) return;
        if (!ObjectUtils.isNotEmpty(content)) content = new ContentStruct();
        content.setId(live.getId());
        content.setThumb(live.getThumb());
        content.setThumb_share(live.getThumb_share());
        content.setTitle(live.getTitle());
        content.setJump(live.getJump());
        content.setStart_time(live.getStart_time());
        content.setEnd_time(live.getEnd_time());
        content.setThumb_width(live.getThumb_width());
        content.setThumb_height(live.getThumb_height());
        // The status is stored as its decimal string, e.g. 2 becomes "2".
        content.setLive_status(getLiveStatus(live) + "");
        content.setAndroid_Slive_url(live.getAndroid_Slive_url());
        content.setAndroid_url(live.getAndroid_url());
        content.setAndroid_HDlive_url(live.getAndroid_HDlive_url());
        content.setIos_Slive_url(live.getIos_Slive_url());
        content.setIos_url(live.getIos_url());
        content.setIos_HDlive_url(live.getIos_HDlive_url());
        content.setVideourl(live.getVideourl());
        content.setSlides(live.getSlides());
        content.setIs_show_views(live.getIs_show_views());
        content.setView_num(live.getView_num());
        content.setIs_show_views(live.getIs_show_views());
        content.setView_num(live.getView_num());
    }

    /**
     * Compares a reference time with the start and end, each multiplied by 1000 to match
     * getServerTimeMillis. The result is 1 before start, 2 within [start, end), and after end 4 if
     * a video URL or slides exist, else 3.
     */
    public static int getLiveStatus(GraphicVideoLive live) {

        int status = 4;
        // The record's own time wins when positive; otherwise the stored server clock is used.
        // Example: start 100, end 200, time 150 gives 2, while time 200 is already past the end.
        long time = live.getTime() > 0 ? live.getTime() * 1000L : ServerTimePrefs.getServerTimeMillis();
        long startTime = live.getStart_time() * 1000L;
        long endTime = live.getEnd_time() * 1000L;

        if (time >= startTime && time < endTime) {
            status = 2;

        } else if (time < startTime)
            status = 1;
        else if (time >= endTime) {

            if (ObjectUtils.isNotEmpty(live.getVideourl())) {//视频地址不为空，可以进行播放
                status = 4;
            } else if (ObjectUtils.isNotEmpty(live.getSlides())) {
                status = 4;
            } else {
                status = 3;
            }
        }
        return status;
    }


    /**
     * 数据转换
     */
    public static void convertToContents(List<GraphicVideoLive> list, List<ContentStruct> contentStructs) {
        // Each record gets its own new ContentStruct, filled by copyToContent and appended in list
        // order.
        if (!ObjectUtils.isNotEmpty(list)) return;
        if (null == contentStructs) contentStructs = new ArrayList<>();

        for (GraphicVideoLive live : list) {
            ContentStruct struct = new ContentStruct();

            copyToContent(live, struct);
            contentStructs.add(struct);
        }
    }


}
