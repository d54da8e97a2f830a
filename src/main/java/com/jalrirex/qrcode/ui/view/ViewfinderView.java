/*
 * Draws the scanning overlay over the camera preview. It masks everything outside the framing
 * rectangle from CameraFrameManager, outlines that rectangle with corner brackets, moves a
 * scan-line bitmap down it, and shows a hint text in an outlined rounded box below it. It also
 * paints dots for candidate points. Decoder callbacks add points through addPossibleResultPoint.
 * Each onDraw takes that set, swaps in a fresh empty one, and keeps the taken batch so the next
 * draw repaints it faded. While no result bitmap is set, onDraw schedules another redraw of the
 * frame area 10 ms later, and this loop drives the scan-line animation.
 */
package com.jalrirex.qrcode.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View 
{	
    /**
     * Display density, set by each constructor and shared by all instances because it is static;
     * drawText scales the 16-unit text size by it.
     */
    private static float scale;
    
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    private final int borderColor;
    private final int textColor;
    
    private Paint paint;
    private Bitmap resultBitmap;
    
    /**
     * Arm length of each corner bracket in pixels, 15 density units; at density 2.0 it is 30 px.
     */
    private int cornerLength;
    /**
     * Top edge of the scan-line bitmap in canvas pixels, moved down 5 px on every animated draw.
     */
    private int scanLineY;
    /**
     * Points gathered since the last draw; onDraw replaces this set with an empty one after taking
     * it.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * The batch drawn on the previous frame, repainted smaller and at half alpha; null when that
     * frame had none.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    /**
     * Default hint text from resources; setDescriptionText can replace it.
     */
    private String descriptionText = getResources().getString(R.string.scan_text);
    /**
     * These static defaults are overwritten by the constructor, and drawText overwrites
     * cornerRadius and textBackgroundPadding again on every draw, so all instances share the
     * latest values.
     */
    private static int textOffset = 30;  //文字距离viewfinder底部的偏移量
    private static int textPadding = 10;  //文字外层框padding
    private static int textBackgroundPadding = 10;  //文字外层框padding
    private static int cornerRadius = 0;  //文字外层框圆角

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);

        // Written to a static field, so the most recently built view decides the text scale for
        // every instance.
        scale = context.getResources().getDisplayMetrics().density;
        cornerLength = (int)(scale * 15f);
        paint = new Paint();
        textColor = ContextCompat.getColor(context,R.color.white);
        borderColor = ContextCompat.getColor(context,R.color.app_config_assist_color);
        maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask);
        resultColor = ContextCompat.getColor(context, R.color.result_view);
        pointColor = ContextCompat.getColor(context, R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        
        //初始化尺寸
        textOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp40);
        textPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
        // Placeholder only; drawText sets both values from the measured text height.
        textBackgroundPadding = cornerRadius;
    }

    public void clearResultBitmap() 
    {
        resultBitmap = null;
        invalidate();
    }
    
    /**
     * Makes the scan line start at the frame's top on the first draw that has a frame; once set it
     * stays set.
     */
    boolean scanLineInitialized;

    @Override
    public void onDraw(Canvas canvas) 
    {
        Rect frame = CameraFrameManager.getInstance().getFramingRect();
        // Without a framing rect nothing is drawn and no follow-up redraw is scheduled, so the
        // animation only starts once a later invalidate finds a frame.
        if (frame == null) 
        {
            return;
        }

        // 初始化，设置扫描线位置
        if (!scanLineInitialized)
        {
            scanLineInitialized = true;
            scanLineY = frame.top;
        }
        
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // These four strips cover the area above, left of, right of and below the frame. The +1
        // offsets leave the frame.right column and frame.bottom row unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null)
        {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            // The bitmap is drawn unscaled with its top-left corner at the frame's top-left.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        }
        else
        {
            drawBoraderLine(canvas, frame);
            // 画扫描条
            scanLineY += 5;
            // The line is 50 px tall, so it wraps once its top comes within 50 px of the bottom.
            // With top 100 and bottom 600 it moves 105, 110 … 545, and at 550 it jumps back to
            // 100.
            if (scanLineY >= frame.bottom - 50)
            {
                scanLineY = frame.top;
            }
            Rect scanLineRect = new Rect();
            scanLineRect.left = frame.left;
            scanLineRect.right = frame.right;
            scanLineRect.top = scanLineY;
            scanLineRect.bottom = scanLineY + 50;
            // A null source rect draws the whole bitmap, stretched to the frame width and 50 px
            // high.
            canvas.drawBitmap(((BitmapDrawable) (getResources()
                    .getDrawable(R.drawable.qrcode_scan_line))).getBitmap(),
                    null, scanLineRect, paint);

            drawText(canvas,frame,width);
            
            drawPossibleResultPoints(canvas,frame);
            // Request another update at the animation interval, but only repaint the framing area,
            // not the entire viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Centres the text across the full canvas width with its baseline textOffset below the frame.
     * It then outlines a pill-shaped box around the text.
     */
    private void drawText(Canvas canvas,Rect frame, int width) {
        paint.setColor(textColor);
        // This changes the shared paint, so later draws in this pass inherit this colour and size
        // until they set their own.
        paint.setTextSize(scale * 16);
        Rect textBound = new Rect();
        paint.getTextBounds(descriptionText,0,descriptionText.length(),textBound);
        int textLeft = (width - textBound.width())/2;
        int textTop = frame.bottom + textOffset;
        canvas.drawText(descriptionText, textLeft, textTop, paint);

        //圆角提示框
        int top = frame.bottom + textOffset-textPadding;
        // The radius is half the box height, which gives the box semicircular ends. For example,
        // text 20 px high with textPadding 8 gives a radius of 18 and a box 36 px high.
        cornerRadius = (textBound.height()/2)+textPadding;
        //text从baseline坐标开始绘制,top = top + textBound.top
        textBackgroundPadding = cornerRadius;
        // getTextBounds measures from the baseline, so textBound.top is negative. The box
        // therefore runs from textPadding above the glyph top to textPadding below the glyph
        // bottom.
        RectF bounds = new RectF(textLeft - textBackgroundPadding,top + textBound.top
                ,textLeft + textBound.width() + textBackgroundPadding
                ,top+ textPadding *2 + textBound.bottom);
        // A separate stroke paint leaves the shared paint in its default fill style for the mask,
        // corners and dots.
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setAntiAlias(true);
        //设置背景线条颜色
        backgroundPaint.setColor(textColor);
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,backgroundPaint);
    }

    /**
     * Draws the current batch as 6 px dots at full alpha and the previous batch as 3 px dots at
     * alpha 127. Point coordinates are offset by the frame's top-left corner.
     */
    private void drawPossibleResultPoints(Canvas canvas, Rect frame) 
    {
        Collection<ResultPoint> currentPossible = possibleResultPoints;
        // Both fields are read first so the swap below can't change which sets this pass draws.
        Collection<ResultPoint> currentLast = lastPossibleResultPoints;
        if (currentPossible.isEmpty()) 
        {
            // The previous batch is still painted below in this pass; only the next pass shows no
            // faded dots.
            lastPossibleResultPoints = null;
        }
        else 
        {
            // A new set is swapped in so points that arrive after this draw go into the next
            // batch, not the one being drawn.
            possibleResultPoints = new HashSet<ResultPoint>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(255);
            paint.setColor(pointColor);
            for (ResultPoint point : currentPossible) {
              canvas.drawCircle(frame.left + point.getX(), frame.top +point.getY(), 6.0f, paint);
            }
        }
        if (currentLast != null) 
        {
        	paint.setAlpha(127);
        	paint.setColor(pointColor);
            for (ResultPoint point : currentLast) 
            {
              canvas.drawCircle(frame.left + point.getX(), frame.top
            		  + point.getY(), 3.0f, paint);
            }
        }
    }

    /**
     * Draws a 1 px outline of the frame, then eight filled bars, two per corner. Each corner forms
     * an L with arms cornerLength long and 5 px thick.
     */
    private void drawBoraderLine(Canvas canvas, Rect frame) 
    {

        // 画边框线和四个角
        paint.setColor(borderColor);
        paint.setStrokeWidth(1f);
        canvas.drawLine(frame.left, frame.top, frame.right, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.right, frame.bottom, paint);
        // Insets every bracket from the outline; at 0 the brackets sit flush with it.
        int padding = 0;// 线框的内边距
        // 左上角
        canvas.drawRect(frame.left + padding, frame.top + padding, frame.left
                + cornerLength - padding, frame.top + 5 - padding, paint);
        canvas.drawRect(frame.left + padding, frame.top + padding, frame.left
                + 5 - padding, frame.top + cornerLength - padding, paint);
        // 右上角
        canvas.drawRect(frame.right - cornerLength + padding,
                frame.top + padding, frame.right + padding, frame.top + 5
                        - padding, paint);
        canvas.drawRect(frame.right - 5 + padding, frame.top + padding,
                frame.right + padding, frame.top + cornerLength - padding, paint);
        // 左下角
        canvas.drawRect(frame.left + padding, frame.bottom - 5 + padding,
                frame.left + cornerLength - padding, frame.bottom + padding,
                paint);
        canvas.drawRect(frame.left + padding, frame.bottom - cornerLength
                + padding, frame.left + 5 - padding, frame.bottom + padding,
                paint);
        // 右下角
        canvas.drawRect(frame.right - cornerLength + padding,
                frame.bottom - 5 + padding, frame.right + padding,
                frame.bottom + padding, paint);
        canvas.drawRect(frame.right - 5 + padding, frame.bottom - cornerLength
                + padding, frame.right + padding, frame.bottom + padding, paint);
    }

    /**
     * Null or empty input is ignored and the current text stays. Nothing is invalidated here, so
     * the new text appears on the next draw of the text area.
     */
    public void setDescriptionText(String desc){
        if(desc != null && !desc.equals("")){
            descriptionText = desc;
        }
    }
    
    /**
     * Called from ViewfinderResultPointCallback. Points that compare equal are stored once because
     * the collection is a set.
     */
    public void addPossibleResultPoint(ResultPoint point) 
    {
        possibleResultPoints.add(point);
    }
}
