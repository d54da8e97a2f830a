/*
 * Header-less variant built on AutoPlayContentListView, whose context and contentListView fields
 * it uses. It adds its own loading view and registers refresh and load-more listeners, each a
 * separate class built with this view. It loads a category once through loadData and requestData,
 * with results going to responseCallback.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.AutoPlayContentListView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.category.api.CategoryApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;


/**
 * 小栏目 专题样式
 */
public class ZhuanTiSmallViewNoHeader extends AutoPlayContentListView{


    private String catId;
    /**
     * Set by loadData before the request; while it is true, further loadData calls do nothing.
     */
    private boolean isRequested;

    int pageIndex = 1;
    private String catType = "cat_small";

	public ZhuanTiSmallViewNoHeader(@NonNull Context context) {
		super(context);
	    initViews();
	}


	public ZhuanTiSmallViewNoHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
        initViews();
	}

	public ZhuanTiSmallViewNoHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        initViews();
	}

	 LoadingView loadingView;

	/**
	 * Runs after the parent constructor, which supplies context and contentListView. The loading
	 * view is created in code and added as a child here.
	 */
	private void initViews(){
        loadingView = new LoadingView(context);
        loadingView.setOnClickReloadListener(new ZhuanTiSmallViewNoHeaderRetryListener(this));
        addView(loadingView);
        contentListView.setRefreshListener(new ZhuanTiSmallViewNoHeaderRefreshListener(this));
        contentListView.setLoadMoreListener(new ZhuanTiSmallViewNoHeaderLoadMoreListener(this));
	}


	JsonCallback<SingleResult<ConListData>> responseCallback = new ZhuanTiSmallViewNoHeaderLoadCallback(this);

	/**
	 * Sends the same request as the other category views. Unlike them, an empty catId also
	 * switches the loading view to its error state after the toast.
	 */
	final void requestData(){
		if (ObjectUtils.isNotEmpty(catId)) {
			CategoryApi.getInstance().loadContentList(responseCallback, catId, 15, pageIndex, AppConstants.typeCodes[0],
					"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
					"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", catType);
        }else{
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
            loadingView.showError();
        }
    }

	/**
	 * @param dataList
	 */
	List<BaseBean> buildItems(List<ContentStruct> dataList) {
		if(!ObjectUtils.isNotEmpty(dataList)){
			return null;
		}
		List<BaseBean> items = new ArrayList<BaseBean>();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			ContentStruct model = dataList.get(i);
			if ("1".equals(model.getApp_show_style()) ) {
				model.setItemLayoutType(65282);
			} else {
				model.setItemLayoutType(65281);
			}
			items.add(model);
		}
		return items;
	}


	/**
	 * One-shot load: isRequested is set before the request, and an empty catId leaves it false so
	 * a later call can still load.
	 */
	public void loadData(String catId) {
		if(!isRequested && ObjectUtils.isNotEmpty(catId)){
            this.catId = catId;
            isRequested = true;
            loadingView.showLoading();
            requestData();
        }

	}

}
