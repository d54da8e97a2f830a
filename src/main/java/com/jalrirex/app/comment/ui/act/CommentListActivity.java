/*
 * Shows the comment list for one content item named by intent extras. onCreate runs initView,
 * which finds the views and builds the CommentListManager, then initData, which reads the extras,
 * configures that manager and starts the first refresh. The small listener classes in this package
 * keep a reference to the activity and read or set its non-private fields (presenter,
 * refreshLayout, isFirstCheck, rightResult) to drive refresh, paging, the title bar and
 * statistics. When a logged-in user's rights lookup returns is_take "1", a warning popup appears
 * and isFirstCheck is cleared, and finish hands that flag back to the caller.
 */
package com.jalrirex.app.comment.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.popup.OneButtonPopup;
import com.jalrirex.app.comment.ui.view.DetailBottomView2;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.AppRightResultStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

/**
 * 评论列表页面
 */
@Route(path = "/universal_comment/CommentList")
public class CommentListActivity extends BaseActivity {
    
    // ==================== 视图组件 ====================
    /** 评论列表 */
    ScrollListView listView;
    
    /** 下拉刷新容器 */
    PtrClassicFrameLayout refreshLayout;
    
    /** 评论类型标题 */
    TextView commentTypeTitle;
    
    /** 评论标题栏 */
    RelativeLayout titleLayout;
    
    // ==================== 数据组件 ====================
    /** 评论列表管理器 */
    CommentListManager presenter;
    
    /** 频道ID */
    private String catId;
    
    /** 模块 */
    private String module;
    
    /** 内容ID */
    String conId;
    
    /** 功能开关类型 */
    String switchType;
    
    /** 底部操作栏 */
    private DetailBottomView2 bottomView;
    
    // ==================== 弹窗组件 ====================
    /** 评论输入弹窗 */
    protected CommentPopup commentPopup;

    /** 提示弹窗 */
    protected OneButtonPopup warningDialog;
    
    // ==================== 业务参数 ====================
    /** 是否允许语音评论 */
    private String allowAudioComment;
    
    /** 是否允许视频评论 (当前未使用) */
    private String allowVideoComment;
    
    /** 是否为图文内容 */
    protected boolean isTxtImg;
    
    /** 是否首次检查权限 */
    protected boolean isFirstCheck;
    
    /** 是否为cdtv5 */
    protected boolean isCdtv5;
    
    /** 是否打赏 */
    protected boolean isAward;

    /** 是否为话题0 */
    protected boolean isTopic0;
    
    /** 是否看精选评论 */
    protected boolean isEssence;
    
    /** 当前内容的权限 */
    protected AppRightResultStruct rightResult;

    /** 占位符 */
    private String placeholder = "";
    
    /** 内容标题 */
    protected String conTitle;
    
    /**
     * 底部操作栏监听器
     */
    DetailBottomView2.BottomActionListener bottomListener = new BottomViewListener(this);

    /**
     * 检查账户权限并显示限制
     * 
     * @return true 如果有权限问题并已显示
     */
    final boolean showRightRestriction() {
        // rightResult is only assigned by RightResultCallback after a successful response; until
        // then this check fails and the method returns false without showing anything.
        if (ObjectUtils.isNotEmpty(rightResult)) {
            if ("1".equals(rightResult.getIs_take())) {
                showWarning(rightResult.getMessage());
                // Clearing isFirstCheck stops CommentSubmitListener from requesting rights again
                // after later comments, and finish returns the cleared value to the caller.
                isFirstCheck = false;
                return true;
            }
        }
        return false;
    }
    
    // ==================== 初始化方法 ====================

    /**
     * 初始化评论列表管理器
     */
    private void initPresenter() {
        // Every value here comes from initData's extras, so this must run after they are read; the
        // LoadStateListener passed in drives the refresh layout's indicators.
        presenter.configure(module, switchType, catId, conId, 
                allowAudioComment, isTopic0, isTxtImg, isFirstCheck, 
                isCdtv5, isAward, new LoadStateListener(this));
        
        // 设置监听器
        presenter.setStatusListener(new CountListener(this));
        presenter.setViewCallback(new NoopListener(this));
        
        // 刷新列表
        presenter.refresh();
        // StatisticsCallback logs a commentary statistic for each reply text the manager reports
        // as submitted.
        presenter.setReplySubmitListener(new StatisticsCallback(this));
    }
    
    // ==================== 事件处理方法 ====================
    
    /**
     * 显示评论输入弹窗
     */
    final void showCommentPopup() {
        // The popup is built once and reused on later opens, but a new CommentSubmitListener is
        // set on it each time it is shown.
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this, catId, conId, module, switchType, "");
        }
        commentPopup.dimBackground(true);
        // Anchored at the bottom of the root view R.id.main with no offset.
        commentPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        commentPopup.setReplyListener(new CommentSubmitListener(this));
    }
    
    /**
     * 已登录时查询当前内容的权限
     */
    final void cacheContentData() {
        // Guests skip the lookup entirely, so rightResult stays unset for them and
        // showRightRestriction keeps returning false.
        if (UserSession.isLogin()) {
            // Example: catId "7" and conId "88" give the rule id "content_7-88".
            String ruleId = "content_" + catId + "-" + conId;
            AwardApi.getInstance().loadAppRight(ruleId, new RightResultCallback(this));
        }
    }
    
    // ==================== 视图与数据初始化 ====================
    
    public void initView() {
        // 1. 查找视图组件
        listView = (ScrollListView) findViewById(R.id.list_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        bottomView = (DetailBottomView2) findViewById(R.id.detail_bottom_view);
        commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);
        titleLayout = (RelativeLayout) findViewById(R.id.comment_title_layout);

        // 2. 设置底部栏监听器
        bottomView.setClickListener(bottomListener);

        // 3. 初始化列表管理器和下拉刷新
        presenter = new CommentListManager(context, listView);
        presenter.setupAdapter();
        presenter.setStyle(1);

        // Load-more starts enabled; LoadStateListener later changes it from each page result.
        refreshLayout.setLoadMoreEnable(true);
        // Pull-down and pull-up both go through presenter: RefreshHandler calls refresh and
        // LoadMoreListener calls retryLoad.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        
        // 4. 加载用户头像
        bottomView.setUserImage();

        // 5. 设置滚动监听器
        listView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }
    
    public void initData() {
        // 1. 获取Intent参数
        final Intent intent = getIntent();
        // Keys are case-sensitive ("catID", "conID"); a missing string extra leaves its field
        // null.
        catId = intent.getStringExtra("catID");
        conId = intent.getStringExtra("conID");
        module = intent.getStringExtra("module");
        switchType = intent.getStringExtra("switchType");
        allowAudioComment = intent.getStringExtra("allowAudioComment");
        allowVideoComment = intent.getStringExtra("allowVideoComment");
        isTxtImg = intent.getBooleanExtra("isTxtImg", false);
        // isFirstCheck defaults to true when absent, unlike the other flags, so the rights check
        // can run after the first comment unless the caller passes false.
        isFirstCheck = intent.getBooleanExtra("isFirstCheck", true);
        isCdtv5 = intent.getBooleanExtra("isCdtv5", false);
        isAward = intent.getBooleanExtra("isAward", false);
        isTopic0 = intent.getBooleanExtra("isTopic0", false);
        isEssence = intent.getBooleanExtra("isEssence", false);
        conTitle = intent.getStringExtra("conTitle");

        // 2.精选评论
        if (isEssence) {
            // In essence mode the title is set once here, and ScrollChangeListener leaves it
            // unchanged while scrolling.
            commentTypeTitle.setText(getResources().getString(R.string.comment_type_better));
        }

        // Called before initPresenter, which starts the first refresh.
        presenter.setAutoLoad(isEssence);
        initPresenter();

        // 3. 数据统计
        try {
            String type;
            // switchType "fmlive" gives type "5" and anything else, null included, gives "12";
            // calling equals on the literal keeps a null switchType from throwing.
            if ("fmlive".equals(switchType)) {
                type = "5";
            } else {
                type = "12";
            }
            // onDestroy repeats both calls with "1" where these pass "0"; any exception from
            // logging is caught so it cannot stop initialization.
            StatisticsTool.logNewsVisit(UserSession.getUserId(), conId, conTitle, "",
                    "0", catId, 0, type);
            StatisticsTool.logPageVisit(UserSession.getUserId(), conId, conTitle, 0, 1,
                    0, "0", type, "", catId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; bottom bar taps reach the activity through bottomListener instead of this method.
     */
    @Override
    public void onClick(View v) {
    }
    
    // ==================== 生命周期方法 ====================
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only RESULT_OK results are handled; other result codes and unlisted request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 20 calls relikeSelected, 21 dismisses the reply popup, and 22 sends the
                // pending comment only if the popup exists and is still showing.
                case 20:
                    presenter.relikeSelected();
                    break;
                case 21:
                    presenter.dismissReplyPopup();
                    break;
                case 22:
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.sendComment();
                    }
                    break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video5comment);
        this.pageName = "评论";
        // initView must come first: initData uses commentTypeTitle and presenter, which are only
        // assigned there, and would hit a NullPointerException otherwise.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // 1. 数据统计-页面访问停止
        try {
            String type;
            if ("fmlive".equals(switchType)) {
                type = "5";
            } else {
                type = "12";
            }

            StatisticsTool.logNewsVisit(UserSession.getUserId(), conId, conTitle, "",
                    "1", catId, 0, type);
            // Logged before super.onDestroy, using the same ids and type rule as initData with "1"
            // in place of "0".
            StatisticsTool.logPageVisit(UserSession.getUserId(), conId, conTitle, 0, 1,
                    0, "1", type, "", catId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    
    @Override
    public void finish() {
        // 返回标记数据
        Intent intent = new Intent();
        // Result code 25 carries isFirstCheck back to the caller, which learns whether the rights
        // warning was shown here. It is set before super.finish, which delivers it.
        intent.putExtra("isFirstCheck", isFirstCheck);
        setResult(25, intent);
        super.finish();
    }

    // ==================== 辅助方法 ====================
    
    /**
     * 显示警告提示框
     * 
     * @param message 提示信息
     */
    private void showWarning(String message) {
        // The first warning builds the popup with DetailTouchListener as its button callback;
        // later warnings reuse that instance and only replace its texts.
        if (!ObjectUtils.isNotEmpty(warningDialog)) {
            warningDialog = new OneButtonPopup(this, "温馨提示",
                    message, "确认", new DetailTouchListener(this));
        } else {
            warningDialog.updateTexts("温馨提示", message, "确认");
        }
        // Shown at the bottom centre of the root view R.id.main.
        warningDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
