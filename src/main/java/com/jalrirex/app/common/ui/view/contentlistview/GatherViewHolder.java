/*
 * Binds a gather section row. Given a HomePageGather with a non-empty list, it sizes the row to
 * its content and passes the list and title to the MultiLiveView. It loads an optional title icon
 * through Glide into a ThumbTarget that resizes iconView, and makes the title bar open the gather
 * via GatherClickListener. Any other data collapses the row to one pixel high.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.multi.MultiLiveView;

import core.util.base.ObjectUtils;

public class GatherViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so that GatherClickListener and ThumbTarget can reach the context and the
     * icon view.
     */
    Context context;
    private MultiLiveView multiLiveView;
    private View titleLayout;
    ImageView iconView;
    private TextView titleView;

    public GatherViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        multiLiveView = itemView.findViewById(R.id.multi_view);
        titleLayout = itemView.findViewById(R.id.type_title_layout);
        iconView = itemView.findViewById(R.id.type_title_img);
        titleView = itemView.findViewById(R.id.type_title_tv);
    }

    public void bindGather(BaseBean data) {
        if (ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather) {
            HomePageGather gather = (HomePageGather) data;
            if (ObjectUtils.isNotEmpty(gather.getLists())) {
                // The height goes back to WRAP_CONTENT because RecyclerView reuses holders, and
                // this one may have been collapsed to one pixel when it last showed an empty item.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                multiLiveView.setData(gather.getLists(), gather.getTitle());

                // Without an icon, the view is set GONE, so no icon from a previously bound gather
                // stays on screen and it takes no space.
                if (ObjectUtils.isNotEmpty(gather.getIcon())) {
                    iconView.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                            .load(gather.getIcon())
                            .asBitmap()
                            .into(new ThumbTarget(GatherViewHolder.this));
                } else {
                    iconView.setVisibility(View.GONE);
                }

                titleView.setText(gather.getTitle());

                // A new listener is attached on every bind, so a tap always opens the gather
                // currently shown.
                titleLayout.setOnClickListener(new GatherClickListener(GatherViewHolder.this, gather));
                return;
            }
        }
        // Null data, another BaseBean type and an empty list all end here.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = 1;
        itemView.setLayoutParams(layoutParams);
    }
}
