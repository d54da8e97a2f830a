/*
 * Supplies the cards of a RecyclerView list of live and video content. onCreateViewHolder inflates
 * one item layout per holder. MultiLiveViewHolder.bind then sizes the card, chooses the play icon,
 * loads the thumbnail, sets the live state icon and the count or start-time text, and attaches a
 * click listener after storing the item as the view's tag. Card width is the screen width minus
 * dp30, divided by 2.2, so each card is narrower than half the screen.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.FilletImageView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import core.util.base.ObjectUtils;

import java.util.List;

public class MultiLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<ContentStruct> items;

    public MultiLiveAdapter(Context context, List<ContentStruct> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils reports the list as empty, the count is 0 and no binding happens.
        if (ObjectUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定数据
        ((MultiLiveViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the adapter's stored one.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_multi_live_item_layout, parent, false);
        return new MultiLiveViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps no fixed id when the list is reordered or changed.
        return position;
    }

    /**
     * 组件
     */
    protected class MultiLiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * 上下文
         */
        Context context;

        /**
         * 至上而下的整个布局
         */
        LinearLayout multiLayout;
        /**
         * 缩略图
         */
        FilletImageView thumbImage;
        /**
         * 视频播放图片
         */
        ImageView playImage;
        /**
         * 直播状态图片
         */
        ImageView stateImage;
        /**
         * 浏览量布局
         */
        LinearLayout viewNumLayout;
        /**
         * 浏览量文本框
         */
        TextView viewNumText;

        /**
         * 缩略图布局
         */
        RelativeLayout thumbLayout;

        /**
         * 标题文本组件
         */
        TextView titleText;

        /**
         * Caches the child views once per holder; context comes from the item view so that bind
         * can read resources.
         */
        MultiLiveViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            multiLayout = itemView.findViewById(R.id.multi_layout);
            thumbImage = itemView.findViewById(R.id.thumb_img);
            playImage = itemView.findViewById(R.id.video_play_img);
            stateImage = itemView.findViewById(R.id.state_img);
            viewNumLayout = itemView.findViewById(R.id.view_num_layout);
            viewNumText = itemView.findViewById(R.id.view_num_tv);
            thumbLayout = itemView.findViewById(R.id.thumb_layout);
            titleText = itemView.findViewById(R.id.title_tv);
        }


        public void bind(ContentStruct item, int position) {
            // Sizes are recomputed on every bind because holders are reused at different positions
            // and the right margin depends on the position.
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) multiLayout.getLayoutParams();
            LinearLayout.LayoutParams tLayoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
            // 缩略图宽度为屏幕宽度减去间距后除以2.2，高度按16:9计算
            float screenWidth = ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp30);
            int floatingWidth = (int) (screenWidth / 2.2F);
            // On a 1080 px screen where dp30 is 90 px, the width is 990 / 2.2 = 450 px and the
            // height is 450 / 1.7777778, about 253 px after truncation.
            int floatingHeight = (int) (floatingWidth / 1.7777778F);
            tLayoutParams.width = floatingWidth;
            tLayoutParams.height = floatingHeight;
            mLayoutParams.width = floatingWidth;
            mLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp10);
            // Every card gets a dp10 left margin and only the last card also gets one on the
            // right, which gives even gaps including both ends. The explicit 0 clears a margin
            // left over from a reused holder.
            if (position == getItemCount() - 1) {
                mLayoutParams.rightMargin = mLayoutParams.leftMargin;
            } else {
                mLayoutParams.rightMargin = 0;
            }
            multiLayout.setLayoutParams(mLayoutParams);
            thumbLayout.setLayoutParams(tLayoutParams);
            // Uses the same prefix stripping as MultiItemAdapter, except that "microlive" also
            // counts as a live type with no play icon.
            if (ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())) {
                String switchType = item.getJump().getSwitch_type();
                switchType = switchType.replace("official_account_", "");
                switchType = switchType.replace("rmt_", "");
                if (switchType.equals("live") || switchType.equals("activity_live") || switchType.equals("microlive")) {
                    playImage.setVisibility(View.GONE);
                } else if (ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low()) || ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd())) {
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    playImage.setVisibility(View.GONE);
                }
            } else {
                playImage.setVisibility(View.GONE);
            }
            // Without a thumb, the placeholder is set directly, replacing any image left from a
            // reused holder.
            if (ObjectUtils.isNotEmpty(item.getThumb())) {
                String thumbUrl = SystemUtils.buildImageName(item.getThumb(), floatingWidth, floatingHeight);
                ImageLoader2.getInstance().displayImage(context, thumbImage, thumbUrl, R.drawable.app_config_placeholder_img_320x320);
            } else {
                thumbImage.setImageResource(R.drawable.app_config_placeholder_img_320x320);
            }
            updateStateIcon(item, stateImage);
            updateViewNum(item, viewNumLayout, viewNumText);
            // 设置tag
            itemView.setTag(item);
            // 设置事件监听
            itemView.setOnClickListener(new OtherItemClickListener(this));
            titleText.setText(item.getTitle());
        }

        /**
         * Status codes "1" to "4" each choose an icon and a width: dp21 for the animated live icon
         * and dp29 otherwise. An empty or unlisted status leaves the icon and width as they were.
         */
        private void updateStateIcon(ContentStruct item, ImageView stateImage) {
            if (ObjectUtils.isNotEmpty(item.getLive_status())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stateImage.getLayoutParams();
                switch (item.getLive_status()) {
                    case "1": // 预约
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        stateImage.setImageResource(R.drawable.common_icon_activity_live_item_notice);
                        break;
                    case "2": // 直播
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp21);
                        stateImage.setImageResource(R.drawable.common_anim_activity_state_living);
                        // The cast assumes the living drawable resource is an animation list; the
                        // animation is started again on each bind with status "2".
                        AnimationDrawable animationDrawable = (AnimationDrawable) stateImage.getDrawable();
                        animationDrawable.start();
                        break;
                    case "3": // 结束
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        stateImage.setImageResource(R.drawable.common_icon_activity_live_item_finish);
                        break;
                    case "4": // 回看
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        stateImage.setImageResource(R.drawable.common_icon_activity_live_item_replay);
                        break;
                }
                stateImage.setLayoutParams(layoutParams);
            }
        }

        /**
         * Only the text view's visibility changes here, and viewNumLayout is left as is. An empty
         * or unlisted status leaves the text untouched.
         */
        private void updateViewNum(ContentStruct item, LinearLayout viewNumLayout, TextView viewNumText) {
            if (ObjectUtils.isNotEmpty(item.getLive_status())) {
                switch (item.getLive_status()) {
                    case "1": // 预约
                        viewNumText.setVisibility(View.VISIBLE);
                        // Status "1" shows a relative time instead of a count. start_time is
                        // multiplied by 1000L, so it is treated as seconds and passed on as
                        // milliseconds in long arithmetic.
                        viewNumText.setText(DateUtils.formatRelativeTime(item.getStart_time() * 1000L));
                        break;
                    case "2": // 直播
                    case "3": // 结束
                    case "4": // 回看
                        // Uses the same count rule as MultiItemAdapter: is_show_views must be "1"
                        // and view_num must be non-empty and not "0". The suffix 观看 is appended to
                        // the formatted number.
                        if ("1".equals(item.getIs_show_views()) && ObjectUtils.isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())) {
                            viewNumText.setText(NumberFormatUtil.formatCountString(item.getView_num()) + "观看");
                            viewNumText.setVisibility(View.VISIBLE);
                        } else {
                            viewNumText.setText("");
                            viewNumText.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

    }

}
