/*
 * Renders one comment: avatar, name, relative date, IP line, like box with count, reply button, an
 * optional origin badge and, when expansion is on, a nested list of replies built from further
 * CommentView instances. Callers set the mode, the detail flag and the expansion flag before
 * setData, because setData reads showReplyFrom and expandChildren while it binds. Clicks on like
 * and reply go to the ReplyActionListener together with the bound entity. Nested children send
 * their clicks back through ReplyActionAdapter to the parent's listener, and the reply-count label
 * reports onItemClick.
 */
package com.jalrirex.app.comment.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.app.common.util.DateUtils;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 回复列表view
 */

public class CommentView extends FrameLayout implements View.OnClickListener {
    private ImageLayoutUserFans avatar;
    private TextViewUserFans userName;
    private TextView replyButton;
    private CheckBox likeCheckBox;
    private TextView dateText;
    private TextView ipText;
    private TextView contentText;
    private LinearLayout replyListLayout;
    private TextView replyCount;
    private LinearLayout replyLayout;
    private LinearLayout fromLayout;
    private TextView fromText;
    private ImageView fromImage;

    /**
     * Set by setShowDetail and read only in setData, to decide whether the origin badge may
     * appear.
     */
    private boolean showReplyFrom = false;
    /**
     * Read by setData: when false, any nested reply views are removed instead of rebuilt.
     */
    private boolean expandChildren = false;
    private Context context;

    /**
     * The entity from the last setData call, handed back to the listener on like and reply clicks;
     * it is null until the first bind.
     */
    private VideoCommentListStruct.ListsEntity entity;

    /**
     * 回复点击监听
     */
    public interface ReplyActionListener {
        /**
         * onItemClick is fired only from the reply-count label, through ReplyEntityClickListener.
         */
        void onItemClick(View view, VideoCommentListStruct.ListsEntity entity);

        void onLikeClick(View view, VideoCommentListStruct.ListsEntity entity);

        void onReplyClick(View view, VideoCommentListStruct.ListsEntity entity);
    }
    /**
     * Package-private so that ReplyActionAdapter and ReplyEntityClickListener can forward to it;
     * it may be null, and each use checks it first.
     */
    ReplyActionListener listener;

    public CommentView(Context context) {
        super(context);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 显示评论按钮
     * @param show
     */
    public void setReplyButtonVisible(boolean show){
        if(show){
            replyButton.setVisibility(VISIBLE);
        }else{
            replyButton.setVisibility(GONE);
        }
    }

    /**
     * 设置回复是否显示详情（评论来源、时间、地点）
     * @param show
     */
    public void setShowDetail(boolean show){
        // The origin badge is hidden outright here; setData shows it again only when this flag is
        // on and the entity's origin is "20".
        showReplyFrom = show;
        fromLayout.setVisibility(GONE);
        dateText.setVisibility(show?VISIBLE:GONE);
        ipText.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * 是否展开回复列表
     */
    public void setExpandChildren(boolean expand){
        this.expandChildren = expand;
    }

    public void setData(VideoCommentListStruct.ListsEntity entity){
        this.entity = entity;
        avatar.setData(entity.getUserid(), entity.getAvatar());
        userName.setUserid(entity.getUserid());
        userName.setText(entity.getUsername());
        // Creat_at is treated as seconds: appending "000" as text makes it milliseconds, so "123"
        // becomes 123000 before relative formatting. A non-numeric value throws
        // NumberFormatException.
        dateText.setText(DateUtils.formatRelativeTime(Long.valueOf(Long.parseLong(entity.getCreat_at()+"000"))));

        // 需要区分层级显示
        if(ObjectUtils.isNotEmpty(entity.getParent()) && entity.getParent().size()>1){
            // The last entry of the parent chain is the user named in the "回复 name：" prefix. A
            // chain of exactly one entry falls through to plain content, so only replies with two
            // or more parents get the prefix.
            VideoCommentListStruct.ListsEntity parent = entity.getParent().get(entity.getParent().size()-1);
            bindReplyText(contentText,parent.getUsername(), parent.getUserid(), entity.getContent());
        }else {
            contentText.setText(entity.getContent());
        }

        // 有IP地址时显示
        if (ObjectUtils.isNotEmpty(entity.getIp_address())) {
            // ipText shows the address when present. Otherwise it is cleared.
            ipText.setText("来自" + entity.getIp_address());
        } else {
            // Cleared explicitly so that rebinding the same view with a new entity leaves no stale
            // address.
            ipText.setText("");
        }

        // Both the detail flag and origin "20" are required. The badge image is fixed, and
        // fromText is not set here.
        if(showReplyFrom && "20".equals(entity.getOrigin())){
            fromLayout.setVisibility(VISIBLE);
            fromImage.setImageResource(R.drawable.comment_icon_comment_from_wechat);
        }else{
            fromLayout.setVisibility(GONE);
        }
        // Only the exact string "1" counts as liked; any other value, including null, leaves the
        // box unchecked.
        if("1".equals(entity.getLike_status())){
            likeCheckBox.setChecked(true);
        }else{
            likeCheckBox.setChecked(false);
        }
        int likeCount = entity.getLike_count();
        // Counts up to 10000 show as they are. Above that, integer division keeps the whole
        // ten-thousands plus "万+", so 25300 becomes "2万+". Zero or a negative count shows nothing.
        if(likeCount>0){
            if(likeCount<=10000) {
                likeCheckBox.setText(likeCount + "");
            }else{
                likeCheckBox.setText(likeCount/10000 + "万+");
            }
        }else{
            likeCheckBox.setText("");
        }

        // When not expanding, all four reply widgets are reset so that a rebound view shows no
        // stale children.
        if(expandChildren) {
            bindChildren(entity);
        }else{
            replyListLayout.removeAllViews();
            replyListLayout.setVisibility(GONE);
            replyLayout.setVisibility(GONE);
            replyCount.setText("");
        }
        // Listeners are attached on every bind. Both lead to onClick, which reads the current
        // entity field.
        likeCheckBox.setOnClickListener(this);
        replyButton.setOnClickListener(this);
    }

    /**
     * 设置view显示模式
     * @param mode
     *  1、2、3；3 -- 回复列表中显示
     */
    public void setMode(int mode){
        // Modes 1 and 2 differ only in avatar size, and both clear the bottom constraints of name,
        // reply button and like box. Mode 3, used for nested replies, shrinks every element and
        // pins those three bottoms to the avatar. Any other value changes nothing. Layout params
        // are edited in place, and addChildViews calls this before setData and before adding the
        // view to its parent.
        if(mode == 1){
            ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams)avatar.getLayoutParams();
            avatarParams.width = (int)getResources().getDimension(R.dimen.dp32);
            avatarParams.height = (int)getResources().getDimension(R.dimen.dp32);

            // Dimensions are read as pixels and converted to sp, because the one-argument
            // setTextSize takes sp.
            userName.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp14)));
            userName.setTextColor(getResources().getColor(R.color.app_config_text_main_body_color));
            contentText.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp15)));

            Drawable drawableZan = getResources().getDrawable(R.drawable.comment_selector_bg_comment_like);
            // The like icon is drawn 5 px smaller than its intrinsic size in each direction; mode
            // 3 trims it by 10 px.
            drawableZan.setBounds(0, 0, drawableZan.getIntrinsicWidth()-5, drawableZan.getIntrinsicHeight()-5);
            likeCheckBox.setCompoundDrawables(drawableZan, null, null, null);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams)userName.getLayoutParams();
            params1.bottomToBottom = ConstraintSet.UNSET;

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)replyButton.getLayoutParams();
            params2.bottomToBottom = ConstraintSet.UNSET;

            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams)likeCheckBox.getLayoutParams();
            params3.bottomToBottom = ConstraintSet.UNSET;
        }else if(mode == 2){
            ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams)avatar.getLayoutParams();
            avatarParams.width = (int)getResources().getDimension(R.dimen.dp26);
            avatarParams.height = (int)getResources().getDimension(R.dimen.dp26);

            userName.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp14)));
            userName.setTextColor(getResources().getColor(R.color.app_config_text_main_body_color));
            contentText.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp15)));

            Drawable drawableZan = getResources().getDrawable(R.drawable.comment_selector_bg_comment_like);
            drawableZan.setBounds(0, 0, drawableZan.getIntrinsicWidth()-5, drawableZan.getIntrinsicHeight()-5);
            likeCheckBox.setCompoundDrawables(drawableZan, null, null, null);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams)userName.getLayoutParams();
            params1.bottomToBottom = ConstraintSet.UNSET;

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)replyButton.getLayoutParams();
            params2.bottomToBottom = ConstraintSet.UNSET;

            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams)likeCheckBox.getLayoutParams();
            params3.bottomToBottom = ConstraintSet.UNSET;
        }else if(mode == 3){
            ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams)avatar.getLayoutParams();
            avatarParams.width = (int)getResources().getDimension(R.dimen.dp20);
            avatarParams.height = (int)getResources().getDimension(R.dimen.dp20);

            userName.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp12)));
            userName.setTextColor(getResources().getColor(R.color.app_config_text_main_body_color));
            contentText.setTextSize(ScreenUtil2.px2sp(context,getResources().getDimensionPixelOffset(R.dimen.dp13)));

            Drawable drawableZan = getResources().getDrawable(R.drawable.comment_selector_bg_comment_like);
            drawableZan.setBounds(0, 0, drawableZan.getIntrinsicWidth()-10, drawableZan.getIntrinsicHeight()-10);
            likeCheckBox.setCompoundDrawables(drawableZan, null, null, null);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams)userName.getLayoutParams();
            params1.bottomToBottom = R.id.reply_user_avater;

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)replyButton.getLayoutParams();
            params2.bottomToBottom = R.id.reply_user_avater;

            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams)likeCheckBox.getLayoutParams();
            params3.bottomToBottom = R.id.reply_user_avater;
        }
    }

    /**
     * 绑定子评论
     * @param entity
     */
    private void bindChildren(final VideoCommentListStruct.ListsEntity entity){
        // children_count is a string. An empty or non-positive count hides the whole reply block,
        // and non-numeric text throws NumberFormatException.
        if(ObjectUtils.isNotEmpty(entity.getChildren_count()) && Integer.parseInt(entity.getChildren_count())>0){
            replyLayout.setVisibility(VISIBLE);
            // 展开所有回复列表
            if(ObjectUtils.isNotEmpty(entity.getChildren())){
                boolean childComplete = false;
                // When the loaded children differ in number from children_count, the label shows
                // the total: 2 loaded of 5 gives "5条回复>", and childComplete stays false.
                if(entity.getChildren().size() != Integer.parseInt(entity.getChildren_count())) {
                    replyCount.setVisibility(VISIBLE);
                    replyCount.setText(entity.getChildren_count() + "条回复>");
                    childComplete = false;
                }else {
                    replyCount.setVisibility(GONE);
                    replyCount.setText("");
                    childComplete = true;
                }
                replyListLayout.setVisibility(VISIBLE);
                // childComplete becomes the needLoad argument of addChildViews, where it only
                // affects the first child's top margin.
                addChildViews(entity.getChildren(), replyListLayout, childComplete);
            } else {
                replyCount.setVisibility(VISIBLE);
                replyCount.setText(entity.getChildren_count() + "条回复>");
                replyListLayout.setVisibility(GONE);
                replyListLayout.removeAllViews();
            }

            // 列表显示查看更多点击
            replyCount.setOnClickListener(new ReplyEntityClickListener(this, entity));
        }else{
            // Same reset as in setData, for comments that have no replies.
            replyListLayout.removeAllViews();
            replyListLayout.setVisibility(GONE);
            replyLayout.setVisibility(GONE);
            replyCount.setText("");
        }
    }

    /**
     * 添加回复子布局
     * @param list
     * @param parent
     */
    private void addChildViews(List<VideoCommentListStruct.ListsEntity> list, LinearLayout parent, boolean needLoad){
        // Callers pass only non-empty lists. An empty one would return without clearing the
        // existing children.
        if(!ObjectUtils.isNotEmpty(list)){
            return;
        }
        // Old children are removed first so that rebinding does not stack duplicates.
        parent.removeAllViews();
        for (int i=0; i<list.size();i++) {
            VideoCommentListStruct.ListsEntity e = list.get(i);
            // Each child is a new CommentView with default flags, so nested replies never build
            // their own reply list and never show the origin badge.
            CommentView commentView = new CommentView(context);
            // The mode is set before setData so that sizes are in place before binding.
            commentView.setMode(3);
            commentView.setData(e);
            // The adapter forwards a child's like and reply clicks to this view's listener, read
            // at click time, so a listener set later still receives them.
            commentView.setOnBtnClickListener(new ReplyActionAdapter(this));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With needLoad the first child has no top margin; every other child is spaced by
            // dp10.
            if(i==0 && needLoad){
                params.topMargin = 0;
            }else{
                params.topMargin = (int)context.getResources().getDimension(R.dimen.dp10);
            }
            parent.addView(commentView, params);
        }
    }

    /**
     * 设置赞的显示
     * @param show
     */
    public void setLikeVisible(boolean show){
        if(show){
            likeCheckBox.setVisibility(VISIBLE);
        }else{
            likeCheckBox.setVisibility(GONE);
        }
    }
    public void setOnBtnClickListener(ReplyActionListener l){
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // Only the like box and the reply button register this view as their click listener; other
        // ids are ignored.
        int i = v.getId();
        if (i == R.id.reply_zan_num) {
            if (ObjectUtils.isNotEmpty(listener)) {
                listener.onLikeClick(v, entity);
            }
        } else if (i == R.id.reply_reply_btn) {
            if (ObjectUtils.isNotEmpty(listener)) {
                listener.onReplyClick(v, entity);
            }
        }
    }

    /**
     * Inflates with this FrameLayout as root, then looks up each field once. All three
     * constructors go through here.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.comment_reply_comment_view_layout, this);
        avatar = (ImageLayoutUserFans) view.findViewById(R.id.reply_user_avater);
        userName = (TextViewUserFans) view.findViewById(R.id.reply_user_name);
        replyButton = (TextView) view.findViewById(R.id.reply_reply_btn);
        likeCheckBox = (CheckBox) view.findViewById(R.id.reply_zan_num);
        replyLayout=view.findViewById(R.id.reply_layout);
        replyCount = (TextView) view.findViewById(R.id.reply_count_tv);
        replyListLayout = (LinearLayout) view.findViewById(R.id.reply_list_layout);
        fromLayout = (LinearLayout) view.findViewById(R.id.reply_from_layout);
        fromText = (TextView) view.findViewById(R.id.reply_from_tv);
        fromImage = (ImageView) view.findViewById(R.id.reply_from_img);
        dateText = (TextView) view.findViewById(R.id.reply_date_tv);
        ipText = (TextView) view.findViewById(R.id.reply_ip_tv);
        contentText = (TextView) view.findViewById(R.id.reply_content_tv);

    }

    private void bindReplyText(TextView title, final String username, final String userId,final String replyContent) {
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        // The name spans start at 3, the length of the "回复 " prefix, and cover username.length()
        // characters, so the name "abc" spans 3 to 6. The username must not be null, because its
        // length sets the span end.
        SpannableString spannableString = new SpannableString("回复 " + username + "：" + replyContent);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_text_assist_color)), 3, ( 3+ username.length()),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span opens the user's page through UserNameClickSpan, using userId rather than
        // the displayed name.
        spannableString.setSpan(new UserNameClickSpan(this, userId), 3, ( 3+ username.length()),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

}
