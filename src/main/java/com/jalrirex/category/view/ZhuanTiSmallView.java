/*
 * Shows one category's content as a pull-to-refresh ListView with a header that holds an optional
 * cover image and description. requestData checks connectivity, then either offers a settings
 * dialog or calls fetchData, which sends the category request with the given callback. The
 * callback and the refresh, load-more, retry, item-click and dialog listeners are separate classes
 * built with this view. bindData fills the header from the response's category, replaces dataList
 * on page 1 or appends to it on later pages, and builds the adapter on the first load that has
 * items. refreshCategory stores new category parameters and resets paging before starting an
 * automatic refresh.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ItvOther;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.dialog.CustomDialog.CustomDialogBuilder;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.api.CategoryApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.LinkedList;
import java.util.List;


/**
 * 小栏目 专题样式
 */
public class ZhuanTiSmallView extends BaseFrameLayout implements View.OnClickListener{

	OnLoadOverListener loadOverListener;

	
	
	/**
	 * Rows shown by the list. setupAdapter passes this list to the adapter, and bindData clears or
	 * appends to it before calling notifyDataSetChanged.
	 */
	LinkedList<ContentStruct> dataList = new LinkedList<>();

	ConListData listData = null;
	
	boolean hasLoaded = false;
    String title;
    String subtitle;

    boolean isTopic = false;
    /**
     * Stays true until the first bind that has items, so setupAdapter, which adds the header and
     * sets the adapter, runs once.
     */
    private boolean isFirstLoad = true;
    /**
     * Empty until refreshCategory sets it; fetchData sends no request while it is empty.
     */
    private String catId = "";
    protected ContentListAdapter adapter;


	public void setLoadOverListener(OnLoadOverListener listener) {
		this.loadOverListener = listener;
	}

	protected PtrClassicFrameLayout ptrLayout;
	protected ListView listView;

    protected View headerView;
    protected ImageView topImage;
    protected TextView description;
    /**
     * Page sent with each request. refreshCategory resets it to 1, and bindData treats page 1 as a
     * full replace of dataList.
     */
    int pageIndex = 1;
    /**
     * Passed as the last argument of the content request; refreshCategory can replace this
     * default.
     */
    private String catType = "cat_small";

	public ZhuanTiSmallView(Context context) {
		super(context);
		init(context);
	}


	public ZhuanTiSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZhuanTiSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	 LoadingView loadingView;
	/**
	 * Inflates the layout into this view and shows the loading state at once. The header is
	 * inflated without a parent so that setupAdapter or bindData can attach it to the ListView
	 * later. The default title comes from a string resource and is overwritten by refreshCategory.
	 */
	private void init(Context context){
		this.context = context;
		this.title = getResources().getString(R.string.zhuan_ti_small);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.zhuanti_small_view, this);
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
		loadingView.showLoading();
		loadingView.setOnClickReloadListener(new ZhuanTiSmallViewRetryListener(this));
		headerView = View.inflate(this.context, R.layout.zhuanti_small_lv_header, null);
        topImage = (ImageView) headerView.findViewById(R.id.top_image);
        description = (TextView) headerView.findViewById(R.id.description);
		ptrLayout = (PtrClassicFrameLayout)findViewById(R.id.pulltorefresh);
		listView = (ListView) findViewById(R.id.listview);
		setupRefreshListeners();
	}
	
	/**
	 * Called from bindData on the first load that has items. The header is added before
	 * setAdapter, and the item click listener is attached last.
	 */
	private void setupAdapter(){
        listView.addHeaderView(headerView);
		adapter = new ContentListAdapter(dataList, this.context);
	    listView.setAdapter(adapter);
	    setupItemClick();
	}
	
	/**
	 * 给列表设置下拉刷新监听器
	 */
	private void setupRefreshListeners(){
	    //设置下拉刷新监听器
        ptrLayout.setPtrHandler(new ZhuanTiSmallViewRefreshListener(this));
        //设置上拉加载更多监听器
        ptrLayout.setOnLoadMoreListener(new ZhuanTiSmallViewLoadMoreListener(this));
	}
	
	/**
	 * 列表项的点击处理
	 */
	private void setupItemClick(){
		listView.setOnItemClickListener(new ZhuanTiSmallViewItemClickListener(this));
	}
	
	 /**
	  * Built in a field initializer, so it exists before init runs in the constructor body.
	  */
	 JsonCallback<SingleResult<ConListData>> responseCallback = new ZhuanTiSmallViewLoadCallback(this);

	/**
	 * Stores the new category settings and resets pageIndex to 1 so the next bind replaces the
	 * list. This method sends no request itself; autoRefresh(true) goes through the
	 * pull-to-refresh layout and its handler.
	 */
	public void refreshCategory(String catId, String type, String subtitle, String title, boolean isTopic, String catType){
		this.catId = catId;
		this.subtitle = subtitle;
		this.title = title;
		this.isTopic = isTopic;
		this.catType = catType;
		pageIndex = 1;
		ptrLayout.autoRefresh(true);
	}

	/**
	 * With no network it shows a yes/no dialog whose buttons are handled by the settings and
	 * dismiss listeners, and nothing is fetched. Otherwise it shows the loading view only if
	 * asked, then fetches with the given callback.
	 */
	public void requestData(boolean showLoading, JsonCallback<SingleResult<ConListData>> responseCallback){
        if (!ScreenUtil2.isNetworkConnected(this.context)) {
            CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.context);
            builder.setTitle(getResources().getString(R.string.common_notice_title));
            builder.setMessage(getResources().getString(R.string.common_http_error_setting));
            builder.setPositiveButton(getResources().getString(R.string.common_yes), new ZhuanTiSmallViewSettingsDialogListener(this));
            builder.setNegativeButton(getResources().getString(R.string.common_no), new ZhuanTiSmallViewDismissDialogListener(this));
            CustomDialog dialog = builder.create(false);
            dialog.show();
        }else {
            if (showLoading) {
                loadingView.showLoading();
            }
            fetchData(responseCallback);
        }

    }

    /**
     * Sends catId with a fixed count of 15, the current pageIndex, the first entry of
     * AppConstants.typeCodes, two comma-separated field lists and catType. The second list names
     * the category fields, including the description, image and itv_other values that bindData
     * reads. With an empty catId it only shows a toast and leaves the loading view as it was.
     */
    void fetchData(JsonCallback<SingleResult<ConListData>> responseCallback) {
		if (ObjectUtils.isNotEmpty(catId)) {
			CategoryApi.getInstance().loadContentList(responseCallback, catId, 15, pageIndex, AppConstants.typeCodes[0],
					"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
					"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", catType);
        }else{
            ToastUtil.show(this.context, "栏目ID为空，无法获取数据");
        }
    }

    /**
     * Handles three outcomes. Empty data gives the generic error; data with an empty item list
     * gives the no-data message; otherwise the header and list are filled. Both error branches
     * leave dataList and the adapter untouched.
     */
    public void bindData(ConListData data){

        if (!ObjectUtils.isNotEmpty(data) || !ObjectUtils.isNotEmpty(data.getLists())) {
            if (ObjectUtils.isNotEmpty(data) && !ObjectUtils.isNotEmpty(data.getLists())) {
                loadingView.showErrorWithMessage("暂无数据");
            } else {
                loadingView.showError();
            }
        }else {
            //设置自定义标题
            boolean isShowTitle = true;
            boolean hideHeader = false;
            String top_title = "";
            // Header setup runs only when the response carries the current category; otherwise the
            // header keeps whatever an earlier bind set.
            if (ObjectUtils.isNotEmpty(data.getNowcat())) {
                if (ObjectUtils.isNotEmpty(data.getNowcat().getItv_other())) {
                    // Only the first LM_list_description entry counts. A value of "1" hides the
                    // description; any other value keeps it.
                    for (ItvOther itvOther : data.getNowcat().getItv_other()) {
                        if ("LM_list_description".equals(itvOther.getType())) {
                            if ("1".equals(itvOther.getValue())) {
                                isShowTitle = false;
                            }
                            break;
                        }
                    }
                }
                top_title = data.getNowcat().getDescription();
                if (isShowTitle && ObjectUtils.isNotEmpty(top_title)) {
                    this.description.setText(data.getNowcat().getDescription());
                    this.description.setVisibility(View.VISIBLE);
                } else {
                    // The branch above sets the description back to VISIBLE.
                    this.description.setVisibility(View.GONE);
                }
                // From here on, top_title is reused as the cover image URL.
                top_title = "";
                if (ObjectUtils.isNotEmpty(data.getNowcat().getItv_other())) {
                    // Only the first det_img_new entry is checked. A non-empty icon becomes the
                    // image URL; an empty icon marks the whole header for removal when the
                    // description is allowed.
                    for (ItvOther itvOther : data.getNowcat().getItv_other()) {
                        if ("det_img_new".equals(itvOther.getType())) {
                            if (ObjectUtils.isNotEmpty(itvOther.getIcon())) {
                                top_title = itvOther.getIcon();
                                break;
                            } else {
                                if (isShowTitle) {
                                    // The header is removed further down, after setupAdapter
                                    // has added it.
                                    hideHeader = true;
                                }
                            }
                            break;
                        }
                    }
                }
                // Falls back to the category's own image when no det_img_new icon was found.
                if (!ObjectUtils.isNotEmpty(top_title) && ObjectUtils.isNotEmpty(data.getNowcat().getImage())) {
                    top_title = data.getNowcat().getImage();
                }
                if (ObjectUtils.isNotEmpty(top_title)) {
                    // Uses the full screen width, with the height derived by division: on a
                    // 1080-pixel-wide screen, 1080 / 1.77777777777 = 607.5, cast to 607.
                    topImage.setLayoutParams(new LinearLayout.LayoutParams(SystemUtils.getScreenWidth(this.context), (int) (SystemUtils.getScreenWidth(this.context) / 1.77777777777f)));
                    int default_image = R.drawable.app_config_placeholder_img_1125x630;
                    ImageLoader2.getInstance().displayImageCached(this.context, topImage, top_title, default_image);
                    topImage.setVisibility(View.VISIBLE);
                }else{
                    topImage.setVisibility(View.GONE);
                }
            }
            List<ContentStruct> lists = data.getLists();
            // Page 1 replaces the rows; any other page appends to them.
            if (pageIndex == 1) {
                dataList.clear();
            }
            if (ObjectUtils.isNotEmpty(lists)) {
                applyItemLayout(lists);
                dataList.addAll(lists);
            }
            if (isFirstLoad) {
                setupAdapter();
                isFirstLoad = false;
            }
            if (hideHeader) {
                listView.removeHeaderView(headerView);
            } else if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(headerView);
            }
            adapter.notifyDataSetChanged();
            loadingView.hide();
        }
	}

    /**
     * 设置子类layout
     * @param dataList
     */
	void applyItemLayout(List<ContentStruct> dataList) {
		if(!ObjectUtils.isNotEmpty(dataList)){
			return;
		}
		for(ContentStruct model : dataList){
			if("1".equals(model.getApp_show_style())){
				model.setItemLayoutType(1);
			}
		}
	}

	public interface OnLoadOverListener {
		/**
		 * 加载结束
		 * @param listData
		 */
		void onLoadOver(ConListData listData);
	}

	@Override
	public void onClick(View view) {

	}

}
