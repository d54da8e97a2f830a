/*
 * Builds a horizontally scrolling row of category tabs, each a TextView from column_view, with a
 * cursor image that slides under the selected tab. setMenus creates one tab per CategoryStruct,
 * gives tab i the view id 1000+i, records that id in idMap and tags the tab with a MenuTag.
 * ColumnClickListener uses that tag to call setCurrentPos and the OnMenuSelectedListener.
 * setCurrentPos finds tabs through idMap, so setMenus must run before any selection change. Only
 * the (Context, AttributeSet) constructor inflates column_item_view and sets container, cursorView
 * and scrollView.
 */
package com.jalrirex.store.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.store.R;

import java.util.HashMap;
import java.util.List;

/**
 * 顶部栏目
 */
public class ColumnItemView extends FrameLayout {
	public LinearLayout container;
	
	OnMenuSelectedListener itemSelectedListener;
	int currentPosition = 0;//当前的选项
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> idMap = new HashMap<Integer, Integer>();
	
	/**
	 * Also the cursor step: tab n sits n*itemWidth px from the left.
	 */
	int itemWidth = 150; //单个item的宽度
	private int itemHeight = 80 ; //单个item的高度
	private int itemPadding = 16; //item之间的距离
	
	//移动指示效果
	public ImageView cursorView = null;
	private int lastPosition = 0;
	private Context context = null;
	private Animation cursorAnimation = null;
	public HorizontalScrollView scrollView = null;

	private int scrollOffset = 0;
	List<CategoryStruct> menus = null;
	
	public void setCurrentPos(int pos)
	{
		if(pos==currentPosition)
			return;
		//修改下划线的位置
		int itemOffset = itemWidth;
		int from = itemOffset * lastPosition;
		int to = itemOffset * pos;
		// Moving from tab 1 to tab 3 slides the cursor from 150 to 450 px over 300 ms.
		// setFillAfter keeps it at the end point instead of letting it snap back.
		cursorAnimation =  new TranslateAnimation(from, to, 0, 0);
		cursorAnimation.setFillAfter(true);
		cursorAnimation.setDuration(300);
		cursorView.startAnimation(cursorAnimation);

		// lastPosition records where the cursor now rests, so the next animation starts from
		// there.
		lastPosition = pos;
		TextView lastText = (TextView) container.findViewById(idMap.get(currentPosition));
		updateTabStyle(lastText,false);

		TextView nowText = (TextView) container.findViewById(idMap.get(pos));
		updateTabStyle(nowText,true);

		currentPosition = pos;
	}

	private LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * 设置数据源
	 */
	public void setMenus(List<CategoryStruct> menus)
	{
		this.menus = menus;
		itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		for(int i = 0; i < menus.size();i++)
		{
			// Inflated with no parent, so its size comes from itemLayoutParams (150x80 px) when it
			// is added to container.
			View MenuItem =((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.column_view, null);
			TextView tv = (TextView) MenuItem.findViewById(R.id.content);
			tv.setText(menus.get(i).getCatname());
			tv.setGravity(Gravity.CENTER);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setSingleLine(true);
			//放id的容器
			tv.setId(1000 + i);
			// Tab ids are 1000 plus the index, e.g. the third tab gets 1002. idMap maps the index
			// back to that id for setCurrentPos.
			idMap.put(i, (1000+i));
			tv.setTag(new MenuTag(i,tv.getId(),menus.get(i)));
			tv.setOnClickListener(new ColumnClickListener(this));
			// The tab at currentPosition starts highlighted; all others start in the plain style.
			if(i==currentPosition)
			{
				updateTabStyle(tv, true);
			}
			else{
				updateTabStyle(tv, false);
			}
			container.addView(MenuItem, itemLayoutParams);
		}
	}
	
	/**
	 * 设置监听器
	 */
	public void setOnItemSelectedListener(OnMenuSelectedListener l){
		this.itemSelectedListener = l;
	}
	
	/**
	 * Carried as each tab's view tag, so a tap can recover the tab's index and category.
	 */
	class MenuTag
	{
		private int position;
		private int id;
		private CategoryStruct category;
		public MenuTag(int position, int id,CategoryStruct category) {
			this.position = position;
			this.id = id;
			this.category = category;
		}
		public CategoryStruct getCategory() {
			return category;
		}
		public int getPosition() {
			return position;
		}
	}
	
	/**设置选中或默认风格*/
	@SuppressLint("ResourceAsColor")
	private void updateTabStyle(TextView tv,boolean check)
	{
				// Both states use the same white background; only the text colour marks the
				// selected tab.
				if(check){
					tv.setBackgroundResource(R.color.base_color_FFFFFF);
					tv.setTextColor(ContextCompat.getColor(context, R.color.app_config_theme_color));
				}
				else{
					tv.setBackgroundResource(R.color.base_color_FFFFFF);
					tv.setTextColor(ContextCompat.getColor(context,R.color.app_config_disable_color));
				}
	}
	
	public ColumnItemView(Context context) {
		super(context);
		this.context = context;
	}

	public ColumnItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
			LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
			container = (LinearLayout) findViewById(R.id.container);
			cursorView = (ImageView) findViewById(R.id.ivCursor);
			scrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
			// The touch listener only logs and returns false, so scrolling is unaffected.
			scrollView.setOnTouchListener(new ColumnTouchListener(this));
		}
		
	

	public ColumnItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Called after the selection has moved, with the tapped view, its category and its index.
	 */
	public interface OnMenuSelectedListener
	{
		public void onMenuSelected(View v,CategoryStruct catestruct,int position);
	}


	
	
}
