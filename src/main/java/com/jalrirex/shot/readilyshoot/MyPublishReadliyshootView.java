/*
 * Shows list type "0" (the published tab) as a paged list with pull-to-refresh and load-more.
 * start wires the comment listener, enables load-more and calls loadFirstPage. loadFirstPage sets
 * listType, derives sign and timeOffset, and asks ArticleApi for 15 articles on page pageNum, with
 * replies going to PublishListCallback. onDataLoaded appends each non-empty batch to the list the
 * adapter shares. Package-level static helpers let the separate listener and callback classes
 * reach the private request, delete and dialog methods.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.dialog.CustomDialog.CustomDialogBuilder;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.prefs.PrefsKeyReader;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.shot.R;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter.ArticleItemListener;

import java.util.ArrayList;
import java.util.List;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 我发布的
 */
public class MyPublishReadliyshootView extends BaseFrameLayout {
    private RecyclerView recyclerView;
    /**
     * The RecyclerView gets this header/footer wrapper rather than adapter itself. adapter still
     * holds the items and the listeners.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter;
    ArticleListAdapter adapter;

    PtrClassicFrameLayout refreshLayout;
    LoadingView loadingView;
    View noDateHint;
    View noDataLayout;

    //当前页范围
    int pageNum = 1;

    //数据源
    List<BaseBean> dataList;
    Context context;

    //参数
    private String listType = "";
    /**
     * The stored preference for listType when it is non-empty, otherwise the server time in
     * milliseconds as text. HashUtils.toLong turns it back into a number for timeOffset.
     */
    private String sign;

    public long timeOffset = 0;
    /**
     * Each constructor ends in initView, so the view is inflated and wired whether it is built in
     * code or from XML.
     */
    public MyPublishReadliyshootView(Context context) {
        super(context);
        initView(context);
    }

    public MyPublishReadliyshootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyPublishReadliyshootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Adapter event subscriptions follow window attachment: they are made here and released in
     * onDetachedFromWindow before super runs.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.subscribeEvents();
    }
    @Override
    protected void onDetachedFromWindow() {
        adapter.unsubscribeEvents();
        super.onDetachedFromWindow();
    }

    /**
     * Inflates into this view and starts in the loading state. The refresh handler, load-more
     * listener and reload listener each hold this view and call back into it.
     */
    private void initView(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.ssp_my_publish_readilyshoot_view, this);
        this.context = ctx;

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new MyPublishReloadListener(this));

        loadingView.showLoading();

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_frame);
        refreshLayout.setPtrHandler(new PublishRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new PublishLoadMoreListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.channel_lv);
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter reads this same list. onDataLoaded appends to it and then notifies, so the
        // list must not be swapped for a new one.
        dataList = new ArrayList<>();
        adapter = new ArticleListAdapter(getContext(), dataList);
        wrapAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        // This replaces the layout manager set above. LinearLayoutManager is vertical by default,
        // so the orientation does not change.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wrapAdapter);

        noDateHint = view.findViewById(R.id.no_date_hint);
        noDateHint.setVisibility(View.GONE);
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    public void refresh(){
        refreshLayout.autoRefresh(true);
    }
    /**
     * Nothing is requested until start runs. Field initializers run before the constructor body,
     * so buttonClickListener already exists here.
     */
    public void start(){
        adapter.setCommentListener(buttonClickListener);
        refreshLayout.setLoadMoreEnable(true);
        loadFirstPage();
    }
    /**
     * Neither resets pageNum nor clears dataList, so it requests whatever page pageNum currently
     * holds.
     */
    public void loadFirstPage(){
        listType = "0";
        sign = ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(listType)) ? PrefsKeyReader.getStringByKey(listType) :
                ServerTimePrefs.getServerTimeMillis()+"";
        // getTimeDiff is scaled by 1000, so it is taken as seconds. Example: a local clock of
        // 1,000,000 ms, a diff of 2 s and a sign of 500,000 give 1,000,000 + 2,000 - 500,000 =
        // 502,000.
        timeOffset = System.currentTimeMillis() + ServerTimePrefs.getTimeDiff() * 1000L - HashUtils.toLong(sign);
        requestData(listCallback);
    }
    private void requestData(JsonCallback<ListResult<AticleBean>> callback) {
        // listType starts as "" and is only set in loadFirstPage. A request made before that
        // shows the error state and a toast instead.
        if(ObjectUtils.isNotEmpty(listType)){
            ArticleApi.getInstance().getArticleListType(listType, 15, pageNum, callback);
        }else{
            loadingView.showError();
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
        }

    }

    /**
     * Appends rather than replaces, and a null or empty batch changes nothing. Only the new batch
     * is wrapped for the adapter's id and comment loading.
     */
    public void onDataLoaded(List<AticleBean> data ){
        if(ObjectUtils.isNotEmpty(data)){
            dataList.addAll(data);
            adapter.notifyDataSetChanged();

            ArticleConEntity entity = new ArticleConEntity();
            entity.setList(data);
            adapter.loadEntityArticleIds(entity);
            adapter.loadEntityComments(entity);
        }

    }

    private void deleteArticle(AticleBean bean){
        ArticleApi.getInstance().deleteArticle(bean.getArticle_id() , new DeleteArticleCallback2(this,bean));
    }
    private void showDeleteDialog(AticleBean bean){

        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
        dialogBuilder.setTitle("您确定要删除吗?");
        dialogBuilder.setMessage("删除后不可恢复");

        // Delete sits on the negative button and cancel on the positive one. Only
        // ConfirmDeleteListener carries the bean.
        dialogBuilder.setNegativeButton(R.string.common_delete, new ConfirmDeleteListener(this,bean));
        dialogBuilder.setPositiveButton(R.string.common_cancel, new DismissDialogListener2(this));

        dialogBuilder.create(true).show();
    }

    // 供同包的监听器和回调类调用私有方法
    static void deleteArticle(MyPublishReadliyshootView view, AticleBean bean) {
        view.deleteArticle(bean);
    }

    /**
     * Takes a raw JsonCallback and passes it to the typed private method as an unchecked
     * conversion.
     */
    static void requestData(MyPublishReadliyshootView view, JsonCallback callback) {
        view.requestData(callback);
    }

    static void showDeleteDialog(MyPublishReadliyshootView view, AticleBean bean) {
        view.showDeleteDialog(bean);
    }

    ArticleDetailListener buttonClickListener = new PublishItemListener(this);
    /**
     * Does nothing if the adapter or the given listener is empty. The activity passes itself here
     * after calling start.
     */
    public void setOnButtonClickListener(ArticleItemListener buttonClickListener1){
        if(ObjectUtils.isNotEmpty(adapter) && ObjectUtils.isNotEmpty(buttonClickListener1)) {
            adapter.setArticleItemListener(buttonClickListener1);
        }
    }

    /**
     * One callback instance, created by a field initializer before initView runs. loadFirstPage
     * passes it for its request.
     */
    JsonCallback<ListResult<AticleBean>> listCallback = new PublishListCallback(this);

}
