/*
 * Binds a list row that shows a BannerView2 carousel for a HomePageGather. When the gather has a
 * non-empty list, the row wraps its content and passes the list to the banner. Any other input
 * collapses the row to one pixel high, so the slot stays in the RecyclerView but shows nothing.
 * That includes null, a bean that is not a gather, or an empty list.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.bannerview.BannerView2;

import core.util.base.ObjectUtils;

import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private BannerView2 banner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        banner= (BannerView2) itemView.findViewById(R.id.banner_view);
    }

    public void setData(BaseBean data){
        if(ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather){
            HomePageGather gather= (HomePageGather) data;
            if(ObjectUtils.isNotEmpty(gather.getLists())){
                /**不是空数据时，显示布局的高度*/
                ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // The height is set back on every non-empty bind. A recycled holder may still
                // carry the one-pixel height from an earlier empty bind.
                layoutParams.height= RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                List<ContentStruct> structList=gather.getLists();
                banner.setData(structList,"","");
                return;
            }
        }
        /**为空数据时，设置高度为1*/
        ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height= 1;
        itemView.setLayoutParams(layoutParams);
    }
}
