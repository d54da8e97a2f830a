/*
 * Shows the message centre list with pull-to-refresh and load-more, backed by msgList, which the
 * adapter and the helper listener classes share through package-private fields. Data comes from a
 * MsgsPresenterImpl that calls back through the MsgsView methods: addMsgs fills or replaces the
 * list, and the read and delete callbacks update beans in place. The refresh and load-more
 * listeners set page, isRefresh and firstLoad before each presenter call. A long-press opens an
 * action popup, and its delete path goes through a confirmation dialog.
 */
package com.jalrirex.app.message.msgs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;
import com.jalrirex.app.message.msgs.net.MsgsPresenterImpl;
import com.jalrirex.app.message.widget.MsgActionPopup;
import com.jalrirex.app.message.widget.PopupLocationUtil;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
@Route(path = "/universal_message/Msgs")
public class MsgsActivity extends BaseActivity implements MsgsView, LoadingView.ReloadListener {

    PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    LinearLayout noDataLayout;
    LoadingView loadingView;
    MsgsPresenter presenter;
    /**
     * The list the adapter displays, so any change to it must be followed by notifyDataSetChanged
     * on msgAdapter.
     */
    List<MsgBean> msgList;
    MsgListAdapter msgAdapter;
    private LinearLayoutManager layoutManager;
    private HeaderView headerView;

    private RecyclerAdapterWithHF wrapperAdapter;

    /**
     * One-based page number: a refresh resets it to 1, and load-more increments it before each
     * request.
     */
    int page = 1;

    /**
     * True only until the first refresh starts; MsgRefreshHandler passes it to loadMsgs and then
     * clears it.
     */
    boolean firstLoad = false;
    /**
     * Tells addMsgs whether the incoming page replaces the list (refresh) or is appended to it
     * (load-more).
     */
    boolean isRefresh = false;
    /**
     * Id of a single message to load after the first refresh, taken from the intent extra or the
     * jump model.
     */
    private String msgId = "";

    /**
     * Built on first use and then reused, so its button listeners keep referring to this activity.
     */
    private NoTitleDialog confirmDialog;

    /**
     * 消息操作弹窗
     */
    MsgActionPopup popup;

    /**
     * 选中要操作的消息ID
     */
    String selectedMsgId = "";

    @Override
    public void setPresenter(MsgsPresenter presenter) {
        this.presenter = presenter;
    }

    private void initRefreshListeners() {
		// 下拉刷新
		refreshLayout.setPtrHandler(new MsgRefreshHandler(this));

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new MsgLoadMoreListener(this));
    }

	private void initAdapter() {
		msgList = new ArrayList<>();
        msgAdapter = new MsgListAdapter(msgList, context);
        layoutManager = new LinearLayoutManager(context);
        // The RecyclerView gets the header/footer wrapper rather than msgAdapter itself; data
        // changes are still notified on msgAdapter.
        wrapperAdapter = new RecyclerAdapterWithHF(msgAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        // 消息点击监听
        msgAdapter.setOnMsgClickListener(new MsgItemClickListener(this));

		// item点击监听
		msgAdapter.setListener(new MsgItemListener(this));
	}

    /**
     * 显示删除确定框
     */
    final void showDeleteConfirm() {
        // Creates and shows the dialog once; later calls reuse it and show it only when it is not
        // already on screen.
        if (confirmDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage(context.getResources().getString(R.string.message_msg_is_confirm_delete));
            builder.setPositiveButton("确认", getResources().getColorStateList(R.color.app_config_assist_color), new ConfirmDeleteListener(this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.app_config_disable_color), new CancelDialogListener(this));
            confirmDialog = builder.create(true);

            confirmDialog.show();
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

	public void initData() {
        // presenter and firstLoad are set before refreshLayout.autoRefresh() because MsgRefreshHandler reads
        // both.
        presenter = new MsgsPresenterImpl(this);

        firstLoad = true;
        // Loads page 1 through MsgRefreshHandler, which clears firstLoad afterwards.
        refreshLayout.autoRefresh();

        // A specific message id from the launch is requested in addition to the list.
        if (ObjectUtils.isNotEmpty(msgId)) {
            presenter.loadMsgById(msgId);
        }
    }

	public void initView() {
	    refreshLayout = findViewById(R.id.ptr_layout);
        recyclerView = findViewById(R.id.msg_recycler_view);
        noDataLayout = findViewById(R.id.no_data_layout);
        loadingView = findViewById(R.id.loading_view);
        headerView = findViewById(R.id.header_view);
        headerView.setClickCallback(new MsgsHeaderCallback(this));

        initRefreshListeners();
        initAdapter();
        initTitle();
        setupReadAllButton();

        loadingView.setOnClickReloadListener(this);
    }

	/**
	 * Collects the ids of unread messages into one comma-separated string and sends them to
	 * markRead in a single call; when none are unread, a notice is shown instead.
	 */
	@Override
	public void onClick(View v) {
        // 全部已读
        if (v.getId() == R.id.headRight) {

                // 拼串
                StringBuffer ids = new StringBuffer();
                for (MsgBean msg : msgList) {
                    if (msg.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
                        ids.append(msg.getId() + "");
                        ids.append(",");
                    }
                }

                // Any comma means at least one id was appended; trimming the last character turns
                // "3,7," into "3,7".
                if (ids.toString().contains(",")) {
                    // 去掉最后一个逗号
                    String msgId = ids.substring(0, ids.length() -1);

                    // 调用标记阅读接口
                    presenter.markRead(msgId);
                } else { // 消息已经全部阅读
                    ToastUtil.show(context, getString(R.string.message_no_unread_msg_notice));
                }
        }
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_act_msgs);
        pageName = "消息中心";
        msgId = getIntent().getStringExtra("msg_id");
        // A jump model carrying both a switch type and a switch value takes priority, and its
        // first value replaces the intent extra.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            msgId = jumpModel.getFirstValue();
        }

        // initView must run before initData, which uses refreshLayout and the adapter's list.
        initView();
        initData();
    }

    public void setupReadAllButton() {
        headerView.setRightName("全部已读");
    }

    public void initTitle() {
        headerView.setTitle(pageName);
    }

	@Override
	public void showNoMore() {
		refreshLayout.loadMoreComplete(false, getResources().getString(R.string.message_no_more_data));
        updateReadAllButton(presenter.hasUnread(msgList));
    }

	@Override
	public void showLoadError() {
		loadingView.showError();
    }

    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        refreshLayout.setLoadMoreEnable(false);
        updateReadAllButton(false);
    }

	@Override
	public void stopRefreshing() {
		loadingView.hide();
    }

    @Override
    public void hideLoading() {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showProgress() {
        showDataLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Only the text colour changes: full white when unread messages exist, the dimmer
     * transparent_white_60 otherwise; logged-out users do not see the button.
     */
    public void updateReadAllButton(boolean enable) {
        if (UserSession.isLogin()) {
            headerView.setRightVisibility(true);
            if (enable) {//开启
                headerView.setRightTextColor(getResources().getColor(R.color.white));
            } else {//关闭
                headerView.setRightTextColor(getResources().getColor(R.color.transparent_white_60));
            }
        } else {
            headerView.setRightVisibility(false);
        }
    }

    @Override
    public void finishLoad(boolean isCompleted, String msg) {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.loadMoreComplete(isCompleted, msg);
        }
        updateReadAllButton(presenter.hasUnread(msgList));
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showReadError(String msg) {
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtil.show(context, msg);
        }
    }

    @Override
    public void addMsgs(List<MsgBean> list) {
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        // A refresh drops the old rows so that page 1 replaces them; load-more appends the new
        // page.
        if (isRefresh) {
            msgList.clear();
        }

        msgList.addAll(list);
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * ids is comma-separated; each id is compared with each bean's id as a string, and the first
     * match gets ifreaded set to 1. Unknown ids are ignored, and the list is redrawn either way.
     */
    @Override
    public void onReadSuccess(String msg, String ids) {
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtil.show(context, msg);
        }
        if (ObjectUtils.isNotEmpty(ids)) {
            String[] split = ids.split(",");
            for (String id : split) {
                for (MsgBean bean : msgList) {
                    if (id.equals(bean.getId() + "")) {
                        bean.setIfreaded(1);
                        break;
                    }
                }
            }
        }
        msgAdapter.notifyDataSetChanged();
        updateReadAllButton(presenter.hasUnread(msgList));
    }

    @Override
    public void showDeleteError(String msg) {
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtil.show(context, msg);
        }
    }

    @Override
    public void onDeleteSuccess(String msg, String ids) {
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtil.show(context, msg);
        }
        if (ObjectUtils.isNotEmpty(ids)) {
            String[] split = ids.split(",");
            for (String id : split) {
                for (MsgBean bean : msgList) {
                    if (id.equals(bean.getId() + "")) {
                        // break follows the removal immediately, so the for-each iterator is never
                        // advanced after the list has changed.
                        msgList.remove(bean);
                        break;
                    }
                }
            }
        }
        // An emptied list is not redrawn here. refreshLayout.autoRefresh() is called instead.
        if (ObjectUtils.isNotEmpty(msgList)) {
            msgAdapter.notifyDataSetChanged();
        } else {
            // The refresh resets page to 1 and reloads from the first page.
            refreshLayout.autoRefresh();
        }
        updateReadAllButton(presenter.hasUnread(msgList));
    }

    @Override
    public void startActivity(Class c, Bundle bundle) {
        ActivityNav.startActivity(context,c, bundle);
    }

    /**
     * 显示消息列表长按菜单
     * @param location 长按位置坐标
     * @param position 选中消息的位置
     */
    final void showMsgMenu(int[] location, View itemView, final int position) {

        // 已读的全局消息不弹出菜单
        if (MsgBean.MSG_TO_UID_ALL == msgList.get(position).getTo_uid() && MsgBean.MSG_STATUS_READ == msgList.get(position).getIfreaded()) {
            // A read global message would have no action left, because global messages hide delete
            // and read messages hide mark-read, so no menu is shown.
            return;
        }

        // 设置弹窗监听
        if (!ObjectUtils.isNotEmpty(popup)) {
            // The popup is created once and reused; its position and button visibility are updated
            // on every long-press before it is shown.
            popup = new MsgActionPopup(context, new MsgPopupListener(this));
        }

        // 记录选中的位置
        popup.setPosition(position);

        if (MsgBean.MSG_TO_UID_ALL == msgList.get(position).getTo_uid()) { // 全局消息，不显示删除按钮
            popup.setDeleteVisible(false);
        } else {
            popup.setDeleteVisible(true);
        }

        // 已读消息不显示已读按钮
        if (MsgBean.MSG_STATUS_READ == msgList.get(position).getIfreaded()) {
            popup.setReadVisible(false);
        } else {
            popup.setReadVisible(true);
        }

        // Turns the touch point into popup coordinates using the item view and the popup's own
        // view; the result is used as offsets from the window's top-start corner.
        int[] loctaion = PopupLocationUtil.calculateLocation(context, location, itemView, popup.getPopupView());

        popup.showAtLocation(itemView, Gravity.TOP | Gravity.START, loctaion[0], loctaion[1]);
    }

    /**
     * Retry from the error screen: shows the loading view and requests page 1 with the first-load
     * flag, leaving the page and isRefresh fields as they are.
     */
    @Override
    public void onReload() {
        showLoading();
        presenter.loadMsgs(true, 1);
    }
}
