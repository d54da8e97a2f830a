/*
 * Share card in style one. Construction inflates the layout and looks up its child views, and
 * setData fills the title, the optional body text, a notice line ending in an inline icon, the
 * cover image and a QR code. getCardBitmap passes the card_layout container to
 * ImageUtils.buildViewCache to produce the bitmap to share, so data should be set before it is
 * called.
 */
package com.jalrirex.main.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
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
 * 分享卡片视图-样式一
 */
public class CardStyleOneView extends CardStyleBaseView {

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

    public CardStyleOneView(Context context) {
        super(context);
        // Assigned before inflateLayout; setNotice reads this field to load the icon drawable.
        this.context = context;
        inflateLayout();
    }

    /**
     * 设置提示语，含图标
     */
    private void setNotice(String notice){
        Drawable drawable = context.getResources().getDrawable(R.drawable.main_share_icon_view1_4);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp16);
        // ImageSpan draws the drawable within its bounds, so without setBounds the icon would have
        // no size; here it is a square the size of the dp16 dimension.
        drawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        // The two spaces give the span some text to replace: for the notice "Scan" (length 4) the
        // span covers indexes 4 to 6, so the icon appears right after the text.
        builder.append("  ");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the icon span;
        // notice must not be null, since its length is taken.
        builder.setSpan(span, notice.length(), notice.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.setText(builder);
    }


    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_share_view_style_one_layout, this);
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
    public void setData(String title,String coverUrl,String qrCodeContent,String notice,String content){
        titleView.setText(title);

        // Empty body text hides the view with GONE, so the card shows no blank area.
        if(ObjectUtils.isNotEmpty(content)){
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }else{
            contentView.setVisibility(GONE);
        }

        setNotice(notice);

        ImageLoader2.getInstance().displayImage(context,coverView,coverUrl, R.drawable.app_config_placeholder_img_share_card);

        // No QR code is generated for empty qrCodeContent, which leaves qrCodeView's current
        // image; otherwise a 400 by 400 bitmap is shown.
        if(ObjectUtils.isNotEmpty(qrCodeContent)){
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeContent,400,400);
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    public CardStyleOneView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }
    public CardStyleOneView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

}
