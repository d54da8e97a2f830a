/*
 * Lists the categories of one channel and opens the article list for a tapped category. onCreate
 * takes the channel id from the intent, or from the jump model when it has both a switch type and
 * a value, then builds the header, list and pull-to-refresh views. The first onResume shows the
 * loading view and starts an automatic refresh. loadArticles fetches the current page for
 * channelId and hands the result to CategoryListCallback. Package-private fields such as page,
 * typeList, adapter and refreshLayout can be reached by the listener and callback classes in this
 * package.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import core.util.base.ObjectUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ShootTypeAdapter;
import com.jalrirex.shot.request.ArticleApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_shot/ReadilyshootCategoryList")
public class ReadilyshootCategoryListAct extends BaseActivityReadilyshoot implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private String channelId;
    private HeaderView headerView;//头部
    PtrClassicFrameLayout refreshLayout;//刷新控件
    ListView listView;
    ShootTypeAdapter adapter;
    LoadingView loadingView;
    protected String sortValue = "-1";
    /**
     * Limits the automatic refresh to the first resume, so it does not run each time the screen
     * returns.
     */
    private boolean firstLoad = true;

    /**
     * Page number sent by loadArticles, starting at 1.
     */
    int page = 1;
    List<ReadilyShootTypeBean> typeList = new ArrayList<>();

    @Override
    public void onClick(View v) {
    }

    public void initView(){

        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new CategoryHeaderListener(this));

        //内容
        listView = (ListView) findViewById(R.id.listview);
        // The adapter receives the same typeList instance that this activity holds.
        adapter = new ShootTypeAdapter(this,typeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        //下拉刷新
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        refreshLayout.setLoadMoreEnable(false);//没有加载更多
        refreshLayout.setPtrHandler(new CategoryListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new CategoryListLoadMoreListener(this));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_category_page);
        channelId = getIntent().getStringExtra("id");
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            channelId = jumpModel.getFirstValue();
        }
        // pageName must be set before initView, which uses it as the header title.
        pageName = "拍拍活动";
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadilyShootTypeBean articelBean = adapter.getItem(position);
        Intent intent = new Intent(this, ReadilyshootConListAct.class);
        // Both the channel id and the whole bean are passed; the target activity reads them as
        // "id" and "typeBean".
        intent.putExtra("id", articelBean.getChannel_id());
        intent.putExtra("typeBean", articelBean);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(firstLoad){
            //刷新
            loadingView.showLoading();
            refreshLayout.autoRefresh();
            firstLoad = false;
        }
    }

    public void loadArticles() {
        ArticleApi.getInstance().getChannelArticles(channelId,page,new CategoryListCallback(this));
    }
}
