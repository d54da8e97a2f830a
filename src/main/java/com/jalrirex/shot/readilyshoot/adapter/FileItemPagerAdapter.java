/*
 * Feeds a ViewPager with one zoomable PhotoView per FileItem. Each page loads the item's local
 * image path as a file URI when one is present, and otherwise its remote image URL. Pages are
 * built in instantiateItem, matched to their views by identity in isViewFromObject, and removed in
 * destroyItem. Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged
 * rebuilds all pages.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.storage.UriUtils;
import com.jalrirex.shot.readilyshoot.img.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class FileItemPagerAdapter extends PagerAdapter {

	private Context context; // 上下文
	private List<FileItem> files = new ArrayList<>(); // 放在ViewPager中的数据列表

    public FileItemPagerAdapter(Context context, List<FileItem> files){
        this.context = context;
        // The caller's list is kept by reference and replaces the empty default list.
        this.files = files;
    }
	/**
	 * 销毁位置为position的界面
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
		View v = (View) object;
		((ViewGroup)view).removeView(v);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	public Object getItem(int position){
        // Returns null at or past the end; a negative position is not checked and would throw from
        // List.get.
        if (position < files.size()){
            return files.get(position);
        }
		return null;
	}
	
	@Override
	public View instantiateItem(ViewGroup view, int position) {
        PhotoView imageView = new PhotoView(view.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		FileItem item = (FileItem) getItem(position);
		// An item with neither a local path nor a URL gets a blank PhotoView; pic_thumb is passed
		// only when a load is started.
		if (item!=null){
            if (ObjectUtils.isNotEmpty(item.getImagePath())){
                ImageLoader2.getInstance().displayImageSkipEmpty(context, imageView
                        , UriUtils.toFileUri(item.getImagePath()),R.drawable.pic_thumb);
            }else if (ObjectUtils.isNotEmpty(item.getImgurl())){
                ImageLoader2.getInstance().displayImageSkipEmpty(context, imageView
                        , item.getImgurl(),R.drawable.pic_thumb);
            }
        }
        view.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);  				
        return imageView;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	

}
