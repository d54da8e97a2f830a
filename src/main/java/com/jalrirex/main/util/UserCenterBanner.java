/*
 * Shows a content carousel in the user center. On construction it reads the user center ad id from
 * the saved "other" system info and requests the first page of that column's content list.
 * ConListCallback passes the items to showContents, which shows the view and fills the
 * BannerView2. Without an id or items the view is hidden. BannerClickListener reads context,
 * pageName and contents from this class.
 */
package com.jalrirex.main.util;

import android.content.Context;
import android.view.View;

import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.SystemInfoOther;
import com.jalrirex.app.common.ui.view.bannerview.BannerView2;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/* 个人中心轮播图 */
public class UserCenterBanner {
    Context context;
    private View view;
    private BannerView2 bannerView;
    List<ContentStruct> contents = new ArrayList();
    String pageName;
    OnBannerListener bannerListener = new BannerClickListener(this);

    public UserCenterBanner(View view, BannerView2 bannerView, String pageName) {
        this.view = view;
        this.bannerView = bannerView;
        this.pageName = pageName;
        // The context is taken from the view, so view must be non-null before init runs.
        this.context = view.getContext();
        init();
    }

    private SystemInfoOther loadSystemInfoOther() {
        return SystemInfoHelper.getOtherModInfo();
    }

    private void init() {
        SystemInfoOther otherInfo = loadSystemInfoOther();
        if (ObjectUtils.isNotEmpty(otherInfo) && ObjectUtils.isNotEmpty(otherInfo.getUsercenter_ad_id())) {
            loadAd(otherInfo.getUsercenter_ad_id());
        } else {
            this.view.setVisibility(View.GONE);
        }
    }

    private void loadAd(String id) {
        if (ObjectUtils.isNotEmpty(id)) {
            // Only page 1 is requested; no later page is loaded here.
            ApiRequests.getInstance().getColumnList(id, 1, new ConListCallback(this));
        }
    }

    public void showContents(List<ContentStruct> contents) {
        if (ObjectUtils.isNotEmpty(contents)) {
            this.view.setVisibility(View.VISIBLE);
            this.bannerView.setData(contents, "", "");
            return;
        }
        this.view.setVisibility(View.GONE);
    }
}
