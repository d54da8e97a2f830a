/*
 * Inflates the points header and registers this view as the click listener for the four shortcuts
 * and the points area. It fills three labels using the app_config_point_name string. A click opens
 * its target through ARouter or ActivityNav and then sends a BtnClickEventBean through MATool
 * under eventPageId; every shortcut except messages first passes checkLogin. A points tap made
 * while logged out sets pendingNavigation, and the next refresh completes that navigation if login
 * has happened by then. setMsgCount and setPoints let the host push values into the badge and the
 * RiseNumberTextView.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.act.MyFollowActivity;
import com.jalrirex.main.ui.act.UserFavActivity;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.ActivityNav;
import core.util.base.ToastUtil;

/**
 * Header of the personal page: points entry, sign-in prompts, and message, favorite, follow and
 * comment shortcuts. Each shortcut sends a click event labelled labelPrefix (the Mine page's
 * default title) plus the entry name after navigating.
 */
public class MinePointView extends FrameLayout implements View.OnClickListener {
    private Context context;

    private View pointLayout, orgCountLayout;
    private TextView noticePointText, messageCountText, receiveText, errorText, validateText;
    private RiseNumberTextView pointsView;
    private View messageTopView,favoriteTopView;
    private View followTopView,commentTopView;
    /**
     * Page id passed to MATool with every click event this view sends.
     */
    private String eventPageId = "我的";
    private String labelPrefix = "我的";

    public MinePointView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MinePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MinePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    /**
     * Set only when the points area is tapped while logged out. refresh reads the flag and always
     * clears it, so the deferred navigation fires at most once.
     */
    private boolean pendingNavigation;//待导航

    /**
     * On false it has already shown the please_login toast and requested the /universal_user/Login
     * route, so callers simply skip their action.
     */
    private boolean checkLogin() {
        if (UserSession.isLogin()) {
            return true;
        }
        ToastUtil.show(context,getResources().getString(R.string.please_login));
        ARouter.getInstance().build("/universal_user/Login").navigation();
        return false;
    }

    /**
     * All three constructors call this, so every child reference and click listener is in place
     * however the view is created.
     */
    private void initView() {
        context = this.getContext();
        LayoutInflater.from(this.getContext()).inflate(R.layout.mine_view_point, this);

        pointLayout = this.findViewById(R.id.point_layout);
        orgCountLayout = this.findViewById(R.id.org_count_layout);

        noticePointText = this.findViewById(R.id.main_point_notice_tv);
        pointsView = this.findViewById(R.id.bounds);
        receiveText = this.findViewById(R.id.org_receive);
        errorText = this.findViewById(R.id.org_error);
        validateText = this.findViewById(R.id.org_validate);
        messageCountText = this.findViewById(R.id.message_count_top);
        messageTopView = this.findViewById(R.id.my_message_top);
        favoriteTopView = this.findViewById(R.id.my_favorite_top);
        followTopView = this.findViewById(R.id.my_follow_top);
        commentTopView = this.findViewById(R.id.my_comment_top);
        messageTopView.setOnClickListener(this);
        favoriteTopView.setOnClickListener(this);
        followTopView.setOnClickListener(this);
        commentTopView.setOnClickListener(this);
        pointLayout.setOnClickListener(this);

        // All three labels embed the configured point name instead of fixed text, so they follow
        // the string resource.
        noticePointText.setText("我的" + context.getString(R.string.app_config_point_name)+"  ");
        receiveText.setText("签到领" + context.getString(R.string.app_config_point_name));
        validateText.setText("认证手机号\n领取" + context.getString(R.string.app_config_point_name));
    }


    /**
     * Always shows the points area. The count layout is shown only for a logged-in session;
     * otherwise the count layout and the message badge are both hidden. If a points tap was
     * deferred and the session is now logged in, this opens /universal_my_points/MyPoint and sends
     * the same event a direct tap would.
     */
    public void refresh(){
        pointLayout.setVisibility(View.VISIBLE);
        if(UserSession.isLogin()) {
            orgCountLayout.setVisibility(View.VISIBLE);
            if (pendingNavigation) {
                ARouter.getInstance().build("/universal_my_points/MyPoint").navigation();

                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                // The label matches the one sent from the point_layout branch, so a deferred visit
                // and a direct visit are recorded the same way.
                btnClickEventBean.setLabel(labelPrefix + "_我的" + context.getString(R.string.app_config_point_name));
                // current_page is the simple class name of the context this view was created with.
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            }
        }else{
            orgCountLayout.setVisibility(View.GONE);
            messageCountText.setVisibility(View.GONE);
        }
        // Cleared even while still logged out, so a deferred tap is dropped if login has not
        // happened by the first refresh that follows it.
        pendingNavigation = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The inner braces only scope the event bean; the event is sent right after the message
        // route is requested.
        if (id == R.id.my_message_top) {//我的消息
            //未登录 不需需要检查
            ARouter.getInstance().build("/universal_message/Msgs").navigation();

            {
                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setLabel(labelPrefix + "_我的消息");
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            }
        } else if (id == R.id.my_favorite_top) {
            // Favorites, follows and comments each need login. When checkLogin fails, no event is
            // sent and no navigation is deferred.
            if (checkLogin()) {
                ActivityNav.startActivity(context, UserFavActivity.class);

                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setLabel(labelPrefix + "_我的收藏");
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            }
        } else if (id == R.id.my_follow_top) {
            if (checkLogin()) {
                ActivityNav.startActivity(context, MyFollowActivity.class);

                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setLabel(labelPrefix + "_我的关注");
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            }
        } else if (id == R.id.my_comment_top) {//我的评论
            if (checkLogin()) {
                ARouter.getInstance().build("/universal_comment/MyComment").navigation();

                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setLabel(labelPrefix + "_我的评论");
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            }
        } else if (id == R.id.point_layout) {
            // Only this branch remembers a failed login check, through pendingNavigation, so that
            // refresh can finish the visit later.
            if (checkLogin()) {
                ARouter.getInstance().build("/universal_my_points/MyPoint").navigation();

                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setLabel(labelPrefix + "_我的" + context.getString(R.string.app_config_point_name));
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, eventPageId, btnClickEventBean, 1);
            } else {
                pendingNavigation = true;
            }
        }
    }

    public void setMsgCount(int count) {
        // The badge shows at most two digits. Zero or a negative count hides it and resets the
        // text to 0, counts from 1 to 99 show the number, and a count such as 150 shows 99+.
        if (count <= 0) {
            messageCountText.setVisibility(View.GONE);
            messageCountText.setText("0");
        } else if (count > 99) {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText("99+");
        } else {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText(count + "");
        }
    }
    /**
     * Hides the badge but leaves its text as it was, while setMsgCount with zero also resets the
     * text.
     */
    public void setMsgGone(){
        messageCountText.setVisibility(View.GONE);
    }

    /**
     * The target is set before startAnimation is called, so each call animates toward the newly
     * given points value.
     */
    public void setPoints(int pointsCount) {
        pointsView.setTargetNumber(pointsCount);
        pointsView.startAnimation();
    }
}
