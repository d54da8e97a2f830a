/*
 * Renders a horizontal scrolling row of content cards into itemLayout, one inflated item layout
 * per entry. setData records tag and templateId, copies the items and calls renderItems, which
 * rebuilds every card. Template id "997" gives image-only cards sized from the screen width. Any
 * other value gives fixed-width cards with a thumbnail, title, subtitle and view count. Each card
 * carries its ContentStruct as its view tag and gets a MultiVideoClickListener.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.FilletImageView;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.TitleFormatter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class MultiVideoView extends BaseFrameLayout {

    Context context;

    private View rootView;

    private HorizontalScrollView scrollView;

    private LinearLayout itemLayout;

    /**
     * Compared with "997" on each render to pick the card layout; null or any other value takes
     * the titled card layout.
     */
    private String templateId;

    private String tag;

    private List<ContentStruct> contentList = new ArrayList<>();

    public MultiVideoView(Context context) {
        super(context);
        init(context);
    }

    public MultiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        scrollView = rootView.findViewById(R.id.multi_h_scroll_view);
        itemLayout = rootView.findViewById(R.id.multi_item_layout);
    }

    /**
     * Tag and templateId change only for non-empty arguments. They are set before rendering, so a
     * new template applies at once. Null or empty data returns early and keeps the old cards.
     */
    public void setData(List<ContentStruct> data, String tag, String templateId) {
        if(ObjectUtils.isNotEmpty(tag))this.tag = tag;
        if(ObjectUtils.isNotEmpty(templateId))this.templateId = templateId;
        if(!ObjectUtils.isNotEmpty(data)) return;

        contentList.clear();
        contentList.addAll(data);
        renderItems(contentList);
    }

    private void init(Context context){
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_video_layout, this);
        initViews();
    }

    public void renderItems(List<ContentStruct> list) {
        // A null or empty list leaves the current cards untouched. Otherwise all old cards are
        // removed first, so repeated calls do not stack duplicates.
        if (ObjectUtils.isNotEmpty(list)) {
            itemLayout.removeAllViews();

            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Inflated without a parent; the card is attached to itemLayout only at the end of
                // the loop body.
                View itemView = LayoutInflater.from(context).inflate(R.layout.common_view_multi_item_layout, null, false);

                LinearLayout multiLayout = itemView.findViewById(R.id.multi_layout);
                FilletImageView thumbImg = itemView.findViewById(R.id.thumb_img);
                ImageView videoPlayImg = itemView.findViewById(R.id.video_play_img);
                ImageView videoTipImg = itemView.findViewById(R.id.video_tip_img);
                TextView titleTv = itemView.findViewById(R.id.title_tv);
                TextView statusTv = itemView.findViewById(R.id.status_tv);
                LinearLayout viewNumLayout = itemView.findViewById(R.id.view_num_layout);
                TextView viewNumTv = itemView.findViewById(R.id.view_num_tv);
                RelativeLayout thumbLayout = itemView.findViewById(R.id.thumb_layout);

                // Both casts expect multi_layout and thumb_layout to sit inside LinearLayouts in
                // the item layout; otherwise they throw ClassCastException.
                LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) multiLayout.getLayoutParams();
                LinearLayout.LayoutParams thumbLayoutParams =(LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
                float designRatio = 2.2f;
                float imgRatio = 1.77777778f;
                float totalPadding = context.getResources().getDimension(R.dimen.dp30);
                // Screen width minus dp30, divided by 2.2. For example, a 1080 px screen with dp30
                // at 90 px gives 450 px. Dividing 450 by 1.7778 gives a 253 px high, 16:9
                // thumbnail.
                int mainWidth = (int) ((ScreenUtil2.getScreenWidth(context) - totalPadding) / designRatio);
                int mainHeight = (int) (mainWidth / imgRatio);
                int tagWidth = (int)context.getResources().getDimension(R.dimen.dp190);
                // Fixed dp190 width with the same 16:9 ratio. For example, a 570 px width
                // truncates to a 320 px height.
                int tagHeight = (int) (tagWidth / imgRatio);

                // In the "997" case the whole card equals the thumbnail size, the title is hidden
                // and the background is transparent.
                if("997".equals(templateId)){
                    thumbLayoutParams.width = mainWidth;
                    thumbLayoutParams.height = mainHeight;
                    params.width = mainWidth;
                    params.height = mainHeight;
                    titleTv.setMaxLines(2);
                    titleTv.setVisibility(GONE);
                    multiLayout.setBackgroundResource(R.color.transparent);
                }else{
                    thumbLayoutParams.width = tagWidth;
                    thumbLayoutParams.height = tagHeight;
                    params.width = tagWidth;
                    // For example, a 320 px thumbnail plus 270 px for dp90 gives a 590 px high
                    // card.
                    params.height = (int)(tagHeight +
                            context.getResources().getDimension(R.dimen.dp90)); //图片高度+下方文字区域高度
                    titleTv.setMaxLines(3);
                    titleTv.setVisibility(VISIBLE);
                    multiLayout.setBackgroundResource(R.drawable.common_shape_bg_multi);
                }

                // Every card gets a dp10 left margin, which spaces the cards apart and from the
                // start of the row.
                params.leftMargin = (int)context.getResources().getDimension(R.dimen.dp10);
                //最后一个右边加间隙
                if(i == size -1){
                    // The other cards keep whatever right margin their layout already had.
                    params.rightMargin = params.leftMargin;
                }

                multiLayout.setLayoutParams(params);
                thumbLayout.setLayoutParams(thumbLayoutParams);

                ContentStruct item = list.get(i);
                if(ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
                    String switchTypeStr = item.getJump().getSwitch_type();
                    // replace strips every occurrence of these prefixes. So
                    // "official_account_live" and "rmt_activity_live" count as live types, which
                    // never show the play icon.
                    switchTypeStr = switchTypeStr.replace("official_account_" , "");
                    switchTypeStr = switchTypeStr.replace("rmt_" , "");
                    if(switchTypeStr.equals("live") || switchTypeStr.equals("activity_live")){
                        videoPlayImg.setVisibility(GONE);
                        videoTipImg.setVisibility(GONE);
                    }else if(ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low()) ||
                            ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd())){
                        // Non-live items show the play icon only if at least one of the four video
                        // URLs is non-empty; videoTipImg ends GONE on every path.
                        videoPlayImg.setVisibility(VISIBLE);
                        videoTipImg.setVisibility(GONE);
                    }else{
                        videoPlayImg.setVisibility(GONE);
                        videoTipImg.setVisibility(GONE);
                    }
                }else{
                    videoPlayImg.setVisibility(GONE);
                    videoTipImg.setVisibility(GONE);
                }

                //bindThumb
                if (ObjectUtils.isNotEmpty(item.getThumb())) {
                    // The placeholder shows while the image loads, and also stands in when the
                    // item has no thumbnail.
                    ImageLoader2.getInstance().displayImage(context, thumbImg,
                            item.getThumb(), R.drawable.app_config_placeholder_img_320x320);
                } else {
                    thumbImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
                }
                //bindTitle
                if(ObjectUtils.isNotEmpty(item.getTitle())){
                    // Reached only for a non-empty title; an empty title leaves the freshly
                    // inflated view's default text.
                    if("997".equals(templateId)){
                        titleTv.setText(item.getTitle());
                    }else{
                        // In the titled layout, items with a certificate url get their title
                        // passed through TitleFormatter.formatTitle.
                        if(ObjectUtils.isNotEmpty(item.getCertificate_url())){
                            titleTv.setText(TitleFormatter.formatTitle(context,item.getTitle()));
                        }else{
                            titleTv.setText(item.getTitle());
                        }
                    }
                }
                if("997".equals(templateId)){
                    statusTv.setVisibility(GONE);
                }else{
                    // The status view is hidden in both cases; bindSubtitle below fills in its
                    // text and color without changing visibility.
                    statusTv.setVisibility(GONE);
                    bindSubtitle(item,statusTv);
                }
                //bindView
                if(ObjectUtils.isNotEmpty(item.getJump()) && !"cat_big".equals(item.getJump().getSwitch_type())&& !"rmt_cat_big".equals(item.getJump().getSwitch_type())
                        && !"cat_small".equals(item.getJump().getSwitch_type())&& !"rmt_cat_small".equals(item.getJump().getSwitch_type())){//是否显示浏览数
                    // The view count shows only when all of these hold: the jump exists and is not
                    // cat_big, cat_small or their rmt_ forms (checked on the raw switch type),
                    // is_show_views is "1", and view_num is non-empty and not "0". Otherwise the
                    // count is hidden and cleared.
                    if("1".equals(item.getIs_show_views()) && ObjectUtils.isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())){
                        viewNumLayout.setVisibility(VISIBLE);
                        viewNumTv.setText(NumberFormatUtil.formatCountString(item.getView_num()));
                    }else{
                        viewNumLayout.setVisibility(GONE);
                        viewNumTv.setText("");
                    }
                }else{
                    viewNumLayout.setVisibility(GONE);
                    viewNumTv.setText("");
                }

                // The tag carries the card's ContentStruct, because the click listener is built
                // only from this view.
                itemView.setTag(item);
                itemView.setOnClickListener(new MultiVideoClickListener(this));

                // Cards are appended in list order, so the row order matches the data.
                itemLayout.addView(itemView);
            }
        }
    }

    /**
     * 绑定副标题
     */
    private void bindSubtitle(ContentStruct contentStruct, TextView tv){
        // Builds the subtitle. Topic jump types (cat_big, cat_small and their rmt_ forms) show the
        // fixed label "专题" in the assist color. All others show copyfrom in the title color, with
        // " | " and the publish time appended when is_show_time is "1".
        String copyfrom = "";
        if(ObjectUtils.isNotEmpty(contentStruct.getCopyfrom())){
            copyfrom = contentStruct.getCopyfrom();
        }
        int colorId;
        if(ObjectUtils.isNotEmpty(contentStruct.getJump()) && ("cat_big".equals(contentStruct.getJump().getSwitch_type())
                || "rmt_cat_big".equals(contentStruct.getJump().getSwitch_type())
                || "cat_small".equals(contentStruct.getJump().getSwitch_type())
                || "rmt_cat_small".equals(contentStruct.getJump().getSwitch_type()))){
            copyfrom = "专题";
            colorId = R.color.app_config_assist_color;
        }else{
            if(ObjectUtils.isNotEmpty(contentStruct.getIs_show_time()) && "1".equals(contentStruct.getIs_show_time())){
                if(ObjectUtils.isNotEmpty(copyfrom)){
                    // For example, copyfrom "News" becomes "News | " followed by the publish time.
                    // With no copyfrom the time stands alone, and with neither the text is empty.
                    copyfrom+=" | "+contentStruct.getNewsPublishTime();
                }else{
                    copyfrom = contentStruct.getNewsPublishTime();
                }
            }
            colorId = R.color.app_config_text_title_color;
        }
        tv.setTextColor(context.getResources().getColor(colorId));
        tv.setText(copyfrom);
    }
}
