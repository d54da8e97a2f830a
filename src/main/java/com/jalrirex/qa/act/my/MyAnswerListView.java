/*
 * Paged list of the user's replies in the "qa" module, with pull-to-refresh and load-more. getData
 * starts loading once and loadData picks how to fetch the current page. requestAnswers fetches the
 * page captured at call time; on success it appends rows to answers, advances page and turns
 * load-more on. answers is the adapter's own list, so it is only changed in place. A loading view
 * covers errors and offers reload, and an empty-data layout appears when no rows remain.
 */
package com.jalrirex.qa.act.my;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import core.util.base.ToastUtils;
import com.jalrirex.app.comment.ui.act.mycomment.adapter.MyCommentAdapter;
import com.jalrirex.shot.R;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import net.qa.QaApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我回复的列表页
 */
public class MyAnswerListView extends BaseFrameLayout {
    private Context context;
    private View rootView;

    View noDataLayout;
    LoadingView loadingView;

    private RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;

    /**
     * Next page to request, starting at 1. It advances only after a response that brings rows, and
     * a pull-to-refresh resets it to 1.
     */
    int page = 1;
    /**
     * Makes getData start loading at most once per view instance.
     */
    private boolean needLoad = true;

    /**
     * True after a page that brought rows, false after an empty page or when the list ends up
     * empty.
     */
    boolean loadEnabled = true;

    List<MyCommentBean> answers = new ArrayList<>();

    public MyAnswerListView(Context context) {
        super(context);
        initViews(context);
    }

    public MyAnswerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyAnswerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 取数据
     */
    public void getData() {
        if (!needLoad) {
            return;
        }
        needLoad = false;
        loadData();
    }

    // 初始化视图
    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_qa_answer_list_view, this);

        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_comment_recycler_view);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        // The loading state shows until the first response hides it or turns it into an error.
        loadingView.showLoading();
        loadingView.setOnClickReloadListener(new LoadingView.ReloadListener() {
            @Override
            public void onReload() {
                // Reload goes through loadData, so it follows the same page-1-or-next-page choice.
                loadingView.showLoading();
                loadData();
            }
        });

        initList();
        initRefresh();
    }

    private void initList() {
        // The adapter is built on this exact list, so later clear and addAll calls on answers are
        // what it displays. Assigning a new list to answers afterwards would leave the adapter
        // showing the old one.
        answers = new ArrayList<>();
        adapter = new MyCommentAdapter(answers, context);
        layoutManager = new LinearLayoutManager(context);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        adapter.setListener(new MyCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyCommentBean data = answers.get(position);
                // A content jump takes priority. Without one, a "qa" row with a content id opens
                // the question detail, and any other non-null row does nothing. A null row shows
                // an error toast.
                if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getContent_info()) && ObjectUtils.isNotEmpty(data.getContent_info().getJump())) {
                    JumpUtils.openJump(context, data.getContent_info().getJump(), false, "", "", null);
                } else if (ObjectUtils.isNotEmpty(data)) {
                    if ("qa".equals(data.getModule()) && ObjectUtils.isNotEmpty(data.getContentid())) {
                        JumpUtils.openQaDetail(context, data.getContentid(), 0, "");
                    }
                } else {
                    ToastUtils.show(context, R.string.common_list_data_error);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the response clear answers, so a refresh replaces the list
                // instead of appending to it.
                page = 1;
                requestAnswers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more requests the current page, which the previous successful response
                // already advanced.
                requestAnswers();
            }
        });
    }

    public void loadData() {
        // Runs after 200 ms through the refresh layout's handler. On page 1, autoRefresh fires
        // onRefreshBegin, which requests the page. Otherwise the current page is requested
        // directly.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    refreshLayout.autoRefresh();
                } else {
                    requestAnswers();
                }
            }
        }, 200);
    }

    final void requestAnswers() {
        // The page is captured so late responses can be dropped. For example, if page 2 is in
        // flight and a refresh sets page back to 1, the page 2 response finds 2 != 1 and is
        // ignored.
        final int requestPage = page;
        QaApi.getInstance().getCommentList(requestPage, "qa", new JsonCallback<SingleResult<ListDataResult<MyCommentBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (requestPage != page) {
                    return;
                }
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(false);
                loadingView.showError();
            }

            @Override
            public void onResponse(SingleResult<ListDataResult<MyCommentBean>> result) {
                if (requestPage != page) {
                    return;
                }
                refreshLayout.refreshComplete();
                // Load-more is switched off on every handled response and switched back on below
                // only when the page brought rows.
                refreshLayout.setLoadMoreEnable(false);
                if (result == null) {
                    loadingView.showError();
                    return;
                }
                if (result.getCode() == 0) {
                    loadingView.hide();
                    // The first page clears earlier rows before the new ones are added.
                    if (page == 1) {
                        answers.clear();
                    }
                    if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                        refreshLayout.setLoadMoreEnable(true);
                        loadEnabled = true;
                        // For example, a first page with 10 rows moves page to 2, and the next
                        // load-more asks for page 2. An empty page leaves page unchanged with
                        // load-more off.
                        page++;
                        answers.addAll(result.getData().getLists());
                    } else {
                        loadEnabled = false;
                    }
                    wrapperAdapter.notifyDataSetChangedHF();
                    // The empty-state check runs after merging, so it reflects the whole list and
                    // not just this page.
                    if (!ObjectUtils.isNotEmpty(answers)) {
                        noDataLayout.setVisibility(VISIBLE);
                        loadEnabled = false;
                    } else {
                        noDataLayout.setVisibility(GONE);
                    }
                } else {
                    loadingView.showError();
                }
            }
        });
    }
}
