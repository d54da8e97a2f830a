/*
 * Shows a poster screen where the user swipes between four card styles built from intent extras,
 * then saves the selected card as an image or shares it to WeChat or WeChat Moments. onCreate
 * reads the extras, binds the views, attaches an adapter over cardViews and only then fills that
 * list, so the pages, the dot indicators and currentPage line up by index. Save and share taps
 * first pass a storage permission check. SaveCardPermissionCallback resumes the same action after
 * a grant, and ShareStatisticsCallback logs the share result.
 */
package com.jalrirex.main.share.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.main.R;
import com.jalrirex.main.share.view.CardStyleBaseView;
import com.jalrirex.main.share.view.CardStyleFourView;
import com.jalrirex.main.share.view.CardStyleOneView;
import com.jalrirex.main.share.view.CardStyleThreeView;
import com.jalrirex.main.share.view.CardStyleTwoView;
import com.jalrirex.share.sdk.ImageUtils;
import com.jalrirex.share.sdk.ShareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报
 */
@Route(path = "/universal_main/ShareCardActivity")
public class ShareCardActivity extends BaseActivity implements
        CardStyleBaseView.OnCloseListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private TextView cancelTv;
    private LinearLayout saveCardLayout;
    private LinearLayout shareWechatCardLayout;
    private LinearLayout shareWechatMomentsCardLayout;
    /**
     * Pages shown by the pager; the adapter holds this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<View> cardViews = new ArrayList<>();
    /**
     * One dot per card, in page order; updateIndicator marks the dot whose index matches the page.
     */
    private List<View> indicators = new ArrayList<>();
    private ViewPagerAdapter adapter;
    private CardStyleOneView cardOne;
    private CardStyleTwoView cardTwo;
    private CardStyleThreeView cardThree;
    private CardStyleFourView cardFour;
    private String articleTitle;// 文章标题
    private String desc;// 文章描述
    private String imgUrl;// 缩略图
    private String shareImgUrl;//分享封面图
    /**
     * The card fields start empty and are filled by initData from the extras before the four cards
     * are built.
     */
    private String cardTitle = "";// 海报文章标题
    private String cardImgUrl = "";// 海报缩略图
    private String cardShareUrl = "";// 海报分享链接
    private String cardQrNotice = "";// 海报二维码提示
    private String cardDesc = "";// 海报描述
    private String qrCodeNotice;// 分享二维码提示
    private String shareUrl;// 分享链接
    /**
     * Package-private; ShareStatisticsCallback reads it to decide whether to log a share.
     */
    String switchType;// 获取类型
    private String goodsId;// 商品ID
    private LinearLayout.LayoutParams indicatorParams;
    private LinearLayout.LayoutParams indicatorSelectedParams;
    private List<String> hotNews = new ArrayList<>();
    /**
     * Index of the card to save or share; package-private, and reset to 0 when the cards and dots
     * are built.
     */
    int currentPage = 0;

    /**
     * Must run after initView, which finds viewPager, and before initData, whose initCardViews
     * calls notifyDataSetChanged on this adapter.
     */
    private void setupViewPager() {
        cardViews.clear();
        adapter = new ViewPagerAdapter(cardViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CardPageChangeListener(this));
    }

    /**
     * 更新指示器
     *
     * @param position 当前页码
     */
    void updateIndicator(int position) {
        // Nothing to update before buildIndicators has created the dots.
        if (!ObjectUtils.isNotEmpty(indicators)) return;
        // For example, with four dots and position 2, the third dot gets the larger dp12 by dp4
        // selected params and background, and the other three return to the dp5 square.
        for (int i = 0; i < indicators.size(); i++) {
            if (i == position) {
                indicators.get(i).setLayoutParams(indicatorSelectedParams);
                indicators.get(i).setBackgroundResource(R.drawable.main_shape_share_card_indicator_selected);
            } else {
                indicators.get(i).setLayoutParams(indicatorParams);
                indicators.get(i).setBackgroundResource(R.drawable.main_shape_share_card_indicator);
            }
        }
    }

    /**
     * Builds the four styles in a fixed order, so page index n maps to cardViews element n; each
     * card gets the same poster data and closes the screen through onCloseBtnClick.
     */
    private void initCardViews() {
        // card one
        cardOne = new CardStyleOneView(context);
        cardOne.setData(cardTitle, cardImgUrl, cardShareUrl, cardQrNotice, cardDesc);
        cardOne.setOnCloseBtnClickListener(this);
        cardViews.add(cardOne);
        // card two
        cardTwo = new CardStyleTwoView(context);
        cardTwo.setOnCloseBtnClickListener(this);
        cardTwo.setData(cardTitle, cardImgUrl, cardShareUrl, cardQrNotice, cardDesc);
        cardViews.add(cardTwo);
        // card three
        cardThree = new CardStyleThreeView(context);
        cardThree.setData(cardTitle, cardImgUrl, cardShareUrl, cardQrNotice, cardDesc);
        cardThree.setOnCloseBtnClickListener(this);
        cardViews.add(cardThree);
        // card four
        cardFour = new CardStyleFourView(context);
        cardFour.setData(cardTitle, cardImgUrl, cardShareUrl, cardQrNotice, cardDesc);
        cardFour.setOnCloseBtnClickListener(this);
        cardViews.add(cardFour);
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the poster image from imgUrl, falling back to shareImgUrl and then to an empty string;
     * for example, an empty imgUrl with shareImgUrl set uses shareImgUrl.
     */
    public void initData() {
        String cardImg = "";
        if (ObjectUtils.isNotEmpty(imgUrl)) {
            cardImg = imgUrl;
        } else if (ObjectUtils.isNotEmpty(shareImgUrl)) {
            cardImg = shareImgUrl;
        }
        String cardNotice = "长按二维码\n阅读全文";
        if (ObjectUtils.isNotEmpty(qrCodeNotice)) {
            cardNotice = qrCodeNotice;
        }
        cardTitle = articleTitle;
        cardImgUrl = cardImg;
        cardShareUrl = shareUrl;
        cardQrNotice = cardNotice;
        cardDesc = desc;
        initCardViews();
        // The dot count follows the cards just added, which gives four dots for the four styles.
        buildIndicators(cardViews.size());
        // Matches the first dot selected by buildIndicators, so the save target and the
        // highlighted dot are the same card.
        currentPage = 0;
    }

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.card_style_vp);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        saveCardLayout = (LinearLayout) findViewById(R.id.save_card_layout);
        shareWechatCardLayout = (LinearLayout) findViewById(R.id.share_wechat_card_layout);
        shareWechatMomentsCardLayout = (LinearLayout) findViewById(R.id.share_wechat_moments_card_layout);
        // The three action rows and the cancel text all go to onClick below.
        saveCardLayout.setOnClickListener(this);
        shareWechatCardLayout.setOnClickListener(this);
        shareWechatMomentsCardLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.save_card_layout == id) {// 保存海报
            // Saving passes an empty share target; the current page is captured now and carried
            // through any permission request.
            checkStoragePermission("save", "", currentPage);
        } else if (R.id.share_wechat_card_layout == id) {// 分享微信
            checkStoragePermission("share", Wechat.NAME, currentPage);
        } else if (R.id.share_wechat_moments_card_layout == id) {// 分享朋友圈
            checkStoragePermission("share", WechatMoments.NAME, currentPage);
        } else if (R.id.cancel_tv == id) {// 关闭页面
            closeActivity();
        }
    }

    /**
     * Called by the close button of any card, as registered in initCardViews.
     */
    public void onCloseBtnClick(View view) {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        ActivityUtil.setTranslucentStatusBar((Activity) context, null);
        ActivityUtil.enableStatusBarTint((Activity) context);
        setContentView(R.layout.main_share_activity_card_layout);
        articleTitle = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        imgUrl = getIntent().getStringExtra("img_url");
        shareImgUrl = getIntent().getStringExtra("share_img_url");
        shareUrl = getIntent().getStringExtra("share_url");
        qrCodeNotice = getIntent().getStringExtra("qr_code_notice");
        goodsId = getIntent().getStringExtra("goodsId");
        switchType = getIntent().getStringExtra("switchType");
        hotNews = getIntent().getStringArrayListExtra("hotNews");
        // Order matters: initView finds the pager, setupViewPager attaches the adapter, and
        // initData fills the cards the adapter shows.
        initView();
        setupViewPager();
        initData();
    }

    @Override
    protected void onDestroy() {
        ItemClickListener myTask = new ItemClickListener(this);
        myTask.execute();
        super.onDestroy();
    }

    /**
     * Removes old dots before adding new ones so repeated calls do not stack indicators; all dots
     * share the two LayoutParams objects created here.
     */
    private void buildIndicators(int count) {
        indicatorLayout.removeAllViews();
        indicators.clear();
        int selectedWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        int selectedHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
        indicatorParams = new LinearLayout.LayoutParams(width, height);
        indicatorParams.leftMargin = margin;
        indicatorParams.rightMargin = margin;
        indicatorSelectedParams = new LinearLayout.LayoutParams(selectedWidth, selectedHeight);
        indicatorSelectedParams.leftMargin = margin;
        indicatorSelectedParams.rightMargin = margin;
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            point.setScaleType(ImageView.ScaleType.CENTER_CROP);
            point.setLayoutParams(indicatorParams);
            indicators.add(point);
            indicatorLayout.addView(point);
        }
        updateIndicator(0);
    }

    /**
     * 保存或分享海报
     *
     * @param type      操作类型
     * @param shareType 分享类型
     * @param position  当前页码
     */
    final void saveOrShareCard(String type, String shareType, int position) {
        // Every element of cardViews is a CardStyleBaseView subclass, so this cast holds; position
        // must be a valid page index.
        CardStyleBaseView currentCardView = (CardStyleBaseView) cardViews.get(position);
        Bitmap bitmap = currentCardView.getCardBitmap();
        // Only the exact type "share" shares; any other value, including "save", goes to the save
        // branch.
        if (ObjectUtils.isNotEmpty(type) && "share".equals(type)) {
            String path = ImageUtils.saveBitmap(context, bitmap, "share");
            if (ObjectUtils.isNotEmpty(path)) {
                // The statistics callback is registered before sharing starts so the platform
                // result reaches ShareStatisticsCallback; if saving the bitmap gives no path,
                // nothing is shared and no message is shown.
                ShareManager.setCollectListener(new ShareStatisticsCallback(this));
                ShareManager.shareToPlatform(context, shareType, path, cardTitle, "img_share", "", null);
            }
        } else {
            // The loading indicator brackets the save; the success toast appears only when a file
            // path comes back.
            showDataLoading();
            String iconPath = ImageUtils.saveBitmap(context, bitmap, "save");
            if (ObjectUtils.isNotEmpty(iconPath)) {
                ToastUtil.show(context, "海报保存成功！");
            }
            dismissLoading();
        }
    }

    /**
     * 检查存储权限，已授权则直接执行，否则先申请
     *
     * @param type      操作类型
     * @param shareType 分享类型
     * @param position  当前页码
     */
    private void checkStoragePermission(String type, String shareType, int position) {
        // Both storage permissions are checked together; when held, the action runs at once,
        // otherwise the callback repeats it with the same arguments after a grant.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            saveOrShareCard(type, shareType, position);
            return;
        }
        PermissionUtil2.requestPermissions(new SaveCardPermissionCallback(this, type, shareType, position, permissions), context, permissions);
    }
}
