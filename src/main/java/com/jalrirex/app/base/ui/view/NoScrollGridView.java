/*
 * GridView that asks for enough height to show every row rather than a scrollable window.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView{

	 public NoScrollGridView(Context context) {
		 super(context);
	 }

	 public NoScrollGridView(Context context, AttributeSet attrs) {
		 super(context, attrs);
	 }

	 public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	 }

	 @Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 // Passes the largest size MeasureSpec can hold beside its two mode bits, in AT_MOST mode,
		 // so the grid grows to fit all rows.
		 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);
	 }
}
