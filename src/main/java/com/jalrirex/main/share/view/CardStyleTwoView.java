/*
 * Share card in style two. Construction inflates the layout, finds the child views and puts an
 * icon to the right of the tip line; setData then fills the title, optional body text, the
 * newline-free tip, the cover image and a QR code. getCardBitmap passes the card_layout container
 * to ImageUtils.buildViewCache for the bitmap to share, so the bitmap reflects whatever setData
 * last wrote.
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
 * 分享卡片视图-样式二
 */
public class CardStyleTwoView  extends CardStyleBaseView {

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
     * 内容TextView
     */
    private TextView contentView;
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


    public CardStyleTwoView(Context context) {
        super(context);
        // Assigned before inflateLayout because findViews reads this field to load the tip icon.
        this.context = context;
        inflateLayout();
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_share_view_style_two_layout, this);
        findViews();
    }

    public void findViews() {

        cardLayout = findViewById(R.id.card_layout);

        titleView = (TextView) findViewById(R.id.title_tv);

        contentView = (TextView) findViewById(R.id.content_tv);

        coverView = (ImageView) findViewById(R.id.cover_img);

        qrCodeView = (ImageView) findViewById(R.id.qr_code_img);

        tipsView = (TextView) findViewById(R.id.tips_tv);

        Drawable drawable = context.getResources().getDrawable(R.drawable.main_share_icon_view2_4);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp16);
        // setCompoundDrawables uses the drawable's own bounds. Here the box is shifted 3 px down,
        // so for an iconSize of 40 px it spans y 3 to 43, and the icon is drawn 3 px lower than
        // bounds starting at 0 would place it.
        drawable.setBounds(0, 3, iconSize, iconSize + 3);
        tipsView.setCompoundDrawables(null,null,drawable,null);
    }

    @Override
    public Bitmap getCardBitmap() {
        return ImageUtils.buildViewCache(cardLayout);
    }

    /**
     * 设置数据
     */
    public void setData(String title,String coverUrl,String qrCodeContent,String tips,String content){
        titleView.setText(title);

        // Empty body text makes the view GONE, so it takes no room in the card.
        if(ObjectUtils.isNotEmpty(content)){
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }else{
            contentView.setVisibility(GONE);
        }

        // tips must not be null; newlines are dropped, so "Open", a line break and "now" becomes
        // "Opennow".
        tipsView.setText(tips.replace("\n",""));
        ImageLoader2.getInstance().displayImage(context,coverView,coverUrl, R.drawable.app_config_placeholder_img_share_card);

        // No QR code is made for empty qrCodeContent, and qrCodeView keeps its existing image;
        // otherwise a 400 by 400 bitmap is set.
        if(ObjectUtils.isNotEmpty(qrCodeContent)){
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeContent,400,400);
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    public CardStyleTwoView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }
    public CardStyleTwoView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

}
