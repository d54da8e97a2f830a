/*
 * Shows one topic page inside a pull-to-refresh frame. load stores the category ID, subtitle and
 * title, switches to the loading state and asks CategoryApi for the topic info through
 * infoCallback. renderInfo rebuilds the page from a ZhuanTiInfo: a description block and a 16:9
 * header image from the current category, an optional grid of child categories, and, for every
 * child that has items, a header bar followed by a two-column grid or a list of those items. The
 * loading view and contentLayout take turns on screen: showLoading hides the content and
 * showContent hides the loading view.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ItvOther;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.adapter.CategoryAdapter;
import com.jalrirex.category.adapter.ContentAdapter;
import com.jalrirex.category.api.CategoryApi;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;

/**
 * Acts as the reload listener of its own LoadingView, which initView registers.
 */
public class ZhuanTiView extends BaseFrameLayout implements View.OnClickListener,LoadingView.ReloadListener{
	CategoryPopupMenu menuView;
	NoScrollGridView childrenMenuGrid;
	/**
	 * Used only by loadData, to decide whether the child menu is requested, and as the ID sent in
	 * that request.
	 */
	private String topicId;
	TextView lineView;
	private boolean hideChildren;
	NoScrollGridView categoryGrid;
	LinearLayout contentContainer;
	LoadingView loadingView;
	PtrClassicFrameLayout refreshLayout = null;
	ScrollView scrollView;
	ZhuanTiInfo info = null;
	private String catId = "";	//栏目ID
	String title;
	private String subtitle = ""; //副标题
	public long lastUpdate = 0;
	private TextView descriptionView = null;
	ImageView topImage = null;
	LinearLayout descriptionLayout = null;
	/**
	 * Item count at which a child section header gets a 更多 label and becomes clickable; the same
	 * number is also sent, as a string, in the info request.
	 */
	private int moreThreshold = 4;
	boolean loaded = false;
	boolean hasLoaded;
	/**
	 * Passed unchanged as the last argument of the info request.
	 */
	private String catType = "cat_big";
	private View contentLayout;
	OnLoadOverListener loadOverListener;


	public void setLoadOverListener(OnLoadOverListener loadOverListener) {
		this.loadOverListener = loadOverListener;
	}

	/**
	 * Receives a ZhuanTiInfo; this view only stores the listener given to setLoadOverListener.
	 */
	public interface OnLoadOverListener {
		void onLoadOver(ZhuanTiInfo info);
	}
	public ZhuanTiView(Context context) {
		super(context);
		initView(context);
	}

	public ZhuanTiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ZhuanTiView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	/**
	 * Every constructor calls this, so the cached child views are assigned right after
	 * construction. The title defaults to 专题 until load replaces it.
	 */
	private void initView(Context context){
		this.context = context;
		this.title = "专题";
		View  root = LayoutInflater.from(context).inflate(R.layout.zhuanti_view,this);
		categoryGrid = (NoScrollGridView) root.findViewById(R.id.catName);
		refreshLayout = (PtrClassicFrameLayout) root.findViewById(R.id.scroll_v);
		// Pull-to-refresh gestures go to a separate handler that holds a reference to this view.
		refreshLayout.setPtrHandler(new ZhuanTiRefreshHandler(this));
		contentContainer = (LinearLayout) root.findViewById(R.id.zhuanti_linearlayout);
		scrollView = (ScrollView) root.findViewById(R.id.zhuanti_scrollView);
		descriptionView = (TextView)root.findViewById(R.id.description);
		topImage = (ImageView) root.findViewById(R.id.top_image);
		descriptionLayout = (LinearLayout) root.findViewById(R.id.linearLayout_description);
		childrenMenuGrid = (NoScrollGridView) root.findViewById(R.id.childrenMenu);
		lineView = (TextView) root.findViewById(R.id.line);
		contentLayout = root.findViewById(R.id.content_layout);
		loadingView = (LoadingView) root.findViewById(R.id.loading_view);
		// Taps on the loading view's reload control come back through onReload.
		loadingView.setOnClickReloadListener(this);
	}

	/**
	 * 请求子栏目数据
	 * @param callback
	 */
	private  void requestChildrenMenu(JsonCallback<SingleResult<ChildrenMenuList>> callback){
		// The guard tests catId, while the request itself is keyed by topicId; with an empty catId
		// only a toast appears.
		if(ObjectUtils.isNotEmpty(catId))
			CategoryApi.getInstance().loadChildrenMenu(callback,topicId);
		else
		ToastUtil.show(context, "栏目ID为空，无法获取数据");
	}
	/**
	 * One callback instance, created with the view and reused for every child menu request.
	 */
	JsonCallback<SingleResult<ChildrenMenuList>> childrenCallback = new ChildrenMenuCallback(this);

	/**
	 * 设置数据
	 * @param catId 栏目ID
	 * @param subtitle　子标题
	 * @param title 标题
	 */
	public void load(String catId,String subtitle,String title){
		// showLoading runs before the request. If catId is empty, fetchInfo toasts and shows the
		// content layout again, since no callback follows.
		this.catId = catId;
		this.subtitle = subtitle;
		this.title = title;
		showLoading();
		requestInfo(infoCallback);
	}

	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(GONE);
	}
	/**
	 * Field initialisers run before the constructor body calls initView, so this callback exists
	 * from construction on and load reuses it for every request.
	 */
	JsonCallback<SingleResult<ZhuanTiInfo>> infoCallback = new ZhuanTiInfoCallback(this);
	/**
	 * Forwards to fetchInfo, so the empty-catId check applies to any callback passed in here.
	 */
	public void requestInfo(JsonCallback<SingleResult<ZhuanTiInfo>> callback){
		fetchInfo(callback);
	}

	public void renderInfo(ZhuanTiInfo info){
		// Cleared before rebuilding so that a reload does not stack a second copy of every
		// section. An empty info, child list or current category also hides the header and
		// reveals the emptied content area.
		contentContainer.removeAllViews();
		if(!ObjectUtils.isNotEmpty(info)
				||!ObjectUtils.isNotEmpty(info.getChildren())
				||!ObjectUtils.isNotEmpty(info.getNowCat())){
			descriptionLayout.setVisibility(View.GONE);
			topImage.setVisibility(View.GONE);
			categoryGrid.setVisibility(View.GONE);
			showContent();
			return;
		}

		//设置描述和头部图片
		if(ObjectUtils.isNotEmpty(info.getNowCat())){
			if(ObjectUtils.isNotEmpty(info.getNowCat().getDescription())){
				descriptionLayout.setVisibility(View.VISIBLE);
				descriptionView.setText(info.getNowCat().getDescription());
			}else
				descriptionLayout.setVisibility(View.GONE);
			String topImageUrl = "";
			// Only the first det_img_new entry counts: the loop breaks on it even when its icon is
			// empty, and then the category image below is the fallback.
			if(ObjectUtils.isNotEmpty(info.getNowCat().getItv_other())){
				//只取第一个 det_img_new 的图标
				for(ItvOther other:info.getNowCat().getItv_other()){
					if("det_img_new".equals(other.getType())){
						if(ObjectUtils.isNotEmpty(other.getIcon()))
							topImageUrl = other.getIcon();
						break;
					}
				}
			}
			if(!ObjectUtils.isNotEmpty(topImageUrl) && ObjectUtils.isNotEmpty(info.getNowCat().getImage())){
				topImageUrl = info.getNowCat().getImage();
			}
			if(ObjectUtils.isNotEmpty(topImageUrl)   ){
				topImage.setVisibility(View.VISIBLE);
				// Width is the screen width and height is that width divided by 1.7777778, about
				// 16:9; a 1080 px wide screen gives just under 607.5, truncated to 607 px.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SystemUtils.getScreenWidth(context),
						(int) (SystemUtils.getScreenWidth(context) / 1.7777778f));
				int placeHolderResource;
				placeHolderResource = R.drawable.app_config_placeholder_img_1125x630;
				topImage.setLayoutParams(params);
				ImageLoader2.getInstance().displayImageCached(context,topImage, topImageUrl, placeHolderResource);
			}else{
				topImage.setVisibility(View.GONE);
			}
		}



		//显示子栏目
		if (!hideChildren) {
			// hasChildLists runs before any pruning. If no child has items, the grid keeps
			// whatever visibility it already had.
			if(hasChildLists(info)){
				categoryGrid.setVisibility(View.VISIBLE);
				//子栏目中如果没有下级列表数据则不显示该子栏目
				if(ObjectUtils.isNotEmpty(info.getChildren())){
					// Children that exist but have no items are removed from info's own list,
					// which also shrinks the list the section loop below walks; null entries stay.
					// The i-- keeps the index on the element shifted into the removed slot: for
					// [A, B(empty), C], B is removed at i = 1, i drops to 0, and the loop moves on
					// to C at index 1.
					for (int i = 0;i< info.getChildren().size();i++){
						if(ObjectUtils.isNotEmpty(info.getChildren().get(i)) &&!ObjectUtils.isNotEmpty(info.getChildren().get(i).getLists())){
							info.getChildren().remove(i);
							i--;
						}
					}
				}
				CategoryAdapter categoryAapter = new CategoryAdapter(info.getChildren(), context);
				categoryGrid.setAdapter(categoryAapter);
				categoryGrid.setOnItemClickListener(new ScrollToItemClickListener(this));
			}
		}else
			categoryGrid.setVisibility(View.GONE);
		// No pruning happens when hideChildren is set, so this per-child check is what skips
		// children without items in that case.
		for(int i = 0;i<info.getChildren().size();i++){		//显示子栏目下的内容
			if(ObjectUtils.isNotEmpty(info.getChildren().get(i)) && ObjectUtils.isNotEmpty(info.getChildren().get(i).getLists())){
				final ArrayList lists = info.getChildren().get(i).getLists();
				final CategoryStruct children = info.getChildren().get(i);
				RelativeLayout relativeLayout = new RelativeLayout(context);
				RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
						SystemUtils.getScreenWidth(context), (int)getResources().getDimensionPixelOffset(R.dimen.dp25));
				// Only the first section header gets a bottom margin.
				if(i == 0)
					relativeLayoutParams.setMargins(0,0,0,ScreenUtil2.px2dip(context, getResources().getDimensionPixelOffset(R.dimen.dp10)));
				relativeLayout.setLayoutParams(relativeLayoutParams);
				relativeLayout.setBackgroundResource(R.color.cwzx_zhuanti);
				View topLine = new View(context);
				topLine.setBackgroundColor(getResources().getColor(R.color.line_color));
				RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp0_5));
				lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				View bottomLine = new View(context);
				bottomLine.setBackgroundColor(getResources().getColor(R.color.line_color));
				RelativeLayout.LayoutParams lineBottomParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp0_5));
				lineBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				relativeLayout.addView(topLine, lineParams);
				relativeLayout.addView(bottomLine, lineBottomParams);
				
				TextView leftTextView = new TextView(context);
				leftTextView.setText(children.getCatname());
				leftTextView.setTextSize(ScreenUtil2.px2dip(context, getResources().getDimensionPixelOffset(R.dimen.dp12)));
				leftTextView.setTextColor(Color.parseColor("#4C4C4C"));
				RelativeLayout.LayoutParams leftTextViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				leftTextViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
				leftTextViewParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp10),0,0,0);
				relativeLayout.addView(leftTextView,leftTextViewParam);
				// With moreThreshold at 4, a child with 4 or more items shows 更多 and its whole
				// header opens that child through OpenZhuanTiClickListener; a child with 3 items
				// gets a plain header that is not clickable.
				if(ObjectUtils.isNotEmpty(children.getLists()) && children.getLists().size() >= moreThreshold){
					TextView rightTextView = new TextView(context);
					rightTextView.setText("更多");
					rightTextView.setTextColor(Color.parseColor("#4C4C4C"));
					rightTextView.setTextSize(ScreenUtil2.px2dip(context, getResources().getDimensionPixelOffset(R.dimen.dp12)));
					RelativeLayout.LayoutParams rightTextViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					rightTextViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
					rightTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rightTextViewParam.setMargins(0,0,getResources().getDimensionPixelOffset(R.dimen.dp10),0);
					relativeLayout.addView(rightTextView,rightTextViewParam);
					relativeLayout.setOnClickListener(new OpenZhuanTiClickListener(this, children));
				}

				contentContainer.addView(relativeLayout);
				if(ObjectUtils.isNotEmpty(children)){
					boolean list_style_one = false;
					if(ObjectUtils.isNotEmpty(children.getItv_other())){
						for (ItvOther other : children.getItv_other()){
							// A list_style entry with value 1 selects the two-column grid, and the
							// first such match ends the search. Any other value, or no entry at
							// all, falls back to the single-column list.
							if("list_style".equals(other.getType()) && "1".equals(other.getValue())){
								list_style_one = true;
								break;
							}
						}
					}
					if(list_style_one){
						GridView gridView = new NoScrollGridView(context);
						gridView.setNumColumns(2);
						gridView.setBackgroundResource(R.color.white);
						gridView.setCacheColorHint(ContextCompat.getColor(context, R.color.transparent));
						gridView.setGravity(Gravity.CENTER);
						gridView.setSelector(R.color.transparent);
						gridView.setAdapter(new ContentAdapter(context, lists));
						gridView.setOnItemClickListener(new ContentItemClickListener(this,lists));
						contentContainer.addView(gridView);
					}else{
						ListView listView = new NoScrollListView(context);
						listView.setDividerHeight(0);
						listView.setAdapter(new ContentListAdapter(lists, context));
						listView.setOnItemClickListener(new ContentClickListener(this, lists));
						contentContainer.addView(listView);
					}
				}
			}
		}
		// Reached even when no child had items; the page then shows the header and an empty
		// container.
		showContent();
	}


	private void fetchInfo(JsonCallback<SingleResult<ZhuanTiInfo>> callback) {
		// The field-list strings and catType are passed to the API unchanged; the first two
		// strings are the same list.
		if(ObjectUtils.isNotEmpty(catId)){
			CategoryApi.getInstance().loadZhuanTiInfo(callback,catId
					,"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path"
					,"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path"
					,moreThreshold+""
					,"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl"
					,catType);
		}
		else {
			ToastUtil.show(context, "栏目ID为空，无法获取数据");
			showContent();
		}
	}

	/**
	 * Scans every child without stopping early and returns true if at least one non-null child has
	 * a non-empty item list. renderInfo calls it only after its early return, so the children list
	 * is non-empty here.
	 */
	private boolean hasChildLists(ZhuanTiInfo info) {
		boolean hasChildLists = false;
		for(int i = 0 ;i< info.getChildren().size();i++){
			if(ObjectUtils.isNotEmpty(info.getChildren().get(i)) &&ObjectUtils.isNotEmpty(info.getChildren().get(i).getLists()))
				hasChildLists = true;
		}
		return hasChildLists;
	}
	/**
	 * Counterpart of showContent. renderInfo and the empty-ID branch of fetchInfo end the loading
	 * state this starts.
	 */
	public void showLoading() {
		loadingView.showLoading();
		contentLayout.setVisibility(View.GONE);
		loadingView.setVisibility(VISIBLE);
	}

	/**
	 * Calls showLoading and then load, which calls it again. It reuses the arguments stored by the
	 * previous load, so before any load catId is still empty and the request is replaced by a
	 * toast. The child menu is requested only when topicId is set.
	 */
	public void loadData() {
		showLoading();
		load(catId,subtitle,title);
		if (ObjectUtils.isNotEmpty(topicId)){
			requestChildrenMenu(childrenCallback);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onReload() {
		// Takes the same path as loadData, so a reload repeats the last info request and also
		// requests the child menu again when topicId is set.
		loadData();
	}
}
