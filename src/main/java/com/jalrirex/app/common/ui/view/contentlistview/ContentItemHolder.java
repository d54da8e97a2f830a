/*
 * Binds one ContentStruct news item into a recycled row that has two alternative layouts. One is
 * an image strip with up to three pictures; the other is a text layout with title, tag, source and
 * view counts, and an optional thumbnail. getLayoutType picks the layout, and bind derives a
 * switch type and fills the chosen layout. bindHighlighted runs bind and then sets the top icon
 * and the title weight and size. Because rows are reused, visibilities and line counts are mostly
 * set in both directions rather than left at layout defaults.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.SerialStruct;
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TitleFormatter;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 新闻item
 */
public class ContentItemHolder extends RecyclerView.ViewHolder {

    /**
     * Taken once from the item view; bind uses it for dimensions, text sizes and screen width.
     */
    private Context context;

    private LinearLayout newsLayout ;
    //标题
    private TextView titleTv;
    //来源、评论、点赞
    private View comeFromLayout;
    private TextView summaryTv;
    private TextView viewNumTv;
    //专题、投票、话题
    private TextView typeTopicTv;
    //视频播放图
    private CmsThumbView thumbView;

    //三图内部的东西
    private TextView sourceImgTv;
    private TextView viewNumImgsTv;
    //后面图位置的三个图
    private ImageView picView0;
    private ImageView picView1;
    private ImageView picView2;

    private TextView imageTitleTv;
    //三图
    private LinearLayout imageLayout;
    //普通资讯的布局
    private LinearLayout textLayout;

    //视频时长
    private TextView videoLongTv;
    //视频时长底部阴影布局
    private LinearLayout videoLongLayout;
    //底部的灰色线
    private View lineView;
    //视频图片布局
    private RelativeLayout picLayout;
    //图片个数的布局,如：1图
    private LinearLayout picSizeLayout;
    //图片的数目
    private TextView picSizeTv;
    private RelativeLayout thumbLayout;
    private ImageView videoTypeImg;

    private ImageView topIconPicImg; //三图布局
    private ImageView topIconImg; //其他

    //分割线
    private View dividerView;

    /**
     * Looks up every child view once, so binds only set properties on the cached references.
     */
    public ContentItemHolder(View view) {
        super(view);

        context = view.getContext();

        newsLayout = view.findViewById(R.id.main_news_layout);
        titleTv = view.findViewById(R.id.title_tv);
        comeFromLayout = view.findViewById(R.id.come_from_layout);
        summaryTv = view.findViewById(R.id.summary_tv);
        viewNumTv = view.findViewById(R.id.view_num_tv);
        typeTopicTv = view.findViewById(R.id.type_topic);
        thumbView = view.findViewById(R.id.thumb_view);
        sourceImgTv = view.findViewById(R.id.tv_source_img);
        viewNumImgsTv = view.findViewById(R.id.view_num_imgs);
        picView0 = view.findViewById(R.id.imageView0);
        picView1 = view.findViewById(R.id.imageView1);
        picView2 = view.findViewById(R.id.imageView2);
        imageTitleTv = view.findViewById(R.id.image_title_tv);
        imageLayout = view.findViewById(R.id.image_linearLayout);
        textLayout = view.findViewById(R.id.text_relativeLyout);
        videoLongTv = view.findViewById(R.id.video_long);
        videoLongLayout = view.findViewById(R.id.video_long_layout);
        lineView = view.findViewById(R.id.line);

        picLayout = view.findViewById(R.id.pic_layout);
        picSizeLayout = view.findViewById(R.id.pic_size_layout);
        picSizeTv = view.findViewById(R.id.pic_size_tv);

        thumbLayout = view.findViewById(R.id.thumb_layout);
        videoTypeImg = view.findViewById(R.id.video_type_img);

        dividerView = view.findViewById(R.id.content_news_divider_view);

        topIconPicImg = view.findViewById(R.id.top_icon_pic_img);
        topIconImg = view.findViewById(R.id.top_icon_img);
    }

    /**
     * 获取布局类型
     */
    public String getLayoutType(ContentStruct item){
        // Defaults to "new", which is also the result for a null item. "images" is chosen when the
        // content type is "3" and there is at least one picture URL. It is also chosen when the
        // jump is of type "images" and the jump's first and second values equal this item's catid
        // and id, so the jump points back at the item itself.
        String layoutType = "new";
        if (ObjectUtils.isNotEmpty(item)){
            if (ObjectUtils.isNotEmpty(item.getContenttype()) && "3".equals(item.getContenttype())
                    && ObjectUtils.isNotEmpty(item.getPictureurls()) && item.getPictureurls().size() > 0){
                layoutType = "images";
            }else if (ObjectUtils.isNotEmpty(item.getJump())
                    && "images".equals(item.getJump().getSwitch_type())
                    && item.getCatid().equals(item.getJump().getFirstValue())
                    && item.getId().equals(item.getJump().getSecondValue())){
                layoutType = "images";
            }
        }
        return layoutType;
    }

    /**
     * Calls bind first, then overrides the highlight styling. A highlighted bean must be a
     * ContentStruct, because it is cast here without the instanceof check that bind makes.
     * getLayoutType only returns "images" or "new", so a highlighted row always shows exactly one
     * of the two top icons.
     */
    public void bindHighlighted(BaseBean bean,boolean highlighted){
        bind(bean);

        // Both branches set icon visibility, typeface and text size on both title views, since a
        // recycled holder keeps whatever an earlier call left.
        if (highlighted){
            ContentStruct item = (ContentStruct) bean;
            if ("images".equals(getLayoutType(item))){
                topIconPicImg.setVisibility(View.VISIBLE);
                topIconImg.setVisibility(View.GONE);
            }else if ("new".equals(getLayoutType(item))){
                topIconPicImg.setVisibility(View.GONE);
                topIconImg.setVisibility(View.VISIBLE);
            }

            // The image title gets a bold typeface, while the text title fakes bold on its paint;
            // the else branch undoes each in the same way.
            imageTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.getPaint().setFakeBoldText(true);

            imageTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_18));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_18));
        }else{
            //取消加粗
            topIconPicImg.setVisibility(View.GONE);
            topIconImg.setVisibility(View.GONE);
            imageTitleTv.setTypeface(Typeface.DEFAULT);
            titleTv.getPaint().setFakeBoldText(false);

            imageTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_17));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_17));
        }
    }

    public void bind(BaseBean obj) {

        // Non-ContentStruct beans are ignored, leaving the views as the previous bind left them.
        if (!(obj instanceof ContentStruct)) {
            return;
        }

        final ContentStruct item = (ContentStruct) obj;
        String layoutType = getLayoutType(item);
        // switch_type comes from the first non-empty source: the item's own switch type, then the
        // jump's, then content type 1/2/3/4 mapped to vod/new/images/audio. Any other content type
        // leaves it empty.
        String switch_type = "";
        if (ObjectUtils.isNotEmpty(item.getSwitch_type())){
            switch_type = item.getSwitchType();
        }else if (ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
            switch_type = item.getJump().getSwitch_type();
        }else if (ObjectUtils.isNotEmpty(item.getContenttype())){
            switch (item.getContenttype()){
                case "1":
                    switch_type = "vod";
                    break;
                case "2":
                    switch_type = "new";
                    break;
                case "3":
                    switch_type = "images";
                    break;
                case "4":
                    switch_type = "audio";
                    break;
            }
        }

        // Prefixes are stripped so later checks compare base names, e.g. "rmt_live" becomes "live"
        // and "official_account_cat_big" becomes "cat_big".
        if (ObjectUtils.isNotEmpty(switch_type)){
            switch_type = switch_type.replace("official_account_","")
                    .replace("rmt_","");
        }

        // Image-strip layout: the text layout is hidden, and the title, source and view count go
        // into the image layout's own views.
        if ("images".equals(layoutType)){
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

            // Items with a certificate URL have their title passed through TitleFormatter; others
            // show the title as is.
            if(ObjectUtils.isNotEmpty(item.getCertificate_url())){
                imageTitleTv.setText(TitleFormatter.formatTitle(context, item.getTitle()));
            } else {
                imageTitleTv.setText(item.getTitle());
            }

            // Index 0 of the returned builders fills the source line and index 1 fills the view
            // count; an empty builder hides its view.
            SpannableStringBuilder[] spannableStringBuilders = ContentSpannableUtil.buildSpannables(itemView.getContext(),item);
            if (spannableStringBuilders[0].length() > 0){
                sourceImgTv.setText(spannableStringBuilders[0]);
                sourceImgTv.setVisibility(View.VISIBLE);
            }else {
                sourceImgTv.setVisibility(View.GONE);
            }

            if (spannableStringBuilders[1].length() > 0){
                viewNumImgsTv.setText(spannableStringBuilders[1]);
                viewNumImgsTv.setVisibility(View.VISIBLE);
            }else {
                viewNumImgsTv.setVisibility(View.GONE);
            }

            // With no picture URLs (possible when the jump rule chose this layout), the sizing and
            // image loading below are skipped.
            if (ObjectUtils.isNotEmpty(item.getPictureurls())){

                //图片个数
                if (item.getPictureurls().size() > 3){
                    // The count label appears only past three pictures, since three or fewer fit
                    // the visible slots; e.g. 5 URLs show "5图".
                    picSizeLayout.setVisibility(View.VISIBLE);
                    picSizeTv.setText(item.getPictureurls().size() + "图");
                }else {
                    picSizeLayout.setVisibility(View.GONE);
                }

                // Each slot is the screen width minus dp40, divided by 2.5, with a 16:9 height.
                // Example: a 1080-pixel screen with dp40 at 120 pixels gives (1080 - 120) / 2.5 =
                // 384 wide and 384 / 1.7777778 = 216 high.
                int picWidth = (int) ((SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp40))/2.5f);
                int picHeight = (int) (picWidth / 1.7777778f);

                // The container takes the same height so the row matches the pictures.
                picLayout.getLayoutParams().height = picHeight;

                // All three slots are resized even when fewer pictures exist, so unused slots take
                // the same space.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picView0.getLayoutParams();
                params.width = picWidth;
                params.height = picHeight;
                picView0.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) picView1.getLayoutParams();
                params.width = picWidth;
                params.height = picHeight;
                picView1.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) picView2.getLayoutParams();
                params.width = picWidth;
                params.height = picHeight;
                picView2.setLayoutParams(params);

                // URLs are built for the slot's pixel size. With three or more entries only the
                // first three are loaded. With two or one entry, the remaining slots get an empty
                // URL and the white color as placeholder instead of a picture.
                if (item.getPictureurls().size() >= 3){
                    String url0 = SystemUtils.buildImageName(item.getPictureurls().get(0).url,picWidth,picHeight);
                    String url1 = SystemUtils.buildImageName(item.getPictureurls().get(1).url,picWidth,picHeight);
                    String url2 = SystemUtils.buildImageName(item.getPictureurls().get(2).url,picWidth,picHeight);

                    ImageLoader2.getInstance().displayImageCached(picView0.getContext(),picView0,url0,R.drawable.app_config_placeholder_img_960x540);
                    ImageLoader2.getInstance().displayImageCached(picView1.getContext(),picView1,url1,R.drawable.app_config_placeholder_img_960x540);
                    ImageLoader2.getInstance().displayImageCached(picView2.getContext(),picView2,url2,R.drawable.app_config_placeholder_img_960x540);
                }else if (item.getPictureurls().size() == 2){
                    String url0 = SystemUtils.buildImageName(item.getPictureurls().get(0).url,picWidth,picHeight);
                    String url1 = SystemUtils.buildImageName(item.getPictureurls().get(1).url,picWidth,picHeight);

                    ImageLoader2.getInstance().displayImageCached(picView0.getContext(),picView0,url0,R.drawable.app_config_placeholder_img_960x540);
                    ImageLoader2.getInstance().displayImageCached(picView1.getContext(),picView1,url1,R.drawable.app_config_placeholder_img_960x540);
                    ImageLoader2.getInstance().displayImageCached(picView2.getContext(),picView2,"",R.color.base_color_FFFFFF);
                }else if (item.getPictureurls().size() == 1){
                    String url0 = SystemUtils.buildImageName(item.getPictureurls().get(0).url,picWidth,picHeight);

                    ImageLoader2.getInstance().displayImageCached(picView0.getContext(),picView0,url0,R.drawable.app_config_placeholder_img_960x540);
                    ImageLoader2.getInstance().displayImageCached(picView1.getContext(),picView1,"",R.color.base_color_FFFFFF);
                    ImageLoader2.getInstance().displayImageCached(picView2.getContext(),picView2,"",R.color.base_color_FFFFFF);
                }

            }
        }else{

            // With a thumbnail the title is fixed to exactly two lines beside it. Without one, max
            // and min lines are both reset, because a setLines call from an earlier bind would
            // otherwise still pin a recycled title to two lines.
            if (ObjectUtils.isNotEmpty(item.getThumb())){
                titleTv.setMaxLines(2);
                titleTv.setLines(2);
            }else{
                titleTv.setMaxLines(Integer.MAX_VALUE);
                titleTv.setMinLines(0);
            }

            if (ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
                item.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            }

            // Text layout: the image strip is hidden.
            textLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            if(ObjectUtils.isNotEmpty(item.getCertificate_url())){
                titleTv.setText(TitleFormatter.formatTitle(context, item.getTitle()));
            } else {
                titleTv.setText(item.getTitle());
            }

            // Tag priority: an award flag of "1" gives "有奖话题", then a switch type of cat_big or
            // cat_small gives "专题", then an isTopic of "1" gives "话题". Only the first match is
            // shown.
            boolean showTypeTopic;
            if ("1".equals(item.getIs_award())){
                typeTopicTv.setVisibility(View.VISIBLE);
                typeTopicTv.setText("有奖话题");
                showTypeTopic = true;
            }else if (ObjectUtils.isNotEmpty(switch_type)
                    && ("cat_big".equals(switch_type) || "cat_small".equals(switch_type))){
                typeTopicTv.setVisibility(View.VISIBLE);
                typeTopicTv.setText("专题");
                showTypeTopic = true;
            }else if ("1".equals(item.getIsTopic())){
                typeTopicTv.setVisibility(View.VISIBLE);
                typeTopicTv.setText("话题");
                showTypeTopic = true;
            }else{
                typeTopicTv.setVisibility(View.GONE);
                showTypeTopic = false;
            }

            // A tagged row hides the whole source line. Otherwise the line is rebuilt from the
            // same two spannables as the image layout, each hidden when empty.
            if (showTypeTopic){
                comeFromLayout.setVisibility(View.GONE);
                summaryTv.setVisibility(View.GONE);
                viewNumTv.setVisibility(View.GONE);
            }else{
                comeFromLayout.setVisibility(View.VISIBLE);

                SpannableStringBuilder[] spannableStringBuilders = ContentSpannableUtil.buildSpannables(itemView.getContext(),item);
                if (spannableStringBuilders[0].length() > 0){
                    summaryTv.setText(spannableStringBuilders[0]);
                    summaryTv.setVisibility(View.VISIBLE);
                }else{
                    summaryTv.setVisibility(View.GONE);
                }

                if (spannableStringBuilders[1].length() > 0){
                    viewNumTv.setText(spannableStringBuilders[1]);
                    viewNumTv.setVisibility(View.VISIBLE);
                }else {
                    viewNumTv.setVisibility(View.GONE);
                }
            }

            // When the jump has a switch type, live and activity_live hide the video icon. That
            // check uses the derived switch_type, which may come from the item's own switch type
            // before the jump's. In both branches the icon otherwise shows when any of the four
            // video URLs is non-empty or the series list holds at least one non-empty entry.
            if (ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())){
                if ("live".equals(switch_type)
                        || "activity_live".equals(switch_type)){
                    //直播不显示视频播放icon
                    videoTypeImg.setVisibility(View.GONE);
                }else if(ObjectUtils.isNotEmpty(item.getVideourl())
                        || ObjectUtils.isNotEmpty(item.getVideourl_low())
                        || ObjectUtils.isNotEmpty(item.getVideourl_fhd())
                        || ObjectUtils.isNotEmpty(item.getVideourl_hd())
                        || !isSerialListValid(item.getSeries_list())){
                    videoTypeImg.setVisibility(View.VISIBLE);
                }else{
                    videoTypeImg.setVisibility(View.GONE);
                }
            }else{
                if(ObjectUtils.isNotEmpty(item.getVideourl())
                        || ObjectUtils.isNotEmpty(item.getVideourl_low())
                        || ObjectUtils.isNotEmpty(item.getVideourl_fhd())
                        || ObjectUtils.isNotEmpty(item.getVideourl_hd())
                        || !isSerialListValid(item.getSeries_list())){
                    videoTypeImg.setVisibility(View.VISIBLE);
                }else{
                    videoTypeImg.setVisibility(View.GONE);
                }
            }

            // The thumbnail URL is built for dp150 by dp84 in pixels, while setUrl receives the
            // plain numbers 150 and 84. Without a thumbnail, both the thumb view and its layout
            // are hidden.
            if (ObjectUtils.isNotEmpty(item.getThumb())){
                thumbView.setVisibility(View.VISIBLE);
                thumbLayout.setVisibility(View.VISIBLE);
                int imgWidth = (int) context.getResources().getDimensionPixelSize(R.dimen.dp150);
                int imgHeight = (int) context.getResources().getDimensionPixelSize(R.dimen.dp84);

                String imgUrl = SystemUtils.buildImageName(item.getThumb(),imgWidth,imgHeight);

                thumbView.setUrl(imgUrl,150,84);
            }else{
                thumbView.setVisibility(View.GONE);
                thumbLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分集列表中没有任何有效项时返回true
     */
    private boolean isSerialListValid(List<SerialStruct> list){
        // Returns true for a null or empty list and for a list whose entries are all empty. It
        // returns false at the first non-empty entry, e.g. [null, episode] gives false. Callers
        // negate it, so the video icon shows when a non-empty episode exists.
        if (!ObjectUtils.isNotEmpty(list))
            return true;
        for (SerialStruct serialStruct : list){
            if (ObjectUtils.isNotEmpty(serialStruct))
                return false;
        }
        return true;
    }

    /**
     * 控制分割线是否显示
     */
    public void setDividerVisible(boolean isShow) {
        if (isShow){
            dividerView.setVisibility(View.VISIBLE);
        }else{
        	dividerView.setVisibility(View.GONE);
        }
    }
}
