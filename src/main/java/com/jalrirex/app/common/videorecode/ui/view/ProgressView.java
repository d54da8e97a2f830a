/*
 * Draws each recorded segment of a session as a bar whose length is its share of the maximum
 * duration, placed left to right. setData redraws at once, while setMaxDuration takes effect on
 * the next redraw.
 */
package com.jalrirex.app.common.videorecode.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.weibo.sdk.model.MediaObject;

/**
 * 录制进度条：各段依次画出，待删除的段用另一种颜色
 */
public class ProgressView extends View {
    private MediaObject mediaObject;
    /**
     * Full-width duration, in the same unit as the parts' durations; zero or less draws nothing.
     */
    private int maxDuration = 10000;
    private final Paint progressPaint = new Paint();
    private final Paint removePaint = new Paint();

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        progressPaint.setColor(0xFF4CAF50);
        removePaint.setColor(0xFFE53935);
    }

    public void setData(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mediaObject == null || maxDuration <= 0) {
            return;
        }
        float left = 0;
        int width = getWidth();
        for (MediaObject.MediaPart part : mediaObject.mediaList) {
            // Example: a part of 2500 on a 500 px wide view with a maximum of 10000 gets 125 px.
            float w = width * part.getDuration() / (float) maxDuration;
            canvas.drawRect(left, 0, left + w, getHeight(), part.remove ? removePaint : progressPaint);
            // Each bar is followed by a 2 px gap before the next one starts.
            left += w + 2;
        }
    }
}
