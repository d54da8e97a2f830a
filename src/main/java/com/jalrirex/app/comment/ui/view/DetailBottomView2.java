/*
 * Bottom bar with a back button, a comment entry area and the current user's avatar. Each
 * constructor inflates the layout and registers this view as click listener for the back button
 * and the comment area. onClick maps their ids to onBack and onComment on the
 * BottomActionListener. setUserImage fills the avatar from the session and must be called by the
 * host, because initialization does not call it.
 */
package com.jalrirex.app.comment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;

/**
 * 新版底部菜单列表
 */
public class DetailBottomView2 extends FrameLayout implements View.OnClickListener{
    private Context context;
    private ImageView backButton;   // 返回
    private ImageLayoutUserFans userImage;
    private TextView clickText;
    private RelativeLayout commentLayout;   // 评论按钮

    /**
     * 按钮点击监听
     */
    public interface BottomActionListener{
        public void  onBack();           // 返回
        public void  onComment();     // 评论发布
    }
    /**
     * May stay null, in which case both clicks are ignored.
     */
    private BottomActionListener clickListener;

    public DetailBottomView2(Context context) {
        super(context);
        initView(context);
    }

    public DetailBottomView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailBottomView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id and matches the two views registered in initView.
        int i = v.getId();
        if (i == R.id.back_btn) {
            if (ObjectUtils.isNotEmpty(clickListener)) {
                clickListener.onBack();
            }
        } else if (i == R.id.comment_layout) {
            if (ObjectUtils.isNotEmpty(clickListener)) {
                clickListener.onComment();
            }
        }
    }

    public void setClickListener(BottomActionListener l){
        this.clickListener = l;
    }

    private void initView(Context context){
        this.context = context;
        // Inflated with this view as root, so the layout hangs directly under this FrameLayout and
        // the lookups below search it.
        LayoutInflater.from(this.context).inflate(R.layout.detail_botton_layout2,this);
        this.backButton = (ImageView) this.findViewById(R.id.back_btn);
        this.userImage = (ImageLayoutUserFans) this.findViewById(R.id.user_image);
        this.clickText = (TextView) this.findViewById(R.id.v_b_clicktext);
        this.commentLayout = (RelativeLayout) this.findViewById(R.id.comment_layout);

        // Only these two views get a listener here; the avatar and clickText receive none in this
        // class.
        this.backButton.setOnClickListener(this);
        this.commentLayout.setOnClickListener(this);
    }

    public void setUserImage(){
        // When logged out nothing changes, and any previously set avatar stays. When logged in it
        // assumes UserSession.getUserInfo() is present. The avatar shown is the current user's and is
        // made non-clickable.
        if(UserSession.isLogin()){
            userImage.setData(UserSession.getUserId(),UserSession.getUserInfo().getAvatar());
            userImage.disableClick();
        }
    }
}
