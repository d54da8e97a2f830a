/*
 * Shows the user's own comments in a pull-to-refresh list that loads further pages from a footer.
 * MyCommentRefreshHandler and MyCommentLoadMoreListener call back into refreshComments and
 * requestComments, which send the current page to CommentRequest. MyCommentListCallback then
 * updates comments, page, isFirstLoad and the views. These helper classes read and write this
 * activity's package-private fields directly rather than through methods. initView must run before
 * initData, because loading and its callback use the views and the list created there.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.ui.act.mycomment.adapter.MyCommentAdapter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_comment/MyComment")
public class MyCommentActivity extends BaseActivity implements LoadingView.ReloadListener {
    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    LoadingView loadingView;
    LinearLayout noDataLayout;
    MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Replaced in initAdapter before the adapter is built; MyCommentListCallback and
     * MyCommentItemClickListener then read and change it in place.
     */
    List<MyCommentBean> comments = new ArrayList<>();
    private HeaderView headerView;

    /**
     * Next page to request: set to 1 by refreshComments, and advanced by MyCommentListCallback
     * after it adds a page while more pages remain.
     */
    int page = 1;


    /**
     * Cleared by the first successful response; until then a failed response shows the loading
     * view's error instead of a load-more failure.
     */
    boolean isFirstLoad = true;

    boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_comment);
        // Set before initView, which uses it as the header title.
        pageName = "我的评论";
        initView();
        initData();

    }

    private void initListeners() {
        ptrLayout.setPtrHandler(new MyCommentRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new MyCommentLoadMoreListener(this));
    }

    public void initData() {
        // The loading view is made visible first, because the callback checks its visibility to
        // send an error to it rather than to the load-more footer.
        loadingView.showLoading();
        refreshComments();
    }


    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.my_comment_recycler_view);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        headerView = (HeaderView) findViewById(R.id.header_view);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new MyCommentHeaderCallback(this));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        initAdapter();
        initListeners();
    }

    /**
     * Sends page as it stands and never changes it, so a load-more after a failure asks for the
     * same page again.
     */
    final void requestComments() {
        CommentRequest.getInstance().loadMyComments(page, new MyCommentListCallback(this));
    }


    final void refreshComments() {
        // With page at 1 the callback clears the list before adding, so a refresh replaces the
        // items.
        page = 1;
        isRefreshing = true;
        requestComments();
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new MyCommentAdapter(comments, context);
        layoutManager = new LinearLayoutManager(context);

        // 在 Adapter 外层再包装一个 Adapter,使用这个高级 Adapter 来load的显示效果 (必须添加)
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setListener(new MyCommentItemClickListener(this));
    }

    @Override
    public void onReload() {
        // Same path as initData, so a reload retries from page 1 with the full-screen loading
        // view.
        loadingView.showLoading();
        refreshComments();
    }

    @Override
    public void onClick(View v) {

    }

}
