/*
 * Builds the tile views for a flow layout of recommended content. Each getView call inflates a
 * fresh item layout, sizes it through RecommendItemHolder and starts loading its thumbnail. No
 * view is reused between positions, so every tile costs one inflation.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayoutAdapter;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.livelist.R;

import core.util.base.ObjectUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChannelRecommendAdapter extends FlowLayoutAdapter<ContentStruct> {

    private Context context;

    public ChannelRecommendAdapter(List<ContentStruct> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ContentStruct s) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.item_channel_recommend,parent,false);
        RecommendItemHolder holder = new RecommendItemHolder(context,convertView);
        holder.loadThumb(s);
        return convertView;
    }

    /**
     * A View subclass only by type: it is never attached, and only holds the item's child views
     * while the tile is sized and its image requested.
     */
    class RecommendItemHolder extends View{
        private RelativeLayout itemLayout;
        private ImageView image;

        RecommendItemHolder(Context context, View convertView) {
            super(context);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            image = (ImageView)convertView.findViewById(R.id.gridview_img);
            // The cast requires item_layout's parent in item_channel_recommend to be a
            // LinearLayout, otherwise a ClassCastException is thrown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            // Three tiles share the screen width minus dp52; e.g. a 1080px screen with dp52 at
            // 156px gives (1080-156)/3 = 308px wide and 308/(4/3) = 231px tall, a 4:3 box.
            layoutParams.width = (int) ((SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp52))/3f);
            layoutParams.height = (int) ((layoutParams.width) / (4f/3f));
            itemLayout.setLayoutParams(layoutParams);
        }

        private void loadThumb(ContentStruct s) {
            // A thumb URL loads with the 320x240 placeholder and 12px rounded corners on all
            // sides; without one, the placeholder itself is drawn with the same corners so every
            // tile looks alike.
            if(ObjectUtils.isNotEmpty(s.getThumb())){
                ImageLoader2.getInstance().displayRoundedCorners(
                        context,
                        image,
                        s.getThumb(),
                        R.drawable.app_config_placeholder_img_320x240,
                        new RoundedCornersTransformation(context,12,0,RoundedCornersTransformation.CornerType.ALL)
                );
            }else{
                DrawableRequestBuilder rb = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.app_config_placeholder_img_320x240));
                rb.centerCrop();
                rb.bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new RoundedCornersTransformation(context,12,0,RoundedCornersTransformation.CornerType.ALL)});
                // RESULT caches the transformed bitmap, so the cropped and rounded placeholder is
                // not recomputed on the next bind.
                rb.diskCacheStrategy(DiskCacheStrategy.RESULT);
                rb.dontAnimate();
                rb.crossFade();
                rb.into(image);
            }
        }
    }
}
