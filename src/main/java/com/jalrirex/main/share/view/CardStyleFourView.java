/*
 * Share card in style four. The constructors inflate the layout and look up its child views;
 * setData then fills the title, optional body text, a newline-free tip line, the cover image and a
 * QR code. getCardBitmap hands the card_layout container to ImageUtils.buildViewCache to get the
 * shareable bitmap. setData must run after construction, since it writes to the views found during
 * inflation, and before getCardBitmap if the bitmap should show that data.
 */
package com.jalrirex.main.share.view;

import android.content.Context;
import android.graphics.Bitmap;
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
 * 分享卡片视图-样式四
 */
public class CardStyleFourView extends CardStyleBaseView {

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

    public CardStyleFourView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public void inflateLayout() {
        // Inflates with this view itself as parent, so findViews can locate the children through
        // findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.main_share_view_style_four_layout, this);
        findViews();
    }

    public void findViews() {

        cardLayout = findViewById(R.id.card_layout);

        titleView = (TextView) findViewById(R.id.title_tv);

        contentView = (TextView) findViewById(R.id.content_tv);

        coverView = (ImageView) findViewById(R.id.cover_img);

        qrCodeView = (ImageView) findViewById(R.id.qr_code_img);

        tipsView = (TextView) findViewById(R.id.tips_tv);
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

        // Body text is optional: when it is empty the view is GONE, so it takes no space in the
        // card.
        if(ObjectUtils.isNotEmpty(content)){
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }else{
            contentView.setVisibility(GONE);
        }

        // tips must not be null; newlines are stripped, so "Scan", a line break and "to read"
        // becomes "Scanto read".
        tipsView.setText(tips.replace("\n",""));

        ImageLoader2.getInstance().displayImage(context,coverView,coverUrl, R.drawable.app_config_placeholder_img_share_card);

        // With empty qrCodeContent no code is generated and qrCodeView keeps whatever image it
        // already had; otherwise a 400 by 400 code bitmap is set.
        if(ObjectUtils.isNotEmpty(qrCodeContent)){
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeContent,400,400);
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    public CardStyleFourView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }
    public CardStyleFourView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

}
