/*
 * Builds a like bubble, an icon with a "+n" label, as a new child of this layout and animates it
 * in two phases. First, a short straight move along y runs with a scale-up from 0.2 to 1.0 over
 * riseDuration. When that set ends, a cubic Bezier drift and a fade from alpha 1.0 to 0.3 run
 * together over animDuration. direction selects upward (1) or downward (2) geometry for both
 * phases, and each showBubble call adds and animates one more child.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞动画效果 view.
 */
public class BubbleView extends RelativeLayout{
	/**
	 * Icons and label colors are read with one shared random index, so colors needs at least as
	 * many entries as drawables; when either list is empty, animateBubble fills it with three
	 * defaults.
	 */
	private List<Drawable> drawables=new ArrayList<>();
	private List<Integer> colors=new ArrayList<>();

	/**
	 * Length in ms of the Bezier drift and of the fade, which start together after the rise.
	 */
	private int animDuration = 2000;

	/**
	 * Length in ms of the straight rise and of the scale-up that runs with it.
	 */
	private int riseDuration=100;

	// 气泡大小
	private int bubbleSizeDp = 32;

	private float startScale=0.2f;
	private float endScale=1.0f;

	private float endAlpha=0.3f;
	private float startAlpha=1.0f;

	/**
	 * 1 moves bubbles up and 2 moves them down (DIR_TOP / DIR_BOTTOM); any other value leaves
	 * every start, end and control point of both animators at (0, 0).
	 */
	private int direction=1;

	public BubbleView(Context context) {
		super(context);
	}

	public BubbleView setColors(List<Integer> colors) {
		this.colors = colors;
		return this;
	}

	public BubbleView setDrawables(List<Drawable> drawables) {
		this.drawables = drawables;
		return this;
	}

	//设置方向
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Three entries, matching the three default drawables, so the index shared in createBubbleView
	 * stays in range for both lists.
	 */
	public BubbleView useDefaultColors() {
		List<Integer> colors=new ArrayList<>();
		colors.add(getResources().getColor(R.color.common_color_2CC5F5));
		colors.add(getResources().getColor(R.color.common_color_F55C5B));
		colors.add(getResources().getColor(R.color.common_color_F5B82C));
		setColors(colors);
		return this;
	}

	public BubbleView useDefaultDrawables() {
		List<Drawable> drawables=new ArrayList<>();
		drawables.add(getResources().getDrawable(R.drawable.common_icon_like_blue));
		drawables.add(getResources().getDrawable(R.drawable.common_icon_like_red));
		drawables.add(getResources().getDrawable(R.drawable.common_icon_like_yellow));
		setDrawables(drawables);
		return this;
	}

	//点赞动画
	private void animateBubble(int count,int width,int height) {

		// Rightmost x at which a whole bubble still fits. For example, width 300 px at density 2
		// gives 300 - 64 = 236, so both animators pick x values from 0 to 236 and start at 236 / 2
		// = 118.
		int originX = width - dpToPx(getContext(), bubbleSizeDp);

		// Defaults are filled lazily here, so custom lists set before the first bubble are kept.
		if(drawables.size()==0){
			useDefaultDrawables();
		}

		if (colors.size() == 0) {
			useDefaultColors();
		}
		//绘制气泡
		LinearLayout bubbleView = (LinearLayout) createBubbleView(count);

		//气泡升起动画
		ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", startScale,endScale)
				.setDuration(riseDuration);
		ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", startScale,endScale)
				.setDuration(riseDuration);

		//升起路线动画
		ValueAnimator riseAnimator = createRiseAnimator(bubbleView, originX,height);

		//消失动画
		ObjectAnimator oaFadeOut = ObjectAnimator
				.ofFloat(bubbleView, "alpha", startAlpha,endAlpha)
				.setDuration(animDuration);

		//随机曲线路径动画
		ValueAnimator pathAnimator = createPathAnimator(bubbleView, originX, height - dpToPx(getContext(), bubbleSizeDp));

		// Only the rise and scale run in this set; the drift and fade are started from its end
		// callback, so they follow the rise instead of overlapping it.
		AnimatorSet as = new AnimatorSet();
		as.play(riseAnimator).with(oaScaleX).with(oaScaleY);
		as.start();
		as.addListener(new AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				pathAnimator.start();
				oaFadeOut.start();
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
	}

	//冒泡通用方法
	public void showBubble(int count, int width , int height){
		// width and height are the area the bubble travels in; count is the number shown after the
		// plus sign.
		this.animateBubble(count,width,height);
	}


	//创建绘制气泡，具体实现
	private View createBubbleView(int count) {

		LinearLayout bubbleView=new LinearLayout(getContext());
		bubbleView.setOrientation(LinearLayout.HORIZONTAL);
		bubbleView.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.dp32), (int) getResources().getDimension(R.dimen.dp32));
		//随机颜色选择
		int imageIndex = (int) (drawables.size() * Math.random());

		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(drawables.get(imageIndex));

		TextView textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
		textView.setTextColor(colors.get(imageIndex));
		textView.setText(" +" + count);
		bubbleView.addView(imageView,ivLp);
		bubbleView.addView(textView);
		// Added to this layout, so the animators move it by translation relative to its layout
		// position.
		this.addView(bubbleView);
		
		return bubbleView;
	}

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	//生成贝塞尔曲线路径动画
	private ValueAnimator createPathAnimator(LinearLayout view, int originX,
											 int originY) {

		//起点、两个控制点与终点的位置
		float[] startPoint = new float[2];
		float[] controlPoint1 = new float[2];
		float[] controlPoint2 = new float[2];
		float[] endPoint = new float[2];

		//向上移动
		if (DIR_TOP == direction) {
			// The upward drift starts where the rise ends (height minus one bubble, passed in as
			// originY) and ends at y = 0. Integer division sets the start x; for example, originX
			// 237 gives 118.
			startPoint[0] = originX / 2;
			startPoint[1] = originY;
			// The first control point sits in the middle 80% horizontally and vertically between
			// originY / 2 and originY, the lower half.
			controlPoint1[0] = (float) (0.1 * originX + Math.random() * originX
					* 0.8);
			controlPoint1[1] = (float) (originY - Math.random() * originY * 0.5);

			controlPoint2[0] = (float) (Math.random() * originX);
			// y ranges from 0 up to originY - controlPoint1[1], which is under originY / 2, so the
			// second control point falls in the top half, above the first one.
			controlPoint2[1] = (float) ((originY - controlPoint1[1]) * Math.random());
			endPoint[0] = (float) (Math.random() * originX);
			endPoint[1] = 0;

		}

		//向下移动
		if(DIR_BOTTOM ==direction){
			startPoint[0] = originX / 2;
			// The downward drift starts at y = bubbleSizeDp, where the downward rise ends, and
			// finishes at originY.
			startPoint[1] = bubbleSizeDp;

			controlPoint1[0] = (float) (Math.random() * originX);
			// controlPoint1[1] is still 0 when read here, so this y is a random value from 0 to
			// originY.
			controlPoint1[1] = (float) (Math.random() * (originY - controlPoint1[1]));

			// The second control point takes the lower-half range that the first one uses in the
			// upward case.
			controlPoint2[0] = (float) (0.1 * originX + Math.random() * originX* 0.8);
			controlPoint2[1] = (float) (originY - Math.random() * originY * 0.5);

			endPoint[0] = (float) (Math.random() * originX);
			endPoint[1] = originY;
		}

		// The evaluator holds the control points and gets the start and end arrays each frame;
		// PathUpdateListener applies the returned point as translation.
		ValueAnimator translateAnimator = ValueAnimator.ofObject(new BezierEvaluator(
				controlPoint1, controlPoint2), startPoint, endPoint);

		translateAnimator.setDuration(animDuration);
		translateAnimator.addUpdateListener(new PathUpdateListener(BubbleView.this,view));
		translateAnimator.addListener(new BubbleAnimatorListener(BubbleView.this,view));
		return translateAnimator;
	}


	public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// 气泡移动方向向上
	private final static int DIR_TOP= 1;
	// 气泡移动方向向下
	private final static int DIR_BOTTOM =2;

	//笔直移动的动画
	private ValueAnimator createRiseAnimator(LinearLayout view, int originX,
											 int originY) {

		//开始与结束两个点
		float[] startPoint = new float[2];
		float[] endPoint = new float[2];

		if (DIR_TOP ==direction) {
			// The upward rise starts at y = height (passed as originY) and climbs one bubble size
			// in pixels, ending at the path animator's start point.
			startPoint[0] = originX / 2;
			startPoint[1] = originY;
			endPoint[0] = originX / 2;
			endPoint[1] = originY
					- dpToPx(getContext(), bubbleSizeDp);
		}

		if(DIR_BOTTOM==direction){
			// The downward rise goes from y = 0 to y = bubbleSizeDp, the point where the downward
			// path begins.
			startPoint[0] = originX / 2;
			startPoint[1] = 0;
			endPoint[0] = originX / 2;
			endPoint[1] = bubbleSizeDp;
		}

		ValueAnimator riseAnimator = ValueAnimator.ofObject(
				new VerticalEvaluator(), startPoint, endPoint);

		riseAnimator.setDuration(riseDuration);
		riseAnimator.addUpdateListener(new RiseUpdateListener(BubbleView.this,view));

		return riseAnimator;
	}


	//贝塞尔曲线动画
	public class BezierEvaluator implements TypeEvaluator<float[]> {

		/**
		 * Replaced by the constructor arguments, which are kept as given rather than copied.
		 */
		private float[] controlPoint1 = new float[2];
		private float[] controlPoint2 = new float[2];

		public BezierEvaluator(float[] controlPoint1, float[] controlPoint2) {
			this.controlPoint1 = controlPoint1;
			this.controlPoint2 = controlPoint2;
		}

		@Override
		public float[] evaluate(float t, float[] startValue, float[] endValue) {
			// A new array each frame, so the result never shares storage with the start or end
			// value.
			float[] point = new float[2];

			float leftTime = 1 - t;

			// Cubic Bezier whose four weights always sum to 1. At t = 0 it returns the start and
			// at t = 1 the end; at t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so the
			// midpoint is pulled toward both control points.
			point[0] = leftTime * leftTime * leftTime * (startValue[0])
					+ 3 * leftTime * leftTime * t * (controlPoint1[0])
					+ 3 * leftTime * t * t * (controlPoint2[0])
					+ t * t * t * (endValue[0]);

			point[1] = leftTime * leftTime * leftTime * (startValue[1])
					+ 3 * leftTime * leftTime * t * (controlPoint1[1])
					+ 3 * leftTime * t * t * (controlPoint2[1])
					+ t * t * t * (endValue[1]);

			return point;

		}

	}

	public class VerticalEvaluator implements TypeEvaluator<float[]> {

		@Override
		public float[] evaluate(float t, float[] startValue, float[] endValue) {
			float[] solution=new float[2];
			solution[0] = startValue[0];
			// Only y is interpolated, linearly, while x stays at the start x. For example, start y
			// 500, end y 436 and t = 0.5 give 500 - 64 * 0.5 = 468.
			solution[1] = startValue[1] - (startValue[1] - endValue[1]) * t;
			return solution;
		}

	}

	public int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive input; for
		// example, 32 dp at density 1.33 gives 42.56 + 0.5 = 43.06, so 43.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
