/*
 * Binds one post (an AticleBean) into a feed row. The row shows the author, the text with a
 * clickable channel tag, the relative time, a media grid, like and comment counts, inline comments
 * and stacked liker avatars. initView looks up the views once. Each bindData stores the position
 * and bean in fields, and the click handlers (onClick, onItemClick, the row, like and grid
 * listeners) read those fields later, so they act on the most recently bound item. Liking goes
 * through likeArticle, which shows a progress dialog and sends an ArticleApi request with a
 * LikeResponseCallback. hideLoading and updateArticle let other classes in the package dismiss
 * that dialog and rebind the row.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.ui.view.NoScrollGridView1;
import com.jalrirex.app.comment.model.BatchCommentBean;
import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.app.common.model.VerifyCategory;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.app.common.util.BaselineShiftSpan;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.VerifyUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.LikeUserBean;
import com.jalrirex.shot.readilyshoot.detail.DetailShotActivity;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 动态列表Item
 *
 */

public class ArticleAdapter extends BaseViewHolder<AticleBean> implements
        AdapterView.OnItemClickListener , View.OnClickListener {
    public TextView titleView;
    public TextView timeView;
    public TextViewUserFans userNameView;
    public TextView statusView;
    private NoScrollGridView1 gridView;
    public View layoutView;
    private ImageLayoutUserFans headImage;
    private TextView addressView;
    private View lineView;
    private View deleteLayout;
    private View deleteButton;
    private LinearLayout likeCommentLayout;
    private LinearLayout likeContentLayout;
    private TextView likeCountView;
    private RelativeLayout likeUserImgLayout;
    private LinearLayout commentContentLayout;
    private View likeCommentLine;

    private View shareButton;
    private LinearLayout commentLayout;
    private TextView commentCountView;
    private View commentButton;
    CheckBox likeCheckBox;

    ArticleItemListener listener;
    AticleBean article;
    Context context;
    /**
     * Stays -1 until the first bindData, and is the position handed to the share, comment and
     * delete listeners.
     */
    int mPosition=-1;
    /**
     * Created on the first showProgress and reused for every later like request on this holder.
     */
    private ProgressDialog progressDialog;
    private ImageGridAdapter imageGridAdapter;
    private boolean commentEnabled;
    /**
     * When true, bindData shows the post text without the channel tag, and both detail launchers
     * forward it as the "isFromChannelActivity" extra. It only affects binds made after it is set.
     */
    private boolean fromChannelActivity;
    /**
     * Checked during bindData: a non-null listener shows the delete row and wires its button, so
     * it must be set before binding.
     */
    private DeleteListener deleteListener;
    private ArticleExtraListener extraListener;
    /**
     * The superclass inflates R.layout.aticle_item_new against parent.
     */
    public ArticleAdapter(Context context, ViewGroup parent,boolean lookDetails) {
        super(context,  R.layout.aticle_item_new, parent);
        this.context = context;
    }

    @Override
    public void onClick(View v){
        int i = v.getId();
        if(i==R.id.share_btn){
            if(ObjectUtils.isNotEmpty(listener)){
                // Sharing is refused whenever statusNew is present, even if it has no title. This
                // differs from the status label, which also needs a title to be shown.
                if(ObjectUtils.isNotEmpty(article.getStatusNew())){
                    ToastUtil.show(context,context.getString(R.string.not_share_str));
                }else{
                    listener.onShare(mPosition,article);
                }
            }
        }else if(i==R.id.comment_btn){
            if(ObjectUtils.isNotEmpty(listener)){
                // The comment listener always gets empty msgType and parentId strings from this
                // button.
                listener.onComment(mPosition,article,"","");
            }
        }else if(i==R.id.delete_btn){
            if(ObjectUtils.isNotEmpty(deleteListener)){
                deleteListener.onDelete(mPosition,article);
            }
        }

    }

    @Override
    public void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        userNameView = (TextViewUserFans) itemView.findViewById(R.id.tv_name);
        likeCheckBox = (CheckBox) itemView.findViewById(R.id.tv_zancount);
        shareButton = (View) itemView.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
        commentButton = itemView.findViewById(R.id.comment_btn);
        commentButton.setOnClickListener(this);
        commentCountView = (TextView) itemView.findViewById(R.id.comment_count_tv);
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
        gridView = (NoScrollGridView1) itemView.findViewById(R.id.grid_view);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        layoutView = (View) itemView.findViewById(R.id.layout);
        headImage = (ImageLayoutUserFans) itemView.findViewById(R.id.img_head);
        lineView = itemView.findViewById(R.id.line_view);
        deleteLayout = itemView.findViewById(R.id.delete_layout);
        deleteButton = itemView.findViewById(R.id.delete_btn);
        likeCommentLayout = itemView.findViewById(R.id.like_comment_layout);
        likeContentLayout = itemView.findViewById(R.id.like_content_layout);
        likeUserImgLayout = itemView.findViewById(R.id.like_user_img_layout);
        likeCountView = itemView.findViewById(R.id.like_count_tv);
        commentContentLayout = itemView.findViewById(R.id.comment_content_layout);
        likeCommentLine = itemView.findViewById(R.id.like_comment_line);

    }

    /**
     * 跳转详情
     * @param articleBean
     */
    private void openDetail(AticleBean articleBean){
        // A null or empty bean returns without starting any activity.
        if(!ObjectUtils.isNotEmpty(articleBean)){
            return ;
        }
        Intent intent=new Intent(getContext(), DetailShotActivity.class);
        intent.putExtra("articleId", articleBean.getArticle_id());
        intent.putExtra("isFromChannelActivity", fromChannelActivity);
        getContext().startActivity(intent);
    }

    @Override
    public void bindData(int position, AticleBean bean) {
        // These fields must be set first, because every click handler and the later binding
        // helpers read article and mPosition rather than the parameters.
        this.mPosition=position;
        this.article = bean;
        userNameView.setUserid(bean.getUserid());
        userNameView.setText(bean.getUsername() == null ? "" : bean.getUsername());

        // This text is replaced further down, unless bindClickableTag returns early.
        titleView.setText(bean.getArticle_content() == null ? "" : bean.getArticle_content());

        // Appending "000" to the text turns seconds into milliseconds, for example 123 becomes
        // 123000. If the joined text is not a number, Long.parseLong throws NumberFormatException.
        String time = DateUtils.formatRelativeTime(Long.parseLong(bean.getArticle_addtime() + "000"));
        StringBuilder stringBuilder = new StringBuilder();
        VerifyCategory verifyCategory = VerifyUtils.getVerifyCategory(getContext(), bean.getUserid());
        if (ObjectUtils.isNotEmpty(verifyCategory) && ObjectUtils.isNotEmpty(verifyCategory.getCatname())) {
            // Builds, for example, "Cat  |  " followed by the relative time; without a category
            // name, only the time is shown.
            stringBuilder.append(verifyCategory.getCatname()).append("  |  ");
        }
        stringBuilder.append(time);
        timeView.setText(stringBuilder);

        String content = bean.getArticle_content()==null?"":bean.getArticle_content();
        String channel = bean.getChannel_name()==null?"":bean.getChannel_name();
        if(fromChannelActivity){
            this.titleView.setText(content);
        }else{
            // If content or channel is empty, bindClickableTag changes nothing, so the plain text
            // set earlier stays in place.
            bindClickableTag(titleView,content,channel,bean.getChannel_id());
        }

        // The comment section appears only when allow_comment is exactly "1". A count of zero or
        // less shows the bare label.
        if("1".equals(bean.getAllow_comment())){
            commentLayout.setVisibility(View.VISIBLE);
            if(bean.getComment_count() <= 0 ){
                commentCountView.setText("评论");
            }else{
                commentCountView.setText(bean.getComment_count()+"评论");
            }
        }else{
            commentLayout.setVisibility(View.GONE);
        }

        // The count prefix is added only when zan_num is non-null and non-zero, for example 5
        // gives "5点赞".
        likeCheckBox.setText(ObjectUtils.isNotEmpty(bean.getZan_num()) && bean.getZan_num().intValue() != 0?bean.getZan_num()+"点赞":"点赞");
        if(bean.isLike()){
            likeCheckBox.setChecked(true);
        }else{
            likeCheckBox.setChecked(false);
        }
        // A new listener is created on each bind, so it captures this bind's bean and position.
        likeCheckBox.setOnClickListener(new LikeClickListener(this , bean , position));

        if(ObjectUtils.isNotEmpty(bean.getPosition())){
            addressView.setText(bean.getPosition());
            addressView.setVisibility(View.VISIBLE);
        }else {
            addressView.setVisibility(View.GONE);
        }

        headImage.setData(bean.getUserid(), bean.getAvatar());

        if(ObjectUtils.isNotEmpty(bean.getFileList())){
            // Columns equal the file count, capped at 3. For example, 2 files give 2 columns and 7
            // files give 3.
            if(bean.getFileList().size()<3){
                gridView.setNumColumns(bean.getFileList().size());
            }else{
                gridView.setNumColumns(3);
            }
            imageGridAdapter = new ImageGridAdapter(context, bean.getFileList());
            gridView.setAdapter(imageGridAdapter);
            gridView.setTag(bean);
            gridView.setOnItemClickListener(this);
            // Touches on the grid that miss every cell open the detail screen through
            // invalidPositionListener.
            gridView.setOnTouchInvalidPositionListener(invalidPositionListener);
            gridView.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.GONE);
        }
        // The status label needs both a statusNew object and a non-empty title.
        if(ObjectUtils.isNotEmpty(bean.getStatusNew()) && ObjectUtils.isNotEmpty(bean.getStatusNew().getTitle())){
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(bean.getStatusNew().getTitle());
        }else{
            statusView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new ReloadClickListener(this));
        // 删除按钮
        if (ObjectUtils.isNotEmpty(deleteListener)) {
            deleteLayout.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
        }else{
            deleteLayout.setVisibility(View.GONE);
            // Clearing the listener stops a reused row from keeping a delete action from an
            // earlier bind.
            deleteButton.setOnClickListener(null);
        }

        // The order matters. This visibility uses the article field, bindComments and
        // bindLikeUsers then set their own sections, and updateLikeCommentLine must run last
        // because it reads all three visibilities.
        updateLikeCommentVisibility();
        // 评论列表
        if("1".equals(bean.getAllow_comment())){
            bindComments(bean.getCommentList());
        }else{
            commentContentLayout.setVisibility(View.GONE);
        }
        // 点赞头像
        bindLikeUsers(bean);
        // 分割线是否显示
        updateLikeCommentLine();
    }

    /**
     * Reads holder.article when clicked, not when created, so it always opens the currently bound
     * post.
     */
    class ReloadClickListener implements View.OnClickListener{
        final ArticleAdapter holder;
        ReloadClickListener(ArticleAdapter holder){this.holder=holder;}
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getContext(), DetailShotActivity.class);
            intent.putExtra("articleId", holder.article.getArticle_id());
            intent.putExtra("isFromChannelActivity", holder.fromChannelActivity);
            getContext().startActivity(intent);
        }
    }

    /**
     * Unlike the row listener, this keeps the bean and position from the bind that created it.
     */
    class LikeClickListener implements View.OnClickListener{
        final ArticleAdapter holder;
        AticleBean bean;
        int position;
        LikeClickListener(ArticleAdapter holder  , AticleBean aticleBean , int pos){
            this.holder=holder;
            this.bean=aticleBean;
            this.position = pos;
        }
        @Override
        public void onClick(View v) {
            // Cancels the CheckBox's own toggle before the request is sent, so a tap by itself
            // never changes the box from the item's liked state.
            likeCheckBox.setChecked(bean.isLike());
            likeArticle(position , bean);
        }
    }

    /**
     * An already-liked post only shows a toast. Otherwise a cancelable progress dialog opens and
     * the request carries the article id, the session user id and the device id.
     */
    final void likeArticle(final int position, final AticleBean aticleBean){
        if (!aticleBean.isLike()) {
            showProgress("点赞..");
            ArticleApi.getInstance().likeArticle(aticleBean.getArticle_id(), UserSession.getUserId(), ScreenUtil2.getDeviceId(getContext()), new LikeResponseCallback(this , aticleBean , position));
        }else{
            ToastUtil.show(context.getApplicationContext(), "您已经点过赞了");
        }
    }

    private void updateLikeCommentVisibility(){
        // Hidden when there is no article, or when both the comment list and the like list are
        // empty. If either has entries, it is visible.
        if(!ObjectUtils.isNotEmpty(article) || (!ObjectUtils.isNotEmpty(article.getCommentList()) && !ObjectUtils.isNotEmpty(article.getZan_list()))){
            likeCommentLayout.setVisibility(View.GONE);
        }else{
            likeCommentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateLikeCommentLine(){
        // The divider shows only when the outer section, the liker row and the comment list are
        // all visible.
        if(likeCommentLayout.getVisibility() ==  View.VISIBLE && likeContentLayout.getVisibility() == View.VISIBLE && commentContentLayout.getVisibility() == View.VISIBLE){
            likeCommentLine.setVisibility(View.VISIBLE);
        }else{
            likeCommentLine.setVisibility(View.GONE);
        }
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    protected void dismissProgress() {
        // Does nothing when no dialog was ever created or it is not showing.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    private void bindClickableTag(TextView tv , String content , String channelName , String channelId){
        // Returns without changes when the view, content or channel name is empty. The touch
        // listener is attached before the tagged text is set.
        if(!ObjectUtils.isNotEmpty(tv) || !ObjectUtils.isNotEmpty(content) || !ObjectUtils.isNotEmpty(channelName)){
            return ;
        }
        tv.setOnTouchListener(new SpanTouchListener(this));
        bindChannelTag(tv , content , channelName , channelId);
    }

    // 在内容后追加可点击的 #频道名 标签
    private void bindChannelTag(TextView tv , String content , String channelName , String channelId){
        if(!ObjectUtils.isNotEmpty(channelName)){
            return ;
        }
        String tag = "#" + channelName;
        // For content "Hi" and channel "Run", the text is "Hi #Run", and all three spans cover
        // indexes 2 to 7: the space plus the tag. The color, size and baseline shift are applied
        // only to that tail.
        SpannableString spannableString = new SpannableString(content + " " + tag);
        spannableString.setSpan(new TextAppearanceSpan(null, 0, (int) context.getResources().getDimension(R.dimen.text_size_14),
                ColorStateList.valueOf(context.getResources().getColor(R.color.app_config_theme_color)), null),
                content.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BaselineShiftSpan(context.getResources().getDimension(R.dimen.text_size_14),
                context.getResources().getDimension(R.dimen.text_size_17)), content.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The click span carries channelId, so tapping the tag acts on that channel.
        spannableString.setSpan(new ConListClickSpan(this, channelId), content.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    public void setFromChannelActivity(boolean fromChannelActivity) {
        this.fromChannelActivity = fromChannelActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped grid position indexes into a copy of article.getFiles(). Filetype 1 is
        // treated as an image and 2 as a video; other types do nothing.
        if(ObjectUtils.isNotEmpty(article) && ObjectUtils.isNotEmpty(article.getFiles())){
            List<FileItem> fileItems  = new ArrayList<>();
            fileItems.addAll(article.getFiles());
            FileItem fileItem=fileItems.get(position);
            String type=fileItem.getFiletype()+"";
            if("1".equals(type)){//图片
                ArrayList<String> imgesurl=new ArrayList<>();
                // The preview index counts images only. Each video before the tapped file lowers the
                // index by one. For example, files [video, image, image] tapped at 2 give index 1 into two
                // URLs.
                int index = position;
                for(int i=0;i<fileItems.size();i++){
                    FileItem _fileItem= fileItems.get(i);
                    if(2 == _fileItem.getFiletype() && i < position){
                        index--;
                    }

                    if(1 == _fileItem.getFiletype()) {
                        // Only images go into the preview list, each by its imgurl. Videos use
                        // fileurl further down.
                        imgesurl.add(fileItems.get(i).getImgurl());
                    }
                }
                //跳转到图片预览
                Bundle bundle=new Bundle();
                bundle.putSerializable("imageUrls",imgesurl);
                bundle.putInt("index",index);
                // The preview route reads the "imageUrls" list and the "index" int from the
                // bundle.
                ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
            }else if("2".equals(type)){//视频
                Bundle bundle = new Bundle();
                String url=fileItem.getFileurl();
                bundle.putString("path",url);
                // The video player route gets only the file URL under "path".
                ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
            }
        }
    }

    /**
     * 评论绑定
     * @param commentList
     */
    private void bindComments(List<BatchCommentBean> commentList){
        // An empty or null list hides the comment section and leaves the old child views in place.
        if(!ObjectUtils.isNotEmpty(commentList)){
            commentContentLayout.setVisibility(View.GONE);
            return ;
        }
        commentContentLayout.setVisibility(View.VISIBLE);
        // Clearing first stops a reused row from adding comments on top of those from an earlier
        // bind.
        commentContentLayout.removeAllViews();
        for(int i=0 ; i<commentList.size() ; i++){
            BatchCommentBean bean = commentList.get(i);
            View commentView = LayoutInflater.from(context).inflate(R.layout.shot_item_comment,null);
            TextView commentContentTv = commentView.findViewById(R.id.comment_content_tv);
            // LinkMovementMethod is needed for the clickable spans from buildCommentSpan to react
            // to taps.
            commentContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            commentContentTv.setText(buildCommentSpan(bean));
            // Every comment except the last gets a dp8 bottom margin, so no extra gap is left
            // under the list.
            if (i < commentList.size() - 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)commentContentTv.getLayoutParams();
                params.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp8);
            }
            commentContentLayout.addView(commentView);
        }
    }

    /**
     * For user "Al" replying to "Bo" with "hi", the text is "Al回复Bo：hi". "回复" is two characters,
     * hence the +2 offsets.
     */
    private SpannableString buildCommentSpan(BatchCommentBean bean){
        SpannableString spannableString;
        if(ObjectUtils.isNotEmpty(bean.getReply_info())){
            spannableString = new SpannableString(bean.getApp_username()+"回复"+bean.getReply_info().getApp_username()+"："+bean.getContent());
        }else{
            spannableString = new SpannableString(bean.getApp_username()+"："+bean.getContent());
        }
        // app_username must be non-null, or length() throws NullPointerException.
        int userNameIndex = bean.getApp_username().length() ;

        ForegroundColorSpan userNameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color));
        if(ObjectUtils.isNotEmpty(bean.getReply_info()) && ObjectUtils.isNotEmpty(bean.getReply_info().getApp_username())){
            spannableString.setSpan(userNameSpan,0,userNameIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan replyColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color));
            // In the example, userNameIndex is 2, so the reply color covers indexes 4 to 7, which
            // is "Bo" plus the colon. The reply click span covers only 4 to 6, "Bo".
            spannableString.setSpan(replyColorSpan,userNameIndex+2 , userNameIndex+bean.getReply_info().getApp_username().length()+2 +1 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ReplyUserNameClickSpan replyUserNameClickSpan = new ReplyUserNameClickSpan(this,bean);
            spannableString.setSpan(replyUserNameClickSpan,userNameIndex+2  ,userNameIndex+bean.getReply_info().getApp_username().length()+2  ,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else{
            // Without a reply name, the color covers the user name plus the following colon, for
            // example "Al：" is indexes 0 to 3.
            spannableString.setSpan(userNameSpan,0,userNameIndex+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        UserNameClickSpan userNameClickSpan = new UserNameClickSpan(this,bean);
        ReplyCommentClickSpan replyCommentClickSpan = new ReplyCommentClickSpan(this,bean);

        spannableString.setSpan(userNameClickSpan,0,userNameIndex,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The rest of the line, from just after the user name to the end, is one click target for
        // replying to this comment.
        spannableString.setSpan(replyCommentClickSpan,userNameIndex,spannableString.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 点赞列表绑定
     * @param aticleBean
     */
    private void bindLikeUsers(AticleBean aticleBean){

        if(!ObjectUtils.isNotEmpty(aticleBean)){
            return ;
        }
        // An empty like list hides the row and keeps the old avatars.
        if(!ObjectUtils.isNotEmpty(aticleBean.getZan_list())){
            likeContentLayout.setVisibility(View.GONE);
            return ;
        }

        likeContentLayout.setVisibility(View.VISIBLE);
        likeUserImgLayout.removeAllViews();
        likeCountView.setText("");
        // The "等" prefix is added only when the total like count exceeds the number of avatars
        // shown.
        if(aticleBean.getZan_num() > aticleBean.getZan_list().size()){
            likeCountView.setText("等"+aticleBean.getZan_num()+"人点赞");
        }else{
            likeCountView.setText(aticleBean.getZan_num()+"人点赞");
        }
        int imgWidth = (int)context.getResources().getDimension(R.dimen.dp20);//要求控件的宽度
        int imgOffSet = imgWidth + (int)context.getResources().getDimension(R.dimen.dp4);
        int imgNumber= aticleBean.getZan_list().size();
        // The count text must already be set, because its measured width reduces the space left
        // for avatars.
        int textWidth=measureWidth(likeCountView);//textview的宽度
        //allowedWidth = 手机宽度 - textwidth - 两边的margin
        int allowedWidth = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp44) - textWidth);
        int maxWidth = (imgNumber - 1 )* (imgWidth + (int)context.getResources().getDimension(R.dimen.dp4));
        //0 - (imgNumber - 1) ⇥ 个 imgWith  所能展示的最大区域 （imgWidth + (imgNumber - 1 )* imgWidth） 如果最大区域能小于allowedWidth 则取最大区域的总和
        if(allowedWidth >= imgWidth + maxWidth){
            imgOffSet = imgWidth + (int)context.getResources().getDimension(R.dimen.dp4);
        }else{
            // When the avatars do not fit, the step shrinks so they overlap. For example, with
            // allowedWidth 748, imgWidth 60, a gap of 12 and 12 avatars: 60 + 11 × 72 = 852 is
            // more than 748, so the step becomes (748 − 60) / 11 = 62.
            imgOffSet = (allowedWidth-imgWidth) / (imgNumber-1);
        }
        for(int i=0 ; i<aticleBean.getZan_list().size() ; i++){
            LikeUserBean bean = aticleBean.getZan_list().get(i);
            ImageLayoutUserFans imgUser = new ImageLayoutUserFans(context);
            likeUserImgLayout.addView(imgUser);
            imgUser.setBorder((int) context.getResources().getDimension(R.dimen.dp1) , context.getResources().getColor(R.color.base_color_FFFFFF));
            imgUser.setData(bean.getUserid() , bean.getAvatar());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
            // Each avatar in the RelativeLayout is offset by its index times the step, which
            // stacks them from the left.
            params.leftMargin = i * imgOffSet;
            imgUser.setLayoutParams(params);
        }
    }

    private int measureWidth(View view){
        // Unspecified specs let the view report the natural width of its current text, with no
        // limit from a parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,heightSpec);
        int mWidth = view.getMeasuredWidth();
        int mHeight = view.getMeasuredHeight();
        return mWidth;
    }

    protected void showProgress(String title){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(title);
        // The dialog can be dismissed by the user before the like callback arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public interface ArticleItemListener{
        void onShare(int position , AticleBean aticleBean);
        void onComment(int position ,AticleBean aticleBean , String msgType , String parentId);
    }

    public void setItemListener(ArticleItemListener listener){
        this.listener = listener;
    }

    public interface DeleteListener{
        void onDelete(int position , AticleBean articleBean);
    }

    public interface ArticleExtraListener{
    }

    /** 列表适配器传入的条目事件回调 */
    public interface ItemCallback{
    }

    private boolean showFollow;
    private boolean showActions;
    private ItemCallback viewListener;

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void setViewListener(ItemCallback viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * 列表里的删除按钮交给外部处理（弹出确认框后删除）
     */
    public void setCommentListener(final ArticleDetailListener buttonListener) {
        // Replaces any delete listener set earlier and forwards deletes to
        // buttonListener.onItemClick. Like setDeleteListener, it must be called before bindData
        // for the delete row to appear.
        setDeleteListener(new DeleteListener() {
            @Override
            public void onDelete(int position, AticleBean articleBean) {
                buttonListener.onItemClick(position, articleBean);
            }
        });
    }

    final void onArticleClick(ArticleAdapter holder, AticleBean bean) {
        holder.openDetail(bean);
    }

    final void hideLoading() {
        dismissProgress();
    }

    final void updateArticle(int position, AticleBean bean) {
        // Rebinds the entire row, including a new grid adapter, comment views and avatars.
        bindData(position, bean);
    }

    final void onLike(int position, AticleBean bean) {
        likeArticle(position, bean);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setExtraListener(ArticleExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    /**
     * Created with the holder, and reads article at touch time, so it follows the latest bind.
     */
    NoScrollGridView1.OnTouchInvalidPositionListener invalidPositionListener=new NoScrollGridView1.OnTouchInvalidPositionListener() {
        @Override
        public boolean onInvalidPositionTouch(int motionEvent) {
            openDetail(article);
            return true;
        }
    };
 }
