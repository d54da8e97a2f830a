/*
 * Popup window that shows text in word_size_dialog_layout. The constructor inflates the layout,
 * shows the given text, sizes the popup to its content and clears the background, and setText
 * later replaces the shown text.
 */
package com.jalrirex.news.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.news.R;

public class WordSizePopup extends PopupWindow {
	private TextView textView;
	private String text;

	public WordSizePopup(final Context mContext, String txt) {
		super(mContext);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View masterView = inflater.inflate(R.layout.word_size_dialog_layout,
				null);
		textView = (TextView) masterView.findViewById(R.id.tv_text);

		text = txt;
		textView.setText(text);

		this.setContentView(masterView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a null background drawable, nothing is drawn behind the inflated layout.
		this.setBackgroundDrawable(null);
	}

	public void setText(String txt) {
		text = txt;
		textView.setText(text);
	}
}
