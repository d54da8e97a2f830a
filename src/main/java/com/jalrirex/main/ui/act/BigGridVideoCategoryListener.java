/*
 * When the big-grid video view finishes loading a category, uses that category's catname as the
 * header title.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.biggridvideo.BigGridVideoView;

import core.util.base.ObjectUtils;

class BigGridVideoCategoryListener implements BigGridVideoView.OnLoadOverListener {

   final BigGridVideoActivity activity;

   BigGridVideoCategoryListener(BigGridVideoActivity activity) {
      this.activity = activity;
   }

   @Override public void onLoadOver(CategoryStruct category) {
      // A title already set on the activity takes precedence, so the category name is only a
      // fallback; a null category changes nothing.
      if(!ObjectUtils.isNotEmpty(activity.title) && ObjectUtils.isNotEmpty(category)) {
         activity.headerView.setTitle(category.catname);
      }
   }
}
