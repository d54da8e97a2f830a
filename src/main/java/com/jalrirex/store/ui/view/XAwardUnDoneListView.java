/*
 * Shows the current user's award records from AwardApi.loadAwardRecords in a pull-to-refresh list.
 * It has a loading view and a hint line that is shown only while the list has items. initView
 * wires the reload button, the pull and load-more handlers and the row click listener. Those
 * helpers share page, awardList, loadingView, noDataView and the two callbacks through package
 * fields: firstPageCallback for page 1 and nextPageCallback after it. onVisible starts the first
 * load once while showing the loading view, and later calls only redraw. Tapping a row opens
 * NXLPXQActivity for the award's fa_id.
 */
package com.jalrirex.store.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import com.jalrirex.store.award.UndoneAwardAdapter;
import com.jalrirex.store.award2.AwardApi;
import com.jalrirex.store.model.AwardList;
import com.jalrirex.store.ui.act.NXLPXQActivity;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class XAwardUnDoneListView extends BaseFrameLayout {
    //奖品列表
    protected ListView listView;
    Context context = null;
    PtrClassicFrameLayout refreshLayout = null;
    List<AwardStruct> awardList = new ArrayList<>();//奖品集合
    private UndoneAwardAdapter adapter = null;
    LoadingView loadingView;
    View noDataView;
    //两个回调
    JsonCallback<SingleResult<AwardList>> firstPageCallback = new UndoneListCallback(this);
    JsonCallback<SingleResult<AwardList>> nextPageCallback = new UndoneListLoadMoreCallback(this);
    int page = 1;//页码
    private boolean isFirstLoad = true;
    private TextView infoText;

    public XAwardUnDoneListView(Context context) {
        super(context);
        initView(context);
    }

    public XAwardUnDoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XAwardUnDoneListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public List<AwardStruct> getConList() {
        return awardList;
    }

    /**
     * The adapter is rebuilt over the new list, so the rows shown follow it.
     */
    public void setConList(List<AwardStruct> conList) {
        // Kept by reference: getConList returns this object, and the new adapter reads it
        // directly.
        this.awardList = conList;
        adapter = new UndoneAwardAdapter(awardList, this.context);
        listView.setAdapter(adapter);
    }

    private void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(this.context).inflate(R.layout.view_p_award_conlist, this);
        refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.pulltorefresh);
        listView = (ListView) findViewById(R.id.listview);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        noDataView = findViewById(R.id.no_data_view);
        infoText = v.findViewById(R.id.info_tv);
        infoText.setText("请尽快收取奖品，过期将不能收取");


        loadingView.setOnClickReloadListener(new UndoneListLoadingListener(this));
        adapter = new UndoneAwardAdapter(awardList, this.context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UnDoneItemClickListener());

        refreshLayout.setPtrHandler(new UndoneListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new UndoneListLoadMoreHandler(this));
    }

    //加载第一页
    final void loadFirstPage() {
        // Reset first, since requestData sends whatever page holds.
        page = 1;
        requestData(firstPageCallback);
    }

    /**
     * 从第一页重新加载数据
     */
    public void autoRefresh() {
        // Resets page and starts the pull animation, which runs the handler set in initView.
        page = 1;
        refreshLayout.autoRefresh(true);
    }

    //更新适配器的数据
    public void refreshAdapter() {
        // Refreshes the rows, then shows the hint only for a non-empty list; an empty list hides
        // it.
        adapter.notifyDataSetChanged();
        if (ObjectUtils.isNotEmpty(awardList)) {
            infoText.setVisibility(View.VISIBLE);
        } else {
            infoText.setVisibility(View.GONE);
        }
    }

    void requestData(JsonCallback<SingleResult<AwardList>> callback) {
        AwardApi.getInstance().loadAwardRecords(callback, UserSession.getUserId(), page);
    }

    public void onVisible() {
        if (isFirstLoad) {
            // isFirstLoad is cleared before the request, so a second call while page 1 is still
            // loading only redraws instead of loading again.
            isFirstLoad = false;
            loadingView.showLoading();
            loadFirstPage();
        } else {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    class UnDoneItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (ClickUtil.isFastClick()) return;
            AwardStruct awardStruct = (AwardStruct) adapterView.getAdapter().getItem(i);
            // Rows with no award or no fa_id are ignored; otherwise fa_id is sent under
            // "commodityId".
            if (ObjectUtils.isNotEmpty(awardStruct) && ObjectUtils.isNotEmpty(awardStruct.getFa_id())) {
                Bundle bundle = new Bundle();
                bundle.putString("commodityId", awardStruct.getFa_id());
                ActivityNav.startActivity(context, NXLPXQActivity.class, bundle);
            }
        }
    }
}
