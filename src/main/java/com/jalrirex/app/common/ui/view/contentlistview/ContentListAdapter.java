/*
 * Fills a RecyclerView with content cards, all inflated from one layout and bound by the inner
 * ItemViewHolder. getItemCount treats a null or empty list as zero items. onBindViewHolder looks
 * up the ContentStruct by position and hands it to ItemViewHolder.bind. bind sizes the card from
 * the screen width, loads a thumbnail sized to that card, shows or hides the title and view count,
 * and stores the item as the view tag with a click listener. The adapter keeps the list reference
 * it was given, so the caller must notify the adapter after changing that list.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * <p>================================================
 * <p>
 * 内容列表适配器
 * <p>================================================
 */
public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Stored as given and not copied; it may be null, which getItemCount reports as zero items.
     */
    private List<ContentStruct> contents;

    public ContentListAdapter(Context context, List<ContentStruct> contentList) {
        this.context = context;
        contents = contentList;
    }

    @Override
    public int getItemCount() {
        if (ObjectUtils.isNotEmpty(contents)) {
            return contents.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Position is bounded by getItemCount, so contents is non-null here. The cast holds
        // because onCreateViewHolder creates only ItemViewHolder.
        ContentStruct content = contents.get(position);
        itemViewHolder.bind(content, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type. attachToRoot is false so RecyclerView adds the view
        // itself, while parent still supplies the layout params that bind later casts.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_video_comment_item_layout, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id follows the slot rather than the content in it.
        return position;
    }


    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        Context context;

        //缩略图
        RelativeLayout thumbLayout;
        CmsThumbView thumbView;

        TextView titleText;
        LinearLayout viewNumLayout;
        TextView viewNumText;

        ImageView playIcon;
        ImageView titleBackground;

        int itemWidth;
        int itemHeight;

        ItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            thumbLayout = (RelativeLayout) itemView.findViewById(R.id.thumb_layout);
            thumbView = (CmsThumbView) itemView.findViewById(R.id.thumb_view);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            viewNumLayout = (LinearLayout) itemView.findViewById(R.id.view_num_layout);
            viewNumText = (TextView) itemView.findViewById(R.id.view_num_tv);
            playIcon = (ImageView) itemView.findViewById(R.id.video_play_img);
            titleBackground = (ImageView) itemView.findViewById(R.id.title_bg_img);
        }


        public void bind(ContentStruct content, int position) {

            // The cast works because the inflated item carries RecyclerView.LayoutParams from its
            // parent; the same object is edited and set back below.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();


            // Card width is the screen width minus the dp20 dimension, divided by 1.1; e.g. a 1080
            // px screen with dp20 at 60 px gives (1080 - 60) / 1.1 = 927 px after truncation.
            itemWidth = (int) ((ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20)) / 1.1f);
            // Height keeps a 16:9 ratio: 927 / (16/9) = 521.4, truncated to 521 px.
            itemHeight = (int) (itemWidth / (16.0f / 9));
            params.width = itemWidth;
            params.height = itemHeight;
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp10);
            // Every card gets the dp10 margin on its left, and only the last also gets it on its
            // right. Other cards reset it to 0, since a recycled view keeps params from an earlier
            // position.
            if (position == getItemCount() - 1)
                params.rightMargin = params.leftMargin;
            else
                params.rightMargin = 0;

            itemView.setLayoutParams(params);

            thumbView.setDefaultImageResource(R.drawable.app_config_placeholder_img_1038x582);
            String thumbUrl = null;
            // The thumb address is built for the exact card size. With no thumb, setUrl gets null
            // after the placeholder has been set.
            if (ObjectUtils.isNotEmpty(content.getThumb())) {
                thumbUrl = SystemUtils.buildImageName(content.getThumb(), itemWidth, itemHeight);
            }
            thumbView.setUrl(thumbUrl, itemWidth, itemHeight);

            // Both branches set the text and the background visibility, so a recycled holder does
            // not keep the previous item's title.
            if (ObjectUtils.isNotEmpty(content.getTitle())) {
                titleText.setText(content.getTitle());
                titleBackground.setVisibility(View.VISIBLE);
            } else {
                titleText.setText("");
                titleBackground.setVisibility(View.GONE);
            }


            /*跳转类型非 cat_big / cat_small 时，才可能显示播放量*/
            if (ObjectUtils.isNotEmpty(content.getJump()) && !"cat_big".equals(content.getJump().getSwitch_type()) && !"rmt_cat_big".equals(content.getJump().getSwitch_type()) && !"cat_small".equals(content.getJump().getSwitch_type()) && !"rmt_cat_small".equals(content.getJump().getSwitch_type())) {
                /*有播放量时，才显示View*/
                if ("1".equals(content.getIs_show_views()) && ObjectUtils.isNotEmpty(content.getView_num()) && !"0".equals(content.getView_num())) {
                    // Reached only when a jump exists and its switch type is none of cat_big,
                    // rmt_cat_big, cat_small or rmt_cat_small. is_show_views must also equal "1",
                    // and view_num must be non-empty and not "0"; every other case hides the
                    // layout and clears the text.
                    viewNumLayout.setVisibility(View.VISIBLE);
                    String views = content.getView_num();
                    /*格式化标签文字*/
                    views = NumberFormatUtil.formatCountString(views);

                    viewNumText.setText(views);

                } else {
                    viewNumLayout.setVisibility(View.GONE);
                    viewNumText.setText("");
                }

            } else {
                viewNumLayout.setVisibility(View.GONE);
                viewNumText.setText("");
            }

            // The content is stored as the view tag, and a new listener built from this holder
            // replaces the previous one on each bind.
            itemView.setTag(content);
            itemView.setOnClickListener(new ContentClickListener2(this));


        }

    }
}
