/*
 * Row holder that shows a list of ContentStruct entries in the BannerView2 found in the item
 * layout. bind accepts only a non-empty BannerBean. When that bean's data list is empty, the row
 * shrinks to one pixel rather than being removed. Otherwise the row goes back to wrap-content
 * height and the list is handed to the banner.
 */
package com.jalrirex.tipster.view;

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

public class BannerHolder extends RecyclerView.ViewHolder {

    private Context context;
    private BannerView2 bannerView;
    private List<BaseBean> beans = new ArrayList<BaseBean>();
    private List<ContentStruct> contents = new ArrayList<ContentStruct>();

    public BannerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bannerView = (BannerView2) itemView.findViewById(R.id.banner_view);
        bannerView.setCommonParams();
    }

    public void bind(BaseBean data) {
        if (!ObjectUtils.isNotEmpty(data)) {
            return;
        }
        if (!(data instanceof BannerBean)) {
            return;
        }
        BannerBean bannerBean = (BannerBean) data;
        if(!ObjectUtils.isNotEmpty(bannerBean.getmDataList())){
            // The cast to RecyclerView.LayoutParams holds only while the item view is laid out by
            // a RecyclerView.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = 1;
            itemView.setLayoutParams(layoutParams);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Height is reset on every non-empty bind because holders are recycled, and this one may
        // still carry the one-pixel height from an earlier empty bind.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
        setBanners(bannerBean.getmDataList());
    }

    public void setBanners(List<ContentStruct> contents) {
        bannerView.setData(contents,"","");
    }
}
