/*
 * Shows the image_dialog_layout content in a dialog styled translucence_dialog_style.
 * Builder.createDialog inflates the layout and makes a tap on its image_view dismiss the dialog.
 * The isTouch argument decides whether touching outside the dialog cancels it.
 */
package com.jalrirex.news.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrirex.news.R;

public class ImageDialog extends Dialog {
	public ImageDialog(Context context, int theme) {
		super(context, theme);
	}
	public static class Builder {
		private Context context;
		private ImageView imageView;

		public Builder(Context ct) {
			this.context = ct;
		}
        public ImageDialog createDialog(boolean isTouch){
			ImageDialog dialog=new ImageDialog(context, R.style.translucence_dialog_style);
			View view = LayoutInflater.from(context).inflate(R.layout.image_dialog_layout, null);
			imageView= (ImageView) view.findViewById(R.id.image_view);
			imageView.setOnClickListener(new DismissListener(this, dialog));
			// The content width fills the dialog window, and the height wraps the layout's
			// content.
			dialog.addContentView(view,new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCanceledOnTouchOutside(isTouch);
			return dialog;
		}
	}
}
