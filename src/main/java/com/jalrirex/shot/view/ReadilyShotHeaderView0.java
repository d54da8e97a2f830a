/*
 * Header with a banner carousel above a two-column grid of channels, all hidden until data
 * arrives. The first setBannerId call shows cached banner JSON for the column, and every call
 * requests a fresh column list through HeaderView0BannerCallback. setChannelData keeps only
 * channels whose switch type is "contentList". It shows the grid and the "more" link only when at
 * least one such channel remains. The channel list belongs to this view and is refilled in place,
 * so the adapter built over it stays valid.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.bannerview.RecycleBannerView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.TopChannelAdapter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

/**
 * 快看首页列表2X2的HEAD
 */

public class ReadilyShotHeaderView0 extends ReadilyShotHeaderBase {
    private Context context;
    private TextView categoryNameText;
    private RecycleBannerView bannerView;
    private RecyclerView recyclerView;
    private View moreLayout;

    private TopChannelAdapter channelAdapter;
    private List<ReadilyShootTypeBean> channels = new ArrayList<>();
    /**
     * Set by the first cache read, so later setBannerId calls skip the cache and only go to the
     * network.
     */
    private boolean bannerLoaded;

    private List<ContentStruct> banners = new ArrayList<>();

    public ReadilyShotHeaderView0(Context context) {
        super(context);
        init();
    }

    public ReadilyShotHeaderView0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadilyShotHeaderView0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.shot_view_top_channels_0, this);
        categoryNameText = (TextView) findViewById(R.id.shot_category_name);
        recyclerView = (RecyclerView) findViewById(R.id.recyvlerview);
        moreLayout = findViewById(R.id.layout_more);
        bannerView = (RecycleBannerView) findViewById(R.id.banner_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The "more" link gets its own click handler; the carousel, grid and link all start
        // hidden.
        moreLayout.setOnClickListener(new HeaderView0ChannelClickListener(this));
        bannerView.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        categoryNameText.setText("热门" + getResources().getString(R.string.app_config_shot_category_name));

    }

    // 先读取缓存的列表数据显示轮播
    private void loadBanners(String columnId) {
        // Set before the read, so a missing or unparsable cache is not read again.
        bannerLoaded = true;
        try {
            String json = PrefsStore.getString(AppConstants.listContentDir + columnId);
            GsonHelper<ConListData> gsonHelper = new GsonHelper<ConListData>();
            ConListData data = gsonHelper.parseObject(json, ConListData.class);
            // A missing or empty cache leaves the carousel as it was, which is hidden at first.
            if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getLists()))
                setBannerData(data.getLists());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input clears banners and hides the carousel; otherwise the list is replaced
     * and passed to the carousel.
     */
    final void setBannerData(List<ContentStruct> bannerDatas) {
        banners.clear();
        if (ObjectUtils.isNotEmpty(bannerDatas)) {
            bannerView.setVisibility(VISIBLE);
            banners.addAll(bannerDatas);
            bannerView.setData(banners);
        } else
            bannerView.setVisibility(GONE);

    }

    @Override
    public void setBannerId(String bannerId) {
        // An empty id is ignored, so no cache read and no request happen.
        if (ObjectUtils.isNotEmpty(bannerId)) {
            if (!bannerLoaded)
                loadBanners(bannerId);
            loadChannels(bannerId);
        }
    }

    @Override
    public void setChannelData(List<ReadilyShootTypeBean> channelDatas) {
        channels.clear();
        if (ObjectUtils.isNotEmpty(channelDatas)) {
            for (ReadilyShootTypeBean channel : channelDatas) {
                // For example, four channels of which three are "contentList" give three grid
                // cells.
                if ("contentList".equals(channel.getSwitchType()))
                    channels.add(channel);
            }
        }
        if (ObjectUtils.isNotEmpty(channels)) {
            moreLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            // The adapter is built once over channels; later calls change that same list and
            // notify the adapter.
            if (channelAdapter == null) {
                channelAdapter = new TopChannelAdapter(context, channels);
                recyclerView.setAdapter(channelAdapter);
            } else {
                channelAdapter.notifyDataSetChanged();
            }
        } else {
            moreLayout.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        }

    }

    private void loadChannels(String bannerId) {
        // Requests page 1 with five items for the column; the callback receives this view and the
        // id.
        ApiRequests.getInstance().getColumnListWithSize(bannerId, 1, 5, "rmt_cat_small", new HeaderView0BannerCallback(this,bannerId));
    }

}
