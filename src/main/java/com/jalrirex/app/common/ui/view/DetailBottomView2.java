/*
 * Shows a detail-page submit bar: a comment input area, a send button and the signed-in user's
 * avatar. Each constructor inflates the layout into this view and findViews looks up the children
 * and wires the input area and the send button to onClick. Both of those taps raise the single
 * onSend callback of the registered listener. setDarkMode and setLightMode restyle the hint
 * colour, the input background and the shadow view as a set.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

/**
 * 详情页面底部提交栏封装组件
 */
public class DetailBottomView2 extends FrameLayout implements View.OnClickListener{
    
    private Context context;
    private RelativeLayout mainLayout;
    private RelativeLayout commentLayout;
    private ImageLayoutUserFans userImage;
    private TextView commentNoticeTv;
    private TextView sendTv;
    private View shadowView;
    
    /**
     * Null until setClickListener is called; taps before then are dropped.
     */
    private OnBottomTwoClickListener clickListener;
    
    public DetailBottomView2(Context context) {
        super(context);
        initView(context);
    }

    public DetailBottomView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailBottomView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context cxt){
        context = cxt;
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_bottom_layout_2, this);
        findViews(view);
    }
    
    /**
     * Click wiring is done here, right after the lookups, since the listeners need the fields to
     * be set.
     */
    private void findViews(View view){
        mainLayout = (RelativeLayout) view.findViewById(R.id.main_bottom_layout);
        commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
        userImage = (ImageLayoutUserFans) view.findViewById(R.id.user_image);
        commentNoticeTv = (TextView) view.findViewById(R.id.comment_notice_tv);
        sendTv = (TextView) view.findViewById(R.id.send_tv);
        shadowView = view.findViewById(R.id.user_header_shadow_view);
        
        commentLayout.setOnClickListener(this);
        sendTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The input area and the send button lead to the same callback; any other id, or a missing
        // listener, does nothing.
        if ((R.id.comment_layout == id || R.id.send_tv == id) && ObjectUtils.isNotEmpty(clickListener)) {
            clickListener.onSend();
        }
    }
    
    
    /**
     * 底部按钮点击回调接口
     */
    public interface OnBottomTwoClickListener{
        /** 点击了输入框或发送按钮*/
        public void onSend();
    }
    
    /**
     * The border is applied on every call, before the session check; a signed-in user's avatar is
     * then shown with its click disabled, otherwise the avatar is reset.
     */
    public void setUserImage(){
        userImage.setBorder(getResources().getDimensionPixelSize(R.dimen.dp0_5), getResources().getColor(R.color.base_color_FFFFFF));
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
    
    public void setCommentNotice(String notice){
        if(ObjectUtils.isNotEmpty(notice) && ObjectUtils.isNotEmpty(commentNoticeTv)){
            commentNoticeTv.setText(notice);
        }
    }
    
    public void setClickListener(OnBottomTwoClickListener cl){
        this.clickListener = cl;
    }
    
    /**
     * Shows the shadow view, which setLightMode hides again; neither method is called inside this
     * class, so until one is, the bar looks as the layout declares.
     */
    public void setDarkMode(){
        commentNoticeTv.setTextColor(context.getResources().getColor(R.color.common_color_91959A));
        commentLayout.setBackgroundResource(R.drawable.common_shape_bg_detail_bottom_input_dark);
        shadowView.setVisibility(VISIBLE);
    }
    
    public void setLightMode(){
        commentNoticeTv.setTextColor(context.getResources().getColor(R.color.common_color_B4BBC4));
        commentLayout.setBackgroundResource(R.drawable.common_shape_bg_detail_bottom_input_white);
        shadowView.setVisibility(GONE);
    }

}
