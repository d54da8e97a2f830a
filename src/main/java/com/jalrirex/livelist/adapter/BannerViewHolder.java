/*
 * Binds a banner row in a RecyclerView list: the constructor looks up the RecommendView once, and
 * each bind casts the generic bean to BannerBean and hands its data list to that view.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.RecommendView;
import core.util.base.ObjectUtils;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecommendView recommendView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recommendView = (RecommendView) itemView.findViewById(R.id.recommend_view);
    }



    /**
     * Callers must pass a BannerBean, because any other BaseBean subtype fails at the cast below;
     * when ObjectUtils.isNotEmpty rejects the bean, the view keeps the list from its previous
     * binding.
     */
    public void bind(BaseBean data){
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }
        BannerBean bannerBean = (BannerBean)data;
        recommendView.setData(bannerBean.getmDataList());
    }

}
