/*
 * Builds the reusable QA list. A pull-to-refresh layout from shot_qa_list_view wraps a
 * RecyclerView, whose QaListAdapter is wrapped in RecyclerAdapterWithHF. Clicks from the adapter
 * and refresh or load-more events from the layout are forwarded to listener fields the owner sets,
 * and each forward is skipped while its listener is null. listData is created here and handed to
 * the adapter, so it is shared: setListData and removeItem change it and then notify the wrapping
 * adapter. Constructor flags must be set before initView, which reads them when it builds the
 * adapter and chooses the refresh handler.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.shot.R;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表
 * */
public class QaListView extends BaseFrameLayout {
    private Context mContext;
    private View contentView;
    /**
     * Package-private pull-to-refresh container; every refresh and load-more state call goes
     * through it.
     */
    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView; // 列表控件
    private LinearLayoutManager layoutManager;
    private QaListAdapter listAdapter;
    /**
     * Outer adapter set on the RecyclerView; change notifications go to it rather than to
     * listAdapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter;

    /**
     * The same list object is handed to listAdapter, so it is changed in place and never replaced.
     */
    private List<BaseBean> listData; // 列表数据

    /**
     * Read only in initListeners, when the refresh handler is chosen.
     */
    private boolean canRefresh = true; // 是否可以下拉刷新
    private boolean showLoadMore = false;
    private boolean showHeader = true;
    private boolean showFooter = true;
    private String title = "问答";

    /**
     * Set by the owner after construction; the wrappers installed in initAdapter and initListeners
     * read these fields at event time, so setting them late still takes effect.
     */
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;
    OnItemClickListener itemClickListener;
    OnBtnClickListener btnClickListener;

    public QaListView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * Flags are assigned before initView because initAdapter and initListeners read them.
     */
    public QaListView(Context context, boolean canRefresh, boolean showLoadMore) {
        super(context);

        this.canRefresh = canRefresh;
        this.showLoadMore = showLoadMore;

        this.initView(context);
    }

    public QaListView(Context context, boolean canRefresh, boolean showLoadMore, boolean showHeader, boolean showFooter) {
        super(context);

        this.canRefresh = canRefresh;
        this.showLoadMore = showLoadMore;
        this.showHeader = showHeader;
        this.showFooter = showFooter;

        this.initView(context);
    }

    public QaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public QaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * The steps run in this order because initListeners and initAdapter use the ptrLayout and
     * recyclerView that bindViews finds. Load more is then enabled on the layout whatever the
     * constructor flags were.
     */
    private void initView(Context context){
        this.mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.shot_qa_list_view, this);

        this.bindViews();
        this.initListeners();
        this.initAdapter();
        if (!this.ptrLayout.isLoadMoreEnable()) {
            this.ptrLayout.setLoadMoreEnable(true);
        }
    }

    private void bindViews(){
        ptrLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.common_ptr_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler_view);
    }

    private void initAdapter() {
        listData = new ArrayList<>();
        // showLoadMore, showHeader and showFooter are passed in here and fixed for the adapter's
        // lifetime.
        listAdapter = new QaListAdapter(mContext, listData, showLoadMore, showHeader, showFooter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        listAdapter.setOnBtnClickListener(new OnBtnClickListener() {

            @Override
            public void onPrimaryAction(QaDetailBean data, int position) {
                if (btnClickListener != null) {
                    btnClickListener.onPrimaryAction(data, position);
                }
            }

            @Override
            public void onSecondaryAction(QaDetailBean data, int position) {
                if (btnClickListener != null) {
                    btnClickListener.onSecondaryAction(data, position);
                }
            }
        });
        // Header and footer wrapper around listAdapter; this is the adapter the RecyclerView
        // actually uses.
        adapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter);

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        this.ptrLayout.disableWhenHorizontalMove(true);
        // The handler is chosen once here. With canRefresh false, the installed handler refuses
        // every pull gesture.
        if (this.canRefresh) {
            this.ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh(frame);
                    }
                }

                // canScrollVertically(-1) checks the upward direction.
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                                 View content, View header) {
                    // 列表滚动到顶部时才允许下拉刷新
                    return !recyclerView.canScrollVertically(-1);
                }
            });
        } else {
            this.ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh(frame);
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                                 View header) {
                    return false;
                }
            });
        }
        // This is the library's OnLoadMoreListener, not the nested
        // QaListView.OnLoadMoreListener of the same name.
        this.ptrLayout.setOnLoadMoreListener(new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 刷新数据
     * */
    public void refreshData() {
        // Notifies the wrapper adapter; listData itself is not changed.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 删除列表中指定索引的对象
     *
     * @param index  索引
     * */
    public void removeItem(int index) {
        // index is a position in listData; the item is removed first, and then the wrapper is told
        // through notifyItemRemovedHF.
        this.listData.remove(index);
        this.adapter.notifyItemRemovedHF(index);
    }

    /**
     * 显示刷新 数据加载完成
     */
    public void stopRefresh() {
        // Ends the pull-to-refresh animation on the layout.
        this.ptrLayout.refreshComplete();
    }

    /**
     * Calls autoRefresh on the layout, so it begins a refresh rather than finishing one.
     */
    public void refreshComplete() {
        this.ptrLayout.autoRefresh();
    }

    /**
     * Ends a load-more round on the layout; the callbacks pass true while more pages remain and
     * false after the last one.
     */
    public void setRefreshing(boolean isRefresh) {
        this.ptrLayout.loadMoreComplete(isRefresh);
    }

    /**
     * 获取list列表的layoutmanager
     *
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return this.recyclerView.getLayoutManager();
    }

    /**
     * Returns the live list, not a copy, and callers index it by click position.
     */
    public List<BaseBean> getListData(){
        return this.listData;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * 添加列表数据
     * */
    public void setListData(List<BaseBean> data) {
        // Appends and then notifies; a null list is ignored.
        if (data == null) {
            return;
        }
        this.listData.addAll(data);
        this.adapter.notifyDataSetChanged();
    }

    public void setListData(List<BaseBean> data, boolean isClear) {
        // A null list returns before clearing, so the current rows stay.
        if (data == null) {
            return;
        }

        if (isClear) {
            this.listData.clear();
        }

        this.setListData(data);
    }

    /** 设置加载更多的状态 */
    public void showLoadMoreResult(boolean isOk, String msg) {
        // Ends a load-more round with a footer message; the callbacks pass false together with an
        // end text.
        this.ptrLayout.loadMoreComplete(isOk, msg);
    }

    public void scrollToPosition(int position) {
        this.recyclerView.scrollToPosition(position);
    }

    /**
     * Marks the current load-more attempt as failed on the layout.
     */
    public void setLoadMoreFail() {
        this.ptrLayout.setLoadMoreFail();
    }

    /**
     * Only updates the field: the refresh handler was already chosen in initListeners and neither
     * handler reads canRefresh, so calling this after construction does not change pull behaviour.
     */
    public void setmCanRefresh(boolean isCanRefresh) {
        this.canRefresh = isCanRefresh;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public interface OnRefreshListener {
        void onRefresh(PtrFrameLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * position is passed through unchanged from the adapter's callback.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Action callbacks forwarded from listAdapter, carrying the bean and its position.
     */
    public interface OnBtnClickListener {
        void onPrimaryAction(QaDetailBean data, int position);

        void onSecondaryAction(QaDetailBean data, int position);
    }
}
