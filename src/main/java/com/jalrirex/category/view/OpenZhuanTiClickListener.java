/*
 * Opens ZhuanTiSmallActivity for one category and passes it the category id, the category name as
 * the title, and a page name derived from the parent view.
 */
package com.jalrirex.category.view;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.category.activity.ZhuanTiSmallActivity;

import core.util.base.ActivityNav;

class OpenZhuanTiClickListener implements View.OnClickListener {
	final ZhuanTiView zhuanTiView;
	final CategoryStruct category;

	OpenZhuanTiClickListener(ZhuanTiView zhuanTiView, CategoryStruct category) {
		this.zhuanTiView = zhuanTiView;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("catId", category.getCatid());
		bundle.putString("title", category.getCatname());
		// The page name joins the view's name and the category name, so "topic" and "News" give
		// "topic_News".
		bundle.putString("pageName", zhuanTiView.pageName + "_" + category.getCatname());
		ActivityNav.startActivity(zhuanTiView.context, ZhuanTiSmallActivity.class, bundle);
	}
}
