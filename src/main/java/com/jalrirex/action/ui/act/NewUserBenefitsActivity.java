/*
 * Shows a new-user benefits page: a content detail (title, header image, HTML rules) fetched by
 * category and content id, and a button that claims the benefit for a logged-in user. onCreate
 * reads the ids from the intent or the jump model, then builds views, footer and data in that
 * order, since initData uses the loading view found in initView. The detail load, the welfare
 * status check on each resume and the claim each pass their replies to separate callback classes
 * that receive this activity. Helper classes for the footer, pull-to-refresh and scrolling read
 * its package-visible fields.
 */
package com.jalrirex.action.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.action.R;
import com.jalrirex.action.api.AwardApi;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;

/**
 * <p>Title: NewUserBenefitsActivity.java</p>
 * <p>Description: 新手福利</p>
 */


@Route(path = "/universal_action/NewUserBenefits")
public class NewUserBenefitsActivity extends BaseActivity implements LoadingView.ReloadListener {
    private DetailBottomView3 footerView;
    private ImageView bgImage;
    private TextView ruleText;
    TextView getPointBtnText;
    private WebView ruleWebView;
    LoadingView loadingView;
    private CustomDialog rewardDialog;
    /**
     * Read by DetailBottomClickListener when sharing; bindContent works on its parameter and does
     * not set this field.
     */
    ContentStruct content;
    View titleLayout;
    TextView titleText;
    View lineView;

    /**
     * Either id becomes null in onCreate when its extra is missing and no jump replaces it.
     */
    private String catId = "", conId = "";
    PtrClassicFrameLayout ptrLayout;
    MyScrollView scrollView;
    /**
     * Message for the reward dialog, taken from the content title in bindContent; empty until
     * then.
     */
    String rewardMessage = "";


    private void initFooter() {
        footerView = (DetailBottomView3) findViewById(R.id.footer_layout);
        footerView.setClickListener(new DetailBottomClickListener(this));
    }

    /**
     * Called from initData, onReload and pull-to-refresh; the reply goes to
     * NewUserBenefitsLoadCallback.
     */
    final void loadDetail() {
        ApiRequests.getInstance().getContentDetailByIds("", catId, conId, new NewUserBenefitsLoadCallback(this));
    }


    /**
     * 显示福利领取对话框
     */
    public void showRewardDialog() {
        // The dialog is built once and reused. Its message is fixed to rewardMessage as it was on the
        // first call, so later content changes do not update it.
        if (rewardDialog == null) {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setTitle("恭喜你！");
            builder.setMessage(rewardMessage);
            // The positive button is handled by GoToMyPointsListener, which receives this
            // activity.
            builder.setPositiveButton("立即查看", new GoToMyPointsListener(this));
            rewardDialog = builder.create(true);
            rewardDialog.show();
        } else {
            // Showing only when hidden keeps a second call from acting on a dialog already on
            // screen.
            if (!rewardDialog.isShowing()) {
                rewardDialog.show();
            }
        }

    }

    public void initData() {
        pageName = "新手福利";
        // The loading state is shown before the request starts.
        loadingView.showLoading();
        loadDetail();
    }

    public void initView() {
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        bgImage = (ImageView) findViewById(R.id.active_bg_img);
        ruleText = (TextView) findViewById(R.id.active_rule_txt);
        getPointBtnText = (TextView) findViewById(R.id.get_point_btn_txt);
        ruleWebView = (WebView) findViewById(R.id.active_rule_web_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        LinearLayout.LayoutParams bgImageParams = (LinearLayout.LayoutParams) bgImage.getLayoutParams();
        // Width is the full screen width and the height follows the 375:182 ratio; a 1080 px
        // screen gives 1080*182/375 = 524 px after integer division.
        bgImageParams.width = ScreenUtil2.getScreenWidth(context);
        //图片比例是375*182
        bgImageParams.height = bgImageParams.width*182/375;
        bgImage.setLayoutParams(bgImageParams);
        // The activity itself is the listener; onClick sends this button to requestBenefits.
        getPointBtnText.setOnClickListener(this);
        ptrLayout.setPtrHandler(new PtrRefreshListener(this));
        // These three views are read by ScrollAlphaListener, which skips work until titleLayout
        // has a height.
        titleLayout = findViewById(R.id.title_layout);
        titleText = (TextView) findViewById(R.id.title_txt);
        lineView = findViewById(R.id.line_view);
        //监听滑动
        scrollView.setScrollListener(new ScrollAlphaListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录
        if (requestCode == 1) {
            // Request code 1 comes from the login screen opened in requestBenefits; login state is
            // checked instead of resultCode, so the claim runs whenever the user is logged in on
            // return.
            if (UserSession.isLogin()) {
                claimBenefits();
            }
        } else if (requestCode == 2) {
            // Request code 2 claims only when the result is RESULT_OK.
            if (Activity.RESULT_OK == resultCode) {
                claimBenefits();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_point_btn_txt) {
            requestBenefits();
        }
    }

    /**
     * 领取新手福利
     */
    private void requestBenefits() {
        // A logged-out user is sent to login with request code 1, and the claim waits for
        // onActivityResult.
        if (!UserSession.isLogin()) {
            ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 1);
        } else {
            claimBenefits();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_user_benefits);
        catId = getIntent().getStringExtra("catId");
        conId = getIntent().getStringExtra("conId");
        //如果有跳转过来
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            // A jump with both a switch type and a switch value replaces the intent ids with its
            // first and second values.
            catId = jumpModel.getFirstValue();
            conId = jumpModel.getSecondValue();
        }
        // Order matters: initData shows the loading view and uses catId and conId set above.
        initView();
        initFooter();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from login, so the status reply arrives again
        // each time the screen comes back.
        loadWelfareStatus();
    }

    /**
     * 设置领取福利按钮显示
     */
    public void loadWelfareStatus() {
        // Status reply goes to NewUserBenefitsStatusCallback.
        showDataLoading();
        AwardApi.getInstance().getWelfareStatus(new NewUserBenefitsStatusCallback(this));
    }

    /**
     * 领取新手福利
     */
    public void claimBenefits() {
        showDataLoading();
        // Claim reply goes to NewUserBenefitsClaimCallback.
        AwardApi.getInstance().claimWelfare(new NewUserBenefitsClaimCallback(this));
    }

    /**
     * 16进制颜色
     */
    String colorHex(int alpha) {
        // Builds an #AARRGGBB string with black RGB; a negative alpha becomes 0 and a one-digit
        // hex alpha is zero-padded, so 10 gives "#0a000000" and 255 gives "#ff000000".
        if (alpha < 0) {
            alpha = 0;
        }
        String a = Integer.toHexString(alpha);
        if (a.length() < 2) {
            a = "0" + a;
            return "#" + a + "000000";
        } else {
            return "#" + a + "000000";
        }
    }

    /**
     * 加载正文html
     *
     * @param infoData 正文内容
     */
    private void loadRichContent(String infoData) {
        // Closes the img rule begun in wholeData (full width, auto height, block, centred) and
        // styles the body with white background, gray text, 150% line height and a font size of
        // the dp15 dimension converted to dip.
        String style1 = ("px;   display: block;\tmargin:0 auto;")
                + "}"
                + "  body {background-color: #FFFFFF; font-size: "
                + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp15)) + "px; color:#999999;   "
                + "line-height:150%; letter-spacing:1px}</style>";

        String wholeData = "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img"
                + "{width:100%;height:auto;" + style1 + "</head><body>" + infoData
                + "</body></HTML>";
        // Loads the wrapped page as UTF-8 HTML with no base URL or history URL.
        ruleWebView.loadDataWithBaseURL(null, wholeData, "text/html", "utf-8", null);
        ruleWebView.requestFocus();
    }

    /**
     * An empty content leaves every view as it was; the body goes both to ruleText as plain text
     * and to the web view as HTML.
     */
    void bindContent(ContentStruct content) {
        if (ObjectUtils.isNotEmpty(content)) {
            titleText.setText(content.getKeywords_str());
            ruleText.setText(content.getContent());
            loadRichContent(content.getContent());
            ImageLoader2.getInstance().displayImage(context, bgImage, content.getThumb(), R.drawable.app_config_placeholder_img_1125x546);
            rewardMessage = content.getTitle();
        }

    }


    @Override
    public void onReload() {
        // Retry repeats only the detail load, not the welfare status.
        loadingView.showLoading();
        loadDetail();
    }
}
