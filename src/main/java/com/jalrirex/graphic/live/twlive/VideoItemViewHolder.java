/*
 * Sizes and fills one video cell in a two-column feed from a GraphicVideoLive. bind computes a
 * cell width of half the screen less dp30 and picks a height from the thumbnail's stated size. It
 * applies both to the thumbnail container and the image, sets only the card's width, then loads
 * the image and fills the state view and title. Beans of other types are ignored.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.ui.view.FilletImageView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.view.GraphicVideoLiveStateView;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.ObjectUtils;

/**
 * 瀑布流item 布局
 */
public class VideoItemViewHolder extends RecyclerView.ViewHolder{
    private Context context;
    private RelativeLayout thumbLayout;
    private FilletImageView thumb;
    private TextView title;
    private CardView card;
    private GraphicVideoLiveStateView stateView;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        card = itemView.findViewById(R.id.main_layout);
        thumbLayout = itemView.findViewById(R.id.thumb_layout);
        thumb = itemView.findViewById(R.id.thumb_img);
        stateView = itemView.findViewById(R.id.state_view);
        title = itemView.findViewById(R.id.title_tv);
    }

    public void bind(BaseBean baseBean) {
        if (!ObjectUtils.isNotEmpty(baseBean)){
            return;
        }
        if (baseBean instanceof GraphicVideoLive){
            GraphicVideoLive item = (GraphicVideoLive) baseBean;
            // 设置item 宽高
            float width = item.getThumb_width();
            float height = item.getThumb_height();
            float margin = context.getResources().getDimension(R.dimen.dp30);
            int itemWidth = (int) ((ScreenUtil2.getScreenWidth(context) - margin) / 2.0F);
            // Height defaults to the width, giving a square cell, unless the thumb branch below
            // finds both stated dimensions.
            int itemHeight = itemWidth;
            String imgUrl = "";
            if (ObjectUtils.isNotEmpty(item.getThumb_share())){
                // A thumb_share image takes priority and is always requested square, ignoring the
                // stated thumbnail size.
                imgUrl = SystemUtils.buildImageName(item.getThumb_share(), itemWidth, itemWidth);
            } else if (ObjectUtils.isNotEmpty(item.getThumb())){
                // A zero width or height would divide by zero in the ratio, so the cell stays
                // square.
                if (width == 0 || height == 0){
                    itemHeight = itemWidth;
                } else {
                    // Keeps the stated aspect ratio. For example, a 495 px cell for a 720 x 1280
                    // thumbnail gives 495 / (720 / 1280) = 495 / 0.5625 = 880 high.
                    itemHeight= (int) (itemWidth/(width/height));
                }
                imgUrl = SystemUtils.buildImageName(item.getThumb(), itemWidth, itemHeight);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            thumbLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
            layoutParams1.width = itemWidth;
            layoutParams1.height = itemHeight;
            thumb.setLayoutParams(layoutParams1);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams cardParam = (RelativeLayout.LayoutParams)card.getLayoutParams();
            cardParam.width = itemWidth;
            // Only the card's width is set here, leaving its height to the layout.
            card.setLayoutParams(cardParam);

            if (ObjectUtils.isNotEmpty(imgUrl)){
                ImageLoader2.getInstance().displayImage(context, thumb, imgUrl, R.color.common_color_F5F5F5);
            } else {
                // With no image address at all, the cell shows the placeholder colour at square
                // size.
                thumb.setImageResource(R.color.common_color_F5F5F5);
            }

            stateView.setData(item);
            title.setText(item.getTitle());

        }
    }

}
