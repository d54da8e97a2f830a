package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Base for targets that put results into an ImageView. Subclasses supply only setResource(Z) for a loaded
 * resource.
 */
public abstract class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ViewTarget<ImageView, Z> implements com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter {
	public ImageViewTarget(ImageView view) {
		super(view);
	}

	/**
	 * 返回view中的drawable
	 * @return
	 */
	@Override
	public Drawable getCurrentDrawable() {
		return view.getDrawable();
	}

	/**
	 * 把drawable设置到view中
	 * @param drawable
	 */
	@Override
	public void setDrawable(Drawable drawable) {
		view.setImageDrawable(drawable);
	}

	/**
	 * 加载资源成功回调
	 * @param resource
	 * @param transition
	 */
	@Override
	public void onResourceReady(Z resource, com.bumptech.glide.request.animation.GlideAnimation<? super Z> transition) {
		// If the transition is null, or its animate(...) returns false, the resource is set directly
		// through setResource(Z).
		if (transition == null || !transition.animate(resource, this)) {
			setResource(resource);
		}
	}

	/**
	 * 把drawable设置到view中
	 * @param drawable
	 */
	@Override
	public void onLoadCleared(Drawable drawable) {
		view.setImageDrawable(drawable);
	}

	/**
	 * 加载资源成功后的对view的资源设置
	 * @param resource
	 */
	protected abstract void setResource(Z resource);

	/**
	 * 加载view的资源
	 * @param drawable
	 */
	@Override
	public void onLoadStarted(Drawable drawable) {
		view.setImageDrawable(drawable);
	}

	/**
	 * 加载资源失败回调
	 * @param e
	 * @param errorDrawable
	 */
	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		// errorDrawable replaces whatever the view held, so a null one leaves the view empty.
		view.setImageDrawable(errorDrawable);
	}
}
