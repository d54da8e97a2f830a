/*
 * Shows a row of banner items from a list of ContentStruct in a TopGallery, with one dot per item
 * and a title line beneath, and hides itself when given no items. Every constructor runs initView,
 * which inflates the layout, sizes the gallery and loads the two dot images; setData must then be
 * called to fill it. updateGallery builds the adapter and the dots, then attaches a
 * GalleryItemSelectedListener and a GalleryItemClickListener. Those listeners read contentList,
 * dotContainer, descView, the dot images, mContext, modelTag and modelTitle directly from this
 * view when events arrive.
 */
package com.jalrirex.store.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.widget.TopGallery;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.store.R;
import com.jalrirex.store.award.BannerAdapter;

import core.util.base.DrawableUtils;
import core.util.base.ObjectUtils;

import java.util.ArrayList;

/**
 * 轮播图不自动切换, 带下面的小圆点
 */
public class AutoNoSwitchCenterDotGallery extends BaseFrameLayout {
	
	private TopGallery gallery;
	private BannerAdapter adapter;
	Context mContext;
	String modelTag, modelTitle;

	
	LinearLayout dotContainer;
	Drawable dotSelectedDrawable;
	Drawable dotDrawable;
	TextView descView;
	ArrayList<ContentStruct> contentList;
	
	public AutoNoSwitchCenterDotGallery(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	public AutoNoSwitchCenterDotGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public AutoNoSwitchCenterDotGallery(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * modelTag and modelTitle are stored even for an empty list. An empty list also clears
	 * contentList and the adapter, so no stale items stay on screen.
	 */
	public void setData(ArrayList<ContentStruct> data,String modeltag , String modeltitle) {
		this.modelTag = modeltag;
		this.modelTitle = modeltitle;
		if(ObjectUtils.isNotEmpty(data)) {
			setVisibility(View.VISIBLE);
			descView.setVisibility(View.VISIBLE);
			this.contentList = data;
			updateGallery();
		} else {
			this.contentList = null;
			setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
			gallery.setAdapter(null);
		}
	}
	
	
	private void initView(Context context) {
			this.mContext = context;
			View view = LayoutInflater.from(context).inflate(R.layout.widget_auto_centerdot_gallery, this);
			gallery = (TopGallery) view.findViewById(R.id.top_gallery);
			// Height keeps a 600:260 ratio to the screen width, e.g. a 1080 px wide screen gives
			// 1080*260/600 = 468 px.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtil2.getScreenWidth(context), SystemUtils.getScreenWidth(context)*260/600);
			gallery.setLayoutParams(param);
			dotContainer = (LinearLayout) view.findViewById(R.id.ly_desc_ll);
			descView = (TextView) view.findViewById(R.id.desc_titl_tv);
			if(dotSelectedDrawable==null) {
				dotSelectedDrawable = DrawableUtils.getDrawable(context, R.drawable.news_topdoc_blue_h);
			}
			if(dotDrawable==null) {
				dotDrawable = DrawableUtils.getDrawable(context, R.drawable.news_topdoc);
			}
			
	}
	
	private void updateGallery() {
		adapter = new BannerAdapter(contentList,mContext);
		gallery.setAdapter(adapter);
		//初始化dot
		dotContainer.removeAllViews();
		if(dotContainer.getChildCount()==0) {
		for(int i = 0;i<contentList.size();i++) {
			ImageView dotView = new ImageView(mContext);
			// Sizes and margins are raw pixels: each dot is 25x25, with a 5 px left margin and a
			// 10 px top margin.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(25, 25);
			param.leftMargin = 5;
			param.topMargin = 10;
	        // The first dot starts selected; the selection listener repaints all dots as the
	        // gallery moves.
	        if(i==0)
	        	dotView.setImageDrawable(dotSelectedDrawable);
	        else
	        	dotView.setImageDrawable(dotDrawable);
	        dotContainer.addView(dotView, param);   
		}
		}
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
	}
}
