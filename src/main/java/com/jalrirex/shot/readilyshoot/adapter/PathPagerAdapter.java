package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PathPagerAdapter extends PagerAdapter {

	private Context context; // 上下文
	private List<String> paths = new ArrayList<>(); // 放在ViewPager中的数据列表

    public PathPagerAdapter(Context context, List<String> paths){
        this.context = context;
        // The caller's list is kept by reference, so changes to it show after
        // notifyDataSetChanged.
        this.paths = paths;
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
		return paths.size();
	}

	public Object getItem(int position){
        // Returns null at or past the end; a negative position is not checked and would throw.
        if (position < paths.size()){
            return paths.get(position);
        }
		return null;
	}
	
	@Override
	public View instantiateItem(ViewGroup view, int position) {
        PhotoView imageView = new PhotoView(view.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		String item = (String) getItem(position);
        ImageLoader2.getInstance().displayImageSkipEmpty(context, imageView
                ,  "file://"+item ,R.drawable.pic_thumb);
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
