/*
 * Shows the user's own comments as the view side of a presenter pair: UserCommentPresenter takes
 * page requests through CommentsLoader and reports back through the MyCommentsView methods.
 * Refresh and load-more listeners set page and isRefreshing before they call the presenter, and
 * showComments reads both to replace or append items. initData creates the presenter after
 * initView has registered those listeners, and then autoRefresh drives the first load.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.ui.act.mycomment.adapter.MyCommentAdapter;
import com.jalrirex.app.comment.ui.act.mycomment.presenter.UserCommentPresenter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends BaseActivity implements MyCommentsView, LoadingView.ReloadListener {

    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    private LoadingView loadingView;
    private MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;
    private LinearLayout noDataLayout;
    /**
     * Created in initData; setPresenter can replace it.
     */
    CommentsLoader presenter;
    List<MyCommentBean> comments = new ArrayList<>();

    /**
     * Last page shown: a refresh sets it to 1, load-more asks for page + 1, and showComments
     * increments it only when an appended page arrives.
     */
    int page = 1;

    /**
     * True only from initData until the first refresh passes it to the presenter and clears it.
     */
    boolean isFirstLoad = false;

    /**
     * Chooses in showComments between replacing the list (refresh) and appending to it
     * (load-more).
     */
    boolean isRefreshing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_comment);
        pageName = getResources().getString(R.string.my_comment);
        initView();
        initData();
    }

    public void initData() {
        presenter = new UserCommentPresenter(this);
        // Set before autoRefresh so the first refresh passes true to loadComments.
        isFirstLoad = true;
        ptrLayout.autoRefresh();
    }

    public void setupFloatView() {
    }


    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.my_comment_recycler_view);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        initListeners();
        initAdapter();
        setupFloatView();
    }

    private void initListeners() {
        ptrLayout.setPtrHandler(new MyCommentsRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new MyCommentsLoadMoreListener(this));
    }


    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new MyCommentAdapter(comments, context);
        layoutManager = new LinearLayoutManager(context);

        // 在 Adapter 外层再包装一个 Adapter,使用这个高级 Adapter 来load的显示效果 (必须添加)
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setListener(new MyCommentsItemClickListener(this));
    }


    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showNoMoreData() {
        // Closes the footer with the no-more-data text instead of offering another load.
        ptrLayout.loadMoreComplete(false, getResources().getString(R.string.no_more_data));
    }

    @Override
    public void showError() {
        loadingView.showError();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }


    @Override
    public void setPresenter(CommentsLoader presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showLoadMoreResult(boolean success, String message) {
        // Nothing is reported when ptrLayout is null. A failure shows the footer's retry state.
        if (ObjectUtils.isNotEmpty(ptrLayout)) {
            if (success)
                ptrLayout.loadMoreComplete(true, message);
            else
                ptrLayout.setLoadMoreFail();
        }
    }


    @Override
    public void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        // Load-more is switched off for an empty list; MyCommentsRefreshHandler and showComments
        // switch it back on.
        ptrLayout.setLoadMoreEnable(false);
    }

    @Override
    public void hideRefresh() {
        if (ObjectUtils.isNotEmpty(ptrLayout)) ptrLayout.refreshComplete();
    }


    @Override
    public void showComments(List<MyCommentBean> comments) {
        // Showing any page hides the no-data layout. The list is cleared first only while
        // isRefreshing is set, so a refresh replaces the items and a load-more appends to them and
        // advances page to the page it shows.
        noDataLayout.setVisibility(View.GONE);
        ptrLayout.setVisibility(View.VISIBLE);
        // Re-enables the footer that showEmptyView may have switched off.
        ptrLayout.setLoadMoreEnable(true);
        if (isRefreshing)
            this.comments.clear();
        else
            page++;
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        showLoading();
        // Asks the presenter directly for page 1 as a first load, without resetting page or
        // isRefreshing as the refresh handler does.
        presenter.loadComments(true, 1);
    }

    @Override
    public void onClick(View v) {

    }
}
