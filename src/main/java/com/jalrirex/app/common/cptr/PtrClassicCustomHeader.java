/*
 * Custom pull-to-refresh header: a FrameLayout that inflates a progress image and a notice image
 * and reacts to callbacks from PtrFrameLayout. During a drag, onUIPositionChange maps pull
 * distance onto the level of a level-list drawable and swaps the notice image when the refresh
 * threshold is crossed. onUIRefreshBegin switches to a looping loading animation,
 * onUIRefreshComplete stops it and onUIReset restores the level-list icon. It also builds a
 * relative "last updated" text from a time stored in SharedPreferences under a caller-set key, and
 * UpdateTicker reruns that update every second while its running flag is true.
 */
package com.jalrirex.app.common.cptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtrClassicCustomHeader extends FrameLayout implements PtrUIHandler {
    /**
     * Used only for the full date and time shown once the last update is more than 24 hours old.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pixel size of the dp50 dimension; pulls that do not pass it leave the progress level
     * unchanged.
     */
    protected int headerHeight;
    protected AnimationDrawable loadingAnimation;
    protected ImageView progressImage;
    private int maxPullDistance = 150;
    /**
     * Set true by onUIRefreshPrepare and onUIReset and false by onUIRefreshBegin;
     * updateLastUpdateText shows text only while it is true.
     */
    private boolean refreshing;
    private ImageView noticeImage;
    private UpdateTicker ticker = new UpdateTicker();
    private TextView lastUpdateView;
    /**
     * -1 means unknown; getLastUpdateTime retries the preference lookup on each call until a
     * stored time is found, then keeps using the cached value.
     */
    private long lastUpdateMillis = -1;
    private String lastUpdateKey;

    public PtrClassicCustomHeader(Context context) {
        super(context);
        initViews(null);
        // Assigned after initViews, so nothing reached from initViews may rely on headerHeight.
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    private void resetIcon() {
        progressImage.setImageResource(R.drawable.common_cptr_level_list_refresh);
        // Starts the level-list at level 1; the position callbacks later raise the level as the
        // pull grows.
        progressImage.getDrawable().setLevel(1);
    }

    /**
     * Ignores its frame argument, which lets onPullPositionChanged pass null.
     */
    private void showRefreshArrow(PtrFrameLayout frame) {
        noticeImage.setImageResource(R.drawable.refresh_iphone);
    }

    private void showUpdateArrowIfIdle(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            noticeImage.setImageResource(R.drawable.update_iphone);
        }
    }

    private void showUpdateArrow() {
        noticeImage.setImageResource(R.drawable.update_iphone);
    }

    private String getLastUpdateTime() {
        // 解析 last updated 时间
        if (lastUpdateMillis == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", Context.MODE_PRIVATE);
            // Missing entries return the -1 default, which keeps the time unknown.
            lastUpdateMillis = sharedPreferences.getLong(lastUpdateKey, -1);
        }
        if (lastUpdateMillis == -1) {
            return null;
        }
        long now = new Date().getTime();
        final long durationMillis = now - lastUpdateMillis;
        // Seconds are truncated, so a gap under one second gives null, and so does a negative gap
        // when the clock reads earlier than the saved time.
        int seconds = (int) (durationMillis / 1000);
        if (durationMillis < 0) {
            return null;
        }
        if (seconds <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));
        // Worked buckets: 45 s shows 45 with the seconds-ago text; 3,700 s is 61 minutes, over 60,
        // so 1 hour; exactly 60 minutes stays as 60 minutes; 86,400 s is 24 hours, not over 24, so
        // hours; 90,000 s is 25 hours, so the saved date is printed.
        if (seconds < 60) {
            sb.append(seconds + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else {
            int minutes = seconds / 60;
            if (minutes > 60) {
                int hours = minutes / 60;
                if (hours > 24) {
                    Date date = new Date(lastUpdateMillis);
                    sb.append(dateFormat.format(date));
                } else {
                    sb.append(hours + getContext().getString(R.string.cube_ptr_hours_ago));
                }
            } else {
                sb.append(minutes + getContext().getString(R.string.cube_ptr_minutes_ago));
            }
        }
        return sb.toString();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // clearAnimation cancels any view animation on the image before the level-list drawable is
        // put back.
        refreshing = true;
        progressImage.clearAnimation();
        progressImage.setImageResource(R.drawable.common_cptr_level_list_refresh);
        noticeImage.setImageResource(R.drawable.refresh_iphone);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = false;
        // Replaces the level-list with an animation drawable so it can be started; it stays in
        // place until onUIReset calls resetIcon.
        progressImage.setImageResource(R.drawable.common_cptr_anim_list_loading);
        loadingAnimation = (AnimationDrawable) progressImage.getDrawable();
        noticeImage.setImageResource(R.drawable.loading_iphone);
        loadingAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Needed because onUIRefreshBegin swapped the drawable; without it the next drag would
        // call setLevel on the animation instead of the level-list.
        resetIcon();
        refreshing = true;
    }

    /**
     * Null or empty keys are ignored, so an earlier key is kept.
     */
    public void setLastUpdateTimeKey(String lastUpdateKey) {
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            this.lastUpdateKey = lastUpdateKey;
        }
    }

    /**
     * The key is the object's class name, so all instances of one class share one stored time;
     * object must not be null.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    protected void initViews(AttributeSet attrs) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.common_cptr_custom_ptr_header, this);
        progressImage = (ImageView) header.findViewById(R.id.image);
        noticeImage = (ImageView) header.findViewById(R.id.img_notice);
        resetIcon();
    }

    /**
     * Same threshold logic as onUIPositionChange with the positions passed in directly, but it
     * divides the span into 17 steps instead of 56 and shows the update arrow whatever the frame's
     * mode.
     */
    public void onPullPositionChanged(float offsetToRefresh, float currentPos, int lastPos, boolean isUnderTouch, int status) {
        if (currentPos > this.headerHeight && isUnderTouch && status == 2) {
            // Example: headerHeight 50, offsetToRefresh 120, currentPos 85: the step is 70 / 17 ≈
            // 4.12, 35 / 4.12 ≈ 8.5 truncates to 8, doubled to level 16.
            this.progressImage.getDrawable().setLevel((int) ((currentPos - this.headerHeight) / ((offsetToRefresh - this.headerHeight) / 17.0F)) * 2);
        }

        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            if (isUnderTouch && status == 2) {
                this.showRefreshArrow((PtrFrameLayout) null);
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh && isUnderTouch && status == 2) {
            this.showUpdateArrow();
        }

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        float extraOffset = frame.getOffsetToRefresh();
        float currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        if (currentPos > headerHeight && isUnderTouch && status == 2) {
            // Example: headerHeight 50, offset 120, currentPos 85: the step is 70 / 56 = 1.25, 35
            // / 1.25 = 28, doubled to level 56; at the threshold itself the level reaches 112.
            progressImage.getDrawable().setLevel((int) ((currentPos - headerHeight) / ((extraOffset - headerHeight) / 56.0F)) * 2);
        }
        // Only a crossing of the threshold between the last and current position swaps the arrow,
        // so steady movement on one side leaves it alone.
        if (currentPos < extraOffset && lastPos >= extraOffset) {
            if (isUnderTouch && status == 2) {
                showRefreshArrow(frame);
            }
        } else if (currentPos > extraOffset && lastPos <= extraOffset) {
            if (isUnderTouch && status == 2) {
                // Unlike onPullPositionChanged, the update arrow is shown only while
                // frame.isPullToRefresh() returns false.
                showUpdateArrowIfIdle(frame);
            }
        }
    }

    private void updateLastUpdateText() {
        // Hidden when no key is set, while refreshing is false, or when getLastUpdateTime returns
        // null.
        if (!TextUtils.isEmpty(lastUpdateKey) && refreshing) {
            String text = getLastUpdateTime();
            if (TextUtils.isEmpty(text)) {
                lastUpdateView.setVisibility(View.GONE);
            } else {
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView.setText(text);
            }
        } else {
            lastUpdateView.setVisibility(View.GONE);
        }
    }

    private class UpdateTicker implements Runnable {

        /**
         * run reposts itself with the view's postDelayed every 1000 ms only while this is true;
         * clearing it ends the loop after the next run.
         */
        private boolean running = false;

        @Override
        public void run() {
            updateLastUpdateText();
            if (running) {
                postDelayed(this, 1000);
            }
        }
    }

}
