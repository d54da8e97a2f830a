/*
 * Shows floating ads. showSuspendAd takes the main suspend space id from the system info and
 * requests the ad, and AdCallback passes a successful result to showFloatView. Each shown
 * FloatView is tracked in floatViews until FloatDismissListener removes it on dismissal. The
 * CloseListener is called at once when no space id is configured, and otherwise from AdCallback
 * when the request finishes.
 */
package com.jalrirex.main.util;

import android.content.Context;

import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.model.AdBean.AdMListBean;
import com.jalrirex.app.common.model.AdBean.AdMListBean.AdMTimeBean;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.main.api.AdApi;
import com.jalrirex.main.ui.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

//浮层管理
public class FloatAdManager {
    private Context context;
    /**
     * Views in the order they were shown; dismissTopView acts on the first one.
     */
    List<FloatView> floatViews = new ArrayList();

    public interface CloseListener {
        void onClose();
    }

    /**
     * Package-visible so AdCallback can call it; it may be null, and each caller checks for that.
     */
    CloseListener listener;

    public FloatAdManager(Context context) {
        this.context = context;
    }

    //读取后台悬浮广告配置
    public void showSuspendAd(SystemInfo info) {
        String spaceid = "";
        if (ObjectUtils.isNotEmpty(info.getAd()) && ObjectUtils.isNotEmpty(info.getAd().getSpaceid_suspend_main())) {
            spaceid = info.getAd().getSpaceid_suspend_main();
        }
        if (ObjectUtils.isNotEmpty(spaceid)) {
            loadAd(spaceid);
        } else if (ObjectUtils.isNotEmpty(this.listener)) {
            this.listener.onClose();
        }
    }
    //获取广告
    private void loadAd(String space_id) {
        AdApi.getInstance().loadAd(space_id, new AdCallback(this));
    }

    //展示广告
    void showFloatView(AdBean ad) {
        if (isAdActive(ad)) {
            // Only the first ad item is shown, the same one isAdActive checked.
            AdMListBean item = (AdMListBean) ad.getAdMList().get(0);
            FloatView floatView = new FloatView(this.context, item);
            floatView.setOnDismissListener(new FloatDismissListener(this));
            floatView.show();
            this.floatViews.add(floatView);
        }
    }

    //广告是否在系统时间范围内
    private boolean isAdActive(AdBean ad) {
        if (ObjectUtils.isNotEmpty(ad) && ObjectUtils.isNotEmpty(ad.getAdMList())) {
            AdMListBean item = (AdMListBean) ad.getAdMList().get(0);
            // An item needs an image URL or image text, plus at least one time window.
            if ((!ObjectUtils.isNotEmpty(item.getImageUrl()) && !ObjectUtils.isNotEmpty(item.getImgtxt())) || !ObjectUtils.isNotEmpty(item.getAdMTime())) {
                return false;
            }
            for (AdMTimeBean time : item.getAdMTime()) {
                long current = ServerTimePrefs.getServerTimeMillis();
                // Windows are in seconds and are widened to long before multiplying, so the
                // millisecond value cannot overflow int. Start 1000 and end 2000 make the ad
                // active for server times from 1000000 to 2000000 ms inclusive.
                if (current >= ((long) time.getStartTime()) * 1000 && current <= ((long) time.getEndTime()) * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    //悬浮广告是否展示
    public boolean hasFloatView(String postion) {
        if (ObjectUtils.isNotEmpty(this.floatViews)) {
            for (FloatView view : this.floatViews) {
                if (postion.equals(view.getPostion())) {
                    return true;
                }
            }
        }
        return false;
    }

    //关闭最早添加的浮层
    public boolean dismissTopView() {
        boolean has = false;
        if (ObjectUtils.isNotEmpty(this.floatViews)) {
            for (FloatView view : this.floatViews) {
                // Only the first view is dismissed because the break ends the loop at once. The
                // method returns true whenever any view was tracked.
                view.dismiss();
                has = true;
                break;
            }
        }
        return has;
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }
}
