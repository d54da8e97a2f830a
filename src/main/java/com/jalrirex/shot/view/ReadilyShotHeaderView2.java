/*
 * Builds a category page header with a title, a banner carousel and a horizontal strip of
 * channels, all hidden until data arrives. setBannerId drives loading. On the first call it fills
 * the banner from a cached JSON string in PrefsStore, keyed by AppConstants.listContentDir plus
 * the id. On every call with a non-empty id it requests a column list through ApiRequests, passing
 * a HeaderView2BannerCallback that holds this view and the id. setBannerData and setChannelData
 * each show their section only when the list they receive has content.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.ui.view.bannerview.RecycleBannerView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.FullyLinearLayoutManager;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 分类页头部
 */

public class ReadilyShotHeaderView2 extends ReadilyShotHeaderBase {

    private Context context;
    private TextView categoryNameView;
    private RecyclerView recyclerView;
    private View moreLayout;
    private com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeAdapter2 adapter;
    private List<ReadilyShootTypeBean> channelList = new ArrayList<>();
    private List<ContentStruct> bannerList = new ArrayList<>();

    private RecycleBannerView bannerView;
    /**
     * Set by loadBanner before it reads the cache, so the cached banner is read at most once per
     * view, even when setBannerId is called again.
     */
    private boolean bannerRequested;

    public ReadilyShotHeaderView2(Context context) {
        super(context);
        initView();
    }

    private void loadChannels(String bannerId) {
        // Requests page 1 with a page size of 5 for this id; the callback is built with this view
        // and the same id.
        ApiRequests.getInstance().getColumnListWithSize(bannerId, 1, 5, "rmt_cat_small", new HeaderView2BannerCallback(this, bannerId));
    }

    private void initView() {
        context = getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.shot_view_top_channels_2, this);

        categoryNameView = (TextView) findViewById(R.id.shot_category_name);
        recyclerView = (RecyclerView) findViewById(R.id.recyvlerview);
        moreLayout = findViewById(R.id.layout_more);
        bannerView = (RecycleBannerView)findViewById(R.id.banner_view);

        // Channels scroll in a single horizontal row.
        LinearLayoutManager manager0 = new FullyLinearLayoutManager(context);
        manager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager0);
        moreLayout.setOnClickListener(new HeaderView2ChannelClickListener(this));

        // The banner, the "more" entry and the channel row stay hidden until setBannerData or
        // setChannelData receives a non-empty list.
        bannerView.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        recyclerView.setVisibility(GONE);

        // The title is the fixed prefix 热门 followed by the configured category name string.
        String categoryName = "热门" + getResources().getString(R.string.app_config_shot_category_name);
        categoryNameView.setText(categoryName);
    }

    final void setBannerData(List<ContentStruct> list) {
        // The list is cleared first, so an empty or null list both leaves the banner empty and
        // hides it; the banner view is always handed the same bannerList instance.
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            bannerView.setVisibility(VISIBLE);
            bannerList.addAll(list);
            bannerView.setData(bannerList);
        } else {
            bannerView.setVisibility(GONE);
        }
    }

    @Override
    public void setBannerId(String id) {
        // An empty id triggers neither the cache read nor the network request.
        if (ObjectUtils.isNotEmpty(id)) {
            if (!bannerRequested) {
                loadBanner(id);
            }
            loadChannels(id);
        }
    }

    @Override
    public void setChannelData(List<ReadilyShootTypeBean> list) {
        // Only entries whose switch type equals "contentList" are kept. For example, three beans
        // typed "contentList", "x" and "contentList" leave two channels.
        channelList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            for (ReadilyShootTypeBean bean : list) {
                if ("contentList".equals(bean.getSwitchType())) {
                    channelList.add(bean);
                }
            }
        }

        if (ObjectUtils.isNotEmpty(channelList)) {
            moreLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);

            // The adapter is created once over channelList; later calls refill that same list and
            // only notify the adapter, so channelList must keep its identity.
            if (adapter == null) {
                adapter = new com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeAdapter2(context, channelList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            moreLayout.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        }
    }

    private void loadBanner(String id) {
        bannerRequested = true;
        // Any failure reading or parsing the cache is printed and ignored, and the banner keeps
        // its previous state; because the flag is already set, a failed read is not retried.
        try {
            String cache = PrefsStore.getString(AppConstants.listContentDir + id);
            GsonHelper<ConListData> helper = new GsonHelper<ConListData>();
            ConListData detailData = helper.parseObject(cache, ConListData.class);
            if (ObjectUtils.isNotEmpty(detailData) && ObjectUtils.isNotEmpty(detailData.getLists())) {
                setBannerData(detailData.getLists());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReadilyShotHeaderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReadilyShotHeaderView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
