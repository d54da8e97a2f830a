/*
 * Binds a banner row of the QA list: bindData checks that the item is a BannerBean, collapses the
 * row when it has no banner entries, and otherwise restores wrap-content height and hands the
 * entries to the BannerView2 through setBanners.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.bannerview.BannerView2;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder{
    private Context context;
    private BannerView2 bannerView;
    private List<BaseBean> items = new ArrayList<>();

    public BannerViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        this.bannerView = (BannerView2) itemView.findViewById(R.id.banner_view);
        this.bannerView.setCommonParams();
    }

    /**
     * Null or empty items and non-BannerBean items return without touching the row, so a recycled
     * row keeps whatever height and banners it had before.
     */
    public void bindData(BaseBean base) {
        if (!ObjectUtils.isNotEmpty(base)) {
            return;
        }
        if (!(base instanceof BannerBean)) {
            return;
        }

        BannerBean data = (BannerBean)base;

        // With no entries the row stays in the list, but its height drops to one pixel.
        if (!ObjectUtils.isNotEmpty(data.getmDataList())) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.height = 1;
            itemView.setLayoutParams(lp);
            return;
        }

        // Height is reset to wrap-content here because a recycled holder may still carry the
        // one-pixel height from an earlier empty bind.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
        this.setBanners(data.getmDataList());
    }

    /**
     * An empty or null list hides the banner view with GONE instead of clearing its data.
     */
    public void setBanners(List<ContentStruct> list){
        if(ObjectUtils.isNotEmpty(list)) {
            this.bannerView.setData(list, "", "");
            this.bannerView.setVisibility(View.VISIBLE);
        } else {
            this.bannerView.setVisibility(View.GONE);
        }
    }


}
