/*
 * Share card in style three. Construction inflates the layout, finds the child views and fixes the
 * tip line to a promotional sentence with the app name and a trailing icon. setData then fills
 * only the title, a newline-free notice, the cover image and a QR code. getCardBitmap passes the
 * card_layout container to ImageUtils.buildViewCache for the shareable bitmap.
 */
package com.jalrirex.main.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.main.R;
import com.jalrirex.share.sdk.ImageUtils;
import com.jalrirex.share.sdk.QrCodeUtils;

/**
 * 分享卡片视图-样式三
 */
public class CardStyleThreeView extends CardStyleBaseView {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 卡片布局
     */
    private View cardLayout;
    /**
     * 标题TextView
     */
    private TextView titleView;
    /**
     * 新闻封面图片
     */
    private ImageView coverView;
    /**
     * 二维码图片
     */
    private ImageView qrCodeView;
    /**
     * 提示TextView
     */
    private TextView tipsView;
    /**
     * 提示语TextView
     */
    private TextView noticeView;

    public CardStyleThreeView(Context context) {
        super(context);
        // Must be set before inflateLayout, because findViews loads the tip icon through this
        // field.
        this.context = context;
        inflateLayout();
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_share_view_style_three_layout, this);
        findViews();
    }

    public void findViews() {

        cardLayout = findViewById(R.id.card_layout);

        titleView = (TextView) findViewById(R.id.title_tv);

        coverView = (ImageView) findViewById(R.id.cover_img);

        qrCodeView = (ImageView) findViewById(R.id.qr_code_img);

        tipsView = (TextView) findViewById(R.id.tips_tv);

        noticeView = (TextView) findViewById(R.id.notice_tv);

        // The tip text is static for this style, so it is set once here and not in setData.
        tipsView.setText("更多实时资讯尽在" + getResources().getString(R.string.app_config_name));

        Drawable drawable = context.getResources().getDrawable(R.drawable.main_share_icon_view3_3);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp19);
        // setCompoundDrawables draws a drawable at its existing bounds, so the bounds are set
        // first to a square the size of the dp19 dimension.
        drawable.setBounds(0, 0, iconSize, iconSize);
        tipsView.setCompoundDrawables(null,null,drawable,null);
    }

    @Override
    public Bitmap getCardBitmap() {
        return ImageUtils.buildViewCache(cardLayout);
    }

    /**
     * 设置数据
     */
    public void setData(String title,String coverUrl,String qrCodeContent,String notice,String content){
        titleView.setText(title);

        // notice must not be null; line breaks are removed, so "Read", a line break and "more"
        // shows as "Readmore".
        noticeView.setText(notice.replace("\n",""));

        ImageLoader2.getInstance().displayImage(context,coverView,coverUrl, R.drawable.app_config_placeholder_img_share_card);

        // Empty qrCodeContent skips generation and leaves qrCodeView's image as it was; otherwise
        // a 400 by 400 code is set.
        if(ObjectUtils.isNotEmpty(qrCodeContent)){
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeContent,400,400);
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    public CardStyleThreeView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }
    public CardStyleThreeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

}
