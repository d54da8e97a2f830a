/*
 * A FrameLayout listing the user's video category subscriptions, with paging, pull-to-refresh and
 * an edit mode for batch unsubscribe. initViews inflates the shared follow layout and passes this
 * view to the check, refresh and load-more helpers. loadData requests one page of 15 from UserApi,
 * with MyVideoFollowCallback as the receiver. In edit mode, row taps and select-all keep the
 * adapter's selection map and selectedCount in step. The delete button then sends the adapter's
 * selected ids to UserApi.unfollow.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.MyVideoFollowAdapter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播订阅列表
 */
public class MyVideoFollowView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingView.ReloadListener {

    private LinearLayout bottomLayout;
    private CheckBox selectAllCheckBox;
    private RadioButton deleteRadioButton;
    private ListView listView;

    private Animation showAnimation;
    private Animation hideAnimation;

    PtrClassicFrameLayout ptrLayout;
    LinearLayout noDataView;
    MyVideoFollowAdapter adapter;
    /**
     * This is the list instance the adapter was built with; addItems appends to it rather than
     * replacing it.
     */
    List<CategoryStruct> items;
    Context context;
    LoadingView loadingView;
    int page = 1; // 当前显示第几页
    OnLoadOverListener loadOverListener;
    /**
     * 是否是编辑状态
     */
    boolean editStatus = false;
    /**
     * 选择的数量
     */
    int selectedCount = 0;
    /**
     * 选中的内容id
     */
    private String selectedIds = "";

    public MyVideoFollowView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MyVideoFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MyVideoFollowView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * 是否处于编辑状态
     */
    public boolean getEditStatus() {
        return this.editStatus;
    }

    /**
     * The list view is looked up before initAdapter so the adapter has a target; the loading view
     * is wired last.
     */
    private void initViews() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_my_follow, this);
        listView = (ListView) itemView.findViewById(R.id.con_listview);
        noDataView = (LinearLayout) itemView.findViewById(R.id.no_data_view);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
        selectAllCheckBox = (CheckBox) itemView.findViewById(R.id.left_check_box);
        deleteRadioButton = (RadioButton) itemView.findViewById(R.id.right_radio_button);
        selectAllCheckBox.setOnCheckedChangeListener(new MyVideoFollowCheckListener(this));
        deleteRadioButton.setOnClickListener(this);
        // inflate with this as root attaches the layout to this view, so this lookup finds the
        // same tree as itemView.
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        ptrLayout.setPtrHandler(new MyVideoFollowRefreshListener(this));
        ptrLayout.setOnLoadMoreListener(new MyVideoFollowLoadMoreListener(this));
        initAdapter();
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
        loadingView = (LoadingView) itemView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    private void initAdapter() {
        items = new ArrayList<CategoryStruct>();
        adapter = new MyVideoFollowAdapter(items, context, editStatus);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    final void loadData() {
        // The request carries the signed-in user's id, the current page and a page size of 15.
        UserApi.getInstance().getAttentionList(UserSession.getUserId(), page,
                15, new MyVideoFollowCallback(this));

    }

    /**
     * 刷新删除按钮状态
     */
    void refreshDeleteButton() {
        adapter.notifyDataSetChanged();
        // With 4 selected, the text becomes delete_num formatted with 4 and the button is checked
        // and enabled; at 0 or below it reverts to the delete text and is disabled.
        if (selectedCount > 0) {
            deleteRadioButton.setText(String.format(getResources().getString(R.string.delete_num), selectedCount));
            deleteRadioButton.setChecked(true);
            deleteRadioButton.setEnabled(true);
        } else {
            deleteRadioButton.setText(getResources().getString(R.string.delete));
            deleteRadioButton.setChecked(false);
            deleteRadioButton.setEnabled(false);
        }
    }

    /**
     * 全选操作
     */
    final void selectAll(boolean selectAll) {
        // Select-all marks every category true and sets the count to items.size(). Clearing
        // decrements only for entries currently true, so 6 items with 3 selected end at 0.
        if (selectAll) {
            selectAllCheckBox.setText(getResources().getString(R.string.cancle_select_all));
            for (CategoryStruct item : items) {
                adapter.getSelectionMap().put(item, true);
            }
            selectedCount = items.size();
        } else {
            selectAllCheckBox.setText(getResources().getString(R.string.select_all));
            for (CategoryStruct item : items) {
                if (adapter.getSelectionMap().get(item)) {
                    adapter.getSelectionMap().put(item, false);
                    selectedCount--;
                }
            }
        }
        refreshDeleteButton();
    }

    void addItems(List<CategoryStruct> contstruts) {
        // Appends the new page to the shared list and asks the adapter to refresh; page is left as
        // it is.
        items.addAll(contstruts);
        adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_radio_button) {
            // The selection is read from the adapter when the delete button is tapped, not tracked
            // in this view.
            selectedIds = adapter.getSelectedIds();
            unfollowVideo(selectedIds);
        }
    }

    /**
     * 批量退订
     */
    private void unfollowVideo(String selectedIds) {
        // Sends the signed-in user's id with the selected ids; MyVideoFollowUnfollowCallback
        // receives the same id string and this view.
        UserApi.getInstance().unfollow(UserSession.getUserId(), selectedIds, new MyVideoFollowUnfollowCallback(this, selectedIds));
    }

    /**
     * 切换编辑状态
     */
    public void setEditMode(boolean editStatus) {
        // Switching modes resets selectedIds and selectedCount and redraws the button; the bottom
        // bar then slides in with push_bottom_in or out with push_bottom_out.
        this.editStatus = editStatus;
        adapter.setEditMode(editStatus);
        selectedIds = "";
        selectedCount = 0;
        refreshDeleteButton();
        if (editStatus) {
            bottomLayout.setVisibility(VISIBLE);
            bottomLayout.startAnimation(showAnimation);
        } else {
            bottomLayout.setVisibility(GONE);
            bottomLayout.startAnimation(hideAnimation);
        }
    }

    /**
     * The loading view's reload tap is wired here, but the body is empty, so no fetch starts from
     * it.
     */
    @Override
    public void onReload() {

    }



    /**
     * 在列表中标记已经退订的号
     */
    public void setFollowStatus(String officialIds) {
        // When ObjectUtils reports the string empty, nothing happens.
        if (!ObjectUtils.isNotEmpty(officialIds)) {
            return;
        }
        // "7,8,9" gives three ids, each saved in FollowPrefs as not followed for the signed-in
        // user.
        String[] idArray = officialIds.split(",");
        for (String id : idArray) {
            FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), id, false);
        }
    }

    public void setLoadOverListener(OnLoadOverListener loadOverListener) {
        this.loadOverListener = loadOverListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickUtil counts as too fast are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (editStatus) {
            // In edit mode the row's checkbox is reached through its ViewHolder tag. Toggling it
            // records the new state for items.get(position) and changes selectedCount by one.
            MyVideoFollowAdapter.ViewHolder viewHolder = (MyVideoFollowAdapter.ViewHolder) view.getTag();
            viewHolder.checkBox.toggle();
            adapter.getSelectionMap().put(items.get(position), viewHolder.checkBox.isChecked());
            if (viewHolder.checkBox.isChecked()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            refreshDeleteButton();
        } else {
            // Outside edit mode, the category opens the program home, with catid under catId and
            // the category name as both title and pageName.
            CategoryStruct bean = (CategoryStruct) parent.getAdapter().getItem(position);
            Bundle extras = new Bundle();
            extras.putString("catId",bean.getCatid());
            extras.putString("title",bean.getCatname());
            extras.putString("pageName",bean.getCatname());
            ARouter.getInstance().build("/universal_program_home/ProgramHome").with(extras).navigation();
        }
    }

    /**
     * Carries whether a load returned data and whether it was a refresh.
     */
    public interface OnLoadOverListener {
        void onLoadOver(boolean hasData, boolean isRefresh);
    }
}
