// Stand-in for the recorder library's segment progress bar: draws the recorded parts as a bar.
package com.galdavo.smallvideorecord2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galdavo.smallvideorecord2.model.MediaObject;

public class ProgressView extends View {
    private MediaObject mediaObject;
    private int maxDuration = 10000;
    private int minTime;
    private final Paint paint = new Paint();

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mediaObject == null || maxDuration <= 0) {
            return;
        }
        paint.setColor(0xFF4CAF50);
        float width = getWidth() * Math.min(1f, mediaObject.getDuration() / (float) maxDuration);
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
