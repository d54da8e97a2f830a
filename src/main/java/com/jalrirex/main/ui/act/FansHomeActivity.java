/*
 * Shows a user's profile: a header with avatar, name, fan and follow counts, identity and a follow
 * button, above tabs for posts, comments and, when enabled, Q&A. onCreate runs initView, then
 * initAppBar, then initData. initData resolves the user id, requests the user's details and builds
 * the tab pages. bindUserStatus fills the header from a status, and through updateFollowButton it
 * can carry out a follow that was held back while the user logged in. userStatus is read by
 * follow, unfollow, updateFansCount and addIntroTab but is not assigned in this class's own
 * methods. The two RxBus subscriptions opened in initData are disposed in onDestroy.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.comment.ui.act.mycomment.view.UserCommentListView;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.util.ChannelSwitchUtil;
import com.jalrirex.qa.act.my.MyQaListView;
import com.jalrirex.qa.view.QaDescView;
import com.jalrirex.shot.readilyshoot.UserReadliyshootView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_main/FansHomeActivity")
public class FansHomeActivity extends BaseActivity {

    Toolbar toolbar;
    private AppBarLayout appBarLayout;
    ViewPager viewPager;
    private CommonIndicator indicator;

    LoadingView loadingView;
    private HeaderView headerView;

    /**
     * Kept as a field because onActivityResult forwards request code 22 to it.
     */
    UserReadliyshootView shootView;
    /**
     * pageViews and pageTitles are parallel lists: index i holds both the page and its tab title,
     * and addIntroTab appends to both.
     */
    List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;
    private List<String> pageTitles;

    private View headerLayout;
    private ImageView headerBgImage;
    private ImageView backImage;
    private ImageLayoutUserFans userAvatar;
    private TextView nameText;
    private View identityLayout;
    private TextView identityText;
    private TextView fansCountText;
    private TextView followCountText;
    private ImageView followImage;

    private String userId;
    private final int loginRequestCode = 201;
    /**
     * Request codes for opening the fans and follow lists. onActivityResult only acts on code 22,
     * so results for these go to super alone.
     */
    private final int fansRequestCode = 301;
    private final int followRequestCode = 302;
    // 关注用户数据
    UserFollowStatus userStatus;
    // 等待登录关注
    private boolean pendingFollow;

    private Disposable fansFollowSubscription;
    private Disposable messageSubscription;

    /**
     * Keeps addIntroTab from adding the intro tab more than once.
     */
    private boolean introAdded;

    ViewPager.OnPageChangeListener pageChangeListener = new FansPageChangeListener(this);

    /**
     * status must be non-null. The identity row is shown only when a verification is present, its
     * status equals "2" and its catname is non-empty; in every other case the row is hidden.
     */
    void bindUserStatus(UserFollowStatus status) {
        userAvatar.setUserid(status.getUserid());
        userAvatar.setImgUrl(status.getAvatar());
        headerView.setTitle(status.getUsername());
        nameText.setText(status.getUsername());
        fansCountText.setText("粉丝 " + NumberFormatUtil.formatCountNonNegative(status.getFans_count()));
        followCountText.setText("关注 " + NumberFormatUtil.formatCountNonNegative(status.getFollower_count()));

        if(ObjectUtils.isNotEmpty(status.getVerified()) && "2".equals(status.getVerified().getStatus())
                && ObjectUtils.isNotEmpty(status.getVerified().getCatname())){
            identityText.setText(status.getVerified().getCatname());
            identityLayout.setVisibility(View.VISIBLE);
        } else {
            identityLayout.setVisibility(View.GONE);
        }

        // The follow button is updated after the texts, because updateFollowButton may start a
        // follow request.
        updateFollowButton(status.isFollow(), status.getFollowLevel());
    }

    /**
     * Has three outcomes. A logged-in user viewing their own page gets no button. A logged-in user
     * viewing someone else sees the button at followLevel's image level. A logged-out user sees an
     * unselected button whose tap leads to login.
     */
    private void updateFollowButton(boolean follow, int followLevel) { // 如果是本人，关注按钮不显示
        if (UserSession.isLogin()) {
            if (isSelfUser()) {
                followImage.setVisibility(View.GONE);
            } else {
                followImage.setVisibility(View.VISIBLE);
                followImage.setImageLevel(followLevel);
                String userId = UserSession.getUserId();
                // The pending follow runs only when the flag is set, the target is not already
                // followed, and the session id is non-empty and differs from the target's id. The
                // flag is cleared first, so the follow is sent once: after login, a status with
                // follow false triggers one follow, and the next bind finds the flag false.
                if (pendingFollow && !follow && ObjectUtils.isNotEmpty(userId) && !userId.equals(userStatus.getUserid())) {
                    pendingFollow = false;
                    onFollowClick();
                }
            }
        } else {
            followImage.setSelected(false);
            followImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses userStatus's id, so userStatus must already be set.
     */
    private void follow() {
        UserApi.getInstance().followUser(userStatus.getUserid(), new FansFollowCallback(this));
    }

    private void unfollow() {
        UserApi.getInstance().unfollowUser(userStatus.getUserid(), new FansHomeUnfollowCallback(this));
    }

    /**
     * Chooses unfollow or follow from userStatus.isFollow. A logged-out user gets a toast and the
     * login route, opened without a request code, and pendingFollow remembers the tap.
     */
    private void onFollowClick() {
        if (UserSession.isLogin()) {
            if (userStatus.isFollow()) {
                unfollow();
            } else {
                follow();
            }
        } else {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();
            pendingFollow = true;
        }
    }

    /**
     * The "userid" extra wins, and the jump model's first value is the fallback, so jumpModel must
     * be non-null when the extra is missing. With no id, an error message replaces the request,
     * but the tabs are still built.
     */
    public void initData() {
        userId = getIntent().getStringExtra("userid");
        if (!ObjectUtils.isNotEmpty(userId)) {
            userId = jumpModel.getFirstValue();
        }
        if (ObjectUtils.isNotEmpty(userId)) {
            loadingView.showLoading();
            loadUserInfo();
        } else {
            loadingView.showErrorWithMessage("数据有误");
        }

        viewPager.addOnPageChangeListener(pageChangeListener);

        ViewPagerHelper.bind(indicator, viewPager);
        indicator.setColor(getResources().getColor(R.color.app_config_text_title_color)
                , getResources().getColor(R.color.app_config_theme_color)
                , getResources().getColor(R.color.app_config_theme_color));
        indicator.setCallBack(new TabIndicatorListener(this));

        pageTitles = new ArrayList<String>();
        pageViews = new ArrayList<View>();
        shootView = new UserReadliyshootView(this.context);
        shootView.setUserId(userId);
        // Only the posts tab is told to load here; the comment and Q&A tabs just receive the user
        // id.
        shootView.loadIfNeeded();
        pageViews.add(shootView);
        pageTitles.add("动态");

        UserCommentListView commentListView = new UserCommentListView(this.context);
        commentListView.setUserId(userId);
        pageViews.add(commentListView);
        pageTitles.add("评论");

        // The Q&A tab exists only when ChannelSwitchUtil.hasQaEntry() is true, so there are two or
        // three tabs at this point, and one more after addIntroTab.
        if(ChannelSwitchUtil.hasQaEntry()){
            MyQaListView qaList = new MyQaListView(context, false, false, false);
            qaList.setUserid(userId);
            pageViews.add(qaList);
            pageTitles.add("问答");
        }

        // Titles and adapter are set after every page is appended, so the indicator and the pager
        // have the same count.
        indicator.setData(pageTitles);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // The disposables are kept so onDestroy can end both subscriptions; the consumers hold a
        // reference to this activity.
        fansFollowSubscription = RxBus.getInstance().toObservable(EventFansFollow.class)
                .subscribe(new FansFollowConsumer(this));
        messageSubscription = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new MessageEventConsumer2(this));
    }

    public void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setStatusBarHeight();
        headerView.setClickCallback(new FansHomeHeaderListener(this));

        indicator = (CommonIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        headerLayout = findViewById(R.id.header_layout);
        headerBgImage = (ImageView) findViewById(R.id.image_bg_header);
        backImage = (ImageView) findViewById(R.id.img_back);
        userAvatar = (ImageLayoutUserFans) findViewById(R.id.img_user);
        nameText = (TextView) findViewById(R.id.tv_name);
        fansCountText = (TextView) findViewById(R.id.tv_fans_count);
        followCountText = (TextView) findViewById(R.id.tv_follow_count);
        followImage = (ImageView) findViewById(R.id.img_follow);
        identityLayout = findViewById(R.id.identity_layout);
        identityText = (TextView) findViewById(R.id.tv_identity);

        userAvatar.setBorder(getResources().getDimensionPixelSize(R.dimen.dp1_5), getResources().getColor(R.color.white));
        userAvatar.disableClick();
        // Stays hidden until updateFollowButton decides what to show.
        followImage.setVisibility(View.GONE);

        // The activity's own onClick handles these four views by id.
        followImage.setOnClickListener(this);
        fansCountText.setOnClickListener(this);
        followCountText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        loadingView.setOnClickReloadListener(new FansHomeLoadingListener(this));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 is forwarded to shootView.
        if (requestCode == 22) {
            shootView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            this.finish();
        } else if (id == R.id.tv_fans_count) {
            Intent intent = new Intent(context, FansListActivity.class);
            intent.putExtra("userid", userId);
            // Both count labels open a list screen for the same userId, fans here and followers
            // below.
            startActivityForResult(intent, this.fansRequestCode);
        } else if (id == R.id.tv_follow_count) {
            Intent intent = new Intent(context, FollowerListActivity.class);
            intent.putExtra("userid", userId);
            startActivityForResult(intent, this.followRequestCode);
        } else if (id == R.id.img_follow) {
            onFollowClick();
        }
    }

    /**
     * setContentView must come before initView's lookups, and initView before initData, which uses
     * the indicator, pager and loading view.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act_fans_home);
        setStatusBarTranslucent();
        setLightStatusBar(false);
        initView();
        initAppBar();
        initData();
    }

    //----------------------
    //		private
    //-----------------------

    private void initAppBar() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * The details go to FansHomeFollowStatusCallback.
     */
    final void loadUserInfo() {
        UserApi.getInstance().getUserDetail(userId, new FansHomeFollowStatusCallback(this));
    }

    /**
     * Returns false when nobody is logged in or the session id is empty.
     */
    private boolean isSelfUser() {
        String userId = UserSession.getUserId();
        return ObjectUtils.isNotEmpty(userId) && userId.equals(this.userId);
    }

    /**
     * Refreshes only the fans count and the follow button from userStatus; the follow count text
     * is left as it was.
     */
    final void updateFansCount() {
        fansCountText.setText("粉丝 " + NumberFormatUtil.formatCountNonNegative(userStatus.getFans_count()));
        updateFollowButton(userStatus.isFollow(), userStatus.getFollowLevel());
    }

    /**
     * Uses the same verification rule as bindUserStatus. An unverified user leaves introAdded
     * false, so a later call with new data can still add the tab.
     */
    final void addIntroTab() {
        if (introAdded || !ObjectUtils.isNotEmpty(userStatus)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(userStatus.getVerified()) && "2".equals(userStatus.getVerified().getStatus())
                && ObjectUtils.isNotEmpty(userStatus.getVerified().getCatname())) {
            introAdded = true;
            QaDescView qaDescView = new QaDescView(this.context);
            pageViews.add(qaDescView);
            pageTitles.add("简介");
            indicator.setData(pageTitles);
            // The indicator titles are reset and the adapter is notified so both pick up the
            // appended page.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each disposable is checked before dispose, and both are disposed before super.onDestroy.
     */
    @Override protected void onDestroy() {
        if (ObjectUtils.isNotEmpty(fansFollowSubscription)) {
            fansFollowSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(messageSubscription)) {
            messageSubscription.dispose();
        }
        super.onDestroy();
    }
}
