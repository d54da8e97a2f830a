/*
 * Shows one related live session as a state icon and a title. The icon comes from comparing the
 * time from ServerTimePrefs with the session's start and end times, so it does not depend on the
 * device clock. An ended session is marked as replay or as finished, depending on whether it has a
 * video URL.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

/**
 * 相关直播控制器
 */
public class RelatedLiveViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView stateImage;
    private TextView titleText;

    public RelatedLiveViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        stateImage = itemView.findViewById(R.id.state_img);
        titleText = itemView.findViewById(R.id.title_tv);
    }

    public void bind(BaseBean item) {
        // Items that are not GraphicVideoLive leave the views untouched.
        if (ObjectCheckUtils.isNotEmpty(item) && item instanceof GraphicVideoLive) {
            GraphicVideoLive live = (GraphicVideoLive) item;

            long serverTime = ServerTimePrefs.getServerTimeMillis();
            // Casting to long before multiplying keeps the seconds-to-milliseconds product from
            // overflowing int; 100 becomes 100000.
            long startTime = ((long) (live.getStart_time()) * 1000);
            long endTime = ((long) (live.getEnd_time()) * 1000);

            // 直播中
            if (serverTime >= startTime && serverTime < endTime) {
                stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_state_living);
            }
            // 未开始
            else if (serverTime < startTime) {
                stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_state_notice);
            }
            // 结束
            else if (serverTime >= endTime) {
                // 回放
                if (ObjectCheckUtils.isNotEmpty(live.getVideourl())) {
                    stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_state_replay);
                }
                // 已结束
                else {
                    stateImage.setImageResource(R.drawable.graphic_video_live_icon_detail_state_finish);
                }
            }

            // 状态判断，暂无额外显示处理
            if (1 != live.getStatus() && 2 != live.getStatus()
                    && (3 != live.getStatus() || !ObjectCheckUtils.isNotEmpty(live.getSlides())
                    || !ObjectCheckUtils.isNotEmpty(live.getSlides().get(0))
                    || !"1".equals(live.getSlides().get(0).getIs_hf()))) {
                live.getStatus();
            }

            // The title is set whichever state icon was chosen.
            titleText.setText(live.getTitle());
        }
    }
}
