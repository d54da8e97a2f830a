/*
 * Binds one full-screen short-video item in a RecyclerView. The constructor looks up every child
 * view once, wires the player callbacks and the click listeners, and caches the screen size.
 * bind(ContentStruct) then resets and fills the title, source line, view count, official account,
 * like, comment and player for each item the holder is reused for. Like and subscribe state live
 * in view tags, which setLikeData and setSubscribed write and isLiked and isSubscribed read back.
 * setLikeData, setSubscribed and setCommentCount let outside code update the row after bind.
 */
package com.jalrirex.app.video.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.view.contentlistview.ContentSpannableUtil;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShortVideoHolder extends RecyclerView.ViewHolder {

    /**
     * The item last passed to bind. It is stored before any view is filled, so it always matches
     * what the row shows.
     */
    ContentStruct content;
    private ShortVideoPlayer player;
    private LinearLayout controllerLayout;
    private RelativeLayout officialLayout;
    private ImageView officialIcon;
    private ImageView subscribeIcon;
    private RelativeLayout likeLayout;
    private ImageView likeIcon;
    private ImageView likeCountBg;
    private TextView likeCount;
    private RelativeLayout commentLayout;
    private ImageView commentIcon;
    private ImageView commentCountBg;
    private TextView commentCount;
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareCount;

    private View titleBg;
    private TextView titleView;
    private TextView copyFromView;
    /**
     * The cached screen size sizes the cover thumbnail. Its width also sets the title line width
     * in setEllipsizedText. The height excludes the status bar.
     */
    private int screenWidth;
    private int screenHeight;
    private TextView viewCount;
    private View viewCountLayout;
    Context context;

    /**
     * Player events reported with the holder that raised them where the signature allows, so a
     * receiver can tell which row is playing.
     */
    public interface PlayerListener{
        void onError(RecyclerView.ViewHolder current, int last, int now);
        void onCompletion(RecyclerView.ViewHolder current);
        void onPause(RecyclerView.ViewHolder current);
        void onPrepared();
    }

    PlayerListener playerListener;

    /**
     * Each cast must match the view type in the item layout, or construction throws
     * ClassCastException. Every click listener gets this holder rather than the data, because the
     * row is rebound to different items over its life.
     */
    ShortVideoHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        player = itemView.findViewById(R.id.short_video_player);
        controllerLayout = (LinearLayout) itemView.findViewById(R.id.item_controller_layout);
        officialLayout = (RelativeLayout) itemView.findViewById(R.id.official_layout);
        officialIcon = (ImageView) itemView.findViewById(R.id.official_iv);
        subscribeIcon = (ImageView) itemView.findViewById(R.id.subscribe_iv);
        likeLayout = (RelativeLayout) itemView.findViewById(R.id.item_like_layout);
        likeIcon = (ImageView) itemView.findViewById(R.id.like_iv);
        likeCountBg = (ImageView) itemView.findViewById(R.id.like_num_bg_iv);
        likeCount = (TextView) itemView.findViewById(R.id.like_num_tv);
        commentLayout = (RelativeLayout) itemView.findViewById(R.id.item_comment_layout);
        commentIcon = (ImageView) itemView.findViewById(R.id.comment_iv);
        commentCountBg = (ImageView) itemView.findViewById(R.id.comment_num_bg_iv);
        commentCount = (TextView) itemView.findViewById(R.id.comment_num_tv);
        shareLayout = (LinearLayout) itemView.findViewById(R.id.item_share_layout);
        shareIcon = (ImageView) itemView.findViewById(R.id.share_iv);
        shareCount = (TextView) itemView.findViewById(R.id.share_num_tv);
        titleBg = itemView.findViewById(R.id.title_bg_v);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        copyFromView = (TextView) itemView.findViewById(R.id.copyfrom_tv);
        viewCount = itemView.findViewById(R.id.view_num_tv);
        viewCountLayout = itemView.findViewById(R.id.view_num_layout);
        screenWidth = SystemUtils.getScreenWidth(context);
        // The status bar height is taken off so the cover is sized to the area the item can
        // actually fill.
        screenHeight = SystemUtils.getScreenHeight(context) - SystemUtils.getStatusBarHeight();
        initListeners();
        officialIcon.setOnClickListener(new ItemPrimaryClickListener(this));
        subscribeIcon.setOnClickListener(new ItemSecondaryClickListener(this));
        commentLayout.setOnClickListener(new ItemTertiaryClickListener(this));
        likeLayout.setOnClickListener(new ItemQuaternaryClickListener(this));
        shareLayout.setOnClickListener(new ItemAltPrimaryClickListener(this));
    }

    private void initListeners(){
        player.setClickable(false);
        player.setOnStatusChangeListener(new ShortVideoPlaybackListener(this));
        player.setOnPlayListener(new ShortVideoPlayListener(this));
        player.setOnLandBtnClickListener(new ShortVideoLandBtnClickListener(this));
    }

    /**
     * The count row shows only if all of these hold: the jump has a switch type outside the four
     * category types, is_show_views is "1", and view_num is non-empty and not "0". For example,
     * type "video", flag "1" and count "12345" show the formatted count. A null jump
     * short-circuits the first check and hides the row.
     */
    private void bindViewCount(ContentStruct data){
        if(ObjectUtils.isNotEmpty(data.getJump()) && ObjectUtils.isNotEmpty(data.getJump().getSwitch_type()) && !data.getJump().getSwitch_type().equals("cat_big")
                && !data.getJump().getSwitch_type().equals("rmt_cat_big") && !data.getJump().getSwitch_type().equals("cat_small")
                && !data.getJump().getSwitch_type().equals("rmt_cat_small")
                && "1".equals(data.getIs_show_views())
                && ObjectUtils.isNotEmpty(data.getView_num()) && !"0".equals(data.getView_num())) {
            viewCountLayout.setVisibility(View.VISIBLE);
            String countStr = NumberFormatUtil.formatCountString(data.getView_num());
            viewCount.setText(countStr);
        }else {
            viewCountLayout.setVisibility(View.GONE);
            // The text is cleared as well as hidden so a recycled row cannot show the previous
            // item's count.
            viewCount.setText("");
        }
    }

    /**
     * Every bind starts the like button in the unliked state with the count hidden. The real state
     * and count arrive later through setLikeData.
     */
    private void bindLike(ContentStruct data){
        if (!ObjectUtils.isNotEmpty(data)) return;
        likeIcon.setImageResource(R.drawable.video_icon_big_video_like_normal);
        likeCount.setText("");
        likeCountBg.setVisibility(View.INVISIBLE);
        likeCount.setVisibility(View.INVISIBLE);
        if (1 == data.getIslike()){
            likeLayout.setVisibility(View.VISIBLE);
            // Tagging false makes isLiked report unliked until setLikeData runs for this item.
            likeIcon.setTag(false);
        }else {
            likeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the item has an official account, its avatar loads as a circle with the default header
     * as placeholder. The subscribe tag is reset to false until setSubscribed is called.
     */
    private void bindOfficial(ContentStruct data){
        data.getOfficialAccount();
        if(ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getOfficialAccount())){
            officialLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayCircleImage(itemView.getContext(),
                    officialIcon, data.getOfficialAccount().getImage(),
                    R.drawable.common_icon_default_header_circular);
            subscribeIcon.setTag(false);
        }else{
            officialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 同步数据
     */
    public void bind(ContentStruct data){
        // The title is cleared before the check below, because an empty title never reaches
        // setEllipsizedText.
        this.content = data;
        titleView.setText("");
        if(ObjectUtils.isNotEmpty(data.getTitle())){
            // The title is capped at three lines, with the "展开" label appended in the assist
            // colour when it is cut.
            setEllipsizedText(context, titleView, 3, data.getTitle(), "展开", R.color.app_config_text_assist_color, false);
            titleView.setOnClickListener(new ItemAltSecondaryClickListener(this));
        }


        //来源
        SpannableStringBuilder builder = ContentSpannableUtil.buildCopyfromAndTime(data, " | ");
        // The builder joins the source and time with " | ". The line is hidden when the builder
        // comes back empty.
        if (ObjectUtils.isNotEmpty(builder)){
            copyFromView.setText(builder);
            copyFromView.setVisibility(View.VISIBLE);
        }else {
            copyFromView.setVisibility(View.GONE);
        }

        bindViewCount(data);
        bindOfficial(data);
        bindLike(data);
        bindComment(data);
        bindVideo(data);
    }

    /**
     * The tag is null until bind or setSubscribed sets it. Unboxing null throws, and the catch
     * turns that into false.
     */
    public boolean isSubscribed(){
        try{
            return ((boolean)subscribeIcon.getTag());
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Counts start hidden on each bind and appear only through setCommentCount. The whole comment
     * button shows only when allow_comment is "1".
     */
    private void bindComment(ContentStruct data){
        if (!ObjectUtils.isNotEmpty(data)) return;
        commentCount.setText("");
        commentCountBg.setVisibility(View.INVISIBLE);
        commentCount.setVisibility(View.INVISIBLE);
        if ("1".equals(data.getAllow_comment())){
            commentLayout.setVisibility(View.VISIBLE);
        }else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A player still holding a source with a URL is released and its source dropped, so the
     * previous item cannot keep playing or be reused. After that the view is reset and starts
     * unplayable.
     */
    private void bindVideo(ContentStruct data){
        if(ObjectUtils.isNotEmpty(player) && ObjectUtils.isNotEmpty(player.jzDataSource)
                && ObjectUtils.isNotEmpty(player.jzDataSource.getCurrentUrl())){
            player.release();
            player.jzDataSource = null;
        }
        player.resetView();
        player.setPlayable(false);
        if (ObjectUtils.isNotEmpty(data.getJump()) && ObjectUtils.isNotEmpty(data.getJump().getSwitch_type())){
            // Both markers are stripped wherever they occur before comparing. For example,
            // "official_account_rmt_live" becomes "rmt_live" and then "live", so the item stays
            // unplayable. Items with no video URL also stay unplayable.
            String st = data.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            if (st.equals("live") || st.equals("activity_live") || !data.hasVideoUrl()){
                player.setPlayable(false);
            }else {
                player.setPlayable(true);
            }
        }else {
            player.setPlayable(false);
        }
        String cutImage;
        if(ObjectUtils.isNotEmpty(data.getThumb())){
            // The thumbnail name is built for the cached screen size. With no thumbnail an empty
            // cover is set, so the previous item's cover is replaced.
            cutImage = SystemUtils.buildImageName(data.getThumb(), screenWidth, screenHeight);
            player.setCoverImage(cutImage, ImageView.ScaleType.FIT_CENTER);
        }else{
            player.setCoverImage("", ImageView.ScaleType.FIT_CENTER);
        }
        // LinkedHashMap keeps insertion order, so the quality labels run from highest to lowest in
        // the order added below. Missing URLs are skipped, so the map may hold anywhere from zero
        // to four entries.
        LinkedHashMap map = new LinkedHashMap();
        if(ObjectUtils.isNotEmpty(data.getVideourl_fhd()) || ObjectUtils.isNotEmpty(data.getVideourl_hd())
                || ObjectUtils.isNotEmpty(data.getVideourl()) || ObjectUtils.isNotEmpty(data.getVideourl_low())){
            if(ObjectUtils.isNotEmpty(data.getVideourl_fhd()))
                map.put("超清", data.getVideourl_fhd());
            if(ObjectUtils.isNotEmpty(data.getVideourl_hd()))
                map.put("高清", data.getVideourl_hd());
            if(ObjectUtils.isNotEmpty(data.getVideourl()))
                map.put("标清", data.getVideourl());
            if(ObjectUtils.isNotEmpty(data.getVideourl_low()))
                map.put("流畅", data.getVideourl_low());
        }else if(ObjectUtils.isNotEmpty(data.getSeries_list())){
            for(int i = 0; i < data.getSeries_list().size(); i++){
                if(ObjectUtils.isNotEmpty(data.getSeries_list().get(i))
                        && ObjectUtils.isNotEmpty(data.getSeries_list().get(i).getUrl())){
                    map.put("标清", data.getSeries_list().get(i).getUrl());
                    break;
                }
            }
        }
        // Two or more qualities go to the player as one looping multi-URL source. The same 4 is
        // passed as the second argument in both setUp branches.
        if(map.size() > 1) {
            JZDataSource jzDataSource = new JZDataSource(map);
            jzDataSource.looping = true;
            player.setUp(jzDataSource, 4);
        } else if(map.size() == 1){
            Iterator iterator = map.entrySet().iterator();
            if(iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                player.setUp((String)entry.getValue(), "", 4);
                player.jzDataSource.looping = true;
            }
        }
    }

    /**
     * The title, its background and the controller column always show or hide together.
     */
    public void showTitle(){
        titleBg.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        controllerLayout.setVisibility(View.VISIBLE);
    }

    public void hideTitle(){
        titleBg.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.GONE);
    }

    public void setSubscribed(boolean isSubscribed){
        if(isSubscribed){
            subscribeIcon.getLayoutParams().width = (int) itemView.getContext().getResources().getDimension(R.dimen.dp50);
            subscribeIcon.getLayoutParams().height = (int) itemView.getContext().getResources().getDimension(R.dimen.dp20);
            subscribeIcon.setImageResource(R.drawable.common_channel_followed);
        } else{
            subscribeIcon.getLayoutParams().width = (int) itemView.getContext().getResources().getDimension(R.dimen.dp28);
            subscribeIcon.getLayoutParams().height = (int) itemView.getContext().getResources().getDimension(R.dimen.dp24);
            subscribeIcon.setImageResource(R.drawable.common_icon_add_tipster);
        }
        // The tag is what isSubscribed reads back. The followed icon is 50×20 dp and the follow
        // button is 28×24 dp.
        subscribeIcon.setTag(isSubscribed);
    }

    /**
     * A null argument leaves the row unchanged. The tag is written first so isLiked matches the
     * icon. Counts under 10000 show as is. Larger ones are divided by 10000 with integer division,
     * so 23456 shows "2万+". Zero or a negative count hides the badge and clears its text.
     */
    public void setLikeData(ThumbsUpData data){
        if (!ObjectUtils.isNotEmpty(data)) return;
        likeIcon.setTag(data.isLiked());
        if (data.isLiked()){
            likeIcon.setImageResource(R.drawable.video_icon_big_video_like_selected);
        }else {
            likeIcon.setImageResource(R.drawable.video_icon_big_video_like_normal);
        }
        if (data.getLike_count() > 0){
            likeCountBg.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
            if (data.getLike_count() < 10000){
                likeCount.setText("" + data.getLike_count());
            }else {
                likeCount.setText(data.getLike_count()/10000 + "万+");
            }
        }else {
            likeCountBg.setVisibility(View.INVISIBLE);
            likeCount.setVisibility(View.INVISIBLE);
            likeCount.setText("");
        }
    }

    /**
     * Reads the tag set by bindLike or setLikeData. A missing tag throws while unboxing, and the
     * catch returns false instead.
     */
    public boolean isLiked(){
        try{
            return (boolean) likeIcon.getTag();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This uses the same rule as the like count. For example, 9999 shows "9999", 10000 shows
     * "1万+", and 0 or less hides the badge.
     */
    public void setCommentCount(int count){
        if (count > 0){
            commentCountBg.setVisibility(View.VISIBLE);
            commentCount.setVisibility(View.VISIBLE);
            if (count < 10000){
                commentCount.setText("" + count);
            }else {
                commentCount.setText((int)(count/10000) + "万+");
            }
        }else {
            commentCountBg.setVisibility(View.INVISIBLE);
            commentCount.setVisibility(View.INVISIBLE);
            commentCount.setText("");
        }
    }

    /**
     * line 行数
     */
    public void setEllipsizedText(Context context, final TextView textView, int line, String content, String moreText, int moreTextColor, boolean isEllipsized) {
        // Empty content or a line limit below one leaves the view untouched. The usable width is
        // the screen width minus 86 dp.
        if (TextUtils.isEmpty(content)) return;
        if (line < 1) return;

        TextPaint paint = textView.getPaint();
        int lineWidth = (int) (screenWidth - this.context.getResources().getDimension(R.dimen.dp86));
        // The full text is laid out once only to count its wrapped lines and find where each line
        // starts and ends.
        StaticLayout layout = new StaticLayout(content, paint,
                lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // For example, text that wraps to five lines with a limit of three keeps lines one and two
        // whole. Line three is then cut to the width left after the more text plus a space, and
        // the more text is appended.
        if (layout.getLineCount() > line) {
            int lineEnd = layout.getLineEnd(line - 1);
            int lineStart = layout.getLineStart(line - 1);
            CharSequence ellipsizeStr = TextUtils.ellipsize(content.subSequence(lineStart, lineEnd), paint,
                    lineWidth - paint.measureText(moreText + " "), TextUtils.TruncateAt.END);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(content.subSequence(0, lineStart));
            ssb.append(ellipsizeStr);
            ssb.append(moreText);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(moreTextColor));

            // The colour span covers exactly the appended more text, because its length is counted
            // back from the end of the builder.
            ssb.setSpan(fcs, ssb.length() - moreText.length(),
                    ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
        } else {
            textView.setText(content);
        }
    }


    ItemActionListener itemListener;
    public void setItemListener(ItemActionListener l){
        this.itemListener = l;
    }
    /**
     * Comment, like and share actions each come in two overloads: one with the holder that raised
     * them and one with only the item.
     */
    public interface ItemActionListener{
        void onCommentClick(RecyclerView.ViewHolder current, ContentStruct data);
        void onCommentClick(ContentStruct data);
        void onLikeClick(RecyclerView.ViewHolder current, ContentStruct data);
        void onLikeClick(ContentStruct data);
        void onShareClick(RecyclerView.ViewHolder current, ContentStruct data);
        void onShareClick(ContentStruct data);
    }
}
