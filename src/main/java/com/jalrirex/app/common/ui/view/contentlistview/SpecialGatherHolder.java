/*
 * Binds a home-page gather into a titled row whose specials are shown by a MultiSpecialView. A
 * gather with non-empty lists restores the row to WRAP_CONTENT and shows its divider. The lists
 * are passed to the special view with an empty name, the title is set when present, the icon is
 * loaded, and a JumpClickListener is attached to the title bar. Any other input collapses the row
 * to 1 pixel high and hides its divider.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.multi.MultiSpecialView;

import core.util.base.ObjectUtils;

/**
 * 专题合集
 */

public class SpecialGatherHolder extends RecyclerView.ViewHolder {
    ImageView titleImg;
    View titleLayout;
    /**标题*/
    private TextView titleView;
    /**专题列表布局*/
    private MultiSpecialView specialView;
    /**分割线*/
    private View dividerLine;

    public SpecialGatherHolder(View itemView) {
        super(itemView);
        titleLayout = itemView.findViewById(R.id.type_title_layout);
        titleView = (TextView) itemView.findViewById(R.id.type_title_tv);
        titleImg = (ImageView) itemView.findViewById(R.id.type_title_img);
        specialView = (MultiSpecialView) itemView.findViewById(R.id.multi_special_view);
        dividerLine = itemView.findViewById(R.id.divider_line);
    }

    /**
     * When the gather has no title, the title view's text is left as it was.
     */
    public void bind(BaseBean bean) {
        if (ObjectUtils.isNotEmpty(bean) && bean instanceof HomePageGather) {
            HomePageGather gather = (HomePageGather) bean;
            if (ObjectUtils.isNotEmpty(gather.getLists())) {
                dividerLine.setVisibility(View.VISIBLE);
                // WRAP_CONTENT must be set back here because a recycled holder may have been
                // collapsed by an earlier bind.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);

                specialView.setData(gather.getLists(), "");
                if (ObjectUtils.isNotEmpty(gather.getTitle())) {
                    titleView.setText(gather.getTitle());
                }
                loadIcon(gather.getIcon());
                titleLayout.setOnClickListener(new JumpClickListener(this, gather));
                return;
            }
        }
        dividerLine.setVisibility(View.GONE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = 1;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * A URL that ObjectUtils.isNotEmpty rejects hides the icon. Otherwise Glide loads the URL as a
     * bitmap into a ThumbnailFitTarget that receives this holder.
     */
    private void loadIcon(String iconUrl) {
        if (ObjectUtils.isNotEmpty(iconUrl)) {
            titleImg.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(itemView.getContext()).load(iconUrl).asBitmap()
                    .into(new ThumbnailFitTarget(SpecialGatherHolder.this));
        } else {
            titleImg.setVisibility(View.GONE);
        }
    }
}
