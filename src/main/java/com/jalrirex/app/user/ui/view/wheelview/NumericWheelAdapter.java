package com.jalrirex.app.user.ui.view.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Numeric wheel adapter
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
	// Values
	private int minValue;
	private int maxValue;
	
	// format
	private String format;

	private String label;
	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	/**
	 * Contructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
		this.label = "";
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		// Only indices inside 0..getItemsCount()-1 get a view; anything else returns null.
		if (index >= 0 && index < getItemsCount()) {
			if (cachedView == null) {
				cachedView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(cachedView, this.itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				// The label is appended after the number. It starts empty and is not changed
				// anywhere in this class.
				textView.setText(text+label);

				if (itemResourceId == -1) { // For default items
					configureTextView(textView, index, getItemsCount());
				}
			}
			return cachedView;
		}
		return null;
	}
	
	@Override
	public int getItemsCount() {
		// Both ends are inclusive, so min 1 and max 12 give 12 items. If max is below min, the
		// count is zero or negative.
		return maxValue - minValue + 1;
	}

	@Override
	public int indexOf(String text) {
		int count = 0;
		while (count <= maxValue - minValue) {
			// Formats the value the same way as getItemText, so text produced by the adapter is
			// found again.
			String current = format != null ? String.format(format, minValue+count) : Integer.toString(minValue + count);
			if (current.equals(text)) {
				return count;
			}
			count++;
		}

		// Text that matches nothing maps to index 0, which cannot be told apart from a real match
		// on the first item.
		return 0;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			// With a format such as "%02d", the value 5 becomes "05".
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
}
