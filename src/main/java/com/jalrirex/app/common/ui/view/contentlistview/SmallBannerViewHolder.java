/*
 * Binds a row holding a SmallBannerView carousel for a HomePageGather. The banner is sized once,
 * at construction, to the screen width minus the dp20 dimen, with its height set by a fixed ratio.
 * setData copies the gather's entries into the package-visible items list, builds the banner from
 * it and installs a BannerClickListener. That listener reads the same list and context on every
 * tap. Empty input, or input that is not a gather, hides the divider and collapses the row to one
 * pixel.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.bannerview.SmallBannerView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallBannerViewHolder extends RecyclerView.ViewHolder {

    private SmallBannerView banner;
    Context context;
    private View dividerView;
    /**
     * Shared with BannerClickListener, which indexes it by banner position. It is refilled on
     * every non-empty bind.
     */
    List<ContentStruct> items = new ArrayList<>();

    public SmallBannerViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        banner= (SmallBannerView) itemView.findViewById(R.id.mutli_live_banner);
        dividerView = itemView.findViewById(R.id.divider_line);
        initBannerSize();
    }

    private void initBannerSize(){
        // The width is in pixels: screen width minus the dp20 dimen.
        int screenWidth= (int) (ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20));
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width=screenWidth;
        //按固定宽高比计算banner高度
        layoutParams.height= (int) ((float)screenWidth/ 4.551282F);
        banner.setLayoutParams(layoutParams);
    }


    public void setData(BaseBean data){
        if(ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather){
            HomePageGather gather= (HomePageGather) data;
            if(ObjectUtils.isNotEmpty(gather.getLists())){
                dividerView.setVisibility(View.VISIBLE);
                /**不是空数据时，显示布局的高度*/
                ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height= RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                List<ContentStruct> structList=gather.getLists();
                // The listener reads holder.items at tap time, so refilling this list keeps taps
                // matched to the entries now shown.
                items.clear();
                items.addAll(structList);
                bindBanner(items);
                return;
            }
        }

        dividerView.setVisibility(View.GONE);
        /**为空数据时，设置高度为1*/
        ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height= 1;
        itemView.setLayoutParams(layoutParams);
    }

    private void bindBanner(List<ContentStruct> structs){
        if(ObjectUtils.isNotEmpty(structs)){
            banner.setOffscreenPageLimit(4);
            banner.setData(structs).build();
            // A new listener is set on each bind. It holds only this holder, so it reads whatever
            // items the latest bind stored.
            banner.setOnBannerListener(new BannerClickListener(this));
        }
    }
}
