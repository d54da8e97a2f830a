/*
 * Fetches the newest image path off the main thread through the fragment's query. Back on the main
 * thread, it loads that file into the fragment's pick-image button with Glide as a centre-cropped,
 * rounded thumbnail.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.os.AsyncTask;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class LatestImageLoadTask extends AsyncTask<Void, Void, String> {

  final CameraFragment fragment;

  LatestImageLoadTask(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override protected String doInBackground(Void... params) {
    return fragment.queryLastImagePath();
  }

  @Override protected void onPostExecute(String path) {
    super.onPostExecute(path);
    // Loading is skipped when the query found no path or the fragment has no activity, because
    // Glide.with needs that activity.
    if (ObjectUtils.isNotEmpty(path)&&fragment.getActivity()!=null) {

      DrawableRequestBuilder<String> builder = com.bumptech.glide.Glide.with(fragment.getActivity()).load("file://"+path);
      // Both the placeholder and the error image use the default photo drawable, so a failed load
      // still leaves the button showing that icon.
      builder.placeholder(R.drawable.ssp_btn_zhaopian_normal);
      builder.error(R.drawable.ssp_btn_zhaopian_normal);
      builder.dontAnimate();
      builder.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(fragment.getContext()),new RoundedCornersTransformation(fragment.getContext(), 12,0, RoundedCornersTransformation.CornerType.ALL));
      // SOURCE caches the original file data, not the cropped and rounded result.
      builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
      builder.into(fragment.pickImageButton);

    }
  }
}
