/*
 * Builds the header for a channel's sub-list page: a blurred backdrop, an avatar, a title with an
 * optional activity-rule badge, a description, follow and view counts, a follow button and two
 * sort tabs. setData fills these from a ReadilyShootTypeBean and then looks up the follow status.
 * The tabs report "time" or "hot" to a SortChangeListener, and follow and unfollow go through
 * ArticleActionApi with callbacks built from this view. A user who is not logged in is sent to
 * login with request code 201, and onActivityResult refreshes the status when that screen returns
 * RESULT_OK.
 */
package com.jalrirex.shot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.DrawableSpan;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * description : 分类子列表页头部
 */

public class ReadilyShotListHeaderView extends FrameLayout implements View.OnClickListener {

    Context context;
    ImageView topImage;
    private ImageView headerImage;
    TextView followCountView;
    TextView browseCountView;
    ImageView followButton;
    private TextView titleView;
    private TextView latestTab;
    private TextView hottestTab;
    private TextView descriptionView;
    ReadilyShootTypeBean channelBean;
    /**
     * Decides whether a tap on the follow button unfollows or follows; this class reads it but
     * never assigns it.
     */
    boolean followed;

    /**
     * Null until setCallBack; the selectLatestTab call in initView runs before any listener can be
     * set, so the initial "time" sort is not reported.
     */
    private SortChangeListener sortListener;
    private View statusBarView;
    /**
     * Set to true when the login screen is opened from the follow button.
     */
    boolean loginPending;

    public ReadilyShotListHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ReadilyShotListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        context = getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.channel_child_list_top, this);

        headerImage = (ImageView) findViewById(R.id.img_header);
        followCountView = (TextView) findViewById(R.id.tv_follow_count);
        browseCountView = (TextView) findViewById(R.id.tv_browse_count);
        followButton = (ImageView) findViewById(R.id.img_follow);

        latestTab = (TextView) findViewById(R.id.tv_zuixin);
        hottestTab = (TextView) findViewById(R.id.tv_zuire);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        // Shown only once setData supplies a non-empty rule text.
        descriptionView.setVisibility(GONE);
        topImage = (ImageView) findViewById(R.id.img_top);

        latestTab.setOnClickListener(this);
        hottestTab.setOnClickListener(this);
        followButton.setOnClickListener(this);
        // Kept invisible until the follow status is known; the logged-out branch of
        // getFollowStatus shows it unselected.
        followButton.setVisibility(INVISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title);

        statusBarView = findViewById(R.id.status_bar_view);
        // The spacer is resized to the system status bar height; the cast requires its parent in
        // the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = SystemUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(params);

        // The header opens with the "latest" tab highlighted.
        selectLatestTab();
    }

    private void getFollowStatus() {
        // A remote lookup runs only when a user is logged in and a channel has been set; otherwise
        // the button shows as not followed.
        if (UserSession.isLogin() && ObjectUtils.isNotEmpty(channelBean)) {
            com.jalrirex.shot.request.ArticleActionApi.getInstance().getChannelFollowStatus(channelBean.getChannel_id(), new FollowStatusCallback(this));
        } else {
            followButton.setSelected(false);
            followButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the channel id and the given follow state in a RESULT_OK intent on the hosting
     * Activity; it requires context to be an Activity and channelBean to be set.
     */
    final void setResultOk(boolean followStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("id", channelBean.getChannel_id());
        bundle.putBoolean("follow_state", followStatus);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_rule) {
            showActivityRule();
        } else if (id == R.id.tv_zuixin) {
            selectLatestTab();
        } else if (id == R.id.tv_zuire) {
            selectHotTab();
        } else if (id == R.id.img_follow) {
            // Passes the current field value; toggleFollow's parameter shadows the field.
            toggleFollow(followed);
        }
    }

    public void setCallBack(SortChangeListener callBack) {
        sortListener = callBack;
    }

    public void setData(ReadilyShootTypeBean data) {
        if (ObjectUtils.isNotEmpty(data)) {
            channelBean = data;
            // The blurred background loads into topImage through a target that wraps this view,
            // with blur_bg as the placeholder.
            ImageLoader2.getInstance().displayBlurred(context, new ListHeaderImageTarget(this, topImage),
                    data.getBg_img(), R.drawable.blur_bg);
            ImageLoader2.getInstance().displayImage(context, headerImage, data.getImg(), R.drawable.app_config_placeholder_img_320x320);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (ObjectUtils.isNotEmpty(data.getName())) {
                builder.append(data.getName());
            }

            // The rule badge is added only when activity equals "1" and the rule text is
            // non-empty.
            if (ObjectUtils.isNotEmpty(data.getActivity()) && data.getActivity().equals("1") && ObjectUtils.isNotEmpty(data.getActivity_rule())) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.shot_rule);
                int h = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                int w = context.getResources().getDimensionPixelSize(R.dimen.dp76);
                drawable.setBounds(0, 0, w, h);
                DrawableSpan span = new DrawableSpan(drawable);
                // Appends two spaces and spans only the last character. For the name "Travel" (6
                // characters) the length becomes 8, so the drawable and click spans cover index 7
                // and the first space stays as a gap.
                builder.append("  ");
                builder.setSpan(span, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ListHeaderSpanClickListener(this), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // LinkMovementMethod is needed for the click span on the badge to receive taps.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setText(builder);

            if (ObjectUtils.isNotEmpty(data.getRule())) {
                descriptionView.setText(data.getRule() == null ? "" : data.getRule());
                descriptionView.setVisibility(VISIBLE);
            } else {
                descriptionView.setVisibility(GONE);
            }
            // Both counts go through formatCountStringNonNegative before display.
            followCountView.setText(NumberFormatUtil.formatCountStringNonNegative(data.getFollow_count()));
            browseCountView.setText(NumberFormatUtil.formatCountStringNonNegative(data.getView_num()));

            // Runs after channelBean is assigned, because the lookup needs the channel id.
            getFollowStatus();
        }
    }

    /**
     * Opens a text page titled 活动规则 that shows the channel's activity rule; it requires
     * channelBean to be set.
     */
    final void showActivityRule() {
        Bundle bundle = new Bundle();
        bundle.putString("content", channelBean.getActivity_rule());
        bundle.putString("title", "活动规则");
        ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(bundle).navigation();
    }

    private void subscribeChannel() {
        com.jalrirex.shot.request.ArticleActionApi.getInstance().followChannel(channelBean.getChannel_id(), new FollowCallback(this));
    }

    /**
     * Swaps the highlight to the "hot" tab and notifies the listener with "hot" when one is set.
     */
    private void selectHotTab() {
        latestTab.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
        latestTab.setBackground(null);

        hottestTab.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
        hottestTab.setBackgroundResource(R.drawable.shot_shape_bg_channel_list_type_selected);

        if (ObjectUtils.isNotEmpty(sortListener)) {
            sortListener.onSortChanged("hot");
        }
    }

    /**
     * Highlights the "latest" tab and notifies the listener with "time" when one is set.
     */
    private void selectLatestTab() {
        latestTab.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
        latestTab.setBackgroundResource(R.drawable.shot_shape_bg_channel_list_type_selected);

        hottestTab.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
        hottestTab.setBackground(null);

        if (ObjectUtils.isNotEmpty(sortListener)) {
            sortListener.onSortChanged("time");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 matches the request code used to open login in toggleFollow; the status is refreshed
        // only when login returned RESULT_OK.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                getFollowStatus();
            }
        }
    }

    final void toggleFollow(boolean followed) {
        // When logged out, it shows a toast, opens login for a result and marks loginPending; no
        // follow request is sent.
        if (!UserSession.isLogin()) {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 201);
            loginPending = true;
            return;
        }

        if (followed) {
            unsubscribeChannel();
        } else {
            subscribeChannel();
        }
    }

    private void unsubscribeChannel() {
        com.jalrirex.shot.request.ArticleActionApi.getInstance().unfollowChannel(channelBean.getChannel_id(), new UnfollowCallback(this));
    }

    public ReadilyShotListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Receives "time" from the latest tab or "hot" from the hottest tab.
     */
    public interface SortChangeListener {
        public void onSortChanged(String type);
    }

}
