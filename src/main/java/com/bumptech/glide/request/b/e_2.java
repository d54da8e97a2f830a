package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Base for targets that put results into an ImageView. Subclasses supply only a(Z) for a loaded
 * resource.
 */
public abstract class e_2<Z> extends l<ImageView, Z> implements com.bumptech.glide.request.a.c_2.a_2 {
	public e_2(ImageView view) {
		super(view);
	}

	/**
	 * 返回view中的drawable
	 * @return
	 */
	@Override
	public Drawable a() {
		return d.getDrawable();
	}

	/**
	 * 把drawable设置到view中
	 * @param drawable
	 */
	@Override
	public void b(Drawable drawable) {
		d.setImageDrawable(drawable);
	}

	/**
	 * 加载资源成功回调
	 * @param resource
	 * @param transition
	 */
	@Override
	public void a(Z resource, com.bumptech.glide.request.a.c_2<? super Z> transition) {
		// If the transition is null, or its a(...) returns false, the resource is set directly
		// through a(Z).
		if (transition == null || !transition.a(resource, this)) {
			a(resource);
		}
	}

	/**
	 * 把drawable设置到view中
	 * @param drawable
	 */
	@Override
	public void c(Drawable drawable) {
		d.setImageDrawable(drawable);
	}

	/**
	 * 加载资源成功后的对view的资源设置
	 * @param resource
	 */
	protected abstract void a(Z resource);

	/**
	 * 加载view的资源
	 * @param drawable
	 */
	@Override
	public void a(Drawable drawable) {
		d.setImageDrawable(drawable);
	}

	/**
	 * 加载资源失败回调
	 * @param e
	 * @param errorDrawable
	 */
	@Override
	public void a(Exception e, Drawable errorDrawable) {
		// errorDrawable replaces whatever the view held, so a null one leaves the view empty.
		d.setImageDrawable(errorDrawable);
	}
}
