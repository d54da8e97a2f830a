/*
 * Shows one menu entry bound to a Block.MenusEntity, with a title, an icon loaded from the entry's
 * normal or selected image, and a notice marker. Callers set the colors with setTitleColor and
 * then call bind. bind sizes the icon by whether the entry has a name and applies the first
 * selection state. Later setViewSelect calls swap the title color and reload the matching icon.
 * The position and menu fields are public so a container can read back which entry and which slot
 * this view holds.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

/**
 * 主页点击菜单项
 */
public class MainTableMenuItemView extends BaseFrameLayout{
	public TextView titleView;
	public int	position;
	public Block.MenusEntity	menu;
	public ImageView iconView;
	private Context	context = null;
	private boolean noticeVisible = false;
	private View noticeView;

	private String selectedColor;
	private String normalColor;

	/**
	 * Only this constructor inflates gridview_item_main and finds the child views. An instance
	 * made through the other two constructors keeps titleView, iconView and noticeView null.
	 */
	public MainTableMenuItemView(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_main, this);
		titleView = (TextView) view.findViewById(R.id.gridview_text);
		iconView = (ImageView) view.findViewById(R.id.gridview_img);
		noticeView = view.findViewById(R.id.message_notice_view);
	}

	public MainTableMenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainTableMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * 是否显示提示
     */
	public void setNoticeVisible(boolean noticeVisible) {
		this.noticeVisible = noticeVisible;
		noticeView.setVisibility(this.noticeVisible?VISIBLE:GONE);
	}

	/**
	 * bind must run before any direct setViewSelect call, because setViewSelect reads menu for the
	 * icon URLs. An empty name hides the title and gives the icon dp30, while a non-empty name
	 * shows the title and shrinks the icon to dp22.
	 */
	public void bind(Block.MenusEntity menu, boolean isSelected, int position){
		this.menu = menu;
		this.position = position;
		if (TextUtils.isEmpty(menu.getName())) {
			titleView.setVisibility(GONE);
			setImgParams(false);
		}else {
			titleView.setVisibility(VISIBLE);
			titleView.setText(menu.getName());
			setImgParams(true);
		}
		setViewSelect(isSelected);
	}

	/**
	 * 设置图片参数
	 * @param hasText 是否有文字
	 */
	public void setImgParams(boolean hasText) {
		// The cast takes the icon's layout params as RelativeLayout params. Width and height get
		// the same value, so the icon always stays square.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
		int imgWH;
		if (hasText){
			imgWH = getResources().getDimensionPixelSize(R.dimen.dp22);
		}else {
			imgWH = getResources().getDimensionPixelSize(R.dimen.dp30);
		}
		layoutParams.height = imgWH;
		layoutParams.width = imgWH;
		iconView.setLayoutParams(layoutParams);
	}

	/**
	 * 设置菜单文字 选中 和 未选中 的颜色
	 */
	public void setTitleColor(String selectedColor, String normalColor){
		if (ObjectUtils.isNotEmpty(selectedColor)){
			this.selectedColor = selectedColor;
		}
		if (ObjectUtils.isNotEmpty(normalColor)){
			this.normalColor = normalColor;
		}
	}

	/**
	 * Each call starts a new ImageLoader2 load with a transparent placeholder, switching between
	 * icon_selected and icon. The matching color string must have been set beforehand for
	 * parseColor to succeed.
	 */
	public void setViewSelect(boolean isSelect){
		if(isSelect){
			titleView.setTextColor(Color.parseColor(selectedColor));
			ImageLoader2.getInstance().displayImageFromView(iconView, menu.getIcon_selected(), R.color.transparent);
		}else{
			titleView.setTextColor(Color.parseColor(normalColor));
			ImageLoader2.getInstance().displayImageFromView(iconView, menu.getIcon(), R.color.transparent);
		}
	}
}
