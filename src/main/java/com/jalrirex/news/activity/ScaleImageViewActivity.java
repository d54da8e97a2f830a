/*
 * Shows a single image, taken from the "imgUrl" intent extra, in a scaleable image view that is
 * given a reference to this activity.
 */
package com.jalrirex.news.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.news.R;
import com.jalrirex.news.view.ScaleableImageView;

public class ScaleImageViewActivity extends BaseActivity {
	/**
	 * Starts empty but is replaced in initPage by the intent extra, which is null when the extra
	 * is missing.
	 */
	private String imageUrl="";
	private ScaleableImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_scaleimageview);
		initPage();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Must run after setContentView because it looks up imgIv in the inflated layout; it also sets
	 * the inherited context and pageName fields.
	 */
	void initPage(){
		context=this;
		pageName=getResources().getString(R.string.ScaleImageViewActivity);
		imageUrl=getIntent().getStringExtra("imgUrl");
		imageView=(ScaleableImageView)findViewById(R.id.imgIv);
		imageView.setAct(this);
		ImageLoader2.getInstance().displayImageCached(context,imageView,imageUrl,R.drawable.app_config_placeholder_loading_view_logo);
	}
}
