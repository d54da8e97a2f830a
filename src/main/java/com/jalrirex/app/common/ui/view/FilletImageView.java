/*
 * Draws an image with its content clipped to rounded corners. The radius, in pixels, comes from
 * the radius attribute. onLayout records the view's size, and onDraw uses that size to build the
 * clip path from straight edges joined by quadratic curves at the corners. Below API 18 drawing
 * goes through a software layer, because Canvas.clipPath is not supported with hardware
 * acceleration there.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jalrirex.app.common.R;

/**
 * 圆角corner的图片显示
 */
public class FilletImageView extends AppCompatImageView {
	
	/**
	 * Corner radius in pixels from the radius attribute; 0 turns clipping off.
	 */
	int radius = 0;
	/**
	 * Set in onLayout and read by onDraw; both stay 0 until the first layout.
	 */
	float width, height;

	public FilletImageView(Context context) {
		this(context, null);
	}
 
	public FilletImageView(Context context, AttributeSet attrs) {
		// The three-argument constructor runs first, then the attribute replaces the default
		// radius.
		this(context, attrs, 0);
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.FilletImageView);
			radius = a.getDimensionPixelSize(R.styleable.FilletImageView_radius, 0);
			a.recycle();
		}
	}
	public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		if(Build.VERSION.SDK_INT<18){
			//禁止硬件加速
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
		 
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// Clipping happens only when the radius fits inside both sides; for a 100 by 60 view with
		// radius 10 the path runs from (10,0) to (90,0), curves through control point (100,0) to
		// (100,10), and so on around all four corners.
		if(radius>0 && width>radius && height>radius){
			Path path = new Path();  
			path.moveTo(radius, 0);
			path.lineTo(width-radius, 0);
			path.quadTo(width, 0, width, radius);
			path.lineTo(width, height-radius);
			path.quadTo(width, height, width-radius, height);
			path.lineTo(radius, height);
			path.quadTo(0, height, 0, height-radius);
			path.lineTo(0, radius);
			path.quadTo(0, 0, radius, 0);
			 
			canvas.clipPath(path); 
		}
		 
		// Called after clipPath, so the image is drawn inside the rounded path.
		super.onDraw(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = getWidth();
		height = getHeight();
	}
	
}
