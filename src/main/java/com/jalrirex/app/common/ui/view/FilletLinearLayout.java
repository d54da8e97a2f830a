/*
 * Lays out children as a LinearLayout but clips their drawing to a rounded rectangle the size of
 * this view, with its radius in pixels taken from the linear_layout_radius attribute. Below API 18
 * drawing goes through a software layer, because Canvas.clipPath is not supported with hardware
 * acceleration on those versions.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalrirex.app.common.R;

/**
 * 圆角corner的布局
 */
public class FilletLinearLayout extends LinearLayout {

	/**
	 * Corner radius in pixels; 0 gives a plain rectangular clip.
	 */
	int radius = 0;
	float width, height;

	public FilletLinearLayout(Context context) {
		this(context, null);
	}

	public FilletLinearLayout(Context context, AttributeSet attrs) {
		// Runs the three-argument constructor first, then reads the attribute, which replaces the
		// default radius.
		this(context, attrs, 0);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.FilletLinearLayout);
			radius = a.getDimensionPixelSize(R.styleable.FilletLinearLayout_linear_layout_radius, 0);
			a.recycle();
		}
	}
	public FilletLinearLayout(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		if(Build.VERSION.SDK_INT<18){
			//禁止硬件加速
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// A new path is built on every draw from the measured size; the view's own background is
		// drawn before this and is not clipped.
		Path path = new Path();  
		path.addRoundRect(new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight()), radius, radius, Path.Direction.CW);  
		canvas.clipPath(path); 
		super.dispatchDraw(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Width and height are recorded after each layout pass.
		width = getWidth();
		height = getHeight();
	}
	

}
