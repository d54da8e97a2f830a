/*
 * Shows the logged-in user's favourite articles in a paged pull-to-refresh list, with an edit mode
 * for deleting several at once. setup sets context and pageName, and then initView finds the
 * views, loads the animations, attaches listeners and builds the header. initData then creates the
 * adapter over favList and, when logged in, shows the loading state and schedules the first
 * refresh after 200 ms. handleListResult merges each returned page into favList and sets the empty
 * view and load-more footer. In edit mode the adapter's selection map and selectedCount drive the
 * delete button, whose tap posts the selected ids through deleteCallback.
 */
package com.jalrirex.main.ui.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.UserFavAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户收藏文章列表activity
 */

public class UserFavActivity extends BaseActivity implements LoadingView.ReloadListener {
    UserFavAdapter adapter;
    //顶部标题
    HeaderView headerView;
    LoadingView loadingView;
    LinearLayout bottomLayout;
    /**
     * This list is shared with the adapter, which is built over the same instance, so it is
     * changed in place with clear and addAll and never replaced.
     */
    List<ContentStruct> favList = new ArrayList<ContentStruct>();
    //编辑Checkbox
    private CheckBox selectAllCheckBox;
    //底部编辑删除btb
    private RadioButton deleteButton;
    //列表
    private ListView listView;
    private View contentLayout;
    PtrClassicFrameLayout refreshLayout;

    private CompoundButton.OnCheckedChangeListener selectAllListener = new UserFavCheckedListener(this);

    String selectedIds = "";
    //是否编辑模式
    boolean editMode = false;
    //选中数量
    int selectedCount = 0;

    LinearLayout noDataView;

    /**
     * 全选内容
     */
    final void selectAll() {
        selectAllCheckBox
                .setText(getResources().getString(R.string.cancle_select_all));
        //设置全部选中
        for (ContentStruct oneContent : favList) {
            adapter.getSelectionMap().put(oneContent,
                    true);
        }
        // The count is set straight to the list size instead of being tallied; for example, 7
        // favourites give 7, which refreshSelection formats into delete_num.
        selectedCount = favList.size();
        refreshSelection();
    }


    final void refreshSelection() {
        //刷新UI
        adapter.notifyDataSetChanged();

        // With a positive count the delete button shows the count and is enabled. At zero it shows
        // the plain label and is disabled, so it cannot be tapped with nothing selected.
        if (selectedCount > 0) {
            deleteButton.setText(String.format(getResources()
                    .getString(R.string.delete_num), selectedCount));
            deleteButton.setChecked(true);
            deleteButton.setEnabled(true);

        } else {
            deleteButton
                    .setText(getResources().getString(R.string.delete));
            deleteButton.setChecked(false);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * 取消全选
     */
    final void cancelSelectAll() {
        selectAllCheckBox.setText(getResources()
                .getString(R.string.select_all));
        //取消选中
        Iterator<ContentStruct> iterator = favList.iterator();
        // Unselects only entries marked true and decrements selectedCount once for each, which
        // brings it back to zero when the count matched the map.
        while (iterator.hasNext()) {
            ContentStruct tmpContent = iterator.next();
            if (adapter.getSelectionMap().get(tmpContent)) {
                adapter.getSelectionMap().put(tmpContent, false);
                selectedCount--;
            }
        }
        refreshSelection();
    }


    /**
     * 初始化设置
     */
    private void setup() {
        // context must be set before initView, which loads the animations with it. pageName must
        // be set before initHeader shows it. initView must run before initData, which uses
        // listView and refreshLayout.
        context = this;
        pageName = getResources().getString(R.string.UserFavActivity);
        initView();
        initData();
    }

    //顶部标题
    private void initHeader(){
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        //返回监听
        headerView.setClickCallback(new FavHeaderListener(this));
        setEditLabel(false);//设置显示标签
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //收藏列表数据源
        adapter = new UserFavAdapter(favList, context, editMode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavItemClickListener(this));

        // Applies the normal state without animation: the bottom bar is hidden and the header
        // reads edit.
        updateEditMode(false);

        // Only a logged-in user gets a load; otherwise checkLogin sends the user to login and the
        // list stays empty.
        if (checkLogin(context)) {
            showLoadingView();
            //延迟刷新
            refreshLayout.postDelayed(new UserFavRefreshTask(this), 200);
        }
    }

    /**
     * 初始化控件
     */
    public void initView() {
        listView = (ListView) findViewById(R.id.con_listview);
        bottomLayout = (LinearLayout) findViewById(R.id.user_fav_bottom_layout);
        //顶部编辑CheckBox
        selectAllCheckBox = (CheckBox) findViewById(R.id.left_check_box);
        //删除(底部)RadioButton
        deleteButton = (RadioButton) findViewById(R.id.right_radio_button);
        //删除(底部)动画in
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        //删除(底部)动画out
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);

        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        deleteButton.setOnClickListener(this);

        contentLayout = findViewById(R.id.content_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh);
        refreshLayout.setPtrHandler(new UserFavRefreshHandler(this));//刷新

        // 加载更多
        refreshLayout.setOnLoadMoreListener(new FavLoadMoreListener(this));
        initHeader();
    }


    /**
     * 底部编辑动画
     */
    private Animation slideInAnim, slideOutAnim;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Collects the selected ids as one string from the adapter and starts the delete request
        // with it.
        if (id == R.id.right_radio_button) {
            //删除按钮
            selectedIds = adapter.getSelectedIds(1000);
            requestFavorites(selectedIds);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_fav);
        setup();
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        // Hides the content while loading, so this call never leaves the list and the loading view
        // showing together.
        loadingView.showLoading();
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容页
     */
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 更新编辑状态
     *
     * @param addAnim 是否添加动画
     */
    void updateEditMode(boolean addAnim) {
        // Entering edit mode shows the bottom delete bar. Leaving it hides the bar, unticks
        // select-all and clears any selection, so no selection carries over into normal mode.
        if (editMode) {//编辑状态:true
            headerView.setRightName(getString(R.string.canale));
            bottomLayout.setVisibility(View.VISIBLE);
            if (addAnim) {
                bottomLayout.startAnimation(slideInAnim);
            }

        } else {
            headerView.setRightName(getString(R.string.edit));
            bottomLayout.setVisibility(View.GONE);
            if (addAnim) {
                bottomLayout.startAnimation(slideOutAnim);
            }

            selectAllCheckBox.setChecked(false);
            if (selectedCount > 0) {
                cancelSelectAll();
            }
        }
    }

    /**
     * 删除选中的收藏
     *
     * @param ids
     */
    private void requestFavorites(String ids) {

        // Posts the current user id and the ids string through postItemAction, and deleteCallback
        // receives the result.
        showDataLoading();
        //联网请求取消操作
        UserApi.getInstance().postItemAction(UserSession.getUserId(), ids,deleteCallback);
    }

    /*
     * 刷新顶部编辑标签
     */
    private void setEditLabel(boolean state) {
        if (state) {
            headerView.setRightName("取消");
        } else {
            headerView.setRightName("编辑");
        }
    }

    JsonCallback<SingleResult<String>> deleteCallback = new UserFavActionCallback(this);

    /**
     * Returns true when logged in. Otherwise it shows a long toast, opens the login route and
     * returns false, so callers skip their request.
     */
    public static boolean checkLogin(Context context) {
        if (!UserSession.isLogin()) {
            ToastUtil.showToastLong(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();
            return false;
        }
        return true;
    }

    /**
     * Page number sent by requestList, reset to 1 by onReload; hasMore records whether the last
     * result reported further pages.
     */
    int page = 1;
    boolean hasMore = false;


    JsonCallback<SingleResult<ContentListResult>> listCallback = new UserFavRefreshCallback(this);
    JsonCallback<SingleResult<ContentListResult>> loadMoreCallback = new UserFavLoadMoreCallback(this);

    /**
     * 获取用户收藏文章列表
     *
     * @param callback
     */
    void requestList(JsonCallback<SingleResult<ContentListResult>> callback) {
        // Requests the current page with 15 items for the current user. Refresh and load-more use
        // this same method and differ only in the callback passed.
        UserApi.getInstance().getContentList(UserSession.getUserId(), page, 15, callback);
    }

    void handleListResult(boolean isRefresh, ContentListResult data) {
        // A null result keeps the current list and stops paging. The empty view appears only when
        // favList is empty. The footer then reads no more data with load-more on, or no data with
        // load-more off.
        if (!ObjectUtils.isNotEmpty(data)) {
            if (!ObjectUtils.isNotEmpty(favList)) {
                headerView.setRightVisibility(false);
                noDataView.setVisibility(View.VISIBLE);
            }
            showContent();
            hasMore = false;
            if (ObjectUtils.isNotEmpty(favList)) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }
            return;
        }

        // A non-empty page hides the empty view, shows the header edit button and is appended to
        // favList. On refresh the list is cleared first and the view scrolls back to the top.
        if (ObjectUtils.isNotEmpty(data.getLists())) {
            noDataView.setVisibility(View.GONE);
            headerView.setRightVisibility(true);
            if (isRefresh) {
                favList.clear();
            }
            favList.addAll(data.getLists());
            adapter.refresh();
            if(isRefresh) {
                listView.setSelection(0);
            }
        }

        // Checked after the merge, so an empty favList shows the empty view and hides the edit
        // button whatever the page returned.
        if (!ObjectUtils.isNotEmpty(favList)) {
            headerView.setRightVisibility(false);
            noDataView.setVisibility(View.VISIBLE);
        }
        showContent();
        // Paging ends when nowpage is at least pages. For example, nowpage 3 of 3 ends paging,
        // while nowpage 2 of 3 completes load-more with more available and sets hasMore.
        if (data.getPagebar().getNowpage() >= data.getPagebar().getPages()) {
            if (ObjectUtils.isNotEmpty(favList)) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }
            hasMore = false;
        } else {
            refreshLayout.loadMoreComplete(true);
            hasMore = true;
        }
    }

    @Override
    public void onReload() {
        // Reload starts over at page 1 and uses listCallback rather than loadMoreCallback.
        showLoadingView();
        page = 1;
        requestList(listCallback);
    }

}
