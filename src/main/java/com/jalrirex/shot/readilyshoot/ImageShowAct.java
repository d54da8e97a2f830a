/*
 * Shows one image full screen, taken from the "path" intent extra. A path beginning with "http" is
 * loaded as a remote URL. Any other path is turned into a file URI first. A missing path closes
 * the screen.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Bundle;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.storage.UriUtils;

import core.util.base.ObjectUtils;

public class ImageShowAct extends BaseActivityReadilyshoot {
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssp_img_brower);
		imageView = (ImageView) findViewById(R.id.img);
		initTitleBar();
		titleText.setText("图片详情");
		String path = getIntent().getStringExtra("path");

		// A null or empty path closes the activity at once; the return stops the load below from
		// running.
		if (!ObjectUtils.isNotEmpty(path)) {
			finish();
			return;
		}

		// Any path not starting with "http" is treated as a local file path and converted with
		// UriUtils.toFileUri. R.drawable.pic_thumb is the placeholder in both branches.
		if (!path.startsWith("http")) {
			ImageLoader2.getInstance().displayImageCached(context, imageView, UriUtils.toFileUri(path), R.drawable.pic_thumb);
		} else {
			ImageLoader2.getInstance().displayImageCached(context, imageView, path, R.drawable.pic_thumb);
		}
	}
}
