/*
 * Bottom-anchored dialog that shows a live room's summary and detail as HTML in a web view. The
 * constructor inflates the layout and loads the content right away, before onCreate runs. onCreate
 * then installs that already-built view and sizes the window to full width and 0.618 of the screen
 * height minus the navigation bar. The close button dismisses the dialog through
 * DescCloseClickListener.
 */
package com.jalrirex.graphic.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.jalrirex.graphic.live.R;

/**
 * @ClassName LiveDescDialog
 * Describe：直播间描述信息
 */
public class LiveDescDialog extends Dialog {
    private View rootView;//布局
    private ImageView closeButton;//关闭按钮
    private SingleWebView webView;//HTML描述内容
    private Context context;//上下文
    private String summary;//描述
    private String detail;//详细描述
    private String title;//title
    private TextView titleView;

    public LiveDescDialog(Context context, String summary, String detail, String title) {
        super(context, R.style.ActDialogTheme);
        this.context = context;
        this.summary = summary;
        this.detail = detail;
        this.title = title;
        // initViews must run first, because loadDescription uses the webView found there.
        initViews();
        loadDescription();
    }

    /**
     * Describe: 计算dialog的高度
     */
    private int calculateHeight() {
        // Example: screen 2000 px and nav bar 120 px give (2000 - 120) * 0.618 = 1161.84,
        // truncated to 1161.
        return (int) ((SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)) * 0.618F);
    }

    /**
     * Describe:初始化布局
     */
    private void initViews() {
        //布局
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_dialog_desc_layout, null);
        //关闭按钮
        closeButton = rootView.findViewById(R.id.close_btn_img);
        closeButton.setOnClickListener(new DescCloseClickListener(this));
        //webview
        webView = rootView.findViewById(R.id.open_web_view);
        titleView = rootView.findViewById(R.id.title_tv);
    }

    /**
     * Describe:加载数据
     */
    private void loadDescription() {
        JumpModel data = new JumpModel();
        data.setSwitch_type("single_web");
        // Builds inline HTML: summary is wrapped in a div whose font size is the text_size_19
        // dimension converted from px to dip, then a line break, then detail. Both strings are
        // inserted as they are.
        data.setSwitch_value("str;;<div style='margin-top: 10px; line-height: 1.5; font-size:" + ScreenUtil2.px2dip(context, context.getResources().getDimension(R.dimen.text_size_19)) + "px;'>" + summary + "</div><br>" + detail);
        webView.load(data, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView was inflated in the constructor, so it is ready before the window is
        // configured.
        setContentView(rootView);
        //dialog展示在底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置dialog全屏展示，宽为屏幕宽
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //dialog高度为屏幕可用高度的0.618
        lp.height = calculateHeight();
        // Changes to lp take effect only once written back with setAttributes.
        window.setAttributes(lp);
    }
}
