/*
 * Shows live-stream items as thumbnails sized to the screen width divided by 2.2, each with a play
 * icon, a status icon and either a start time or a view count. Each bind re-measures the
 * thumbnail, sets its margins, loads the image and refreshes status and count. It then stores the
 * item in the view's tag, where SmallItemClickListener reads it back on click.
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
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 多机位直播小图Item适配器
 */

public class MultiLiveSmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ContentStruct> items;

    public MultiLiveSmallAdapter(Context context, List<ContentStruct> mItems) {
        this.context = context;
        this.items = mItems;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils reports the list empty, the count is zero.
        if(ObjectUtils.isNotEmpty(items)){
            return items.size();
        }
        return 0;
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to SmallItemViewHolder holds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((SmallItemViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items inflate the big item layout, so every id the holder looks up must exist in
        // common_view_multi_live_big_item_layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_multi_live_big_item_layout, parent, false);
        return new SmallItemViewHolder(view);
    }

    protected class SmallItemViewHolder extends RecyclerView.ViewHolder{

        Context context;

        RelativeLayout thumbLayout;
        ImageView thumbImg;
        ImageView playImg;
        LinearLayout viewNumLayout;
        TextView viewNumText;
        ImageView stateImg;

        final View shadowView;

        SmallItemViewHolder(View view) {
            super(view);
            context = view.getContext();
            thumbImg = (ImageView) itemView.findViewById(R.id.thumb_img);
            playImg = (ImageView) itemView.findViewById(R.id.video_play_img);
            viewNumLayout = (LinearLayout) itemView.findViewById(R.id.view_num_layout);
            stateImg = (ImageView) itemView.findViewById(R.id.state_img);
            viewNumText = (TextView) itemView.findViewById(R.id.view_num_tv);
            thumbLayout = (RelativeLayout) itemView.findViewById(R.id.thumb_layout);
            shadowView = itemView.findViewById(R.id.shadow_view);
        }

        /**
         * 绑定数据
         */
        public void bind(ContentStruct item, int pos){

            // The size is recomputed on each bind, e.g. a 1080 px screen with a 90 px margin gives
            // (1080 - 90) / 2.2 = 450 wide and 450 / 1.7777778 = 253 high after truncation.
            int screenWidth = ScreenUtil2.getScreenWidth(context);
            int leftMargin = 0;
            int itemWidth, itemHeight;
            float margin = context.getResources().getDimension(R.dimen.dp30);// 左右边距

            // This cast requires thumb_layout to have a LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
            itemWidth = (int) ((screenWidth - margin) / 2.2f);
            itemHeight = (int) (itemWidth / 1.7777778f);//视频宽高比为16:9
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            // 左右边距
            leftMargin = (int) context.getResources().getDimension(R.dimen.dp10);
            // Here the gaps go on the thumbnail's params rather than the item view: every item
            // gets the left gap and only the last also gets a right gap.
            layoutParams.leftMargin = leftMargin;
            if(pos == getItemCount()-1){
                layoutParams.rightMargin = leftMargin;
            }else{
                layoutParams.rightMargin = 0;
            }
            // Setting the params back applies the new size and margins.
            thumbLayout.setLayoutParams(layoutParams);

            //是否显示播放图标
            if(ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
                // Both prefixes are stripped before comparing, e.g. "official_account_live"
                // becomes "live".
                String switch_type = item.getJump().getSwitch_type().replace("official_account_","").replace("rmt_","");
                // The play icon shows only for jump types other than the three live ones that
                // carry at least one of the four video URLs.
                if( !switch_type.equals("live") && !switch_type.equals("activity_live") && !switch_type.equals("microlive") &&
                        (ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low()) || ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd())) ){
                    playImg.setVisibility(View.VISIBLE);
                }else{
                    playImg.setVisibility(View.GONE);
                }
            }else{
                // With no jump or no switch type the icon is hidden, resetting a recycled view.
                playImg.setVisibility(View.GONE);
            }

            // 缩略图
            if(ObjectUtils.isNotEmpty(item.getThumb())){
                // The image name is built for the size just computed, e.g. 450 x 253.
                String iconName = SystemUtils.buildImageName(item.getThumb(), itemWidth, itemHeight);
                ImageLoader2.getInstance().displayImage(context, thumbImg, iconName, R.drawable.app_config_placeholder_img_320x320);
            }else{
                // Without a thumb the placeholder replaces any image from the previous binding.
                thumbImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
            }

            // 是否直播中
            updateStateIcon(item, stateImg);
            updateViewCount(item, viewNumLayout, viewNumText);

            // The listener holds no item and reads it from this tag at click time, so each rebind
            // changes what a click opens; a fresh listener is attached on every bind.
            itemView.setTag(item);
            // 点击事件
            itemView.setOnClickListener(new SmallItemClickListener(this));
        }

        /**
         * 直播状态图标 设置
         */
        private void updateStateIcon(ContentStruct item, ImageView stateImg){
            // Width follows the status, dp21 for the animated live icon and dp29 for the others;
            // any other status keeps the old icon and width.
            if(ObjectUtils.isNotEmpty(item.getLive_status())){
                //判断大小是否需要根据状态改变
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) stateImg.getLayoutParams();
                switch (item.getLive_status()) {
                    case "1":// 未开播
                        lp.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        stateImg.setImageResource(R.drawable.common_icon_activity_live_item_notice);
                        break;
                    // The cast below relies on common_anim_activity_state_living being an
                    // AnimationDrawable, which is started as soon as it is set.
                    case "2":
                        lp.width = (int) context.getResources().getDimension(R.dimen.dp21);
                        //直播中
                        stateImg.setImageResource(R.drawable.common_anim_activity_state_living);
                        ((AnimationDrawable) stateImg.getDrawable()).start();
                        break;
                    case "3":
                        lp.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        //已结束
                        stateImg.setImageResource(R.drawable.common_icon_activity_live_item_finish);
                        break;
                    case "4":
                        lp.width = (int) context.getResources().getDimension(R.dimen.dp29);
                        stateImg.setImageResource(R.drawable.common_icon_activity_live_item_replay);
                        break;
                }
                // Calling setLayoutParams makes the changed width take part in the next layout.
                stateImg.setLayoutParams(lp);
            }

        }

        /**
         * 直播状态下 观看次数
         */
        private void updateViewCount(ContentStruct item, LinearLayout viewNumLayout,TextView viewNumText){
            // Status "1" shows the start time as relative time instead of a count. The 1000L
            // factor keeps the multiplication in long arithmetic, so large start_time values do
            // not overflow.
            if(ObjectUtils.isNotEmpty(item.getLive_status())){
                switch (item.getLive_status()){
                    case "1":// 未开播
                        viewNumText.setVisibility(View.VISIBLE);
                        viewNumText.setText(DateUtils.formatRelativeTime(Long.valueOf(item.getStart_time() * 1000L)));
                        break;
                    case "2":// 直播中
                    case "3":// 直播结束
                    case "4":// 回放中
                        // Other known statuses show a count only when is_show_views is "1" and
                        // view_num is present and not "0"; otherwise the text is cleared and
                        // hidden.
                        if("1".equals(item.getIs_show_views()) && ObjectUtils.isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())){
                            viewNumText.setText(NumberFormatUtil.formatCountString(item.getView_num()) + "观看");
                            viewNumText.setVisibility(View.VISIBLE);
                        }else{
                            viewNumText.setText("");
                            viewNumText.setVisibility(View.GONE);
                        }
                        break;
                }
            }


        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list shifts.
        return position;
    }

}
