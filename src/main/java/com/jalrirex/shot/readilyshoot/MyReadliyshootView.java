/*
 * Paged pull-to-refresh list for list type "1" (the participated tab), built like the published
 * view but without delete handling or a comment listener. start enables load-more and calls
 * loadFirstPage. loadFirstPage derives timeSign and timeOffset and requests 15 articles for
 * pageNum through ArticleApi. ArticleListCallback receives the replies, and onDataLoaded appends
 * each non-empty batch to the list the adapter shares.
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
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.prefs.PrefsKeyReader;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.shot.R;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter.ArticleItemListener;

import java.util.ArrayList;
import java.util.List;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 *我参与的
 */
public class MyReadliyshootView extends BaseFrameLayout {
    private RecyclerView recyclerView;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter;
    /**
     * Reads dataList by reference. The RecyclerView itself gets the header/footer wrapper around
     * this adapter.
     */
    ArticleListAdapter adapter;

    PtrClassicFrameLayout refreshLayout;
    LoadingView loadingView;
    View noDataLayout;

    //当前页范围
    int pageNum = 1;

    //数据源
    List<BaseBean> dataList;
    private Context context;

    //参数
    private String listType = "";
    /**
     * Set only in loadFirstPage, and 0 until then.
     */
    public long timeOffset = 0;
    /**
     * The stored preference for listType when it is non-empty, otherwise the server time in
     * milliseconds as text.
     */
    private String timeSign;

    public MyReadliyshootView(Context context) {
        super(context);
        initView(context);
    }

    public MyReadliyshootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyReadliyshootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Subscriptions are made on attach and released on detach before super, so a detached tab
     * stops reacting to adapter events.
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
     * Ignored when the adapter or the listener is empty. The activity passes itself here.
     */
    public void setOnButtonClickListener(ArticleItemListener buttonClickListener1){
        if(ObjectUtils.isNotEmpty(adapter) && ObjectUtils.isNotEmpty(buttonClickListener1)) {
            adapter.setArticleItemListener(buttonClickListener1);
        }
    }
    /**
     * Inflates into this view and starts in the loading state. The reload, refresh and load-more
     * listeners all call back into this view.
     */
    private void initView(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.ssp_myreadilyshoot_view, this);
        this.context = ctx;

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new ReadilyShootReloadListener(this));

        loadingView.showLoading();

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_frame);
        refreshLayout.setPtrHandler(new ReadilyShootRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new ReadilyShootLoadMoreListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.channel_lv);
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Shared with the adapter. Appends must go into this same list, followed by a notify.
        dataList = new ArrayList<>();
        adapter = new ArticleListAdapter(getContext(), dataList);
        wrapAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        // Replaces the manager set above. The default vertical orientation keeps the list layout
        // the same.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wrapAdapter);

        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    public void start(){
        refreshLayout.setLoadMoreEnable(true);
        loadFirstPage();
    }
    /**
     * Leaves pageNum and dataList unchanged, so it requests the page pageNum currently holds.
     */
    public void loadFirstPage(){
        listType = "1";
        timeSign = ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(listType)) ? PrefsKeyReader.getStringByKey(listType) :
                ServerTimePrefs.getServerTimeMillis()+"";
        // The time diff is multiplied by 1000, so it is taken as seconds. Example: a clock of
        // 2,000,000 ms, a diff of -1 s and a sign of 1,500,000 give 2,000,000 - 1,000 - 1,500,000
        // = 499,000.
        timeOffset = System.currentTimeMillis() + ServerTimePrefs.getTimeDiff() * 1000L - HashUtils.toLong(timeSign);
        requestData(listCallback);
    }

    // 供同包的监听器和回调类调用私有方法
    static void requestData(MyReadliyshootView view, JsonCallback callback) {
        // The raw JsonCallback reaches the typed private method through an unchecked conversion.
        view.requestData(callback);
    }

    private void requestData(JsonCallback<ListResult<AticleBean>> callback) {
        // listType is "" until loadFirstPage runs. An earlier request shows the error state and a
        // toast.
        if(ObjectUtils.isNotEmpty(listType)){
            // Fixed page size of 15. The reply goes to the given callback.
            ArticleApi.getInstance().getArticleListType(listType, 15, pageNum, callback);
        }else{
            loadingView.showError();
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
        }

    }

    /**
     * A null or empty batch changes nothing. Otherwise only the new items are wrapped for the
     * adapter's id and comment loading.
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

    /**
     * Created by a field initializer before initView runs. loadFirstPage passes this single
     * instance.
     */
    JsonCallback<ListResult<AticleBean>> listCallback = new ArticleListCallback(this);

}
