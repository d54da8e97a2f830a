/*
 * Pager adapter that shows one zoomable PhotoView per image url. Each page gets its own tap and
 * long-press listeners carrying its position, and these read the adapter's listener field at event
 * time. Callers should call setItemListener to receive page gestures; the listener can be set
 * before or after pages are built.
 */
package com.jalrirex.images.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.ui.view.zoom.PhotoView;
import com.jalrirex.images.R;

import java.util.List;

/**
 * 图集查看器adapter
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> urls;
    private Context context;
    /**
     * Left protected so PhotoClickListener and PhotoLongClickListener in this package can read it
     * directly.
     */
    protected PhotoItemListener listener;


    /**
     * 图片查看器项目监听
     */
    public interface PhotoItemListener {
        void onItemClick(int position);
        void onItemLongClick(int position,View v);
    }

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setItemListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty url list gives 0 pages, so instantiateItem never runs against it.
        return urls != null && urls.size() > 0 ? urls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new PhotoView is built for every instantiation; destroyItem removes it, and nothing is
        // reused.
        PhotoView imageView = new PhotoView(context);
        // 完全显示
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 图片的点击事件
        imageView.setOnTestClickListener(new PhotoClickListener(this,position));
        // 长按监听
        imageView.setOnLongClickListener(new PhotoLongClickListener(this,position));
        // 加载图片
        ImageLoader2.getInstance().displayImageSkipEmpty(context,imageView,urls.get(position), R.drawable.app_config_placeholder_loading_view_logo);
        // The view is added at index 0 of the container; the same view is returned as the page
        // key.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

}
