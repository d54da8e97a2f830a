/*
 * Shows the user's award records in a pull-to-refresh list whose adapter reads dataList.
 * RefreshHandler and LoadMoreListener set isRefresh and page, then call getDataFromnet.
 * getDataFromnet passes page to AwardApi together with dataCallback, an AwardCdtv5Callback bound
 * to this view. finishRefresh closes the refresh or load-more state. AwardItemClickListener
 * records selectedPosition before opening a claim screen, and markAwardReceived later uses it to
 * relabel that row in place.
 */
package com.jalrirex.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Cdtv5AwardStruct;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.store.R;
import com.jalrirex.store.award.CdtvAwardAdapter;
import com.jalrirex.store.callback.IndexCallback;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class XAwardCDTV5Listview extends FrameLayout {
    protected PtrClassicFrameLayout refreshLayout;
    protected ListView listView;

    /**
     * The adapter is built over this same list object.
     */
    List<Cdtv5MyAwardStruct> dataList = new ArrayList();
    boolean isRefresh;
    int page;
    //抽奖记录列表
    protected CdtvAwardAdapter adapter;
    //记录被点击的列
    protected int selectedPosition;
    //没有更多的标识
    boolean hasMore = true;
    JsonCallback<SingleResult<Cdtv5AwardStruct>> dataCallback = new AwardCdtv5Callback(this);
    IndexCallback dataOverListener;
    Context context;
    /**
     * Each constructor chains to the three-argument one, which runs initView.
     */
    public XAwardCDTV5Listview(Context context) {
        this(context, null);
        this.context = context;
    }

    public XAwardCDTV5Listview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public XAwardCDTV5Listview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_award_cdtv5, this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pulltorefresh);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CdtvAwardAdapter(dataList);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new AwardItemClickListener(this));
    }

    final void getDataFromnet() {
        AwardApi.getInstance().loadAwards("5", page, dataCallback);
    }

    /**
     * After a pull it calls refreshComplete and reports index 0 to dataOverListener, which must be
     * set first; after a load-more it marks the load-more as failed. Either way load-more then
     * closes with "no more data" text, or "no data" when the list is empty.
     */
    final void finishRefresh() {
        if (isRefresh) {
            refreshLayout.refreshComplete();
            dataOverListener.onIndexChanged(0);
        } else {
            refreshLayout.setLoadMoreFail();
        }
        if (ObjectUtils.isNotEmpty(dataList)) {
            refreshLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            refreshLayout.loadMoreComplete(false, "暂无数据");
        }
    }

    public void markAwardReceived() {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        int position = selectedPosition;
        // Only a visible row can be relabelled: with selectedPosition 12 and first visible row 10,
        // child 2 is updated, and off-screen rows are left alone.
        if (position >= first && position <= last) {
            View rowView = listView.getChildAt(position - first);
            CdtvAwardAdapter.CdtvAwardHolder holder = (CdtvAwardAdapter.CdtvAwardHolder) rowView.getTag();
            holder.typeLeft.setText("已领取");
            holder.typeRight.setVisibility(View.GONE);
        }
    }

    /** Loads the first page as a pull would; the awards page calls it when this tab shows. */
    public void autoRefresh() {
        refreshLayout.autoRefresh(true);
    }

    public void setOnShowDataOverListener(IndexCallback l) {
        dataOverListener = l;
    }

}
