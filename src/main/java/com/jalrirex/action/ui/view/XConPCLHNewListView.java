/*
 * Column content list with pull-to-refresh and load-more that fetches by column, page and sort
 * order. load records the tag and operation and, unless busy, resets to page 1, shows the
 * LoadingView and requests the first page directly. Pull-down, pull-up and the loading view's
 * reload button go to NewList helper classes that share its package-private fields and callbacks.
 * An item tap sends a button-click analytics event, labelled from the item's jump data or title,
 * and then opens the item. A listener set through setOnLoadDataEndListener can receive a result
 * string when loading ends.
 */
package com.jalrirex.action.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.action.R;
import com.jalrirex.action.adapter.ActivityListAdapter;
import com.jalrirex.action.api.ConListApi;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import java.util.ArrayList;
import java.util.List;

public class XConPCLHNewListView extends BaseFrameLayout implements AdapterView.OnItemClickListener {

	PtrClassicFrameLayout refreshLayout;
	ListView listView;
	public String columnId;
	Context context = null;
	int page = 1;
	LoadingView loadingView;
	List<ContentStruct> conList = new ArrayList<>();
	private String orderBy;
	String tag;
	String operation;

	public List<ContentStruct> getConList() {
		return conList;
	}
	LinearLayout noDataView;
	ActivityListAdapter adapter = null ;

	public XConPCLHNewListView(Context context) {
		super(context);
		initView(context) ;
	}

	public XConPCLHNewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context) ;
	}

	public XConPCLHNewListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context) ;
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		if (ClickUtil.isFastClick()) {
			return;
		}

		ContentStruct item = (ContentStruct) adapterView.getAdapter().getItem(position);
		// Analytics label. Week_win jumps that have a switch value get a fixed label chosen by
		// their third value. Every other case uses the item title.
		String segmentation = "";
		if(ObjectUtils.isNotEmpty(item)) {
			JumpModel jump = item.getJump();
			if(ObjectUtils.isNotEmpty(jump)){
				// Example: week_win with third value points gives 周周赢 (weekly win), and
				// essence_comment gives 精华评论打榜 (featured comment ranking). Any other third value
				// falls back to the title.
				if("week_win".equals(jump.getSwitch_type())&&ObjectUtils.isNotEmpty(jump.getSwitch_value())){
					String v = jump.getThirdValue();
					if("points".equals(v)){
						segmentation = "周周赢";
					}else if("essence_comment".equals(v)){
						segmentation = "精华评论打榜";
					}else {
						segmentation = item.getTitle();
					}
				}else {
					segmentation = item.getTitle();
				}
			}else {
				segmentation = item.getTitle();
			}
			BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
			// Event fields: a blank button id, the chosen label, the hosting context's simple
			// class name as the page, and an empty segmentation.
			btnClickEventBean.setBtn_id(" ");
			btnClickEventBean.setLabel(segmentation);
			btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
			btnClickEventBean.setSegmentation("");
			// The event is sent before navigating, and only for a non-null item.
			MATool.getInstance().sendBtnClick(this.context, tag, btnClickEventBean, 1);

		}
		// Navigation runs whether or not an event was sent.
		JumpUtils.openContent(context,(ContentStruct) adapterView.getAdapter().getItem(position), tag, operation);
	}

	/**
	 * A new adapter is built because the old one still references the previous list.
	 */
	public void setConList(List<ContentStruct> conList) {
		this.conList = conList;
		adapter = new ActivityListAdapter(conList,context);
		listView.setAdapter(adapter);
	}


	/**
	 * Optional receiver of the load-end result. ActivityFragment sets it to relay results to its
	 * own listener.
	 */
	OnLoadDataEndListener loadListener;

	public void setOnLoadDataEndListener(OnLoadDataEndListener loadListener){
		this.loadListener = loadListener;
	}

	private void initView(Context mContext) {

		this.context = mContext ;
		View view = LayoutInflater.from(context).inflate(R.layout.view_p_clh_conlist,this);

		refreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.pulll_to_refresh);
		listView = (ListView)view.findViewById(R.id.list_view);

		adapter = new ActivityListAdapter(conList,context);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		// Load-more is enabled from the start, so pulling up can fetch the next page as soon as
		// the first one has loaded.
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setPtrHandler(new NewListRefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new NewListLoadMoreListener(this));

		// This is cast to LoadingView, which load and requestData rely on for showLoading and
		// showError.
		loadingView = (LoadingView) view.findViewById(R.id.action_loading_view);

		noDataView = (LinearLayout) view.findViewById(R.id.no_data_view);

		// A reload tap on the loading view's error state goes to NewListRetryListener.
		loadingView.setOnClickReloadListener(new NewListRetryListener(this));
	}

	public void load(String columnId, String orderBy, String tag, String operation) {

		this.tag = tag;
		this.operation = operation;

		// Tag and operation always update. The column, sort order, page and request only change
		// when busy is false.
		if(!busy){
			this.columnId = columnId ;
			this.orderBy = orderBy;
			page = 1;

			loadingView.showLoading();
			// The request is made directly, not through autoRefresh, while the loading view covers
			// the list.
			requestData(firstPageCallback);
		}
	}

	public boolean busy = false;

	/**
	 * Created at field initialization with this as owner, and reused for every first-page request.
	 */
	JsonCallback<SingleResult<ConListData>> firstPageCallback = new NewListRefreshCallback(this);

	JsonCallback<SingleResult<ConListData>> nextPageCallback = new NewListLoadMoreCallback(this);

	void requestData(JsonCallback<SingleResult<ConListData>> callback) {
		if(ObjectUtils.isNotEmpty(columnId)) {
			// Argument order differs from getConList: column id, page, page size 15, orderBy, then
			// the callback.
			ConListApi.getInstance().getConListByStatus(columnId,page, 15,orderBy,callback);
		}else {
			// The loading view switches to its error state so the user can tap to retry, and a
			// toast says the column ID is empty.
			loadingView.showError();
			ToastUtil.show(context, "栏目ID为空，无法获取数据");
		}
	}


	/**
	 * Implemented by ActivityFragment to pass the result on to its own OnDataLoadedListener.
	 */
	public interface OnLoadDataEndListener{
		void onLoadDataEnd(String e);
	}

}
