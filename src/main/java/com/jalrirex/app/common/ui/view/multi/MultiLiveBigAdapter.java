/*
 * Shows live-stream items as thumbnails sized to a third of the screen width, each with a status
 * icon, an optional view count and one of three selection looks. The holder measures its thumbnail
 * once, in its constructor. Each bind then sets the item margins, picks the selection look from
 * the item's flags and decides whether to show the play icon. It then loads the thumbnail at the
 * measured size and refreshes the status icon and count. The item list is kept by reference as
 * passed in.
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
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 多机位直播大图Item适配器
 *
 */
public class MultiLiveBigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ContentStruct> items;

    public MultiLiveBigAdapter(Context context, List<ContentStruct> mItems) {
        this.context = context;
        this.items = mItems;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils reports the list empty, the count is zero and nothing is bound.
        if(ObjectUtils.isNotEmpty(items)){
            return items.size();
        }
        return 0;
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to BigItemViewHolder holds, and
     * position indexes straight into the list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((BigItemViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params that bind later edits.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_multi_live_big_item_layout, parent, false);
        return new BigItemViewHolder(view);
    }

    /**
     * Keeps one item's child views plus a thumbnail size that is fixed per holder, because the
     * screen width is read only at construction.
     */
    protected class BigItemViewHolder extends RecyclerView.ViewHolder{

        Context context;

        private RelativeLayout thumbLayout;
        private ImageView thumbImg;
        private ImageView playImg;
        private LinearLayout viewNumLayout;
        private TextView viewNumText;
        private ImageView stateImg;
        private RelativeLayout playingLayout;
        private TextView titleText;
        private ImageView animImg;
        private View shadowView;

        /**
         * Thumbnail size in pixels, set by computeSize and reused both for the layout params and
         * for the image request name.
         */
        private int itemWidth;
        private int itemHeight;

        BigItemViewHolder(View view) {
            super(view);
            context = view.getContext();
            thumbLayout = (RelativeLayout) itemView.findViewById(R.id.thumb_layout);
            thumbImg = (ImageView) itemView.findViewById(R.id.thumb_img);
            playImg = (ImageView) itemView.findViewById(R.id.video_play_img);
            viewNumLayout = (LinearLayout) itemView.findViewById(R.id.view_num_layout);
            viewNumText = (TextView) itemView.findViewById(R.id.view_num_tv);
            stateImg = (ImageView) itemView.findViewById(R.id.state_img);
            playingLayout = (RelativeLayout) itemView.findViewById(R.id.playing_layout);
            titleText = (TextView) itemView.findViewById(R.id.camera_title_selected_tv);
            animImg = (ImageView) itemView.findViewById(R.id.anim_iv);
            shadowView = itemView.findViewById(R.id.shadow_view);

            // computeSize must run before applyLayoutSize reads the size, and neither runs again,
            // so later binds never re-measure.
            computeSize();
            applyLayoutSize();
        }

        private void stopAnim(ImageView iv){
            // Only AnimationDrawable images animate, so these helpers do nothing on static icons.
            if(iv.getDrawable() instanceof AnimationDrawable){
                ( (AnimationDrawable)iv.getDrawable() ).stop();
            }
        }

        private void startAnim(ImageView iv){
            if(iv.getDrawable() instanceof AnimationDrawable){
                ( (AnimationDrawable)iv.getDrawable() ).start();
            }
        }

        /**
         * 计算尺寸
         */
        private void computeSize() {
            int screenWidth = ScreenUtil2.getScreenWidth(context);
            float margin = context.getResources().getDimension(R.dimen.dp40);// 左右边距
            // Takes a third of the width left after the side margins, e.g. a 1080 px screen with a
            // 120 px margin gives (1080 - 120) / 3 = 320.
            itemWidth = (int) ((screenWidth - margin) / 3f);
            // Dividing by 16/9 gives the height, e.g. 320 / 1.7777778 = 180 after truncation.
            itemHeight = (int) (itemWidth / 1.7777778f);//视频宽高比为16:9
        }

        private void applyLayoutSize() {
            // This cast requires thumb_layout to have a LinearLayout parent in the item layout,
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            thumbLayout.setLayoutParams(layoutParams);
        }

        /**
         * 绑定数据
         */
        public void bind(final ContentStruct item, int pos){

            // 左右边距
            RecyclerView.LayoutParams rvlp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Every item gets a left gap, and only the last also gets an equal right gap, so the
            // row ends with matching spacing.
            rvlp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp10);
            if(pos == getItemCount()-1){
                rvlp.rightMargin = rvlp.leftMargin;
            }else{
                rvlp.rightMargin = 0;
            }

            // Margins are set before this check, so an empty item still keeps its spacing but
            // otherwise keeps whatever the recycled view last showed.
            if(!ObjectUtils.isNotEmpty(item)){
                return;
            }

            // 是否选中
            if(item.isSelect()){
                // The flags are tested in the order select, unselect, just-select, so the first
                // true one wins, and when none is set the previous look stays.
                showSelected();
            }else if(item.isUnselect()){
                showUnselected();
            }else if(item.isJustSelect()){
                showJustSelected();
            }

            //是否显示播放图标
            if(ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
                // Both prefixes are stripped before comparing, e.g. "rmt_live" becomes "live" and
                // "official_account_microlive" becomes "microlive".
                String switch_type = item.getJump().getSwitch_type().replace("official_account_","").replace("rmt_","");
                // The play icon shows only for jump types other than the three live ones, and only
                // when at least one of the four video URLs is present.
                if( !switch_type.equals("live") && !switch_type.equals("activity_live") && !switch_type.equals("microlive") &&
                        (ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low()) || ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd())) ){
                    playImg.setVisibility(View.VISIBLE);
                }else{
                    playImg.setVisibility(View.GONE);
                }
            }else{
                // With no jump or no switch type the icon is hidden, which resets any state left
                // by a recycled view.
                playImg.setVisibility(View.GONE);
            }

            // 缩略图
            if (ObjectUtils.isNotEmpty(item.getThumb())){
                // The image name is built for the measured size, e.g. 320 x 180, and the
                // placeholder resource is passed along with it.
                String iconName = SystemUtils.buildImageName(item.getThumb(), itemWidth, itemHeight);
                ImageLoader2.getInstance().displayImage(context, thumbImg, iconName, R.drawable.app_config_placeholder_img_320x320);
            }else{
                // Without a thumb the placeholder is set directly, replacing any image from the
                // previous binding.
                thumbImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
            }

            // 是否直播中
            updateStateIcon(item, stateImg);
            updateViewCount(item, viewNumLayout, viewNumText);
        }

        /**
         * Unselected look: the count and shadow are visible, the playing overlay is hidden, the
         * highlight animation is stopped and the status animation runs.
         */
        public void showUnselected(){
            playingLayout.setVisibility(View.GONE);
            viewNumLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            stopAnim(animImg);
            startAnim(stateImg);
        }

        /**
         * Selected look: the playing overlay with its selected background, the title and a running
         * animation replace the count and shadow, and the status animation stops.
         */
        public void showSelected(){
            playingLayout.setVisibility(View.VISIBLE);
            playingLayout.setBackgroundResource(R.drawable.common_shape_multi_live_big_item_bg_selected);
            viewNumLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            stopAnim(stateImg);
            animImg.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            startAnim(animImg);
        }

        /**
         * Just-selected look: the playing overlay uses a second background, the count and shadow
         * stay visible, and the title and animation view are hidden.
         */
        public void showJustSelected(){
            playingLayout.setVisibility(View.VISIBLE);
            playingLayout.setBackgroundResource(R.drawable.common_shape_multi_live_big_item_bg_just_selected);
            viewNumLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            stopAnim(stateImg);
            animImg.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            startAnim(animImg);
        }

        /**
         * 直播状态图标 设置
         */
        private void updateStateIcon(ContentStruct item, ImageView stateImg){
            // Width follows the status: dp21 for the animated live icon and dp29 for the static
            // ones. Any other status leaves the icon and width as they were and only reapplies the
            // params.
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
            // A count appears only when is_show_views is "1" and view_num is present and not "0";
            // the number is formatted by NumberFormatUtil and followed by 观看. Otherwise the text
            // is cleared and hidden. Statuses outside "1" to "4" leave the text untouched.
            if(ObjectUtils.isNotEmpty(item.getLive_status())){
                switch (item.getLive_status()){
                    case "1":// 未开播
                    case "2":// 直播中
                    case "3":// 直播结束
                    case "4":// 回放中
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
