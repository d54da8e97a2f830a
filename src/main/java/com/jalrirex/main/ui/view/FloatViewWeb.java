/*
 * Floating web ad: a fixed-width panel whose WebView renders the ad's HTML text. initView sizes
 * the panel to three quarters of the screen width, hides it, and configures the WebView with
 * JavaScript, a JS bridge and a custom client. Page script reports its content height through
 * JsBridge.resize, which posts the height to a WeakHandler; the handler's WapResizeCallback gets
 * the message on the handler's thread, and setWapHeight then clamps the panel height to a range.
 * The "more" button opens the ad's jump target, and the close button reports to Callback2.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;
import com.youth.banner.WeakHandler;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * @desc : 悬浮网页广告控件
 */

public class FloatViewWeb extends RelativeLayout implements View.OnClickListener {

    TextView moreButton;
    WebView webView;
    LinearLayout wapLayout;
    AdBean.AdMListBean adData;
    private TextView closeButton;
    private float scale = 0.75f;
    private Context context;
    Callback2 callBack;
    /**
     * Hands messages posted by JsBridge to WapResizeCallback, which is built with this view.
     */
    WeakHandler handler = new WeakHandler(new WapResizeCallback(this));

    public FloatViewWeb(@NonNull Context context) {
        super(context);
        initView();
    }

    private void setWapWidth() {
        // With a 1080 px wide screen and scale 0.75, the panel is 810 px wide.
        int width = (int) (ScreenUtil2.getScreenWidth(context) * scale);

        LayoutParams layoutParams = (LayoutParams) wapLayout.getLayoutParams();
        layoutParams.width = width;
        wapLayout.setLayoutParams(layoutParams);
    }

    private void initView() {
        context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_float_web, this);
        wapLayout = (LinearLayout) contentView.findViewById(R.id.wap_layout);
        webView = (WebView) contentView.findViewById(R.id.web_view);
        moreButton = (TextView) contentView.findViewById(R.id.btn_wap_more);
        closeButton = (TextView) contentView.findViewById(R.id.btn_close);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Width is fixed up front, and the panel is INVISIBLE rather than GONE, so it still takes
        // part in layout while hidden.
        setWapWidth();
        wapLayout.setVisibility(INVISIBLE);

        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //修改默认编码为UTF-8
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.CLOSE;
        webView.getSettings().setDefaultZoom(zoomDensity);
        String userAgent = webView.getSettings().getUserAgentString();
        // The client id is appended to the stock user agent string.
        webView.getSettings().setUserAgentString(userAgent + AppConstants.clientId);
        // Page script can reach JsBridge under the global name AndroidFunction.
        webView.addJavascriptInterface(new JsBridge(), "AndroidFunction");
        // Remote WebView debugging is turned on only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= 19
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WapWebViewClient(this));
    }

    final void setWapHeight(int webViewHeight) {
        final int width = (int) (ScreenUtil2.getScreenWidth(context) * scale);
        // The height cap is the smaller of the free screen height and 1.6 times the panel width.
        // Example: a 1080x1920 screen gives width 810 and 810*1.6 = 1296. With a 60 px status bar
        // and dp125 resolving to 375 px, the free height is 1920-60-375 = 1485. So maxH is 1296.
        final int maxH = Math.min(ScreenUtil2.getScreenHeight(context) - SystemUtils.getStatusBarHeight() - (int) context.getResources().getDimension(R.dimen.dp125), (int) (width * 1.6));
        int minH = context.getResources().getDimensionPixelSize(R.dimen.dp120);

        //最后加上头部和底部的高度
        int webviewMarginTop = getResources().getDimensionPixelSize(R.dimen.dp55);
        // The reported page height gets the space above the WebView added. With dp55 at 165 px, a
        // height of 500 gives 665, which is inside the range.
        int h1 = webviewMarginTop + webViewHeight;
        // The max clamp runs before the min clamp, so if minH exceeds maxH the result is minH. A
        // page height of 1500 gives 1665, which is capped to 1296.
        if (h1 > maxH) {
            h1 = maxH;
        }
        if (h1 < minH) {
            h1 = minH;
        }
        Logger.debug("---hh--- measuredHeight=" + webViewHeight + ", h1=" + h1 + ", maxH=" + maxH + ", minH=" + minH);
        LayoutParams layoutParams = (LayoutParams) wapLayout.getLayoutParams();
        layoutParams.height = h1;
        wapLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_wap_more) {
            JumpUtils.openJump(context, adData.getJump(), false, "", "", adData);
        } else if (id == R.id.btn_close) {
            if (ObjectUtils.isNotEmpty(callBack)) {
                callBack.onClose();
            }
        }
    }

    public void setCallBack(Callback2 callback2) {
        this.callBack = callback2;
    }

    public void setData(AdBean.AdMListBean adBean) {
        // Ads that are null or have no imgtxt are ignored, and the earlier content stays.
        if (ObjectUtils.isNotEmpty(adBean) && ObjectUtils.isNotEmpty(adBean.getImgtxt())) {
            this.adData = adBean;
            setContent(adData.getImgtxt());
        }
    }

    private void setContent(String content) {
        // The ad text is wrapped in a div that sets a 17px font, 1.8 line height and 14px top
        // padding.
        StringBuffer htmlBody = new StringBuffer()
                .append("<div style=\"font-size:17px; line-height:1.8; padding-top:14px;\">")
                .append(content).append("</div>");

        // The dp18 dimension is converted from pixels to dip, and that number is written as the
        // CSS px font size.
        String css = ".article-content {" +
                "font-size: "+ ScreenUtil2.px2dip(context,getResources().getDimension(R.dimen.dp18))+"px;" +
                "}";

        String htmlText = HtmlStyler.applyStyle(htmlBody.toString(), css);
        // With a null base URL, relative links and resources in the content have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
        webView.requestFocus();
    }

    interface Callback2 {
        void onClose();

        void show();
    }

    /**
     * JS调用android的方法
     */
    public class JsBridge {
        @JavascriptInterface
        public void resize(float height) {
            Logger.debug("---hh--- webViewHeight=" + height);
            // Bridge methods run on the WebView's own thread, not the UI thread, so the height is
            // handed to the handler instead of being applied here. It is truncated to an int and
            // tagged with what = 1.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = (int) height;
            handler.sendMessage(msg);
        }
    }

}
