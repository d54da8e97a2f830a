/*
 * Binds a news-flash row whose item view is itself a NewsFlashView. For a HomePageGather with a
 * non-empty list, the row wraps its content and shows only the first entry. Anything else
 * collapses the row to one pixel high.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.NewsFlashView;

import core.util.base.ObjectUtils;

import java.util.List;

public class NewsFlashViewHolder extends RecyclerView.ViewHolder {

    private NewsFlashView newsFlashView;
    private Context context;

    public NewsFlashViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        // The cast requires the holder to be created with a NewsFlashView as its root view. Any
        // other view makes this cast throw a ClassCastException.
        newsFlashView= (NewsFlashView) itemView;
    }

    public void setData(BaseBean data){
        if(ObjectUtils.isNotEmpty(data) &&data instanceof HomePageGather){
            HomePageGather gather= (HomePageGather) data;
            if(ObjectUtils.isNotEmpty(gather.getLists())){
                /**不是空数据时，显示布局的高度*/
                ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Wrap content is restored on each non-empty bind, since a recycled holder may
                // still carry the one-pixel height.
                layoutParams.height= RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                List<ContentStruct> structList=gather.getLists();

                //取第一条数据显示
                newsFlashView.setData(structList.get(0));
                return;
            }
        }
        /**为空数据时，设置高度为1*/
        ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height= 1;
        itemView.setLayoutParams(layoutParams);
    }
}
