/*
 * Fills a content card from a TipsterDetail: an image strip for one, two, or three or more files,
 * the title, a status and publish-time line, and read and support counts. Image sizes are computed
 * from the screen width and passed to buildImageUrl so the requested image matches its slot. The
 * type set through bindWithType turns on the "99" count display. The count section reads
 * supportNumTv's visibility as the image section left it, so the image branches must run first.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * @内容热料 通用样式
 */
public class TipsterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view and used for resources, the screen width and image loading.
     */
    private Context context;
    /**
     * Keeps its last value across binds; bind alone never resets it, so only bindWithType changes
     * which display mode is used.
     */
    String type = "";
    private RelativeLayout imgLayout;
    private RelativeLayout imgLayout0;
    private ImageView img0;
    private ImageView videoPlayImg0;
    private RelativeLayout imgLayout1;
    private ImageView img1;
    private ImageView videoPlayImg1;
    private RelativeLayout imgLayout2;
    private ImageView img2;
    private ImageView videoPlayImg2;
    /**
     * The large play icon and shadowView belong to the single-image layout; the multi-image
     * layouts use the per-slot icons instead and hide these two.
     */
    private ImageView videoPlayImg;
    private TextView titleTv;
    private TextView statusTimeTv;
    private TextView readNumTv;
    private TextView supportNumTv;
    private View shadowView;

    public TipsterViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imgLayout = itemView.findViewById(R.id.item_tipster_img_layout);//图容器
        imgLayout0 = itemView.findViewById(R.id.item_tipster_img_layout0);
        img0 = itemView.findViewById(R.id.item_tipster_img0);
        videoPlayImg0 = itemView.findViewById(R.id.item_tipster_video_play_img0);
        imgLayout1 = itemView.findViewById(R.id.item_tipster_img_layout1);
        img1 = itemView.findViewById(R.id.item_tipster_img1);
        videoPlayImg1 = itemView.findViewById(R.id.item_tipster_video_play_img1);
        imgLayout2 = itemView.findViewById(R.id.item_tipster_img_layout2);
        img2 = itemView.findViewById(R.id.item_tipster_img2);
        videoPlayImg2 = itemView.findViewById(R.id.item_tipster_video_play_img2);
        videoPlayImg = itemView.findViewById(R.id.item_tipster_video_play_img);//播放标志
        supportNumTv = itemView.findViewById(R.id.item_tipster_support_num_tv);//顶数量
        titleTv = itemView.findViewById(R.id.item_tipster_title_tv);//标题
        statusTimeTv = itemView.findViewById(R.id.item_tipster_status_time_tv);//状态  时间
        readNumTv = itemView.findViewById(R.id.item_tipster_read_num_tv);//观看数量
        shadowView = itemView.findViewById(R.id.shadow_view);
    }

    /**
     * Stores the type before binding because bind reads it for the support and read count display.
     */
    public void bindWithType(BaseBean itemBean, String type){
        this.type = type;
        bind(itemBean);
    }

    /**
     * Does nothing unless the item is a non-empty TipsterDetail, so other items leave the recycled
     * views unchanged.
     */
    public void bind(BaseBean itemBean) {
        if (ObjectUtils.isNotEmpty(itemBean)) {
            if (itemBean instanceof TipsterDetail) {
                TipsterDetail bean = (TipsterDetail) itemBean;
                // Whether the strip shows is decided by getFile_path, while the slot count comes
                // from getFileList; hiding supportNumTv here also lets the count line below
                // include the support count in type "99".
                if (!ObjectUtils.isNotEmpty(bean.getFile_path())) {//没有图片
                    imgLayout.setVisibility(View.GONE);
                    supportNumTv.setVisibility(View.GONE);
                } else {
                    imgLayout.setVisibility(View.VISIBLE);
                    // Sizes 1, 2 and 3 or more each have a branch; with an empty list none of them
                    // runs and the slot views keep their previous state.
                    int fileSize = bean.getFileList().size();
                    if (fileSize==1) {
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
                        // Zero margins let the single image run edge to edge, undoing the dp16
                        // margins a multi-image bind may have left on this recycled layout.
                        layoutParam.leftMargin = 0;
                        layoutParam.rightMargin = 0;
                        layoutParam.topMargin = 0;
                        imgLayout.setLayoutParams(layoutParam);
                        imgLayout0.setVisibility(View.VISIBLE);
                        videoPlayImg0.setVisibility(View.GONE);
                        imgLayout1.setVisibility(View.GONE);
                        imgLayout2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgLayout0.getLayoutParams();
                        imgLayoutParams.width = ScreenUtil2.getScreenWidth(context);
                        // The height is the width times 0.56266665, truncated to int; a 1080 px
                        // wide screen gives a 607 px high slot.
                        imgLayoutParams.height = (int) (imgLayoutParams.width * 0.56266665f);
                        imgLayout0.setLayoutParams(imgLayoutParams);
                        String imgUrl = buildImageUrl(bean.getFileList().get(0).getFilePath(), imgLayoutParams.width, imgLayoutParams.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img0, imgUrl, R.drawable.app_config_placeholder_img_1125x633);
                        // Appending "" turns the file type into a string, so the check matches a
                        // file type of 1 whether it is stored as a number or as text; such files
                        // show the play icon and shadow.
                        if ("1".equals(bean.getFileList().get(0).getFileType() + "")) {
                            videoPlayImg.setVisibility(View.VISIBLE);
                            shadowView.setVisibility(View.VISIBLE);
                        } else {
                            shadowView.setVisibility(View.GONE);
                            videoPlayImg.setVisibility(View.GONE);
                        }
                        // The support count sits over the single image only in type "99"; when it
                        // is shown here, the count line below leaves it out.
                        if(ObjectUtils.isNotEmpty(type)&&"99".equals(type)){
                            if (ObjectUtils.isNotEmpty(bean.getZan_num())) {
                                supportNumTv.setVisibility(View.VISIBLE);
                                SpannableString supportStr = new SpannableString(bean.getZan_num() + "人顶");
                                // The bold span covers just the last character; for zan_num "25"
                                // the text "25人顶" has length 4, so characters 3 to 4, "顶", are
                                // bold.
                                supportStr.setSpan(new StyleSpan(Typeface.BOLD), supportStr.length() - 1, supportStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                supportNumTv.setText(supportStr);
                            } else {
                                supportNumTv.setVisibility(View.GONE);
                            }
                        }else{
                            supportNumTv.setVisibility(View.GONE);
                        }
                    } else if (fileSize==2) {
                        // Overlay, shadow and support count belong to the single-image layout and
                        // are hidden so a recycled view does not carry them over.
                        shadowView.setVisibility(View.GONE);
                        videoPlayImg.setVisibility(View.GONE);
                        supportNumTv.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
                        // All three outer margins reuse the dp16 value read into the left margin.
                        layoutParam.leftMargin = (int) context.getResources().getDimension(R.dimen.dp16);
                        layoutParam.rightMargin = layoutParam.leftMargin;
                        layoutParam.topMargin = layoutParam.leftMargin;
                        imgLayout.setLayoutParams(layoutParam);
                        imgLayout0.setVisibility(View.VISIBLE);
                        videoPlayImg0.setVisibility(View.GONE);
                        imgLayout1.setVisibility(View.VISIBLE);
                        videoPlayImg1.setVisibility(View.GONE);
                        imgLayout2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgLayout0.getLayoutParams();
                        // Each slot is half of the screen width less dp40, with a height of three
                        // quarters of that; if the screen is 1080 px and dp40 resolves to 120 px,
                        // each slot is 480 by 360 px.
                        imgLayoutParams.width = (int) ((ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp40)) / 2f);
                        imgLayoutParams.height = (int) (imgLayoutParams.width * 0.75f);
                        imgLayout0.setLayoutParams(imgLayoutParams);
                        LinearLayout.LayoutParams imgLayoutParams1 = (LinearLayout.LayoutParams) imgLayout1.getLayoutParams();
                        imgLayoutParams1.width = imgLayoutParams.width;
                        imgLayoutParams1.height = imgLayoutParams.height;
                        // The dp8 left margin on the second slot is the gap between the two
                        // images.
                        imgLayoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp8);
                        imgLayout1.setLayoutParams(imgLayoutParams1);
                        String imgUrl0 = buildImageUrl(bean.getFileList().get(0).getFilePath(), imgLayoutParams.width, imgLayoutParams.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img0, imgUrl0, R.drawable.app_config_placeholder_img_320x240);
                        if ("1".equals(bean.getFileList().get(0).getFileType() + "")) {
                            videoPlayImg0.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImg0.setVisibility(View.GONE);
                        }
                        String imgUrl1 = buildImageUrl(bean.getFileList().get(1).getFilePath(), imgLayoutParams1.width, imgLayoutParams1.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img1, imgUrl1, R.drawable.app_config_placeholder_img_320x240);
                        if ("1".equals(bean.getFileList().get(1).getFileType() + "")) {
                            videoPlayImg1.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImg1.setVisibility(View.GONE);
                        }
                    } else if (fileSize>=3) {
                        shadowView.setVisibility(View.GONE);
                        videoPlayImg.setVisibility(View.GONE);
                        supportNumTv.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
                        layoutParam.leftMargin = (int) context.getResources().getDimension(R.dimen.dp16);
                        layoutParam.rightMargin = layoutParam.leftMargin;
                        layoutParam.topMargin = layoutParam.leftMargin;
                        imgLayout.setLayoutParams(layoutParam);
                        imgLayout0.setVisibility(View.VISIBLE);
                        videoPlayImg0.setVisibility(View.GONE);
                        imgLayout1.setVisibility(View.VISIBLE);
                        videoPlayImg1.setVisibility(View.GONE);
                        imgLayout2.setVisibility(View.VISIBLE);
                        videoPlayImg2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgLayout0.getLayoutParams();
                        // Three equal slots share the screen width less dp48; with a 1080 px
                        // screen and dp48 at 144 px, each slot is 312 by 234 px.
                        imgLayoutParams.width = (int) ((ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp48)) / 3f);
                        imgLayoutParams.height = (int) (imgLayoutParams.width * 0.75f);
                        imgLayout0.setLayoutParams(imgLayoutParams);
                        LinearLayout.LayoutParams imgLayoutParams1 = (LinearLayout.LayoutParams) imgLayout1.getLayoutParams();
                        imgLayoutParams1.width = imgLayoutParams.width;
                        imgLayoutParams1.height = imgLayoutParams.height;
                        // The second and third slots each get a dp8 left margin as the gap to the
                        // slot before.
                        imgLayoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp8);
                        imgLayout1.setLayoutParams(imgLayoutParams1);
                        LinearLayout.LayoutParams imgLayoutParams2 = (LinearLayout.LayoutParams) imgLayout2.getLayoutParams();
                        imgLayoutParams2.width = imgLayoutParams.width;
                        imgLayoutParams2.height = imgLayoutParams.height;
                        imgLayoutParams2.leftMargin = (int) context.getResources().getDimension(R.dimen.dp8);
                        imgLayout2.setLayoutParams(imgLayoutParams2);
                        String imgUrl0 = buildImageUrl(bean.getFileList().get(0).getFilePath(), imgLayoutParams.width, imgLayoutParams.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img0, imgUrl0, R.drawable.app_config_placeholder_img_320x240);
                        if ("1".equals(bean.getFileList().get(0).getFileType() + "")) {
                            videoPlayImg0.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImg0.setVisibility(View.GONE);
                        }
                        String imgUrl1 = buildImageUrl(bean.getFileList().get(1).getFilePath(), imgLayoutParams1.width, imgLayoutParams1.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img1, imgUrl1, R.drawable.app_config_placeholder_img_320x240);
                        if ("1".equals(bean.getFileList().get(1).getFileType() + "")) {
                            videoPlayImg1.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImg1.setVisibility(View.GONE);
                        }
                        String imgUrl2 = buildImageUrl(bean.getFileList().get(2).getFilePath(), imgLayoutParams2.width, imgLayoutParams2.height);
                        ImageLoader2.getInstance().displayAutoDetect(context, img2, imgUrl2, R.drawable.app_config_placeholder_img_320x240);
                        if ("1".equals(bean.getFileList().get(2).getFileType() + "")) {
                            videoPlayImg2.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImg2.setVisibility(View.GONE);
                        }
                    }
                }
                //标题
                titleTv.setText(bean.getTitle());
                //状态
                boolean hasStatus = ObjectUtils.isNotEmpty(bean.getEvent_status_name());
                // statusStr collects the status name first and then the time; nickStart and
                // nickEnd mark the status part for coloring and stay -1 when there is no status.
                String statusStr = "";
                SpannableString spannableString;
                //状态颜色开始位置
                int nickStart = -1;
                //状态颜色结束位置
                int nickEnd = -1;
                if (hasStatus) {
                    statusStr = bean.getEvent_status_name();
                    nickStart = 0;
                    nickEnd = statusStr.length();
                }
                // Appending "000" to the report time multiplies it by 1000 before parsing, so
                // "1500000000" becomes 1500000000000 and is formatted as milliseconds; a value
                // that fails to parse is logged and the line keeps only the status.
                try {
                    //发表时间
                    if (ObjectUtils.isNotEmpty(bean.getReport_time())) {
                        // The " | " separator is added only when a status name already leads the
                        // string.
                        if (ObjectUtils.isNotEmpty(statusStr)) {
                            statusStr = statusStr + " | " + DateUtils.formatMillisWithPattern(Long.parseLong(bean.getReport_time() + "000"), "yyyy-MM-dd HH:mm");
                        } else {
                            statusStr = DateUtils.formatMillisWithPattern(Long.parseLong(bean.getReport_time() + "000"), "yyyy-MM-dd HH:mm");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a status the plain text is used; with one, only the leading status name
                // gets the assist color and the time after it stays uncolored.
                if (nickStart == -1) {
                    statusTimeTv.setText(statusStr);
                } else {
                    spannableString = new SpannableString(statusStr);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_assist_color)), nickStart, nickEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    statusTimeTv.setText(spannableString);
                }
                //浏览量和ding
                if(ObjectUtils.isNotEmpty(type)&&"99".equals(type)){
                    String readNumStr = "";
                    if(ObjectUtils.isNotEmpty(bean.getReview_num())){
                        readNumStr = "阅读 "+bean.getReview_num();
                    }
                    if(ObjectUtils.isNotEmpty(bean.getZan_num())){
                        // The support count is added here only when the single-image overlay did
                        // not show it, so it is not shown twice.
                        if(supportNumTv.getVisibility()==View.GONE){
                            // For review_num "10" and zan_num "5" this yields "阅读 10 | 5人顶";
                            // without a read count the separator is dropped, giving "5人顶".
                            readNumStr = readNumStr+(ObjectUtils.isNotEmpty(readNumStr)?" | ":"")+bean.getZan_num()+"人顶";
                        }
                    }
                    if (ObjectUtils.isNotEmpty(readNumStr)) {
                        readNumTv.setVisibility(View.VISIBLE);
                        if(ObjectUtils.isNotEmpty(bean.getZan_num())) {
                            if (supportNumTv.getVisibility() == View.GONE) {
                                SpannableString numString = new SpannableString(readNumStr);
                                // The span is measured back from the end by the length of zan_num
                                // plus "人顶", so in "阅读 10 | 5人顶" the last three characters, "5人顶",
                                // get the theme color.
                                numString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color)), numString.length() - (bean.getZan_num() + "人顶").length(), numString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                readNumTv.setText(numString);
                            } else {
                                readNumTv.setText(readNumStr);
                            }
                        }else{
                            readNumTv.setText(readNumStr);
                        }
                    } else {
                        // Hidden when neither count produced any text.
                        readNumTv.setVisibility(View.GONE);
                    }
                }else{
                    // Outside type "99" the read count alone decides visibility, and the support
                    // count is not added to this line.
                    if (ObjectUtils.isNotEmpty(bean.getReview_num())) {
                        String readNumStr = "阅读 "+bean.getReview_num();
                        readNumTv.setVisibility(View.VISIBLE);
                        readNumTv.setText(readNumStr);
                    } else {
                        readNumTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 构造图片SRC
     */
    private String buildImageUrl(String sourceUrl, int width, int height) {
        // A source that ObjectUtils reports as empty gives an empty string rather than a bare size
        // query.
        if (!ObjectUtils.isNotEmpty(sourceUrl)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sourceUrl);
        // The size parameter joins an existing query with "&" or starts one with "?": "a.jpg" at
        // 480 by 360 becomes "a.jpg?size=480x360", and "a.jpg?v=2" becomes
        // "a.jpg?v=2&size=480x360".
        if (sourceUrl.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("size=").append(width + "").append("x").append(height + "");
        return builder.toString();
    }
}
