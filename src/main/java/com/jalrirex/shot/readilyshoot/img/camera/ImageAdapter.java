/*
 * Backs a RecyclerView of picked image thumbnails, built from a list of local file paths. Each
 * bound row loads its file through ImageLoader2 with a centre crop and rounded corners. Each row
 * also gets a delete button and a tap-to-open handler, both tied to its position. Adding a path,
 * setting non-empty data, or deleting through a row handler calls notifyDataSetChanged and then
 * the ItemCountListener, so the host can swap its controls.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.shot.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
  /**
   * When the constructor gets a non-null list, this field refers to the caller's own list, so
   * outside changes to it show up here. The row click handlers read and change this list directly.
   */
  ArrayList<String> urls ;
  ItemCountListener listener;
  Context context;

  public ImageAdapter(Context context, ArrayList<String> data, ItemCountListener listener) {
    urls = new ArrayList<>();
    this.listener = listener;
    this.context =context;
    // A null list keeps the fresh empty list created above, so urls is not null after
    // construction.
    if (data != null) {
      this.urls = data ;
    }
  }

  @Override public void onBindViewHolder(ImageViewHolder holder, int position) {

    ImageLoader2 imageLoader = ImageLoader2.getInstance();
    imageLoader.displayWithTransforms(context, holder.image,"file://"+urls.get(position),R.drawable.ssp_btn_zhaopian_normal,
            new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransformation(context,12,0, RoundedCornersTransformation.CornerType.ALL));
    holder.deleteButton.setVisibility(View.VISIBLE);
    // New listeners are created on each bind, so the position they capture is the one this row is
    // bound to now.
    holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, position));
    holder.image.setOnClickListener(new OpenImageClickListener(this,position));
  }

  @Override public int getItemCount() {
    Log.e("addData"," size=="+urls.size());
    return urls.size();
  }


  @Override public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.squarecamera_selectimg_item, parent, false));
  }



  class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    private final View deleteButton;
    View itemLayout;

    public ImageViewHolder(View itemView) {
      super(itemView);
      itemLayout = itemView.findViewById(R.id.layout);
      image = (ImageView) itemView.findViewById(R.id.img);
      deleteButton =  itemView.findViewById(R.id.img_del);
    }
  }

  public ArrayList<String> getUrls() {
    return urls;
  }
  public void setUrls(List<String> data) {
    // The old paths are dropped first. The notification and the listener call run only when the
    // new data is not empty.
    urls.clear();
    Logger.debug("urls=="+data);
    if(ObjectUtils.isNotEmpty(data)) {
      urls.addAll(data);
      notifyDataSetChanged();
      listener.onItemCountChanged();
    }
  }
  public void addUrl(String url) {
    // The path is appended at the end, so the new thumbnail becomes the last row.
    urls.add(url);
    Log.e("addData"," size1=="+urls.size());
    notifyDataSetChanged();
    listener.onItemCountChanged();
  }

}
