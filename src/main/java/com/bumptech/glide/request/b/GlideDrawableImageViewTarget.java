package com.bumptech.glide.request.b;

import android.widget.ImageView;

/**
 * 在ImageView上显示glide加载的动图并控制其播放
 */
public class GlideDrawableImageViewTarget extends ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
	private com.bumptech.glide.load.resource.drawable.GlideDrawable resource;
	private int  maxLoopCount;

	public GlideDrawableImageViewTarget(ImageView view) {
		// Defaults the loop count to -1. It is passed to the resource through setLoopCount(maxLoopCount)
		// on every successful load.
		this(view, -1);
	}

	public GlideDrawableImageViewTarget(ImageView view, int loopCount) {
		super(view);
		this.maxLoopCount = loopCount;
	}

	/**
	 * glide加载动图资源成功
	 * @param resource
	 * @param transition
	 */
	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
		if (!resource.isAnimated()) {
			// view和动图的宽高比都接近1时，按view的宽度包装资源
			float viewRatio = (float) view.getWidth()/view.getHeight();
			float gifRatio = (float) resource.getIntrinsicWidth()/resource.getIntrinsicHeight();
			if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(gifRatio - 1f) <= 0.05f) {
				resource = new com.bumptech.glide.request.target.SquaringDrawable(resource, view.getWidth());
			}
		}
		// The resource is stored and started only after super.onResourceReady, so onStart and onStop act on the
		// possibly wrapped instance.
		super.onResourceReady(resource, transition);
		this.resource = resource;
		resource.setLoopCount(maxLoopCount);
		resource.start();
	}

	/**
	 * glide加载动图资源成功调用，是Drawable类型
	 * @param resource
	 */
	@Override
	protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
		view.setImageDrawable(resource);
	}

	/**
	 * 通知gif开始绘制
	 */
	@Override
	public void onStart() {
		// resource stays null until the first load succeeds, so lifecycle calls before then do nothing.
		if (resource != null) {
			resource.start();
		}
	}

	@Override
	public void onStop() {
		if (resource != null) {
			resource.stop();
		}
	}
}
