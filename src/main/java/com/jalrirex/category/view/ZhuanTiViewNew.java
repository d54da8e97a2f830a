/*
 * Shows a topic page as a pull-to-refresh RecyclerView on a six-span grid, backed by a
 * ZhuanTiAdapter that shares this view's items list. init runs once: it stores the IDs, shows the
 * loading state and requests the topic info through CategoryApi, plus the children menu when a
 * menu ID is given. The responses go to callback objects created with this view. bindData flattens
 * a ZhuanTiInfo into a header, a description, optional category tabs and then, per category, a
 * title followed by its contents, and notifies the adapter. Item clicks select a tab and scroll to
 * its section, open a category page, or follow a content item's jump.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ItvOther;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.activity.ZhuanTiSmallActivity;
import com.jalrirex.category.api.CategoryApi;
import com.jalrirex.category.model.DescEntity;
import com.jalrirex.category.model.TitleEntity;
import com.jalrirex.category.model.TopImgEntity;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 专题页
 */
public class ZhuanTiViewNew extends BaseFrameLayout implements View.OnClickListener, LoadingView.ReloadListener, ZhuanTiAdapter.OnItemActionListener {
	PtrClassicFrameLayout refreshLayout = null;

	ZhuanTiInfo zhuanTiInfo = null;
	boolean hasRefreshed = false;
	private String categoryId = "";//父栏目ID
	private String listId;
	String pageId;
	private String childrenMenuId;
	private boolean isCompact;//是否是紧凑型

	private String sessionTag = "";

	public long lastRefreshTime = 0;


	NoScrollGridView childrenMenuGrid;
	TextView lineView;
	CategoryPopupMenu childMenuAdapter;

	LoadingView loadingView;
	private View contentLayout;
	/**
	 * Passed by reference to the adapter in initView, so bindData must change this list in place
	 * rather than replace it.
	 */
	private List<BaseBean> items = new ArrayList<>();
	RecyclerView recyclerView;
	GridLayoutManager layoutManager;
	private ZhuanTiAdapter adapter;
	/**
	 * Index in items of the title that the last tab click scrolled to.
	 */
	int selectedPosition = 0;
	boolean needsScroll = false;

	/**
	 * Passed on to JumpUtils.openJump when a content row is clicked.
	 */
	boolean isFromTopic;

	private boolean canLoad = true;//防止init 重复执行


	LoadOverListener loadOverListener;

	public interface LoadOverListener {
		void onLoadOver(ZhuanTiInfo zhuanTiInfo);
	}

	public void setLoadOverListener(LoadOverListener loadOverListener) {
		this.loadOverListener = loadOverListener;
	}

	public ZhuanTiViewNew(Context context) {
		super(context);
		initView(context);
	}

	public ZhuanTiViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ZhuanTiViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		pageName = "专题";
		View view = LayoutInflater.from(context).inflate(R.layout.zhuanti_view_new, this);

		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
		refreshLayout.setPtrHandler(new ZhuanTiNewRefreshHandler(this));

		recyclerView = (RecyclerView) view.findViewById(R.id.main_recycleview);
		// Six spans let ZhuanTiSpanSizeLookup give tabs 2 spans and grid items 3; the manager is
		// set before setAdapter so that onAttachedToRecyclerView finds it and installs the lookup.
		layoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ZhuanTiAdapter(context, items);
		adapter.setOnItemListener(this);
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new ScrollToPositionListener(this));

		childrenMenuGrid = (NoScrollGridView) view.findViewById(R.id.childrenMenu);
		lineView = (TextView) view.findViewById(R.id.line);

		contentLayout = view.findViewById(R.id.content_layout);
		loadingView = (LoadingView) view.findViewById(R.id.loading_view);
		loadingView.setOnClickReloadListener(this);
	}

	/**
	 * Created once with this view and reused for every children-menu request, including those made
	 * by onReload.
	 */
	JsonCallback<SingleResult<ChildrenMenuList>> childrenMenuCallback = new NewChildrenMenuCallback(this);

	private void loadChildrenMenu(JsonCallback<SingleResult<ChildrenMenuList>> jsonCallback) {
		// The request is sent only when categoryId is set; otherwise a toast is shown and the
		// callback is never invoked.
		if (ObjectUtils.isNotEmpty(categoryId)) CategoryApi.getInstance().loadChildrenMenu(jsonCallback, childrenMenuId);
		else {
			ToastUtil.show(context, "栏目ID为空，无法获取数据");
		}
	}


	public void showContent() {
		contentLayout.setVisibility(VISIBLE);
		loadingView.setVisibility(GONE);
	}

	public void init(String cat_id, String childrenMenuId, String pageId, String pageName, boolean isCompact, boolean isFromTopic, String listId) {


		// Only the first call gets past this point; onReload repeats the requests without going
		// through this guard.
		if (!canLoad) return;
		canLoad = false;

		this.childrenMenuId = childrenMenuId;
		this.isCompact = isCompact;
		this.isFromTopic = isFromTopic;
		this.setCategoryInfo(cat_id, pageId, pageName, listId);
		// setCategoryInfo has already shown the loading view and started the topic request; the
		// children menu is requested only for a non-empty childrenMenuId.
		if (ObjectUtils.isNotEmpty(childrenMenuId)) loadChildrenMenu(childrenMenuCallback);

	}


	public void showLoading() {
		loadingView.showLoading();
		contentLayout.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
	}

	private void setCategoryInfo(String cat_id, String pageId, String pageName, String listId) {
		categoryId = cat_id;
		this.pageId = pageId;
		this.pageName = pageName;
		this.listId = listId;
		showLoading();
		loadZhuanTiInfo(zhuanTiInfoCallback);
	}

	JsonCallback<SingleResult<ZhuanTiInfo>> zhuanTiInfoCallback = new NewZhuanTiInfoCallback(this);


	public void loadZhuanTiInfo(JsonCallback<SingleResult<ZhuanTiInfo>> jsonCallback) {
		fetchZhuanTiInfo(jsonCallback);
	}

	public void refreshDelayed() {
		if (refreshLayout != null) {
			// The runnable runs about 100 ms later on the refresh layout's message queue; nothing
			// is scheduled if the layout is missing.
			refreshLayout.postDelayed(new RefreshRunnable(this), 100);
		}
	}

	//数据绑定
	public void bindData(ZhuanTiInfo zhuanTiInfo) {
		// All three must be non-empty for the list to be rebuilt; otherwise the loading view is
		// just hidden and the previous items stay as they are.
		if (ObjectUtils.isNotEmpty(zhuanTiInfo) && ObjectUtils.isNotEmpty(zhuanTiInfo.getChildren()) && ObjectUtils.isNotEmpty(zhuanTiInfo.getNowCat())) {
			items.clear();
			if (ObjectUtils.isNotEmpty(zhuanTiInfo.getNowCat())) {// 头部图片
				String topImg = "";
				// The header image is the icon of the first itv_other entry of type "det_img_new"
				// with a non-empty icon, falling back to the category's own image; with neither,
				// no header row is added.
				if (ObjectUtils.isNotEmpty(zhuanTiInfo.getNowCat().getItv_other())) {
					for (ItvOther itvOther : zhuanTiInfo.getNowCat().getItv_other()) {
						if ("det_img_new".equals(itvOther.getType()) && ObjectUtils.isNotEmpty(itvOther.getIcon())) {
							topImg = itvOther.getIcon();
							break;
						}
					}
				}
				if (!ObjectUtils.isNotEmpty(topImg) && ObjectUtils.isNotEmpty(zhuanTiInfo.getNowCat().getImage())) {
					topImg = zhuanTiInfo.getNowCat().getImage();
				}
				if (ObjectUtils.isNotEmpty(topImg)) {
					TopImgEntity topImgEntity = new TopImgEntity();
					topImgEntity.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.TOP_IMG_TYPE);
					topImgEntity.setImgUrl(topImg);
					items.add(topImgEntity);
				}
				//description
				if (ObjectUtils.isNotEmpty(zhuanTiInfo.getNowCat().getDescription())) {
					DescEntity descEntity = new DescEntity();
					descEntity.setDesc(zhuanTiInfo.getNowCat().getDescription());
					descEntity.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.DESCRIPTION_TYPE);
					items.add(descEntity);
				}

			}
			// Example, not compact: children A with 2 contents, B with none and C with 3 yield
			// header, description, tab A, tab C, title A, A's 2 contents, title C, C's 3 contents;
			// B is skipped in both loops because only children with non-empty lists are used.
			List<CategoryStruct> children = zhuanTiInfo.getChildren();


			int catNameTypeSize = children.size();
			// Compact pages omit the tabs. When tabs are present they all come before the first
			// title, and onItemClick depends on that order.
			if (!isCompact) {
				for (int i = 0; i < catNameTypeSize; i++) {
					CategoryStruct bean = children.get(i);
					if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getLists())) {
						// The CategoryStruct itself becomes the tab item, so the selected flag
						// that onItemClick sets on it is what the tab holder reads.
						bean.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.CAT_NAME_TYPE);
						items.add(bean);
					}
				}
			}

			for (int j = 0; j < catNameTypeSize; j++) {
				if (ObjectUtils.isNotEmpty(zhuanTiInfo.getChildren().get(j)) && ObjectUtils.isNotEmpty(zhuanTiInfo.getChildren().get(j).getLists())) {
					CategoryStruct itemTitle = children.get(j);
					TitleEntity titleEntity = new TitleEntity();
					titleEntity.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.TITTLE_TYPE);
					titleEntity.setCatId(itemTitle.getCatid());
					titleEntity.setCatName(itemTitle.getCatname());
					// The content count lets the title decide whether to show the load-more label
					// and whether a click opens the category page (threshold 4).
					titleEntity.setChildrenSize(zhuanTiInfo.getChildren().get(j).getLists().size());
					items.add(titleEntity);

					//list_style 为 1 时，该栏目下所有内容都使用 GRID_ITEM
					boolean listStyleIsOne = false;
					if (ObjectUtils.isNotEmpty(itemTitle.getItv_other())) {
						for (ItvOther itvOther : itemTitle.getItv_other()) {
							if ("list_style".equals(itvOther.getType()) && "1".equals(itvOther.getValue())) {
								listStyleIsOne = true;
								break;
							}
						}
					}
					for (ContentStruct contentStruct : zhuanTiInfo.getChildren().get(j).getLists()) {
						if (listStyleIsOne) {
							contentStruct.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.GRID_ITEM);
						} else {
							// Without list_style 1, an is_bigthumb of exactly "1" picks the
							// large-image row, and any other value picks the news row.
							if ("1".equals(contentStruct.getIs_bigthumb())) {
								contentStruct.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.LIST_IMG_ITEM);
							} else {
								contentStruct.setItemLayoutType(ZhuanTiAdapter.AdapterLayoutStyle.NEWS_ITEM);
							}
						}

						items.add(contentStruct);
					}
				}

			}
			// A full notify is used because the adapter holds this same list and receives no
			// finer-grained change events.
			adapter.notifyDataSetChanged();
			showContent();

		} else {
			showContent();
		}
	}

	private void fetchZhuanTiInfo(JsonCallback<SingleResult<ZhuanTiInfo>> jsonCallback) {
		// Sends categoryId and listId with fixed field lists; with an empty categoryId only a
		// toast is shown and the callback never runs.
		if (ObjectUtils.isNotEmpty(categoryId))
				CategoryApi.getInstance().loadZhuanTiInfo(jsonCallback, categoryId, "live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", "live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", "4", "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl", listId);
		else {
			ToastUtil.show(context, "栏目ID为空，无法获取数据");
		}
	}


	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemLongClick(View v, BaseBean item, int position) {


	}


	@Override
	public void onReload() {
		// Repeats init's requests with the stored values and bypasses the canLoad guard that stops
		// a second init.
		showLoading();
		this.setCategoryInfo(categoryId, pageId, pageName, listId);
		if (ObjectUtils.isNotEmpty(childrenMenuId)) loadChildrenMenu(childrenMenuCallback);
	}


	@Override
	public void onItemClick(View v, BaseBean item, int position) {
		// The type is read from items at the clicked position, which holds the same bean the
		// listener passed in as item, since both share one list.
		switch (items.get(position).getItemLayoutType()) {
			case ZhuanTiAdapter.AdapterLayoutStyle.CAT_NAME_TYPE:
				// Walks the list in order, marking each tab selected only if it is the clicked
				// one; on reaching the title whose catId equals the clicked tab's catid, it
				// records that index, scrolls to it and stops. Because bindData places every tab
				// before any title, all tabs have been updated by then.
				for (int i = 0; i < items.size(); i++) {
					if (ZhuanTiAdapter.AdapterLayoutStyle.CAT_NAME_TYPE == items.get(i).getItemLayoutType() && item instanceof CategoryStruct) {
						if (i == position) {
							((CategoryStruct) items.get(i)).setSelected(true);
						} else {
							((CategoryStruct) items.get(i)).setSelected(false);
						}
					}
					if (ZhuanTiAdapter.AdapterLayoutStyle.TITTLE_TYPE == items.get(i).getItemLayoutType() && ((CategoryStruct) item).getCatid().equals(((TitleEntity) items.get(i)).getCatId())) {
						selectedPosition = i;
						scrollToItem(selectedPosition);
						break;
					}
				}
				// Rebinding redraws each tab's color from its selected flag.
				adapter.notifyDataSetChanged();
				break;
			case ZhuanTiAdapter.AdapterLayoutStyle.TITTLE_TYPE:
				TitleEntity nowTitle = ((TitleEntity) item);
				// Only titles with at least 4 contents open ZhuanTiSmallActivity, the same titles
				// that show the load-more label; the page name passed on is extended with the
				// category name.
				if (nowTitle.getChildrenSize() >= 4) {
					Bundle bundle = new Bundle();
					bundle.putString("catId", nowTitle.getCatId());
					bundle.putString("title", nowTitle.getCatName());
					bundle.putString("pageName", pageName + "_" + nowTitle.getCatName());
					ActivityNav.startActivity(context, ZhuanTiSmallActivity.class, bundle);
				}
				break;
			case ZhuanTiAdapter.AdapterLayoutStyle.NEWS_ITEM:
			case ZhuanTiAdapter.AdapterLayoutStyle.LIST_IMG_ITEM:
			case ZhuanTiAdapter.AdapterLayoutStyle.GRID_ITEM:
				// All three content row types share one jump path through JumpUtils, tagged as
				// coming from the list.
				ContentStruct contentStruct = (ContentStruct) item;

				JumpUtils.openJump(context, contentStruct.getJump(), isFromTopic, pageName, "列表", contentStruct);

				break;
		}


	}

	/**
	 * Moves the target row toward the top of the list in one of three ways, depending on where it
	 * lies relative to the visible range.
	 */
	private void scrollToItem(int targetPosition) {
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

		// A target at or above the first visible row is brought into view by scrollToPosition
		// alone.
		if (targetPosition <= firstVisibleItemPosition) {
			// 目标项在屏幕上方
			recyclerView.scrollToPosition(targetPosition);
		} else if (targetPosition <= lastVisibleItemPosition) {
			// 目标项已经显示在屏幕内
			int top = recyclerView.getChildAt(targetPosition - firstVisibleItemPosition).getTop();
			// Child indexes start at the first visible row, so target 8 with first visible row 5
			// reads child 3; scrolling by that child's top offset, for example 420 pixels, moves
			// it to the top edge.
			recyclerView.scrollBy(0, top);
		} else {
			// 目标项在屏幕下方，先滚动到该项，并标记还需继续调整位置
			recyclerView.scrollToPosition(targetPosition);
			needsScroll = true;
		}
	}
}
