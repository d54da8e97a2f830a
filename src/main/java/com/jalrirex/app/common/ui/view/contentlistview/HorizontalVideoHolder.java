/*
 * Binds a home-page gather into a titled row that holds a horizontally scrolling list of videos.
 * The constructor sets up the inner RecyclerView with a horizontal LinearLayoutManager and an
 * AutoPlayManager once, and each bind replaces the adapter with a new GridVideoAdapter over the
 * gather's lists. The title icon is loaded through Glide into an ImageFitTarget that receives this
 * holder, and the title bar gets a ButtonClickListener built from this holder and the gather.
 * autoPlayVideo and releaseVideos are for the host to call. releaseVideos goes through the static
 * Jzvd.releaseAllVideos, so it is not limited to this row.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.biggridvideo.AutoPlayManager;
import com.jalrirex.app.common.ui.biggridvideo.GridVideoAdapter;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 视频横滑布局
 */

public class HorizontalVideoHolder extends RecyclerView.ViewHolder {
    LinearLayout mainLayout;
    LinearLayout titleLayout;
    ImageView titleImg;
    TextView titleView;
    RecyclerView recyclerView;
    View dividerLine;

    /**
     * Created once per holder and tied to recyclerView, so it persists across rebinds while the
     * adapter underneath changes.
     */
    private AutoPlayManager gridVideoHelper;

    Context context;
    String emptyText = "";

    public HorizontalVideoHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        initView(itemView);
    }

    private void initView(View itemView) {
        mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
        titleLayout = (LinearLayout) itemView.findViewById(R.id.type_title_layout);
        titleImg = (ImageView) itemView.findViewById(R.id.type_title_img);
        titleView = (TextView) itemView.findViewById(R.id.type_title_tv);
        dividerLine = itemView.findViewById(R.id.divider_line);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // A non-reversed horizontal layout, set once here, so rebinding only swaps adapters.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        gridVideoHelper = new AutoPlayManager();
        gridVideoHelper.setRecyclerView(recyclerView);
    }

    /**
     * The row is shown only when the gather has non-empty lists. Otherwise control falls through
     * to collapse the row to 1 pixel high with its divider hidden. WRAP_CONTENT is restored on
     * success because a recycled holder may arrive collapsed.
     */
    public void bind(BaseBean bean) {
        if (ObjectUtils.isNotEmpty(bean) && bean instanceof HomePageGather) {
            HomePageGather gather = (HomePageGather) bean;
            if (ObjectUtils.isNotEmpty(gather.getLists())) {
                dividerLine.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                // Without an icon, the image view is set to GONE, so it does not stay visible from
                // a previous binding.
                if (ObjectUtils.isNotEmpty(gather.getIcon())) {
                    titleImg.setVisibility(View.VISIBLE);
                    // Requested as a bitmap, so the target receives a Bitmap rather than a
                    // drawable.
                    com.bumptech.glide.Glide.with(itemView.getContext())
                            .load(gather.getIcon()).asBitmap()
                            .into(new ImageFitTarget(HorizontalVideoHolder.this));
                } else {
                    titleImg.setVisibility(View.GONE);
                }
                titleView.setText(gather.getTitle());
                bindList(gather);
                // A new listener on each bind captures this gather, replacing the one from the
                // previous binding.
                titleLayout.setOnClickListener(new ButtonClickListener(this, gather));
                return;
            }
        }
        dividerLine.setVisibility(View.GONE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = 1;
        itemView.setLayoutParams(layoutParams);
    }

    public void releaseVideos() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Builds a new GridVideoAdapter on each call, passing 2.2f unchanged. Setting it replaces any
     * adapter left from an earlier bind of this recycled holder.
     */
    private void bindList(HomePageGather gather) {
        if (ObjectUtils.isNotEmpty(gather) && ObjectUtils.isNotEmpty(gather.getLists())) {
            List<ContentStruct> contentStructs = gather.getLists();
            GridVideoAdapter adapter = new GridVideoAdapter(context, contentStructs, 2.2f);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Runs the helper's check only when the auto-play preference is on and the device is connected
     * over Wi-Fi or mobile data. With no connection, or any other network type, it does nothing.
     */
    public void autoPlayVideo() {
        //Wifi或者4G下自动播放
        if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context)
                && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))) {
            if (ObjectUtils.isNotEmpty(gridVideoHelper)){
                gridVideoHelper.checkAutoPlay();
            }
        }
    }
}
