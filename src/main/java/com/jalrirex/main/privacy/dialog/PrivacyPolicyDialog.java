/*
 * Builds the privacy policy dialog and handles its buttons. Builder.create makes the styled
 * dialog, inflates its layout as the content, sets cancelability from one flag, stores the URL and
 * runs setup. setup binds the views and loads either inline HTML or the URL into a WebView.
 * Tapping the title opens an article page. The browse and agree buttons both store agreement, and
 * browse also sets two GpsPrefs flags to false. Each button then notifies the static Callback2,
 * which all dialogs share and which is cleared whenever one of them leaves its window.
 */
package com.jalrirex.main.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.main.privacy.PrivacyPrefs;
import com.jalrirex.main.util.preferences.GpsPrefs;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * This field is static, so setCallback on any dialog replaces the callback for every Builder.
     * While it is null, a button tap only stores the choice and dismisses.
     */
    private static Callback2 callback;

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared callback once the window goes away, so a later dialog needs
        // setCallback again.
        callback = null;
    }

    public static class Builder implements View.OnClickListener {

        private PrivacyPolicyDialog dialog;
        private Context context;
        private TextView titleView;
        private WebView webView;
        private String placeholder = "";
        private String htmlContent = "";
        private String pageUrl = "";
        private String title = "";

        private ViewGroup container;
        private Button browseButton;
        private Button agreeButton;
        private LoadingView loadingView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The order matters: title must be set before bindViews writes it into the title view, and
         * the views must be bound before loadContent uses the WebView.
         */
        private void setup() {
            title = getTitle();
            bindViews();
            loadContent();
        }

        private void loadContent() {
            // Inline HTML wins over the URL when both are set. With neither, the WebView stays
            // empty.
            if (ObjectUtils.isNotEmpty(htmlContent)) {
                loadHtml(htmlContent);
            } else if (ObjectUtils.isNotEmpty(pageUrl)) {
                loadUrl(pageUrl);
            }
        }


        private void bindViews() {
            // Every view is looked up inside container, so create must inflate it before setup
            // runs.
            this.webView = container.findViewById(R.id.privacy_policy_wv);
            this.titleView = container.findViewById(R.id.privacy_policy_tv);
            this.browseButton = container.findViewById(R.id.browse_btn);
            this.agreeButton = container.findViewById(R.id.agree_btn);
            this.loadingView = container.findViewById(R.id.loading_view);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
            this.webView.getSettings().setLoadWithOverviewMode(true);
            String userAgent = webView.getSettings().getUserAgentString();
            // The client id is appended straight after the default user agent, with no separator.
            this.webView.getSettings().setUserAgentString(userAgent + AppConstants.clientId);
            // The client hides the loading view when a page finishes.
            this.webView.setWebViewClient(new PolicyWebViewClient());
            this.titleView.setText("《" + title + "》");
            this.titleView.setOnClickListener(this);
            this.browseButton.setOnClickListener(this);
            this.agreeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A title tap opens an article page through ARouter, passing a url and this dialog's
            // title. The dialog stays open and the callback is not called.
            if (id == R.id.privacy_policy_tv) {
                Bundle args = new Bundle();
                String articleUrl = "https://news.example/show/4217-997728.html";
                args.putString("url", articleUrl);
                args.putString("title", title);
                ARouter.getInstance().build("/universal_news/TxtImgNewActivityNoBase").with(args).navigation();
            } else if (id == R.id.browse_btn) {
                // Browse records agreement too, so the dialog is not offered again. It also stores
                // false for both GpsPrefs flags before notifying the callback.
                PrivacyPrefs.setAgreed(true);
                GpsPrefs.setPublicAccountEnabled(false);
                GpsPrefs.setAreaInfoEnabled(false);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onBrowse(v);
                }
                // The dismiss comes after the callback. When the dialog was shown through
                // PrivacyDialogs, this dismiss clears its shown flag.
                dialog.dismiss();
            } else if (id == R.id.agree_btn) {
                PrivacyPrefs.setAgreed(true);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onAgree(v);
                }
                dialog.dismiss();
            }
        }

        /**
         * touchCanCancel controls both outside-touch and back-key cancelling. false, which
         * PrivacyDialogs passes, leaves the buttons as the only way out.
         */
        public PrivacyPolicyDialog create(boolean touchCanCancel, String url) {
            dialog = new PrivacyPolicyDialog(
                    context,
                    R.style.main_privacy_policy_dialog_style
            );
            container = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.main_privacy_policy_dialog_layout,
                    null
            );
            // The content fills the dialog window, whose size the caller sets after showing it.
            dialog.addContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            dialog.setCanceledOnTouchOutside(touchCanCancel);
            dialog.setCancelable(touchCanCancel);
            pageUrl = url;
            // setup needs dialog, container and pageUrl to be assigned before it runs.
            setup();
            return dialog;
        }

        /**
         * Rewrites the fixed 18, 17 and 16 px font sizes to the px2dip values of the matching
         * dimens. It then wraps the body in a page with a viewport and a style block, and loads
         * it.
         */
        void loadHtml(String html) {
            // The loading view stays up until PolicyWebViewClient.onPageFinished hides it.
            loadingView.showLoading();
            html = html.replaceAll(
                    "font-size:18px;",
                    "font-size:" + ScreenUtil2.px2dip(context, context.getResources()
                            .getDimension(R.dimen.text_size_18)) + "px;"
            );
            html = html.replaceAll(
                    "font-size:17px;",
                    "font-size:" + ScreenUtil2.px2dip(context, context.getResources()
                            .getDimension(R.dimen.text_size_17)) + "px;"
            );
            html = html.replaceAll(
                    "font-size:16px;",
                    "font-size:" + ScreenUtil2.px2dip(context, context.getResources()
                            .getDimension(R.dimen.text_size_16)) + "px;"
            );
            // Images are stretched to the page width with their height auto, which keeps their
            // aspect ratio. The body gets a white background, #444444 text, a converted dp18 font
            // size, 150% line height and 1px letter spacing.
            String style = "<style> ";
            style += "img{";
            style += "width:100%;";
            style += "height:auto;";
            style += "px;";
            style += "   display: block;\tmargin:0 auto;";
            style += "}";
            style += "  body {" +
                    "background-color: #FFFFFF; " +
                    "font-size: " +
                    ScreenUtil2.px2dip(context, context.getResources()
                            .getDimension(R.dimen.dp18))
                    + "px; " +
                    "color:#444444;   " +
                    // 设置行间距和字符间距
                    "line-height:150%; " +
                    "letter-spacing:1px" +
                    "}" +
                    "</style>";
            // The viewport meta sets the layout width to the device width at initial scale 1.
            html = "<HTML><HEAD>" +
                    // 控制网页的宽度
                    "<meta name=\"viewport\" " +
                    "content=\"width=device-width, initial-scale=1\" />" +
                    style + "</head>" +
                    "<body>" + html + "</body></HTML>";

            // With a null base URL, the WebView has no origin to resolve relative links against.
            this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            this.webView.requestFocus();
        }

        void loadUrl(String url) {
            this.webView.loadUrl(url);
        }

        private String getTitle() {
            return "用户协议与隐私政策";
        }

        /**
         * Turns JavaScript on again at page start and at page finish. When a page finishes, it
         * hides the loading view that loadHtml showed.
         */
        private class PolicyWebViewClient extends WebViewClient {

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                loadingView.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }
        }
    }

    /**
     * Writes the static field, so this replaces the callback for every dialog of this class.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * onAgree follows the agree button and onBrowse the browse button. Each runs after agreement
     * is stored and before the dialog dismisses.
     */
    public interface Callback2 {
        void onAgree(View view);

        void onBrowse(View view);
    }
}
