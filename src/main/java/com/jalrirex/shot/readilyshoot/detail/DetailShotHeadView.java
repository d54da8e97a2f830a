/*
 * Header view of a post detail screen. It shows the publisher, the relative post time, the post
 * text with a clickable channel tag, a media grid, channel info, an ad banner, a follow button and
 * the like state with rows of liker avatars. setData fills the fixed parts and then starts two
 * requests, one for follow state and one for like state. Their callbacks keep this view and write
 * into its package-private fields (article, zanArticle) before redrawing. init subscribes to RxBus
 * follow and message events that rerun those refreshes, so dispose must be called to end the
 * subscriptions. Helper classes in this package reach this view's fields directly.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.app.common.util.BaselineShiftSpan;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.LikeUserBean;
import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;
import com.jalrirex.shot.request.ArticleApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import io.reactivex.disposables.Disposable;

public class  DetailShotHeadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Context given to the constructor. The helper listeners use it to start screens, show toasts
     * and load images.
     */
    Context context;
    private View rootView;
    private ImageLayoutUserFans publisherHeaderImg;
    private TextViewUserFans publisherNicknameTv;
    private TextView publishDateTv;
    private TextView qaContentTv;
    private String placeholderText = "";
    private NoScrollGridView gridView;
    /**
     * Filled by bindFiles and read by FileItemClickListener using the tapped grid position.
     */
    List<FileItem> files = new ArrayList<FileItem>();
    private ImageGridAdapter fileAdapter;
    ImageView adImg;
    ImageView followImg;
    private View layoutChannel;
    private ImageView channelImg;
    private TextView channelNameTv;
    private TextView channelPostCountTv;
    private View likeLayout;
    private CheckBox likeCheckbox;
    private TextView zanNumTv;
    /**
     * Post being shown. setData sets it, and the click handlers and callbacks read it, so it is
     * null until setData runs.
     */
    AticleBean article;
    /**
     * Passed to toggleFollow as needUnfollow, so true makes a tap on the follow button unfollow.
     */
    boolean following;
    private Disposable followDisposable, fansEventDisposable;
    private LinearLayout likeContentLayout;
    private int avatarSize = 0;
    private int avatarMargin = 0;
    /**
     * Set when toggleFollow sends a logged-out user to the login screen.
     */
    boolean loginRequested;
    private LinearLayout likeUserLayout;
    private TextView likeCountTv;
    /**
     * Like details for this post, stored by ZanStateCallback. refreshLikeState and refreshZanList
     * draw from it, and ZanResponseCallback updates it in place after a successful like.
     */
    AticleBean zanArticle;
    private TextView complaintTv;//我要投诉

    /**
     * When true, tapping the channel finishes the hosting Activity instead of opening the channel
     * list.
     */
    boolean fromChannelActivity;
    /**
     * Shared by all three constructors. It inflates the header layout into this view, binds the
     * children and sizes the ad slot, then subscribes to follow and message events. The two
     * Disposables are kept so dispose can end both.
     */
    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_detail_header_view, this);
        bindViews();
        // Must run after bindViews, because it reads adImg's layout params.
        adjustAdHeight();

        // A follow event naming this post's publisher rechecks the follow state.
        followDisposable = RxBus.getInstance().toObservable(EventFansFollow.class)
                .subscribe(new FansFollowEventConsumer(this));

        // Any MessageEvent, including the one this view posts after a like, rechecks follow state
        // and fetches like state again.
        fansEventDisposable=  RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new MessageEventConsumer(this));
    }

    /**
     * Ends both RxBus subscriptions. Until this is called, the consumers keep a reference to this
     * view and keep refreshing it.
     */
    public void dispose(){
        if(ObjectUtils.isNotEmpty(followDisposable)){
            followDisposable.dispose();
        }
        if(ObjectUtils.isNotEmpty(fansEventDisposable)){
            fansEventDisposable.dispose();
        }
    }

    public DetailShotHeadView(Context context) {
        super(context);
        init(context);
    }

    public DetailShotHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailShotHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置广告数据
     *
     * @param data
     */
    public void setAdData(final ContentStruct data) {
        // The banner shows only when the ad, its thumbnail and its jump target are all present.
        // Otherwise the slot is removed from layout.
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getThumb()) && ObjectUtils.isNotEmpty(data.getJump())) {
            adImg.setVisibility(View.VISIBLE);
            // Once loaded, AdBitmapTarget replaces the fixed 3.65 ratio from adjustAdHeight with
            // the bitmap's own ratio.
            Glide.with(context).load(data.getThumb()).asBitmap().into(new AdBitmapTarget(this));
            adImg.setOnClickListener(new AdClickListener(this, data));
        } else {
            adImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     *
     * @param article
     */
    public void setData(AticleBean article) {
        // The add time is in seconds, so appending '000' turns it into milliseconds: '1600000000'
        // becomes 1600000000000. Any exception, such as a non-numeric time, is printed, and every
        // later step is skipped: channel info, file grid, follow state and like state.
        try {
            this.article = article;
            publisherNicknameTv.setUserid(article.getUserid());
            publisherNicknameTv.setText(article.getUsername());
            publisherHeaderImg.setData(article.getUserid(), article.getAvatar());
            //发布时间
            publishDateTv.setText(DateUtils.formatRelativeTime(Long.parseLong(article.getArticle_addtime()+"000")));
            //内容
            setContentWithChannel(qaContentTv,article.getArticle_content(),article.getChannel_name(),article.getChannel_id());
           channelNameTv.setText(article.getChannel_name());
            channelPostCountTv.setText(article.getChannel_quantity()+"篇帖子");
            ImageLoader2.getInstance().displayImage(context, channelImg, article.getChannel_img(),R.drawable.app_config_placeholder_img_320x320);
            //绑定图片
            bindFiles(article);
            //关注状态
            refreshFollowState();
            //单条点赞信息
            getIsZan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞状态
     */
    final void getIsZan() {
        // With no article there is no id to ask for.
        if (!ObjectUtils.isNotEmpty(article))
            return;
        List<String> ids = new ArrayList<>();
        ids.add(article.getArticle_id());
        final ArticleApi articleApi = ArticleApi.getInstance();
        // Requests details for this single id. ZanStateCallback picks this post out of the
        // returned map.
        articleApi.getArticlesDetailByIds(ids, new ZanStateCallback(this));
    }

    private void bindViews() {
        //发布者头像
        publisherHeaderImg = rootView.findViewById(R.id.publisher_header_img);

        //问题发布者昵称
        publisherNicknameTv = rootView.findViewById(R.id.publisher_nickname_tv);

        //问题发布日期
        publishDateTv = rootView.findViewById(R.id.publish_date_tv);

        //问题内容
        qaContentTv = rootView.findViewById(R.id.qa_content_tv);
        // 九宫格
        gridView = rootView.findViewById(R.id.grid_view);
        //广告条
        adImg = rootView.findViewById(R.id.ad_img);
        //关注按钮
        followImg = rootView.findViewById(R.id.img_follow);
        layoutChannel = rootView.findViewById(R.id.layout_channel);
        channelImg = rootView.findViewById(R.id.img_channel);
        channelNameTv=rootView.findViewById(R.id.tv_channel_name);
        channelPostCountTv = rootView.findViewById(R.id.tv_channel_post_count);

        likeLayout=rootView.findViewById(R.id.like_layout);
        likeCheckbox=rootView.findViewById(R.id.like_checkbox);
        zanNumTv=rootView.findViewById(R.id.tv_like_count);
        // The like area, channel row, follow button and, when shown, the complaint link all send
        // taps to onClick.
        likeLayout.setOnClickListener(this);

        layoutChannel.setOnClickListener(this);
        followImg.setOnClickListener(this);
        // The follow button starts hidden. refreshFollowState decides later whether to show it.
        followImg.setVisibility(View.GONE);
        likeContentLayout=rootView.findViewById(R.id.like_content_layout);
        likeUserLayout=rootView.findViewById(R.id.like_user_layout);
        likeCountTv=rootView.findViewById(R.id.like_count_tv);
        complaintTv= rootView.findViewById(R.id.complaint_tv);
        // The complaint link shows only when a feedback URL is configured. onClick reads the same
        // URL again when the link is tapped.
        if(ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())&&ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())){
            complaintTv.setVisibility(View.VISIBLE);
            complaintTv.setOnClickListener(this);
        }else{
            complaintTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Same choice as ChannelLinkSpan: finish when opened from the channel list, otherwise open
        // that channel's list.
        if (id == R.id.layout_channel) {
            if (fromChannelActivity) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                Intent intent = new Intent(context, ReadilyshootConListAct.class);
                intent.putExtra("id", article.getChannel_id());
                context.startActivity(intent);
            }
        } else if (id == R.id.like_layout) {
            // A post that is already liked only shows a toast. No path here takes a like back.
            if(article.isLike()){
                ToastUtil.show(context,context.getResources().getString(R.string.have_praise));
            }else{
            sendZan();}//发送点赞
        } else if (id == R.id.img_follow) {
            // following is passed as needUnfollow, so a followed user is unfollowed and an
            // unfollowed one is followed.
            toggleFollow(following);
        } else if (id == R.id.complaint_tv) {
            if(!ObjectUtils.isNotEmpty(article)){
                return;
            }
            String feedbackUrl =SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
            // The title is the post text cut to its first 50 characters. A 120-character text
            // becomes 50 characters, and shorter or empty text is used as it is.
            String feedbackTitle=ObjectUtils.isNotEmpty(article.getArticle_content()) && article.getArticle_content().length() > 50
                    ? article.getArticle_content().substring(0, 50)
                    : article.getArticle_content();
            Bundle feedbackBundle=new Bundle();
            feedbackBundle.putString("webUrl",feedbackUrl);
            feedbackBundle.putString("feedbackTitle",feedbackTitle);
            // The post's redirect link goes under 'feedbackUrl', while the configured page to open
            // goes under 'webUrl'.
            feedbackBundle.putString("feedbackUrl",article.getRedirect());
            feedbackBundle.putBoolean("isFeedback",true);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(feedbackBundle).navigation(context);
        }
    }
    /**
     * True only when a user id is present and equals the publisher's id.
     */
    private boolean isOwnArticle() {
        String userId=  UserSession.getUserId();
        return ObjectUtils.isNotEmpty(userId)&&userId.equals(article.getUserid());
    }

    /**
     * Logged out, the follow button shows at image level 0. Logged in, it stays hidden on one's
     * own post, and otherwise the publisher's details are fetched to learn the follow state.
     */
    final void refreshFollowState() {
        if (UserSession.isLogin()) {
            if (isOwnArticle()) {
                followImg.setVisibility(View.GONE);
            } else {
                getFollowState();
            }
        } else {
            followImg.setImageLevel(0);
            followImg.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 刷新点赞状态
     */
    final void refreshLikeState(){
        // zanArticle must already be set. ZanStateCallback and ZanResponseCallback call this only
        // after storing or updating it.
        if(zanArticle.isLike()){
            likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_selected);
            zanNumTv.setTextColor(getResources().getColor(R.color.app_config_assist_color));
        }else{
            likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_normal);
            zanNumTv.setTextColor(getResources().getColor(R.color.app_config_disable_color));
        }
        likeCheckbox.setChecked(zanArticle.isLike());
        // A count of zero leaves the label blank instead of showing '0'.
        String zanNum = zanArticle.getZan_num() > 0 ? zanArticle.getZan_num() + "" : "";
        zanNumTv.setText(zanNum);
        // The liker avatar rows are then rebuilt from the same zanArticle.
        refreshZanList();
    }


    /**
     * 获取关注状态
     */
    private void getFollowState() {
        UserApi userApi = UserApi.getInstance();
        userApi.getUserDetail(article.getUserid(), new FollowStatusCallback(this));
    }

    /**
     * 关注用户
     */
    private void followUser() {
        UserApi userApi = UserApi.getInstance();
        userApi.followUser(this.article.getUserid(), new FollowCallback(this));
    }

    /**
     * 取消关注用户
     */
    private void unfollowUser() {
        UserApi userApi = UserApi.getInstance();
        userApi.unfollowUser(article.getUserid(), new UnfollowCallback(this));
    }

    /**
     * 关注/取消关注
     *
     * @param needUnfollow
     */
    void toggleFollow(boolean needUnfollow) {
        // Logged-out users get a toast and the login screen, and no request is sent.
        if (!UserSession.isLogin()) {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();
            loginRequested = true;
            return;
        }
        if (needUnfollow) {
            unfollowUser();
        } else {
            followUser();
        }

    }


    public void setFromChannelActivity(boolean fromChannelActivity) {
        this.fromChannelActivity = fromChannelActivity;
    }

    /**
     * 绑定文件
     */
    private void bindFiles(AticleBean msg) {
        if (ObjectUtils.isNotEmpty(msg.getFiles())) {
            // Appended to files, which the grid click handler reads by position.
            files.addAll(msg.getFiles());
            gridView.setVisibility(View.VISIBLE);
            // Columns equal the file count, capped at three: 1 file gives 1 column, 2 files give
            // 2, and 5 files give 3.
            if (msg.getFiles().size() < 3) {
                gridView.setNumColumns(msg.getFiles().size());
            } else {
                gridView.setNumColumns(3);
            }
            fileAdapter = new ImageGridAdapter(context, msg.getFileList());
            gridView.setAdapter(fileAdapter);
            gridView.setOnItemClickListener(new FileItemClickListener(this));
        } else {
            gridView.setVisibility(View.GONE);
        }
    }
    /**
     * A single callback instance is shared by every like request from this view.
     */
    JsonCallback<SingleResult<String>> zanCallback= new ZanResponseCallback(this);

    /**
     * The like is sent through likeArticle with the session token and device longitude.
     * zanCallback updates local state on success.
     */
    private void sendZan() {
        if (!ObjectUtils.isNotEmpty(article))
            return;

        // The value passed as the longitude argument is the device id returned by
        // ScreenUtil2.getDeviceId.
        String longitude=ScreenUtil2.getDeviceId(context);
        String token= UserSession.getAuth();

        ArticleApi.getInstance().likeArticle(article.getArticle_id(), token, longitude, zanCallback);


    }

    private void adjustAdHeight() {
        // The slot is the screen width minus dp20, with height equal to width / 3.65. On a 1080 px
        // screen where dp20 is 40 px, that gives 1040 px wide and 284 px high (284.9 truncated).
        int screenWidth = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20));
        LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adImg.getLayoutParams();
        adParams.width = screenWidth;
        adParams.height = (int) (screenWidth / 3.65);
        adImg.setLayoutParams(adParams);
    }


    /**
     * 给占位文本着色
     *
     * @param tv
     * @param content
     * @param place
     */
    private void setContentWithChannel(TextView tv, String content, String place,String channelId) {
        // Nothing is set unless the TextView, content and channel name are all present, so the
        // text view keeps whatever it already showed.
        if (ObjectUtils.isNotEmpty(tv) && ObjectUtils.isNotEmpty(content)&&ObjectUtils.isNotEmpty(place)) {
            // LinkMovementMethod is needed for the ChannelLinkSpan to receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            String channelName="#"+place+" ";
            // The text becomes content, a space, '#', the channel name and a trailing space.
            // Content 'Hi' with place 'Food' gives 'Hi #Food '.
            SpannableString ss1 = new SpannableString(content +" "+ channelName);

            // Styling starts at content.length(), so it covers the separating space, the tag and
            // the trailing space.
            ss1.setSpan(
                    new TextAppearanceSpan(null, Typeface.NORMAL, (int)context.getResources().getDimension(R.dimen.text_size_14), ColorStateList.valueOf(context.getResources().getColor(R.color.app_config_theme_color)), null),
                    content.length(),
                   ss1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );//颜色，字体大小

            BaselineShiftSpan baselineShiftSpan=new BaselineShiftSpan(context.getResources().getDimension(R.dimen.text_size_14),context.getResources().getDimension(R.dimen.text_size_17));
            ss1.setSpan(
                    baselineShiftSpan,
                    content.length(),
                    ss1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            // The click span ends one character early, so the trailing space is not clickable. In
            // 'Hi #Food ' (length 9) it covers ' #Food', indices 2 to 7.
            ss1.setSpan(new ChannelLinkSpan(this),content.length(),ss1.length()-1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(ss1);
        }
    }

    /**
     * 添加一行头像
     * @param dataList
     */
    private void addZanAvatarRow(List<LikeUserBean> dataList, boolean isLast){
        // An empty or null sublist adds no row.
        if(!ObjectUtils.isNotEmpty(dataList)){
            return;
        }
        int dataSize = dataList.size();
        // Inside one RelativeLayout row, each avatar is offset by its index times (size + margin).
        // With size 90 and margin 8, the third avatar sits at left 196.
        int itemWidth=avatarSize+avatarMargin;

        /**行*/
        RelativeLayout avatarRowRelView=new RelativeLayout(context);
        LayoutParams avatarRowRelParam=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Every row except the last gets a dp8 bottom margin to separate the rows.
        if(!isLast){
            //other layout
            avatarRowRelParam.bottomMargin=(int)getResources().getDimension(R.dimen.dp8);
        }

        for (int i = 0; i < dataSize; i++) {
            LikeUserBean item = dataList.get(i);
            final ImageLayoutUserFans headView = new ImageLayoutUserFans(context);
            avatarRowRelView.addView(headView);
            headView.setBorder((int)context.getResources().getDimension(R.dimen.dp1),context.getResources().getColor(R.color.base_color_FFFFFF));
            headView.setData(item.getUserid(),item.getAvatar());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            params.leftMargin = i * itemWidth;
            headView.setLayoutParams(params);
        }
        likeUserLayout.addView(avatarRowRelView,avatarRowRelParam);

    }
    /**
     * 刷新点赞列表
     */
    private void refreshZanList() {
        // With no like data or an empty liker list, the whole like section is hidden.
        if (!ObjectUtils.isNotEmpty(zanArticle)||!ObjectUtils.isNotEmpty(zanArticle.getZan_list())) {
            likeContentLayout.setVisibility(GONE);
            return;
        }
        likeContentLayout.setVisibility(VISIBLE);
        //点赞提示数量
        String likeCountDescription=null;
        // When the total likes exceed the avatars returned, the label gets the '等' prefix. 175
        // likes with 20 avatars gives '等175人赞过', while 3 likes with 3 avatars gives '3人赞过'.
        if(zanArticle.getZan_num()>zanArticle.getZan_list().size()){
            likeCountDescription="等"+zanArticle.getZan_num()+"人赞过";
            //等175人赞过
        }else{
            likeCountDescription=zanArticle.getZan_num()+"人赞过";
        }
        likeCountTv.setText(likeCountDescription);

        //计算头像大小边距
        computeAvatarSizes();
        //赞用户列表
        this.likeUserLayout.removeAllViews();
        // The old rows were cleared just before this, so each refresh rebuilds every row from
        // scratch.
        int total = zanArticle.getZan_list().size();
        int count = 10;//每行显示的头像数
        int zanListTotal=total;
        // Splits the liker list into rows of ten. 23 likers give rows 0-9, 10-19 and 20-22, and
        // only the last row is flagged as last.
        for (int index = 0; index < total;){
            int start = index;
            index=index+count;
            if(index>=zanListTotal){
                index=zanListTotal;
            }
            addZanAvatarRow(zanArticle.getZan_list().subList(start, index),index == zanListTotal);
        }
    }

    /**
     * 计算头像大小及间距
     */
    private void computeAvatarSizes() {
        avatarSize = (int)context.getResources().getDimension(R.dimen.dp30);
        avatarMargin = (int)context.getResources().getDimension(R.dimen.dp4);
        // The dp30 value is overwritten: ten avatars plus nine dp4 gaps fill the screen width
        // minus dp40. On a 1080 px screen where dp40 is 80 px and dp4 is 8 px, that gives (1000 -
        // 72) / 10 = 92 px.
        avatarSize = ((int) (SystemUtils.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dp40)) - (avatarMargin * 9)) / 10;
    }
}
