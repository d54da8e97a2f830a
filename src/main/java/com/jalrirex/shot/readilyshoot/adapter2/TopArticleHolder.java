/*
 * Shows a pinned post as a single title line. Each bindData stores the bean in the article field
 * and attaches a TopItemClickListener, which reads article and fromChannelActivity from this
 * holder when tapped.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

/**
 * @描述 置顶item
 *
 */

public class TopArticleHolder extends BaseViewHolder<AticleBean> {
    private TextView titleView;

    AticleBean article;
    boolean fromChannelActivity;
    public TopArticleHolder(Context context, ViewGroup parent) {
        super(context, R.layout.shot_item_top, parent);
    }

    @Override
    public void initView(){
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, AticleBean bean){
        this.article=bean;
        titleView.setText(bean.getArticle_content());
        // The listener reads article at click time, so it always opens the post bound last.
        itemView.setOnClickListener(new TopItemClickListener(this));
    }

}
