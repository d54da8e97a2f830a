/*
 * Shows a user's comments in a pull-to-refresh RecyclerView, loading them page by page from
 * CommentRequest.loadUserComments. init inflates the layout, wires the loading view's retry, the
 * refresh handler and the load-more listener, and wraps a MyCommentAdapter in
 * RecyclerAdapterWithHF. The comments list, page counter and ptrLayout are package-visible so
 * those helper listeners and the request callback can update them. Set the user id before loading,
 * because loadComments sends the current value as is.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.ui.act.mycomment.adapter.MyCommentAdapter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：用户的评论列表
 */
public class UserCommentListView extends FrameLayout {
    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    LoadingView loadingView;
    View noDataView;
    MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * init replaces this list before building the adapter, and the adapter keeps that second list.
     * Add to this field's current object rather than reassigning it.
     */
    List<MyCommentBean> comments = new ArrayList<>();
    /**
     * The page to request next, starting at 1; loadComments sends it as is.
     */
    int page = 1;
    private Context context;
    boolean canDoRefresh = false;
    private boolean loading;
    private String userId;

    public void setCanDoRefresh(boolean b){
        canDoRefresh= b;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserCommentListView(@NonNull Context context) {
        super(context);
        init();
    }

    public UserCommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserCommentListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_comment_list, this);

        recyclerView = (RecyclerView) findViewById(R.id.my_comment_recycler_view);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        noDataView = findViewById(R.id.no_data_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The no-data view starts hidden so that nothing empty shows before the first reply.
        noDataView.setVisibility(GONE);

        //空页面的 交互设置
        loadingView.setOnClickReloadListener(new LoadingRetryListener(this));
        loadingView.hide();
        comments = new ArrayList<>();
        adapter = new MyCommentAdapter(comments, context);
        // Field initializers run before the constructor body, so refreshListener is already set
        // when init passes it here.
        adapter.setListener(refreshListener);

        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        //刷新及加载更多相关
        ptrLayout.setPtrHandler(new RefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * Requests the current page for userId, and the reply goes to requestCallback.
     */
    final void loadComments() {
        CommentRequest.getInstance().loadUserComments(userId, page, requestCallback);
    }


    /**
     * 列表的点击事件
     */
    ItemClickAdapter.OnItemClickListener refreshListener = new CommentItemClickListener(this);

    //==============================评论列表相关========================================
    JsonCallback<com.jalrirex.app.base.model.template.SingleResult<ListDataResult<MyCommentBean>>> requestCallback = new CommentListCallback(this);

    /**
     * loading is private and only set here, so every call after the first does nothing.
     */
    public void loadOnce() {
        if (!loading){
            loading = true;
            loadComments();
        }
    }


}
