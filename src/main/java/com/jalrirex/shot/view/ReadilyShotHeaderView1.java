/*
 * Header with a banner carousel above a horizontal row of channels with white dividers, both
 * hidden until data arrives. setBannerId reads cached banner JSON for the column only on its first
 * call and requests a fresh column list on every call through HeaderView1BannerCallback.
 * setChannelData keeps every channel it is given, unlike the grid header, but shows the row only
 * when there are two or more.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.bannerview.RecycleBannerView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.DividerItemDecoration;
import com.jalrirex.shot.readilyshoot.FullyLinearLayoutManager;
import com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

public class ReadilyShotHeaderView1 extends ReadilyShotHeaderBase {
    private Context context;
    private RecycleBannerView bannerView;
    private RecyclerView recyclerView;
    private ReadilyShootTypeAdapter channelAdapter;
    /**
     * Set by the first cache read, so later setBannerId calls skip the cache and only go to the
     * network.
     */
    private boolean bannerLoaded;
    private List<ReadilyShootTypeBean> channels = new ArrayList<>();
    private List<ContentStruct> banners = new ArrayList<>();

    public ReadilyShotHeaderView1(Context context) {
        super(context);
        init();
    }

    public ReadilyShotHeaderView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadilyShotHeaderView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.shot_view_top_channels_1, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyvlerview);
        bannerView = (RecycleBannerView) findViewById(R.id.banner_view);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        // Channels scroll sideways; the divider decoration is given white as its colour.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, context.getResources().getColor(R.color.base_color_FFFFFF)));
        recyclerView.setVisibility(GONE);
        bannerView.setVisibility(GONE);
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
        // An empty id is ignored; otherwise the cache is read once and the network request runs on
        // every call.
        if (ObjectUtils.isNotEmpty(bannerId)) {
            if (!bannerLoaded)
                loadBanners(bannerId);

            loadChannels(bannerId);
        }
    }

    @Override
    public void setChannelData(List<ReadilyShootTypeBean> channelDatas) {
        // A list of one channel, or none, hides the row. In that case channels is not cleared, so
        // the adapter keeps its earlier entries.
        if (ObjectUtils.isNotEmpty(channelDatas) && channelDatas.size() > 1) {
            recyclerView.setVisibility(VISIBLE);
            channels.clear();
            channels.addAll(channelDatas);
            // The adapter is built once over channels; later calls refill that same list and
            // notify the adapter.
            if (channelAdapter == null) {
                channelAdapter = new ReadilyShootTypeAdapter(context, channels);
                recyclerView.setAdapter(channelAdapter);
            } else {
                channelAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    private void loadChannels(String bannerId) {
        // Requests page 1 with five items for the column; the callback receives this view and the
        // id.
        ApiRequests.getInstance().getColumnListWithSize(bannerId, 1, 5, "rmt_cat_small", new HeaderView1BannerCallback(this, bannerId));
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
}
