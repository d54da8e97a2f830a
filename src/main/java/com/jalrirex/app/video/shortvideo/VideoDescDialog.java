/*
 * Bottom-anchored dialog that shows a title and an HTML description in a SingleWebView, sized to
 * 61.8% of the screen height left after the navigation bar. The constructor inflates the views and
 * starts loading the HTML; onCreate then attaches the content view and sets the window to full
 * width and that height. The close button dismisses it through DismissClickListener.
 */
package com.jalrirex.app.video.shortvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.SingleWebView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.video.R;

/**
 * 功能描述：大视频列表， 简介
 */
public class VideoDescDialog extends Dialog {

    //标题
    private String title;
    //简介
    private String description;
    private String shareUrl;
    private View contentView;
    private ImageView closeButton;
    private SingleWebView webView;
    private TextView titleView;
    private Context context;

    public VideoDescDialog(Context context, String title, String description, String shareUrl) {
        super(context, R.style.ActDialogTheme);

        this.context = context;
        this.title = title;
        this.description = description;
        this.shareUrl = shareUrl;
        //初始化
        initViews();
        loadDescriptionHtml();
    }

    private int getDialogHeight() {
        // e.g. a 1920 px screen with a 120 px navigation bar gives (1920 - 120) * 0.618 = 1112.4,
        // truncated to 1112.
        int height = (int) ((SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)) * 0.618f);

        return height;
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.video_big_video_desc_dialog_layout,null);
        closeButton = contentView.findViewById(R.id.close_btn_img);
        closeButton.setOnClickListener(new DismissClickListener(this));

        webView = contentView.findViewById(R.id.open_web_view);

        titleView = contentView.findViewById(R.id.title_tv);
    }

    private void loadDescriptionHtml() {

        JumpModel jumpModel = new JumpModel();
        jumpModel.setSwitch_type("single_web");
        // The title is HTML-escaped, and a null title becomes the text "null" first, while
        // description is appended as raw HTML; the font size is the text_size_19 dimension
        // converted from pixels to dp.
        jumpModel.setSwitch_value("str;;<div style='margin-top: 10px; line-height: 1.5; font-size:"
                +ScreenUtil2.px2dip(context,context.getResources().getDimension(R.dimen.text_size_19))+"px;'>"
                +TextUtils.htmlEncode(String.valueOf(title))+"</div><br>"+description);
        webView.load(jumpModel,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentView was inflated in the constructor, so it already exists when the dialog's
        // onCreate runs.
        setContentView(contentView);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = getDialogHeight();

        mWindow.setAttributes(lp);
    }
}
