/*
 * Builds a shareable poster card from intent extras (title, description, thumbnail, QR code and
 * notice text), then lets the user save it or share it as an image. onCreate reads the extras,
 * initView binds views and sizes the logo and QR regions from the screen height, and initData
 * fills in the content. That order matters because the thumbnail sizing reads the heights the
 * resize steps store. Save and share both pass a storage permission check first, then capture
 * mainLayout as a bitmap and write it to a file. Sharing also registers a result callback that
 * logs statistics.
 */
package com.jalrirex.share.ui.act;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.share.R;
import com.jalrirex.share.sdk.ImageUtils;
import com.jalrirex.share.sdk.QrCodeUtils;
import com.jalrirex.share.sdk.ShareManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 截屏分享的Activity
 */
@Route(path = "/universal_share/ShareCardActivity")
public class ShareCardActivity extends BaseActivity {

    private ImageView logoImg;

    private LinearLayout saveCardLayout, shareCardLayout;

    private ImageView qrCodeImg;

    private LinearLayout qrCodeLayout;

    private TextView qrCodeNoticeTv;

    private TextView titleTv;

    private TextView descTv;

    private ImageView thumbImg;

    private CircleImageView circleThumbImg;

    private RelativeLayout logoLayout;

    private ImageView backImg;

    private LinearLayout titleLayout;

    private RelativeLayout mainLayout;

    /**
     * Pixel heights stored by resizeLogoLayout and resizeQrCodeLayout; they stay 0 until initView
     * runs, and adjustThumbSize subtracts them from the screen height.
     */
    private int logoHeight = 0;
    private int qrCodeLayoutHeight = 0;


    private String cardTitle, desc, imgUrl, shareImgUrl, shareUrl, qrCodeNotice, goodsId;
    /**
     * Package-private so CardShareResultCallback can read it and skip logging for category shares.
     */
    String switchType;

    /**
     * 调整缩略图的大小
     */
    private void adjustThumbSize() {
        //动态获取屏幕高度 用于适配不同手机屏幕调整缩略图大小
        int screenHeight = SystemUtils.getScreenHeight(context);
        //获取标题布局的高度
        int titleLayoutHeight = measureViewHeight(titleLayout);
        //获取标题高度+距离下边间隙的高度 默认40dp
        titleLayoutHeight += (int) context.getResources().getDimension(R.dimen.dp40);
        //获取缩略图区域的高度
        //屏幕高度-二维码高度-logo高度-90-标题区域的高度
        int circleImgHeight = screenHeight - qrCodeLayoutHeight - logoHeight;
        // Example: a 1334 px screen with a 319 px QR area and a 275 px logo leaves 740;
        // subtracting 90 and a 200 px title block gives 450.
        circleImgHeight = circleImgHeight - 90 - titleLayoutHeight;
        //屏幕宽度-两边间隙36dp
        int screenWidth = SystemUtils.getScreenWidth(context);
        int circleImgWidth = (int) (screenWidth - context.getResources().getDimension(R.dimen.dp72));
        // The thumbnail stays square and takes the smaller of the free height and the width minus
        // margins; with 450 high and 606 wide the size is 450.
        int size = circleImgHeight;
        if (size >= circleImgWidth) {
            size = circleImgWidth;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleThumbImg.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        circleThumbImg.setLayoutParams(layoutParams);
    }

    /**
     * 根据手机屏幕，调整Logo的高度
     */
    private void resizeLogoLayout() {
        int screenHeight = SystemUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoLayout.getLayoutParams();
        // 按667的设计稿比例计算
        layoutParams.height = (int) (screenHeight * 137.5 / 667);
        // Scales the 137.5 design height against a 667-high design screen, so a 1334 px screen
        // gets 275 px; the result is kept for adjustThumbSize.
        logoHeight = layoutParams.height;
        logoLayout.setLayoutParams(layoutParams);
    }

    /**
     * 根据手机屏幕，调整二维码的高度
     */
    private void resizeQrCodeLayout() {
        int screenHeight = SystemUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeLayout.getLayoutParams();
        // Uses the same proportional scaling as the logo, 159.5 of 667: a 1334 px screen yields
        // 319 px, stored in qrCodeLayoutHeight.
        layoutParams.height = (int) (screenHeight * 159.5 / 667);
        qrCodeLayoutHeight = layoutParams.height;
        qrCodeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 分享卡片图片的方法
     */
    final void shareCardImage() {
        // Captures the current rendering of mainLayout, so the card content set by initData is
        // what gets shared.
        final Bitmap shareBitmap = ImageUtils.captureView(mainLayout);
        final String imgPath = ImageUtils.saveBitmap(this, shareBitmap, "share");
        // Sharing only starts when the bitmap was written; on an empty path nothing happens and no
        // callback is registered.
        if (ObjectUtils.isNotEmpty(imgPath)) {
            //针对分享，设置回调
            ShareManager.setCollectListener(new CardShareResultCallback(this));
            ShareManager.shareBitmap(context, shareBitmap, imgPath, "img_share");
        }

    }

    /**
     * 保存卡片图片的方法
     */
    final void saveCardImage() {
        // Capture and file write run synchronously between showing and dismissing the loading
        // indicator; the toast only appears when a path came back, so a failed save shows nothing.
        this.showDataLoading();
        final Bitmap shareBitmap = ImageUtils.captureView(mainLayout);
        final String imgPath = ImageUtils.saveBitmap(this, shareBitmap, "save");
        if (ObjectUtils.isNotEmpty(imgPath)) {
            ToastUtil.show(context, "海报保存成功！");
        }
        this.dismissLoading();
    }

    @Override
    public void initData() {


        int lineCount;
        //设置标题
        if (ObjectUtils.isNotEmpty(cardTitle)) {
            titleTv.setText(cardTitle);
            titleTv.setVisibility(View.VISIBLE);
            //动态判断标题显示的行数
            int maxWidth = (int) context.getResources().getDimension(R.dimen.dp300);
            // A StaticLayout at the fixed 300dp width predicts how many lines the title will wrap
            // to, before the view itself is laid out.
            StaticLayout staticLayout = new StaticLayout(cardTitle, titleTv.getPaint(), maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            lineCount = staticLayout.getLineCount();
        } else {
            titleTv.setVisibility(View.GONE);
            // An empty title counts as one line, so the description can still be shown.
            lineCount = 1;
        }

        //如果标题显示1行，那么显示描述，为2行则不显示描述
        if (lineCount == 1 && ObjectUtils.isNotEmpty(desc)) {
            // The description shows only when the title fits on one line and the description is
            // non-empty; two or more title lines hide it.
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc);
        } else {
            descTv.setVisibility(View.GONE);
        }

        //设置缩略图
        if (ObjectUtils.isNotEmpty(qrCodeNotice) &&
                (qrCodeNotice.contains("进入看度号") || qrCodeNotice.contains("进入记者主页")
                        || qrCodeNotice.contains("进入频道号"))) {
            // Notices containing one of the three page phrases switch to the round thumbnail,
            // sized from the remaining screen space; all other cards use the rectangular thumbImg.
            thumbImg.setVisibility(View.GONE);
            circleThumbImg.setVisibility(View.VISIBLE);
            adjustThumbSize();
            // The image source falls back from imgUrl to shareImgUrl to the bundled placeholder,
            // which also serves as the loading placeholder.
            if (ObjectUtils.isNotEmpty(imgUrl)) {//先Url,再shareImgUrl，再默认Logo图片
                ImageLoader2.getInstance().displayImage(this, circleThumbImg, imgUrl, R.drawable.app_config_placeholder_img_share_card);
            } else {
                if (ObjectUtils.isNotEmpty(shareImgUrl)) {
                    ImageLoader2.getInstance().displayImage(this, circleThumbImg, shareImgUrl, R.drawable.app_config_placeholder_img_share_card);
                } else {
                    circleThumbImg.setImageResource(R.drawable.app_config_placeholder_img_share_card);
                }
            }
        } else {
            thumbImg.setVisibility(View.VISIBLE);
            circleThumbImg.setVisibility(View.GONE);
            if (ObjectUtils.isNotEmpty(imgUrl)) {//先Url,再shareImgUrl，再默认Logo图片
                ImageLoader2.getInstance().displayImage(this, thumbImg, imgUrl, R.drawable.app_config_placeholder_img_share_card);
            } else {
                if (ObjectUtils.isNotEmpty(shareImgUrl)) {
                    ImageLoader2.getInstance().displayImage(this, thumbImg, shareImgUrl, R.drawable.app_config_placeholder_img_share_card);
                } else {
                    thumbImg.setImageResource(R.drawable.app_config_placeholder_img_share_card);
                }
            }
        }

        //处理二维码
        if (ObjectUtils.isNotEmpty(shareUrl)) {
            String url = shareUrl;
            //二维码的大小，要适配qr_code_img
            int dp120 = 400;
            Bitmap bitmap = QrCodeUtils.createQrCode(url, dp120, dp120);
            qrCodeImg.setImageBitmap(bitmap);
        }

        //处理二维码下面的文字，默认是长按二维码阅读全文
        if (ObjectUtils.isNotEmpty(qrCodeNotice)) {
            // A notice containing the channel phrase is rewritten to a fixed two-line text,
            // overwriting the field before display.
            if (qrCodeNotice.contains("进入频道号")) {
                qrCodeNotice = "长按二维码\n进入看度号";
            }
            qrCodeNoticeTv.setText(qrCodeNotice);
        } else {
            // Without a notice, the default two-line prompt to long-press the code and read the
            // full article is shown.
            qrCodeNoticeTv.setText("长按二维码\n阅读全文");
        }
    }

    /**
     * 测试页面中控件的高度问题
     *
     * @param childView 被测试的控件
     * @return 返回控件的高度
     */
    public int measureViewHeight(View childView) {
        // UNSPECIFIED specs let the view report its natural height even before the first layout
        // pass; adjustThumbSize relies on this for titleLayout.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        childView.measure(width, height);
        return childView.getMeasuredHeight();
    }

    @Override
    public void initView() {

        backImg = (ImageView) findViewById(R.id.back_img);

        saveCardLayout = (LinearLayout) findViewById(R.id.save_card_layout);
        shareCardLayout = (LinearLayout) findViewById(R.id.share_card_layout);

        logoLayout = (RelativeLayout) findViewById(R.id.logo_layout);
        logoImg = (ImageView) findViewById(R.id.logo_img);

        qrCodeLayout = (LinearLayout) findViewById(R.id.qr_code_layout);
        qrCodeImg = (ImageView) findViewById(R.id.qr_code_img);
        qrCodeNoticeTv = (TextView) findViewById(R.id.qr_code_notice_tv);

        thumbImg = (ImageView) findViewById(R.id.thumb_img);
        circleThumbImg = (CircleImageView) findViewById(R.id.cicrle_thumb_img);

        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        descTv = (TextView) findViewById(R.id.desc_tv);

        // Tints the back arrow with the theme color resource so it follows the configured theme.
        int color = context.getResources().getColor(R.color.app_config_theme_color);
        backImg.setColorFilter(color);//默认返回按钮，支持主题色切换

        backImg.setOnClickListener(this);
        saveCardLayout.setOnClickListener(this);
        shareCardLayout.setOnClickListener(this);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        //根据适配文档适配背景Logo的高度，以及需要截图的二维码区域的高度
        resizeLogoLayout();
        // These must run before initData, since adjustThumbSize reads the heights they store.
        resizeQrCodeLayout();

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; save and share both go through the storage permission check.
        int id = v.getId();
        if (R.id.back_img == id) {
            closeActivity();
        } else if (R.id.save_card_layout == id) {//保存到手机的点击事件
            runWithStoragePermission(true);
        } else if (R.id.share_card_layout == id) {//分享的点击事件
            runWithStoragePermission(false);
        }
    }

    /**
     * 处理保存和分享的点击事件，进行权限判断
     *
     * @param isSave 判断是否是保存
     */
    private void runWithStoragePermission(final boolean isSave) {
        //申请的权限
        final String[] permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both read and write storage already granted, the action runs at once; otherwise
        // StoragePermissionCallback runs the same action after a grant.
        if (PermissionUtil2.hasPermissions(context, permission)) {//有权限直接执行
            if (isSave) {
                saveCardImage();//执行保存的逻辑
            } else {
                shareCardImage();
            }
        } else {
            //没有权限申请权限
            PermissionUtil2.requestPermissions(new StoragePermissionCallback(this, isSave, permission), this, permission);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        ActivityUtil.setTranslucentStatusBar((Activity) context, null);
        ActivityUtil.enableStatusBarTint((Activity) context);
        setContentView(R.layout.activity_share_card_layout);
        // Extras are read before initView and initData, which consume them; initData checks each
        // value with ObjectUtils.isNotEmpty before use.
        this.cardTitle = getIntent().getStringExtra("title");
        this.desc = getIntent().getStringExtra("desc");
        this.imgUrl = getIntent().getStringExtra("img_url");
        this.shareImgUrl = getIntent().getStringExtra("share_img_url");
        this.shareUrl = getIntent().getStringExtra("share_url");
        this.qrCodeNotice = getIntent().getStringExtra("qr_code_notice");
        this.goodsId = getIntent().getStringExtra("goodsId");
        this.switchType = getIntent().getStringExtra("switchType");

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        new AsyncTask<Void, Integer, Object>() {

            protected Object doInBackground(Void... voids) {

                return null;
            }
        }.execute();
        super.onDestroy();
    }

}
