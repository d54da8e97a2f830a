/*
 * Shows a paged list of users for a QA category inside a QaListView, layered under a LoadingView
 * and above an empty-state view. reload resets page to 1 and requests through refreshCallback,
 * which replaces the rows. Load-more requests the current page through loadMoreCallback, which
 * appends. Both callbacks advance page from the response's page bar. showData records verified
 * users and tags every row TYPE_USER before handing the rows to the list. Tapping a user row
 * routes to that user's fans home page with the user id.
 */
package com.jalrirex.qa.view;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaUserListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.VerifyUtils;
import com.jalrirex.shot.R;
import com.chanven.lib.cptr.PtrFrameLayout;
import net.qa.QaApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 问答用户列表
 * */
public class QaUserListView extends BaseFrameLayout{

    private Context mContext;

    QaListView listView;
    LoadingView loadingView;
    View emptyView;

    private String categoryId;
    /**
     * Next page to request: 1 after reload, then nowpage + 1 from each response that reports more
     * pages.
     */
    int page = 1;

    /**
     * Holds the rows of the last refresh; load-more pages are not added here but go straight to
     * listView.
     */
    List<BaseBean> listData = new ArrayList<>();
    /**
     * Checked before each load-more request and again when its response arrives.
     */
    private boolean hasMore = true;// 是否还有更多

    private UserBtnClickListener btnClickListener;

    public QaUserListView(Context context) {
        super(context);

        this.initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        this.setBackgroundColor(mContext.getResources().getColor(R.color.base_color_FFFFFF));

        // Inflated without a parent and added first, so it sits under the list; the loading view
        // is added last and covers both until it is hidden.
        this.emptyView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_no_data_layout, null);
        this.emptyView.setVisibility(GONE);
        this.addView(emptyView);

        this.listView = new QaListView(mContext);
        this.addView(listView);

        this.loadingView = new LoadingView(mContext);
        this.loadingView.setOnClickReloadListener(new LoadingView.ReloadListener() {
            @Override
            public void onReload() {
                reload();
            }
        });
        // initView sends no request itself; loading starts only when reload runs, through the
        // reload button or a pull.
        this.loadingView.showLoading();
        this.addView(loadingView);

        this.listView.setRefreshListener(new QaListView.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout layout) {
                reload();
            }
        });
        this.listView.setLoadMoreListener(new QaListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With hasMore false, the footer shows its text and no request is sent.
                if (!hasMore) {
                    // 如果数据加载完毕 则不再加载
                    listView.showLoadMoreResult(false, "上拉刷新加载更多");
                    return;
                }
                loadData(loadMoreCallback);
            }
        });
        this.listView.setOnItemClickListener(new QaListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list view's data directly.
                BaseBean t = listView.getListData().get(position);
                if (QaListAdapter.TYPE_USER == t.getItemLayoutType()) {
                    // 问答用户列表
                    UserFollowStatus data = (UserFollowStatus)t;
                    if (null != data) {
                        // Routes by path, passing the user id as the "userid" extra.
                        ARouter.getInstance().build("/universal_main/FansHomeActivity")
                                .withString("userid", data.getUserid())
                                .navigation();
                    }
                } else if (QaListAdapter.TYPE_QA == t.getItemLayoutType()) {
                    // 问答内容列表
                    QaDetailBean data = (QaDetailBean)t;
                    if (null != data) {
                        // Opens the entry's jump target without passing the bean, unlike
                        // ContentItemClickListener.
                        JumpUtils.openJump(mContext, data.getJump(), false, "", "", null);
                    }
                }
            }
        });
    }

    public QaUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initView(context);
    }

    public QaUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView(context);
    }

    /**
     * Must be set before reload, since loadData sends it with every request.
     */
    public void setQaCId(String cId) {
        this.categoryId = cId;
    }

    public void setOnBtnClickListener(UserBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * Forwards to QaListView.setmCanRefresh, which only updates a field there.
     */
    public void setCanDoRefresh(boolean flag) {
        this.listView.setmCanRefresh(flag);
    }

    /**
     * Hides the empty view and restarts from page 1; the results replace the list.
     */
    public void reload() {
        this.page = 1;
        this.emptyView.setVisibility(GONE);
        this.loadData(refreshCallback);
    }

    void loadData(JsonCallback<SingleResult<QaUserListData>> callback) {
        // page is sent as its decimal string.
        QaApi.getInstance().getResRate(categoryId, "" + page, callback);
    }

    /**
     * Changes the beans' layout type in place and records verified users before the rows reach the
     * list; isClear true replaces the list, and false appends.
     */
    final void showData(List<BaseBean> data, boolean isClear) {
        this.bindFollowStatus(data);
        for (BaseBean b : data) {
            b.setItemLayoutType(QaListAdapter.TYPE_USER);
        }

        this.listView.setListData(data, isClear);
    }

    JsonCallback<SingleResult<QaUserListData>> refreshCallback = new JsonCallback<SingleResult<QaUserListData>>() {
        @Override
        public void onError(Call call, Exception e) {
            // Stops the pull animation and switches the loading view to its error state, which
            // offers reload.
            listView.stopRefresh();

            loadingView.showError();
        }

        @Override
        public void onResponse(SingleResult<QaUserListData> response) {
            // The loading view is hidden before the null check, so a null response leaves the list
            // as it was with no error shown.
            listView.stopRefresh();
            loadingView.hide();

            if (null == response) {
                return;
            }

            if (0 == response.getCode()) {
                // listData is refilled from this response and then copied into the list view,
                // which is cleared first.
                listData.clear();
                if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                    listData.addAll(response.getData().getLists());
                }
                showData(listData, true);

                try{
                    // Example: nowpage 1 of 4 sets page to 2, while nowpage 4 of 4 shows the end
                    // text. A missing page bar throws, and the exception is caught and printed.
                    if(response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()){
                        listView.showLoadMoreResult(false, "暂无更多主播");
                    }else {
                        page = response.getData().getPagebar().getNowpage() + 1;
                        listView.setRefreshing(true);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // The empty view follows whether this refresh returned any rows.
                if (!ObjectUtils.isNotEmpty(listData)) {
                    emptyView.setVisibility(VISIBLE);
                } else {
                    emptyView.setVisibility(GONE);
                }
            }
        }
    };

    JsonCallback<SingleResult<QaUserListData>> loadMoreCallback = new JsonCallback<SingleResult<QaUserListData>>() {
        @Override
        public void onError(Call call, Exception e) {
            listView.setLoadMoreFail();
        }

        @Override
        public void onResponse(SingleResult<QaUserListData> response) {
            // Load-more is marked complete, with more available, before any check, so a null
            // response or a non-zero code leaves loading enabled.
            listView.setRefreshing(true);

            if (null == response) {
                return;
            }

            if (0 == response.getCode()) {
                if (!hasMore) {
                    listView.showLoadMoreResult(false, "上拉刷新加载更多");
                }else{
                    if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                        // A fresh list holds just this page, which is appended without clearing.
                        List<BaseBean> newData = new ArrayList<BaseBean>();
                        newData.addAll(response.getData().getLists());
                        showData(newData, false);
                    }
                    try{
                        // The last page turns load-more off; otherwise page advances to nowpage +
                        // 1.
                        if(response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()){
                            listView.setRefreshing(false);
                        }else {
                            page = response.getData().getPagebar().getNowpage() + 1;
                            listView.setRefreshing(true);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Empty or null lists are skipped. For each UserFollowStatus with verification info, the user
     * id and verification catid are saved through VerifyUtils.
     */
    private void bindFollowStatus(List<BaseBean> list){
        if (!ObjectUtils.isNotEmpty(list)) {
            return;
        }
        for (BaseBean base : list) {
            if (ObjectUtils.isNotEmpty(base) && base instanceof UserFollowStatus) {
                UserFollowStatus status = (UserFollowStatus)base;
                if (ObjectUtils.isNotEmpty(status.getVerified())) {
                    VerifyUtils.saveVerifiedUser(mContext, status.getUserid(), status.getVerified().getCatid());
                }
            }
        }
    }

    public interface UserBtnClickListener {
    }

}
