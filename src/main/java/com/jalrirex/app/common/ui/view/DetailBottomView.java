/*
 * Builds a detail-page bottom bar with back, comment, favourite, share and praise controls, and
 * sends their taps to one registered OnBottomClickListener. Each constructor inflates the layout
 * into this view, looks up the children and routes every clickable child to onClick, which picks
 * the callback by view id. Callers push state in through setters: comment and praise counts,
 * selected state for praise and favourite, visibility switches, and the signed-in user's avatar
 * from UserSession. The praise and favourite callbacks report the icon's selected state at tap
 * time, and this class never flips that state itself, so the host must update it through setPraise
 * or setLike.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

/**
 * 详情页面底部按钮的封装组件
 */
public class DetailBottomView extends FrameLayout implements View.OnClickListener{
    
    private Context context;
    private RelativeLayout commentLayout;
    private TextView commentCountTv;
    
    private ImageView likeImage;
    private ImageView shareImage;
    private ImageLayoutUserFans userImage;
    private RelativeLayout topicLayout;
    private ImageView backButton;
    private TextView commentNoticeTv;
    private TextView divider;
    
    private ImageView praiseImage;
    private TextView praiseCountTv;
    private FrameLayout praiseLayout;
    private FrameLayout commentEntryLayout;
    
    /**
     * Null until setClickListener is called; every branch of onClick checks it first, so taps
     * before registration do nothing.
     */
    private OnBottomClickListener clickListener;
    /**
     * Holds the last value passed to setCommentEnable.
     */
    private boolean commentEnabled;	// 评论功能是否可用
    
    public DetailBottomView(Context context) {
        super(context);
        initView(context);
    }

    public DetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**
     * All three constructors end here, so the lookups and click wiring are the same however the
     * view is created; findViews must run before the setOnClickListener calls or those fields are
     * still null.
     */
    private void initView(Context cxt){
        context = cxt;
        // With this view as the root, inflate attaches the layout's children to this FrameLayout
        // and returns this view, so findViews searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_bottom_layout, this);
        findViews(view);
        backButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentEntryLayout.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
    }
    
    /**
     * Each cast assumes the widget type used in the layout; a different type there throws
     * ClassCastException while the view is being constructed.
     */
    private void findViews(View view){
    	divider = (TextView) view.findViewById(R.id.divier);
        backButton = (ImageView) view.findViewById(R.id.back_btn);
        userImage = (ImageLayoutUserFans) view.findViewById(R.id.user_image);
        commentLayout = (RelativeLayout) view.findViewById(R.id.rl_comment);
        commentCountTv = (TextView) view.findViewById(R.id.comment_count);
        commentEntryLayout = (FrameLayout) view.findViewById(R.id.fl_comment);
        
        likeImage = (ImageView) view.findViewById(R.id.img_like);
        shareImage = (ImageView) view.findViewById(R.id.img_share);
        topicLayout = (RelativeLayout) view.findViewById(R.id.not_topic);
        praiseImage = (ImageView) view.findViewById(R.id.image_praise);
        praiseCountTv = (TextView) view.findViewById(R.id.praise_count);
        praiseLayout = (FrameLayout) view.findViewById(R.id.praise_layout);
        commentNoticeTv = (TextView) view.findViewById(R.id.comment_notice_tv);
    }

    @Override
    public void onClick(View view) {
        // Only the six views wired in initView reach this method, and each id maps to exactly one
        // callback.
        int id = view.getId();
        if (id == R.id.back_btn) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onBack();
            }
        } else if (id == R.id.rl_comment) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onCommentClick();
            }
        } else if (id == R.id.fl_comment) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onCommentLayoutClick();
            }
        } else if (id == R.id.praise_layout) {
            // Sends whether the praise icon was selected before the tap, so true means it was
            // already praised; the icon is not toggled here.
            if(ObjectUtils.isNotEmpty(clickListener)){
                if(praiseImage.isSelected()){
                    clickListener.onPraise(true);
                }else{
                    clickListener.onPraise(false);
                }
            }
        } else if (id == R.id.img_like) {
            // Same rule as praise: the argument is the favourite icon's selected state before the
            // tap, and it stays unchanged until the host calls setLike.
            if(ObjectUtils.isNotEmpty(clickListener)){
                if(likeImage.isSelected()){
                    clickListener.onLike(true);
                }else{
                    clickListener.onLike(false);
                }
            }
        } else if (id == R.id.img_share && ObjectUtils.isNotEmpty(clickListener)) {
            clickListener.onShare();
        }
    }
    
    /**
     * 底部按钮点击回调接口
     */
    public interface OnBottomClickListener{
        /** 返回点击*/
        public void onBack();
        /** 评论布局点击*/
        public void onCommentClick();
        /**
         * Raised for the fl_comment area, which is separate from rl_comment and its
         * onCommentClick.
         */
        public void onCommentLayoutClick();
        /** 点击了点赞按钮*/
        public void onPraise(boolean isPraise);
        /** 点击了收藏按钮*/
        public void onLike(boolean isLiked);
        /** 点击了分享按钮*/
        public void onShare();
    }
    
    /**
     * Reads UserSession at call time, so call it again after a login or logout to refresh the
     * avatar; a signed-in user's avatar is shown with its click disabled, otherwise the avatar is
     * reset.
     */
    public void setUserImage(){
    	if(UserSession.isLogin()){
    	    userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
    	    userImage.disableClick();
    	}else{
            userImage.reset();
        }
    }
    
    public void clearUserImage(){
    	userImage.reset();
    }
    
    /**
     * Counts of zero or below hide the label with GONE, freeing its space; a positive count such
     * as 5 is shown as formatted by SystemUtils.formatCount.
     */
    public void setCommentCount(int commentCount){
        if(commentCount > 0){
            commentCountTv.setVisibility(View.VISIBLE);
            commentCountTv.setText(SystemUtils.formatCount(commentCount));
        }else{
        	commentCountTv.setVisibility(View.GONE);
        }
    }
    
    /**
     * Both comment entry points are shown or hidden together.
     */
    public void setCommentEnable(boolean isEnable){
    	commentEnabled = isEnable;
    	if(commentEnabled){
    		commentLayout.setVisibility(View.VISIBLE);
    		commentEntryLayout.setVisibility(View.VISIBLE);
    	}else{
    		commentLayout.setVisibility(View.GONE);
    		commentEntryLayout.setVisibility(View.GONE);
    	}
    }
    
    public void setShareEnable(boolean isEnable){
        if(isEnable){
            shareImage.setVisibility(View.VISIBLE);
        }else{
        	shareImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置按赞状态（已点赞/未点赞）
     * @param isPraised
     */
    public void setPraise(boolean isPraised){
        praiseImage.setSelected(isPraised);
    }
    
    /**
     * Unlike the comment count, zero or below uses INVISIBLE, so the label keeps its space in the
     * layout.
     */
    public void setPraiseCount(int praiseCount){
        if(praiseCount > 0){
            praiseCountTv.setVisibility(View.VISIBLE);
            praiseCountTv.setText(SystemUtils.formatCount(praiseCount));
        }else{
        	praiseCountTv.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 同时设置赞按钮状态和赞数
     * @param isPraised
     * @param praiseCount
     */
    public void setPraise(boolean isPraised, int praiseCount){
    	// Sets the icon's selected state first, then the count label.
    	setPraise(isPraised);
    	setPraiseCount(praiseCount);
    }

    public void setPraiseEnable(boolean isEnable){
        if(isEnable){
            praiseLayout.setVisibility(View.VISIBLE);
        }else{
        	praiseLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * A disabled view does not fire its OnClickListener, so onPraise stops being raised while the
     * layout stays visible.
     */
    public void setPraiseClickEnable(boolean isEnable){
        praiseLayout.setEnabled(isEnable);
    }
    
    public void setLike(boolean isLike){
        likeImage.setSelected(isLike);
    }
    
    /**
     * Toggles the favourite icon, the one whose tap raises onLike.
     */
    public void setCollectEnable(boolean isEnable){
        if(isEnable){
            likeImage.setVisibility(View.VISIBLE);
        }else{
            likeImage.setVisibility(View.GONE);
        }
    }
    
    public void setClickListener(OnBottomClickListener cl){
        this.clickListener = cl;
    }
    
    public void setCommentNotice(String notice){
        // A null or empty notice leaves the current hint text unchanged.
        if(ObjectUtils.isNotEmpty(notice) && ObjectUtils.isNotEmpty(commentNoticeTv)){
            commentNoticeTv.setText(notice);
        }
    }

}
