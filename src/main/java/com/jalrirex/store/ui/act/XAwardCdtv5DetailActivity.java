/*
 * Shows one award's detail. onCreate sets the layout, finds the views, sets up the header and
 * bottom bar, and then requests the item named by the "id" intent extra from AwardApi.
 * XAwardDetailResponseCallback fills award, the titles, the info text and the header image, or
 * sets the loading view to error. onClick shares only once award has been stored.
 */
package com.jalrirex.store.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.store.R;
import core.util.base.ObjectUtils;

@Route(path = "/universal_store/XAwardCdtv5Detail")
public class XAwardCdtv5DetailActivity extends BaseActivity {
    /**
     * Written by the response callback, which also reads the views below.
     */
    protected Cdtv5MyAwardStruct award;
    protected ImageView titleImage;
    protected TextView titleView;
    protected TextView infoView;
    protected LoadingView loadingView;
    private MyScrollView scrollView;
    HeaderView headerView;
    protected String itemId;

    private DetailBottomView bottomView;

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setStatusBarHeight();
        headerView.setBackground(R.color.app_config_header_bg_color);
        headerView.setTitleColor(getResources().getColor(R.color.white));
        headerView.setLeftVisibility(false);
        headerView.setLineVisible(false);
        // Starts as pageName; a successful reply replaces it with the award title.
        headerView.setTitle(this.pageName);
        headerView.setClickCallback(new XAwardDetailHeaderListener(this));
    }


    private void initBottomBar() {

        bottomView = (DetailBottomView) findViewById(R.id.bottom_view);
        // Comment, collect and share are turned off, leaving back as the only handled action.
        bottomView.setCommentEnable(false);
        bottomView.setCollectEnable(false);
        bottomView.setShareEnable(false);
        bottomView.setClickListener(new XAwardDetailBottomListener(this));
    }

    /**
     * The pixel value of the dp80 dimension, set in initView and read through ScrollAlphaListener,
     * which is given this activity.
     */
    int scrollThreshold;


    public void initData() {
        this.itemId = getIntent().getStringExtra("id");
        // A missing or empty id sends no request, so the loading view stays as laid out.
        if (!TextUtils.isEmpty(itemId)) {
            AwardApi.getInstance().submitItem(this.itemId, detailCallback);
        }

    }

    /**
     * A field initialiser, so it exists before initData passes it to submitItem.
     */
    JsonCallback<SingleResult<Cdtv5MyAwardStruct>> detailCallback = new XAwardDetailResponseCallback(this);

    public void initView() {
        titleImage = (ImageView) findViewById(R.id.title_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        infoView = (TextView) findViewById(R.id.tv_info);

        int screenWidth = SystemUtils.getScreenWidth(context);
        // Keeps a 375 by 182 width to height ratio. For example, a screen width of 1080 px gives
        // 1080 * 182 / 375 = 524 px, with integer division dropping the fraction.
        titleImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 182 / 375));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new DetailReloadListener(this));
        this.scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp80);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollListener(new ScrollAlphaListener(this));
    }

    @Override
    public void onClick(final View v) {
        // The first picture is used for both image arguments, so pics needs at least one entry.
        if (v.getId() == R.id.headRight && ObjectUtils.isNotEmpty(award)) {
            ShareManager.shareContent(context, award.getTitle(), "第五视频",
                    award.getPics().get(0), award.getPics().get(0), award.getItem_id(), award.getUrl(),
                    award.getItem_info(), "长按二维码\n阅读全文", null);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_award_detail);
        // initData runs last, so every view the callback writes has already been found.
        initView();
        initHeader();
        initBottomBar();
        initData();
    }

}
