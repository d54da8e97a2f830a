/*
 * Draws solid dividers of a fixed size between RecyclerView items, either below each item
 * (orientation 1) or to its right (orientation 0). getItemOffsets reserves the gap and onDraw
 * paints into it. Both read the same dividerSize and orientation, so the painted bar lands exactly
 * in the reserved space. The constructor checks the orientation and converts a dimension resource
 * into the pixel size.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.shot.R;

public class DividerItemDecoration   extends RecyclerView.ItemDecoration {

	/**
	 * Created once in the constructor with the given fill color and anti-aliasing, then reused for
	 * every draw.
	 */
	private Paint paint;
	// 1 为纵向列表，0 为横向列表
	private int orientation = 1;
	/**
	 * The default 8 is always replaced in the constructor by the dp8 resource converted to pixels.
	 */
	private int dividerSize = 8;

	public DividerItemDecoration(Context context, int orientation, int color) {
		this.orientation = orientation;
		// Any other value, such as 2, throws; the field has already been assigned by then, but the
		// object is never returned.
		if (orientation != 1 && orientation != 0) {
			throw new IllegalArgumentException("\u8bf7\u4f20\u5165\u6b63\u786e\u7684\u53c2\u6570");
		}
		// getDimension gives a float in pixels and the cast truncates it: 8dp at density 1.5 gives
		// 12.0, which becomes 12.
		dividerSize = (int) context.getResources().getDimension(R.dimen.dp8);;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent,RecyclerView.State state) {
		// Any value other than 1 draws horizontally; the constructor already rules out values
		// other than 0 and 1.
		if (orientation == 1) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		// The divider spans the content width between the parent's left and right padding.
		final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		// Only attached children are visited, so dividers are drawn only for visible items.
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts below the child's bottom margin: a child ending at 300 with no margin and a
			// size of 12 gets a bar from 300 to 312.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + dividerSize;
			c.drawRect(left, top, right, bottom, paint);
		}
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		// Vertical bars span the content height between the top and bottom padding.
		final int bottom = parent.getMeasuredHeight()
				- parent.getPaddingBottom();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts after the child's right margin and extends dividerSize pixels to the right.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + dividerSize;

			c.drawRect(left, top, right, bottom, paint);
		}
	}



	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
		// The gap is reserved after every item, the last one included, so a trailing divider also
		// takes space.
		if (orientation == 1) {
			outRect.set(0, 0, 0, dividerSize);
		} else {
			outRect.set(0, 0, dividerSize, 0);
		}
	}
}
