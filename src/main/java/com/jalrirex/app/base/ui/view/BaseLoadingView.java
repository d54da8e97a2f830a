/*
 * Base for loading-state views built on a LinearLayout: every constructor calls the subclass's
 * initView to build the content, and a reload listener can be stored for subclasses.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

abstract public class BaseLoadingView extends LinearLayout{
	
	public OnClickReloadListener reloadListener;
	
	public BaseLoadingView(Context context) {
		super(context);
		initView(context);
	}
	
	public void setOnClickReloadListener(OnClickReloadListener listener) {
		this.reloadListener = listener;
	}

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
	
	/**
	 * Runs from the superclass constructor, before the subclass's own field initializers and
	 * constructor body, so it must not rely on them.
	 */
	abstract public void initView(Context context);
	
	public static interface OnClickReloadListener {
	}

}
