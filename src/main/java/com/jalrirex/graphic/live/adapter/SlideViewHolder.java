/*
 * Shows one slide entry as an icon and a title. The icon depends on whether is_hf equals "1", and
 * the title color marks the selected slide with the theme color and every other slide with white.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.GraphicLiveDetailSlide;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

/**
 * 分页选择控制器
 */
public class SlideViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView stateImage;
    private TextView titleText;

    public SlideViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        stateImage = itemView.findViewById(R.id.state_img);
        titleText = itemView.findViewById(R.id.title_tv);
    }

    public void bind(BaseBean item) {
        // Items of any other class leave the views as they were.
        if (ObjectCheckUtils.isNotEmpty(item) && item instanceof GraphicLiveDetailSlide) {
            GraphicLiveDetailSlide slide = (GraphicLiveDetailSlide) item;

            // "1".equals also copes with a null is_hf, which falls through to the part icon.
            if ("1".equals(slide.getIs_hf())) {
                stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_video_all);
            } else {
                stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_video_part);
            }

            // Both colors are set explicitly, so a recycled row never keeps a previous selection
            // highlight.
            if (slide.isSelected()) {
                titleText.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.base_color_FFFFFF));
            }

            titleText.setText(slide.getTitle());
        }
    }
}
