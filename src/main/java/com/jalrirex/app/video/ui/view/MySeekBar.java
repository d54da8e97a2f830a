/*
 * Draws a SeekBar with an icon and a clock-time label at the x position of the current progress.
 * setTime stores a start time such as "10:58". Each onDraw calls update, which reads the progress
 * as seconds and turns it into the start plus the elapsed hours and minutes. onDraw then draws the
 * icon and centres the label on it. The constructor reads text size, colour and icon from XML
 * attributes and pads the track by the icon's size.
 */
package com.jalrirex.app.video.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import core.util.base.ObjectUtils;

import com.jalrirex.app.video.R;

public class MySeekBar extends SeekBar {
    Paint paint;

    /**
     * Each flag is a separate bit, so a vertical flag OR'ed with a horizontal one gives a distinct
     * constant case label in update.
     */
    public final int flagLeft = 0x01;
    public final int flagTop = 0x10000;
    public final int flagRight = 0x10;
    public final int flagBottom = 0x100000;
    public final int flagCenterHorizontal = 0x1000;
    public final int flagCenterVertical = 0x100;

    private float textSize;
    private String time;
    private String totalTime;
    private int textColor;
    private Rect bounds;
    private Bitmap icon;
    private float iconWidth;
    private float iconHeight;
    private float textX;
    private float textY;
    private int textGravity;

    private Paint.FontMetrics fontMetrics;
    private float textWidth;

    private String text = "";

    /**
     * Kept when the XML has no img attribute; getImgWH decodes whichever resource it holds.
     */
    private int iconResId = R.drawable.ic_launcher;


    public MySeekBar(Context context) {
        this(context, null);
    }

    /**
     * 重新绑定位置
     */
    private void update() {
        // Without a non-empty totalTime, update returns early and text keeps its last value, which
        // is "" before the first setTime.
        if (!ObjectUtils.isNotEmpty(totalTime)) return;
        fontMetrics = paint.getFontMetrics();
        text = getTime(getProgress(), totalTime);
        textWidth = paint.measureText(text);
        float temp = iconHeight / 2;
        // This baseline centres the text vertically within the icon height. Example: iconHeight
        // 30, ascent -12 and descent 3 give 15 - 3 + 7.5 = 19.5.
        float baseline = temp - fontMetrics.descent + ((fontMetrics.descent - fontMetrics.ascent) / 2);

        switch (textGravity) {
            //顶部
            case flagTop | flagLeft:
                textX = textWidth / 2;
                textY = -fontMetrics.ascent;
                break;
            case flagTop | flagCenterHorizontal:
                textX = iconWidth / 2;
                textY = -fontMetrics.ascent;
                break;
            case flagTop | flagRight:
                textX = iconWidth - textWidth / 2;
                textY = -fontMetrics.ascent;
                break;
            //底部
            case flagBottom | flagLeft:
                textX = textWidth / 2;
                textY = iconHeight - fontMetrics.bottom;
                break;
            case flagBottom | flagCenterHorizontal:
                textX = iconWidth / 2;
                textY = iconHeight - fontMetrics.bottom;
                break;
            case flagBottom | flagRight:
                textX = iconWidth - textWidth / 2;
                textY = iconHeight - fontMetrics.bottom;
                break;
            //垂直居中
            case flagCenterVertical | flagLeft:
                textX = textWidth / 2;
                textY = baseline;
                break;
            case flagCenterVertical | flagCenterHorizontal:
                textX = iconWidth / 2;
                textY = baseline;
                break;
            case flagCenterVertical | flagRight:
                textX = iconWidth - textWidth / 2;
                textY = baseline;
                break;
        }
    }

    private void getImgWH() {
        icon = BitmapFactory.decodeResource(getResources(), iconResId);
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
    }

    /**
     * Returns setTime's first argument followed by the last computed label; before any setTime the
     * result starts with "null".
     */
    public String getTime() {
        return time + text;
    }

    public String getYearMoth() {
        return time;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        update();
        bounds = getProgressDrawable().getBounds();
        // The arithmetic is done in ints before widening to float. Example: width 500, progress 30
        // and max 100 give 150. getMax() must not be 0, since integer division by zero throws.
        float lx = bounds.width() * getProgress() / getMax();
        float ly = bounds.height() - 5;
        // Shifts the label by half the difference between icon and text width so it is centred
        // over the icon. Example: an icon 40 wide and text 30 wide add 5.
        float w = bounds.width() * getProgress() / getMax() + (iconWidth - textWidth) / 2;

        canvas.drawBitmap(icon, lx, ly, paint);

        // The label baseline is textY plus the icon's top plus 8 percent of the icon height.
        canvas.drawText(text, w, (float) (textY + ly + iconHeight * 0.16 / 2), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalidating on every touch redraws the label as the progress changes.
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 设置显示时间
     */
    public void setTime(String time, String totalTime) {
        this.time = time;
        this.totalTime = totalTime;
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The getter defaults apply only to attributes present in XML. A missing attribute leaves
        // its field 0, except iconResId, which keeps its ic_launcher default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyle, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MySeekBar_textsize) {
                textSize = typedArray.getDimension(attr, 15.0f);
            } else if (attr == R.styleable.MySeekBar_textcolor) {
                textColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.MySeekBar_img) {
                iconResId = typedArray.getResourceId(attr, R.drawable.ic_launcher);
            }
        }
        typedArray.recycle();

        // The icon is decoded first because the padding needs its size. Example: a 40x30 icon
        // gives padding left 17, top 40, right 25, bottom 0.
        getImgWH();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        //设置进度条padding
        setPadding((int) Math.ceil(iconWidth) / 2 - 3, (int) Math.ceil(iconHeight)
                + 10, (int) Math.ceil(iconWidth) / 2 + 5, 0);
        textGravity = flagTop | flagCenterHorizontal;
    }


    /**
     * 获取时间：将进度秒数加到起始时间（时:分）上
     */
    private String getTime(int time, String totalTime) {
        String text = "";
        String temp;
        // totalTime must be "hours:minutes" with integer parts; otherwise an index exception or a
        // NumberFormatException is thrown.
        String[] temm = totalTime.split(":");
        int hou = Integer.valueOf(temm[0]);
        int min = Integer.valueOf(temm[1]);
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        // The minute sum is at most 59 + 59 = 118, so one % 60 and a single hour carry are enough.
        // Example: progress 3900 with "10:58" gives 1 h 5 min, 63 minutes become 03, hours become
        // 10 + 1 + 1 = 12, and the text is "12:03".
        minute += min;
        if (minute >= 60) {
            minute = minute % 60;
            hour += 1;
            if (minute >= 10) {
                temp = minute + "";
            } else {
                temp = "0" + minute;
            }
        } else {
            if (minute >= 10) {
                temp = minute + "";
            } else {
                temp = "0" + minute;
            }
        }
        // Hours are not wrapped at 24: "23:30" plus 3600 seconds gives "24:30".
        hour = hou + hour;
        if (hour >= 10) {
            text = hour + "";
        } else {
            text = "0" + hour;
        }
        text += ":" + temp;
        return text;
    }
}
