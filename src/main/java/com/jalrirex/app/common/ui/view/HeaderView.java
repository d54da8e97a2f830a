/*
 * Builds a title bar from an inflated layout, with optional left and right buttons (an icon, text
 * or both) around a centred title, and lays the activity content under a transparent status bar.
 * Construction inflates the layout, hides every side element, then applies setDefaultConfig, which
 * turns on the back icon. Each setter that changes a side element's visibility, icon width or text
 * calls updateTitleMargins, which gives the title equal left and right margins wide enough to
 * clear the wider side. setFullStatusBar stores the system UI flags that setStatusTextColor reuses
 * later, and clicks on either side go to one ClickCallback.
 */
package com.jalrirex.app.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.ActivityUtil;
import core.util.base.ObjectUtils;

/**
 * 导航控件
 */
public class HeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Exposed children that callers may change directly, but changes made through these fields
     * skip updateTitleMargins, so the title margins can go stale.
     */
    public ImageView leftImg, rightImg;
    private ImageView headerBgImg;
    public TextView tvTitle, tvLeft, tvRight;
    private LinearLayout leftLayout, rightLayout;
    private RelativeLayout headerParentLayout;
    private View lineView;


    /**
     * Receives left and right clicks; onClick checks it with ObjectUtils.isNotEmpty before each
     * call, so it may be left unset.
     */
    private ClickCallback clickCallback;

    /**
     * Icon widths in pixels that updateTitleMargins counts. They start at dp21 and dp14 and are
     * replaced by the width passed to the three-argument setLeftIcon or setRightIcon.
     */
    private int leftIconWidth; //左边图标宽度
    private int rightIconWidth; //右边图标宽度

    public HeaderView(Context context) {
        super(context);
        initViews();
    }


    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the inner header layout's background, because setBackground(int) and
     * setHeaderBackgroudColor paint that layout rather than this view.
     */
    @Override
    public Drawable getBackground() {
        return headerParentLayout.getBackground();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.header_view, this);
        headerParentLayout = (RelativeLayout) findViewById(R.id.header_parent_layout);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        rightImg = (ImageView) findViewById(R.id.img_right);
        leftImg = (ImageView) findViewById(R.id.img_left);

        headerBgImg = (ImageView) findViewById(R.id.header_bg_img);
        lineView = findViewById(R.id.line_view);

        // Every side element starts GONE, so nothing counts toward the title margins until a
        // setter makes it visible.
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        leftImg.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        leftIconWidth = getResources().getDimensionPixelOffset(R.dimen.dp21);
        rightIconWidth = getResources().getDimensionPixelOffset(R.dimen.dp14);
        // setDefaultConfig runs last because it needs every view found above, and its setLeftIcon
        // call replaces the dp21 leftIconWidth with the dp20 back-icon width.
        setDefaultConfig();
    }

    /**
     * Takes a drawable or colour resource id and paints the inner header layout, unlike
     * View.setBackground(Drawable).
     */
    public void setBackground(int resId) {
        headerParentLayout.setBackgroundResource(resId);
    }


    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    /**
     * setFullStatusBar lets content draw behind the status bar, so setStatusBarHeight then grows
     * the header by the status bar height to keep the title row below it. The dp20 square back
     * icon makes the left side visible and counted in the margins.
     */
    public void setDefaultConfig() {
        setFullStatusBar(getContext());
        setStatusBarHeight();
        setBackground(R.color.app_config_header_bg_color);
        setTitleColor(getResources().getColor(R.color.app_config_header_title_color));
        setLeftIcon(R.drawable.app_config_icon_header_back, (int) getResources().getDimension(R.dimen.dp20), (int) getResources().getDimension(R.dimen.dp20));
        setLineVisible(false);
    }


    protected void setFullStatusBar(Context context) {
        // Only an Activity context supplies a window. For any other context, window stays null
        // when it reaches the guard below.
        Window window = null;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (!ObjectUtils.isNotEmpty(window)) {
            return;
        }

        // From Lollipop on, the translucent flag is cleared and the window draws a transparent
        // status bar over full-screen content. systemUiFlags keeps only LAYOUT_FULLSCREEN, not
        // LAYOUT_STABLE. On KitKat only the translucent flag is added, and below KitKat nothing
        // changes, so systemUiFlags stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiFlags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Takes a colour int, not a resource id as setBackground(int) does.
     */
    public void setHeaderBackgroudColor(@ColorInt int color){
        headerParentLayout.setBackgroundColor(color);
    }

    /**
     * Does not call setFullStatusBar again, relying on the constructor's setDefaultConfig. It
     * hides the whole left side and shows the divider line.
     */
    public void setHomeConfig() {
        setStatusBarHeight();
        setBackground(R.color.base_color_FFFFFF);
        setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
        setLeftVisibility(false);
        setLineVisible(true);
    }

    /**
     * Shows the image but not leftLayout, so the icon appears and counts in the margins only if
     * the left layout is already visible, for example after setDefaultConfig or
     * setLeftVisibility(true). leftIconWidth is left as it was.
     */
    public void setLeftIcon(int id) {
        leftImg.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        leftImg.setImageResource(id);
        updateTitleMargins();
    }

    /**
     * Example: setLeftIcon(id, 60, 60) sizes the image to 60 by 60 pixels and sets leftIconWidth
     * to 60. If width or height is 0 or less, the image keeps its current size but leftIconWidth
     * still takes the given width, and the margins count that number.
     */
    public void setLeftIcon(int id, int width, int height) {
        leftLayout.setVisibility(View.VISIBLE);
        leftImg.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        leftImg.setImageResource(id);
        // The cast requires the image's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImg.getLayoutParams();
        if (width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            leftImg.setLayoutParams(params);
        }
        leftIconWidth = width;
        updateTitleMargins();
    }

    /**
     * colorId is a colour resource id resolved here, whereas setLeftTextColor takes a colour int.
     */
    public void setLeftIconColor(int colorId){
        leftImg.setColorFilter(getResources().getColor(colorId));
    }

    /**
     * Does not call updateTitleMargins, so the title margin ignores this extra offset.
     */
    public void setLeftLayoutLeftMargin(int leftMarginPx){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.leftLayout.getLayoutParams();
        layoutParams.leftMargin = leftMarginPx;
        this.leftLayout.setLayoutParams(layoutParams);
    }

    /**
     * The text is set before updateTitleMargins so that measureText measures the new string.
     * leftLayout itself is not made visible here.
     */
    public void setLeftName(String s) {
        tvLeft.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        tvLeft.setText(s);
        updateTitleMargins();
    }


    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    /**
     * Hides or shows the whole left side. The icon and text keep their own visibility, so showing
     * the side again restores whatever they had.
     */
    public void setLeftVisibility(boolean b) {
        if (b) {
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
        updateTitleMargins();
    }

    /**
     * Mirrors setLeftIcon(int): rightLayout must already be visible for the icon to show and
     * count, and rightIconWidth is unchanged.
     */
    public void setRightIcon(int id) {
        rightImg.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        rightImg.setImageResource(id);
        updateTitleMargins();
    }

    /**
     * Mirrors the three-argument setLeftIcon. rightIconWidth takes the given width even when the
     * image is not resized.
     */
    public void setRightIcon(int id, int width, int height) {
        rightLayout.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        rightImg.setImageResource(id);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightImg.getLayoutParams();
        if (width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            rightImg.setLayoutParams(params);
        }
        rightIconWidth = width;
        updateTitleMargins();
    }

    /**
     * The text is set before updateTitleMargins so the new string is measured. rightLayout is not
     * made visible here.
     */
    public void setRightName(String s) {
        tvRight.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        tvRight.setText(s);
        updateTitleMargins();
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Toggles only the right container. The icon and text inside keep their own visibility.
     */
    public void setRightVisibility(boolean b) {
        if (b) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
        }
        updateTitleMargins();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(Context context, int statusColor) {
        // Returns without change when the context check fails or when the context is not an
        // Activity, which leaves no window.
        if (!ObjectUtils.isNotEmpty(context)) {
            return;
        }

        Window window = null;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (!ObjectUtils.isNotEmpty(window)) {
            return;
        }

        // Below Android M nothing happens, since the light-status-bar flag used by
        // setStatusTextColor needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
            // Example: white has luminance 1.0, so isLightColor is true and setStatusTextColor
            // gets false, which adds LIGHT_STATUS_BAR for dark icons. Black, at luminance 0, keeps
            // the light icons.
            boolean isLightColor = isLightColor(statusColor);
            setStatusTextColor(context, !isLightColor);
        }
    }

    /**
     * Example: a 72 px status bar plus dp48 at 144 px gives a 216 px header. The height is written
     * into the header layout's existing params object.
     */
    public void setStatusBarHeight() {
        int statusBarHeight = ActivityUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = headerParentLayout.getLayoutParams();
        layoutParams.height = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.dp48);
    }


    /**
     * Base flags that setStatusTextColor ORs with. Only setFullStatusBar sets them, and only on
     * Lollipop and later; otherwise the field stays 0 and setStatusTextColor clears full-screen
     * layout.
     */
    int systemUiFlags;

    /**
     * 设置状态栏字色
     */
    public void setStatusTextColor(Context context, boolean isDarkStatusBar) {
        Window window = null;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (!ObjectUtils.isNotEmpty(window)) {
            return;
        }

        // Each call replaces the decor view's whole system UI visibility. Flags not kept in
        // systemUiFlags, such as LAYOUT_STABLE from setFullStatusBar, are dropped.
        if (isDarkStatusBar) {
            window.getDecorView().setSystemUiVisibility(systemUiFlags);
        } else {
            window.getDecorView().setSystemUiVisibility(systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    /**
     * The margins depend only on the side elements, not on the title text, so updating them before
     * the text is set gives the same result.
     */
    public void setTitle(String s) {
        updateTitleMargins();
        tvTitle.setText(s);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View view) {
        // Only leftLayout and rightLayout register this view as their listener, and the view id
        // decides which callback method runs.
        int i = view.getId();
        if (i == R.id.left_layout) {
            if (ObjectUtils.isNotEmpty(clickCallback)) {
                clickCallback.onLeftClick();
            }
        } else if (i == R.id.right_layout) {
            if (ObjectUtils.isNotEmpty(clickCallback)) {
                clickCallback.onRightClick();
            }
        }
    }


    /**
     * 更新标题的外边距使其不超出导航图标的占用宽度
     */
    private void updateTitleMargins(){
        // Each visible side counts dp20 of padding, plus its icon width if the icon is visible and
        // its measured text width if the text is visible; a hidden side counts 0. Example with
        // dp20 at 60 px: a left icon of 60 px gives 120, and right text measuring 100 px gives
        // 160. Both margins become 160, so the title stays centred and clears the wider side. The
        // float from measureText is truncated by the compound assignment into the int.
        int leftWidth = 0;
        int rightWidth = 0;
        int dp20Px = this.getResources().getDimensionPixelOffset(R.dimen.dp20) ;
        if(leftLayout.getVisibility() == View.VISIBLE ){
            leftWidth += dp20Px;
            if(leftImg.getVisibility() == View.VISIBLE){
                leftWidth += leftIconWidth;
            }
            if(tvLeft.getVisibility() == View.VISIBLE){
                leftWidth += tvLeft.getPaint().measureText(tvLeft.getText().toString());
            }

        }
        if(rightLayout.getVisibility() == View.VISIBLE){
            rightWidth += dp20Px;

            if(rightImg.getVisibility() == View.VISIBLE){
                rightWidth += rightIconWidth;
            }
            if(tvRight.getVisibility() == View.VISIBLE){
                rightWidth += tvRight.getPaint().measureText(tvRight.getText().toString());
            }
        }
        int margin = Math.max(leftWidth,rightWidth);

        // The cast requires the title's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
        textViewLayoutParams.leftMargin = margin;
        textViewLayoutParams.rightMargin = margin;
        tvTitle.setLayoutParams(textViewLayoutParams);
    }


    /**
     * Luminance runs from 0 to 1. Mid grey 0x808080 gives about 0.22, so it counts as dark, and
     * anything at or above 0.5 counts as light.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


    /**
     * onClick calls onLeftClick for the left layout and onRightClick for the right one, so both
     * methods must be implemented.
     */
    public interface ClickCallback {
        void onRightClick();

        void onLeftClick();
    }

    /**
     * 设置分割线是否显示
     */
    public void setLineVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden line takes no space.
        if (isVisible) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

}
