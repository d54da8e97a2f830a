/*
 * Holds a title and an icon inflated from the same grid item layout as MainTableMenuItemView, but
 * it keeps no menu data and its setViewSelect changes nothing.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.main.R;

public class MainTableMenuItemView2 extends FrameLayout {
	public TextView titleView;
	public ImageView iconView;
	private Context	context = null;

	/**
	 * Only this constructor inflates the layout, and it looks up the icon by R.id.img_icon. The
	 * other two constructors leave both public view fields null.
	 */
	public MainTableMenuItemView2(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_main, this);
		titleView = (TextView) view.findViewById(R.id.gridview_text);
		iconView = (ImageView) view.findViewById(R.id.img_icon);
	}

	public MainTableMenuItemView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainTableMenuItemView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void setViewSelect(boolean isSelect){
	}
}
