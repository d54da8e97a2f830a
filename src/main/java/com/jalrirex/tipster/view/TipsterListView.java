/*
 * Pull-to-refresh list built from an inflated layout: a PtrClassicFrameLayout around a
 * RecyclerView, plus a floating add button. The RecyclerView's TipsterListAdapter is wrapped in a
 * RecyclerAdapterWithHF. Construction binds the views, installs the refresh and load-more
 * handlers, sets up the adapter and finally makes sure load-more is enabled. Rows live in
 * listData, which setListData clears or appends to before notifying the wrapper adapter. The four
 * nested interfaces describe the refresh, load-more, item-click and add-button listeners that
 * owners register through the setters.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.shot.R;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class TipsterListView extends BaseFrameLayout {

    /**
     * Category id given to the adapter at creation and again through setCatId.
     */
    private String catId = "";

    private RecyclerView recyclerView;

    private TipsterListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;

    private List<BaseBean> listData;

    private ImageView addButtonImage;

    private Context context;
    private View rootView;
    PtrClassicFrameLayout ptrLayout;
    /**
     * Chooses between the two refresh handlers in initPtr; the constructors that take it assign it
     * before initView runs.
     */
    private Boolean ptrMode = true;
    private String extra = "";
    private String label = "报料";


    public TipsterListView(Context context) {
        super(context);
        initView(context);
    }

    public TipsterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipsterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TipsterListView(Context context, boolean ptrMode) {
        super(context);
        this.ptrMode = ptrMode;
        initView(context);
    }

    public TipsterListView(Context context, String catId, boolean ptrMode) {
        super(context);
        this.ptrMode = ptrMode;
        this.catId = catId;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_tipster_list_view, this);
        // Order matters: initPtr and initAdapter use the ptrLayout and recyclerView found by
        // bindViews.
        bindViews();
        initPtr();
        initAdapter();
        if (!ptrLayout.isLoadMoreEnable()) {
            ptrLayout.setLoadMoreEnable(true);
        }
    }

    private void bindViews() {
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.common_ptr_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        addButtonImage = (ImageView) rootView.findViewById(R.id.report_tipster_btn_img);
        // The cast requires the button's parent in the inflated layout to be a RelativeLayout. The
        // button is sized to the dp56 dimension on both sides and pinned to the bottom centre.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addButtonImage.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp56);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp56);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addButtonImage.setImageResource(R.drawable.app_config_icon_add_shot);
        addButtonImage.setLayoutParams(layoutParams);
        addButtonImage.setOnClickListener(new ViewClickForwarder(this));
    }

    private void initAdapter() {
        listData = new ArrayList<>();
        // listData is created here and afterwards only cleared or appended to, so getListData
        // keeps returning the same list object.
        adapter = new TipsterListAdapter(context, listData, catId);
        adapter.setListener(new ItemClickForwarder(this));
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
    }


    private void initPtr() {
        ptrLayout.disableWhenHorizontalMove(true);
        if (ptrMode) {
            // When ptrMode is true, RefreshForwarder is installed; when false,
            // EmptyRefreshListener is. Each one receives this view.
            ptrLayout.setPtrHandler(new RefreshForwarder(this));
        } else {
            ptrLayout.setPtrHandler(new EmptyRefreshListener(this));
        }
        ptrLayout.setOnLoadMoreListener(new LoadMoreForwarder(this));
    }


    public void setAddButtonVisible(boolean isVisible) {
        if (isVisible) {
            addButtonImage.setVisibility(VISIBLE);
        } else {
            addButtonImage.setVisibility(GONE);
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param index
     */
    public void scrollTo(int index) {
        recyclerView.scrollToPosition(index);
    }

    public void notifyDataChanged() {
        Logger.debug("notify list data");
        wrapperAdapter.notifyDataSetChanged();
    }

    public void setLoadMoreFail() {
        ptrLayout.setLoadMoreFail();
    }


    /**
     * 设置列表数据
     *
     * @param list
     */
    public void setListData(List<BaseBean> list) {
        // Appends rather than replaces; an empty or null list only triggers a redraw.
        if (!ObjectUtils.isNotEmpty(list)) {
            wrapperAdapter.notifyDataSetChanged();
            return;
        }
        listData.addAll(list);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void setListData(List<BaseBean> data, boolean refresh) {
        // Empty or null data returns before clearing, so with refresh true the old rows stay and
        // no redraw is requested.
        if (!ObjectUtils.isNotEmpty(data)) {
            return;
        }
        if (refresh) {
            listData.clear();
        }
        setListData(data);
    }

    public List<BaseBean> getListData() {
        return listData;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setCatId(String catId) {
        this.catId = catId;
        adapter.setListType(catId);
    }

    //自动加载列表数据
    public void autoRefresh() {
        ptrLayout.autoRefresh();
    }

    public void stopRefresh() {
        ptrLayout.refreshComplete();
    }

    public void setHasMore(boolean hasMore) {
        // setHasMore and finishLoadMore both end the layout's load-more state; this one passes
        // only whether more pages exist.
        ptrLayout.loadMoreComplete(hasMore);
    }

    public void finishLoadMore(boolean isSuccess, String msg) {
        ptrLayout.loadMoreComplete(isSuccess, msg);
    }

    /**
     * Listener fields stay null until the owner calls the matching setter.
     */
    RefreshListener refreshListener;
    LoadMoreListener loadMoreListener;
    ItemClickListener itemClickListener;
    AddButtonListener addButtonListener;

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnAddBtnClickListener(AddButtonListener listener) {
        this.addButtonListener = listener;
    }

    public interface RefreshListener {
        void onRefresh(PtrFrameLayout view);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface AddButtonListener {
        void onAddButtonClick(View view);
    }


}
