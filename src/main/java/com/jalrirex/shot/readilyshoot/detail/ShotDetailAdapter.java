/*
 * Binds a list of articles into ShotViewHolder rows and gives each bound holder fresh forwarders
 * for whichever listeners were set on the adapter. Listeners must be set before binding: the
 * setters do not notify, so a listener set later reaches only holders bound afterwards, and a
 * holder that already got a forwarder keeps it.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

import java.util.List;

import core.util.base.ObjectUtils;

public class ShotDetailAdapter extends ItemClickAdapter {
    private Context context;
    private List<AticleBean> articles;
    /**
     * PageChangeForwarder reads pageListener directly at each event.
     */
    ItemActionListener itemListener;
    PageChangeListener pageListener;
    private ItemExtraListener extraListener;

    public interface ItemExtraListener {
    }

    public interface ItemActionListener {
        void onTakeShotClick();

        void onLikeClick(RecyclerView.ViewHolder viewHolder, AticleBean articleBean);

        void onCategoryChangeClick(AticleBean articleBean);

        void onShareClick(AticleBean articleBean);

        void onCommentClick(AticleBean articleBean);
    }

    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    public ShotDetailAdapter(Context context, List<AticleBean> list) {
        this.context = context;
        this.articles = list;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.articles.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Each bind creates new forwarder objects that wrap this adapter rather than the
        // listeners, so PageChangeForwarder calls whatever page listener the adapter holds when
        // the event fires.
        AticleBean article = this.articles.get(i);
        if (viewHolder instanceof ShotViewHolder) {
            ((ShotViewHolder) viewHolder).bindArticle(article);
        }
        if (ObjectUtils.isNotEmpty(this.itemListener)) {
            ((ShotViewHolder) viewHolder).setActionListener(new ShotAdapterDelegate(this));
        }
        if (ObjectUtils.isNotEmpty(this.pageListener)) {
            ((ShotViewHolder) viewHolder).setPageListener(new PageChangeForwarder(this));
        }
        if (ObjectUtils.isNotEmpty(this.extraListener)) {
            ((ShotViewHolder) viewHolder).setExtraListener(new ItemExtraForwarder(this));
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new ShotViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shot_item_view_shot_detail, viewGroup, false));
    }

    public void setItemListener(ItemActionListener itemActionListener) {
        this.itemListener = itemActionListener;
    }

    public void setPageListener(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    public void setExtraListener(ItemExtraListener itemExtraListener) {
        this.extraListener = itemExtraListener;
    }
}
