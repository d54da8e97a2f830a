/*
 * Pull-to-refresh ListView of content items for one column. load records the tag and operation,
 * resets to page 1, shows the loading view and calls autoRefresh. The refresh handler then
 * requests the first page through firstPageCallback, and pulling up goes to ListLoadMoreListener.
 * Requests go to ConListApi with page size 15, the first type code and a fixed field list. Taps
 * open the item through JumpUtils unless they come too quickly after the last one. Helper classes
 * share its package-private fields, such as page, refreshLayout and the two callbacks.
 */
package com.jalrirex.action.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.action.R;
import com.jalrirex.action.adapter.ActivityListAdapter;
import com.jalrirex.action.api.ConListApi;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class XConPCLHListView extends BaseFrameLayout implements AdapterView.OnItemClickListener {

	PtrClassicFrameLayout refreshLayout;
	ListView listView;
	public String columnId;
	Context context = null;
	int page = 1;
	View loadingView;
	String tag = "";
	String operation = "";
	/**
	 * Backing list given to the adapter. setConList swaps both the list and the adapter together.
	 */
	List<ContentStruct> conList = new ArrayList<>();
	public List<ContentStruct> getConList() {
		return conList;
	}

	/**
	 * The adapter built here is replaced by setConList.
	 */
	ActivityListAdapter adapter = null ;

	public XConPCLHListView(Context context) {
		super(context);
		initView(context) ;
	}

	public XConPCLHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context) ;
	}

	public XConPCLHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context) ;
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Taps that ClickUtil judges to follow the previous one too quickly are dropped.
		if (ClickUtil.isFastClick()) {
			return;
		}
		// The tag and operation from the last load call go along with the opened item.
		JumpUtils.openContent(context,(ContentStruct) adapterView.getAdapter().getItem(position), tag, operation);
	}

	/**
	 * A fresh adapter is built because the old one still holds the previous list.
	 */
	public void setConList(List<ContentStruct> conList) {
		this.conList = conList;
		adapter = new ActivityListAdapter(conList,context);
		listView.setAdapter(adapter);
	}


	private void initView(Context mContext) {

		this.context = mContext ;
		View view = LayoutInflater.from(context).inflate(R.layout.view_p_clh_conlist,this);

		refreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.pulll_to_refresh);
		listView = (ListView)view.findViewById(R.id.list_view);

		// conList already exists here, because field initializers run before the constructor calls
		// initView.
		adapter = new ActivityListAdapter(conList,context);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

		// Pull-down and autoRefresh both go through XConPCLHRefreshHandler, which resets page and
		// asks for the first page.
		refreshLayout.setPtrHandler(new XConPCLHRefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new ListLoadMoreListener(this));

		loadingView = view.findViewById(R.id.action_loading_view);


	}

	public void load(String columnId, String tag, String operation) {

		// Tag and operation update even while busy. The column, page and refresh only change when
		// busy is false.
		this.tag = tag;
		this.operation = operation;

		if(!busy){
			this.columnId = columnId ;
			page = 1;
			showLoadingView(loadingView);
			// autoRefresh starts the refresh flow, so the request is made in the handler rather
			// than here.
			refreshLayout.autoRefresh();
		}
	}

	public boolean busy = false;

	/**
	 * Created at field initialization with this as owner, and reused for every first-page request.
	 */
	JsonCallback<SingleResult<ConListData>> firstPageCallback = new ListRefreshCallback(this);

	JsonCallback<SingleResult<ConListData>> nextPageCallback = new ListLoadMoreCallback(this);

	void requestData(JsonCallback<SingleResult<ConListData>> callback) {
		// An empty column id sends no request and only shows a toast saying the column ID is
		// empty.
		if(ObjectUtils.isNotEmpty(columnId)) {
			// Page size 15, the first entry of AppConstants.typeCodes, and a comma-separated list
			// of the fields to return.
			ConListApi.getInstance().getConList(callback, columnId, 15, page, AppConstants.typeCodes[0],
					"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl");
		}else {
			ToastUtil.show(context, "栏目ID为空，无法获取数据");
		}
	}

	/**
	 * Tolerates null, since the loading view is looked up by id and may be missing.
	 */
	void showLoadingView(View view) {
		if (view != null) view.setVisibility(View.VISIBLE);
	}

	void hideLoading(View view) {
		if (view != null) view.setVisibility(View.GONE);
	}

}
