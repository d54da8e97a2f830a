/*
 * Binds one content record into a card with a 16:9 image, a title, a source and live-status line,
 * and an optional view count. The constructor looks up each child view once; bind then fills them
 * and ignores any bean that is not a ContentStruct. Because holders are recycled, each branch sets
 * both the shown and the hidden state of a view so nothing from a previous item stays visible. The
 * live status string picks the badge text, icon, text color and time line together.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.NumberFormatUtil;

import core.util.base.DateUtils;
import core.util.base.ObjectUtils;

/**
 * 聚合项ViewHolder
 */
public class GatherItemHolder extends RecyclerView.ViewHolder {

    private Context context;
    RelativeLayout middleImageLayout;
    ImageView middleImageView;
    TextView titleView;
    ImageView liveStatusImage;
    TextView liveStatusText;
    TextView sourceText;
    View shadowView;
    LinearLayout viewNumLayout;
    TextView viewNumText;

    private ContentStruct content;

    public GatherItemHolder(View view) {
        super(view);
        context=view.getContext();
        middleImageLayout= (RelativeLayout) view.findViewById(R.id.middle_image_layout);
        middleImageView= (ImageView) view.findViewById(R.id.middle_image_view);
        titleView= (TextView) view.findViewById(R.id.title_tv);
        liveStatusImage= (ImageView) view.findViewById(R.id.common_live_status_img);
        liveStatusText= (TextView) view.findViewById(R.id.common_live_status_tv);
        sourceText= (TextView) view.findViewById(R.id.common_source_tv);
        shadowView=view.findViewById(R.id.shadow_view);
        viewNumLayout= (LinearLayout) view.findViewById(R.id.view_num_layout);
        viewNumText= (TextView) view.findViewById(R.id.view_num_tv);
    }

    /**
     * Last computed card size in pixels, reused when building the image name so the requested
     * thumbnail matches the layout.
     */
    int width,height;

    public void bind(BaseBean bean){
        // Any other bean type leaves the views exactly as the previous bind left them.
        if(bean instanceof ContentStruct){
            this.content = (ContentStruct) bean;

            LinearLayout.LayoutParams involvedProjectParams = (LinearLayout.LayoutParams) middleImageLayout.getLayoutParams();
            width = SystemUtils.getScreenWidth(context);
            // Height follows a 16:9 ratio with integer division: a 1080 px wide screen gives
            // 1080*9/16 = 607 px, with 607.5 truncated.
            height = width * 9 / 16;
            involvedProjectParams.width = width;
            involvedProjectParams.height = height;
            middleImageLayout.setLayoutParams(involvedProjectParams);
            shadowView.setVisibility(View.GONE);
            if (ObjectUtils.isNotEmpty(content.getThumb())) {
                String thumbUrl = SystemUtils.buildImageName(content.getThumb(), width, height);
                ImageLoader2.getInstance().displayWithListener(context, middleImageView, thumbUrl, R.drawable.app_config_placeholder_img_1125x633, new ImageLoadListener(this));
            } else {
                middleImageView.setImageResource(R.drawable.app_config_placeholder_img_1125x633);
            }
            if (ObjectUtils.isNotEmpty(content.getTitle())) {
                titleView.setText(content.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Source stays empty unless copyfrom is set, which later decides whether the " | "
            // separator is added.
            String source = "";
            if (ObjectUtils.isNotEmpty(content.getCopyfrom())) {
                source = content.getCopyfrom();
            }
            // These defaults describe a live stream and survive when the status is empty or
            // unrecognised; the color and icon ids start at 0 until a branch picks them.
            String timeStr = "直播中...";
            //默认正在直播
            String liveText = "正在直播";
            int richtextColor = 0;
            int liveStatusImageRid = 0;

            if (ObjectUtils.isNotEmpty(content.getLive_status())) {
                try {
                    switch (content.getLive_status()) {
                        case "1":
                            //直播预告
                            liveText = "直播预告";
                            // Start time is held in seconds and multiplied by 1000L, so the
                            // millisecond value is computed as a long before formatting.
                            timeStr = "直播开始时间：" + DateUtils.formatDate(content.getStart_time() * 1000L, "yyyy-MM-dd HH:mm");
                            liveStatusImageRid = R.drawable.common_icon_activity_live_notice;
                            richtextColor = R.color.common_color_91959A;
                            break;
                        case "2":
                            //正在直播，结束时间为固定的远期时间戳时显示为24小时直播
                            if (content.getEnd_time() == 2145888000L) {
                                liveText = "24小时直播";
                            }
                            liveStatusImageRid = R.drawable.common_icon_activity_live_living;
                            richtextColor = R.color.red;
                            break;
                        case "4":
                            //直播回放
                            liveText = "回放";
                            timeStr = "直播时间：" + DateUtils.formatDate(content.getStart_time() * 1000L, "yyyy-MM-dd HH:mm") + " 至 " + DateUtils.formatDate(content.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm");
                            liveStatusImageRid = R.drawable.common_icon_activity_live_replay;
                            richtextColor = R.color.common_color_91959A;
                            break;
                        case "3":
                            //直播结束
                            liveText = "直播结束";
                            timeStr = "直播时间：" + DateUtils.formatDate(content.getStart_time() * 1000L, "yyyy-MM-dd HH:mm") + " 至 " + DateUtils.formatDate(content.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm");
                            liveStatusImageRid = R.drawable.common_icon_activity_live_finish;
                            richtextColor = R.color.common_color_91959A;
                            break;
                        // Unknown status values reuse the live icon and red color and keep the
                        // default live texts.
                        default:
                            liveStatusImageRid = R.drawable.common_icon_activity_live_living;
                            richtextColor = R.color.red;
                            break;
                    }
                } catch (Exception e) {
                    timeStr = "";
                    e.printStackTrace();
                }
            } else {
                liveStatusImageRid = R.drawable.common_icon_activity_live_living;
                richtextColor = R.color.red;
            }

            String showMessage = timeStr;
            if (ObjectUtils.isNotEmpty(source)) {
                // With source "Daily" and status "2" the line reads "Daily | 直播中..."; without a
                // source only the time text is shown.
                showMessage = source + " | " + timeStr;
            }
            liveStatusText.setText(liveText);
            // richtextColor holds a color resource id and is resolved to an actual color here.
            sourceText.setTextColor(context.getResources().getColor(richtextColor));
            sourceText.setText(showMessage);
            liveStatusImage.setImageResource(liveStatusImageRid);

            //显示浏览次数
            if ("1".equals(content.getIs_show_views()) && ObjectUtils.isNotEmpty(content.getView_num()) && !"0".equals(content.getView_num())) {
                viewNumLayout.setVisibility(View.VISIBLE);
                String viewNumStr = NumberFormatUtil.formatCountString(content.getView_num());
                viewNumText.setText(viewNumStr);
            } else {
                viewNumLayout.setVisibility(View.GONE);
                viewNumText.setText("");
            }


        }

    }
}
