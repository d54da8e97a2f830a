/*
 * Lays out children as a FrameLayout but clips their drawing to a rounded rectangle the size of
 * this view. The corner radius, in pixels, comes from the layout_radius attribute or from
 * setRadius. Below API 18 the view draws through a software layer, since Canvas.clipPath is not
 * supported with hardware acceleration on those versions.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalrirex.app.common.R;

/**
 * 圆角corner的布局
 */
public class FilletFrameLayout extends FrameLayout {

	/**
	 * Corner radius in pixels; 0 gives square corners.
	 */
	int radius = 0;
	float width, height;

	public FilletFrameLayout(Context context) {
		this(context, null);
	}

	/**
	 * The three-argument constructor runs first, so the attribute is read after the layer setup
	 * and replaces the default of 0.
	 */
	public FilletFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.FilletFrameLayout);
			radius = a.getDimensionPixelSize(R.styleable.FilletFrameLayout_layout_radius, 0);
			a.recycle();
		}
	}
	public FilletFrameLayout(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		if(Build.VERSION.SDK_INT<18){
			//禁止硬件加速
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only child drawing is clipped; the view's own background is drawn earlier in draw() and
		// keeps square corners.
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
	
	
	
	/**
	 * @param radius the radius to set
	 */
	public void setRadius(int radius) {
		// Does not invalidate, so a new radius shows on the next redraw.
		this.radius = radius;
	}

}
