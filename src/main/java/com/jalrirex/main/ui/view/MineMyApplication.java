/*
 * Shows application shortcuts in a four-column vertical grid, fed by a MineApplyAdapter wrapped in
 * RecyclerAdapterWithHF. Taps go to a MineApplyClickListener built in each constructor. initView
 * builds the entry list once from MineApplyEnum constants, and ChannelSwitchUtil decides some of
 * the entries and labels. checkLogin lets callers gate an action on UserSession.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.MineApplyAdapter;
import com.jalrirex.main.util.ChannelSwitchUtil;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MineMyApplication extends FrameLayout {
    private RecyclerView recyclerView;
    private MineApplyAdapter adapter;
    List<MineApplyEnum> applyItems;
    Context context;
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener refreshListener;
    String headerTitle;
    String headerSubtitle;

    public MineMyApplication(@NonNull Context context) {
        super(context);
        // The listener must exist before initView runs, because initView hands it to the wrapping
        // adapter; this order is the same in all three constructors.
        refreshListener = new MineApplyClickListener(this);
        initView();
    }

    public MineMyApplication(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshListener = new MineApplyClickListener(this);
        initView();
    }

    public MineMyApplication(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshListener = new MineApplyClickListener(this);
        initView();
    }

    /**
     * Returns true when a session is logged in. Otherwise it shows the please_login toast, opens
     * the /universal_user/Login route through ARouter, and returns false so the caller skips its
     * action.
     */
    final boolean checkLogin() {
        if (UserSession.isLogin()) {
            return true;
        }
        ToastUtil.show(context, getResources().getString(R.string.please_login));
        ARouter.getInstance().build("/universal_user/Login").navigation();
        return false;
    }

    private void initView() {
        context = this.getContext();
        LayoutInflater.from(this.getContext()).inflate(R.layout.mine_view_my_application, this);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        applyItems = new ArrayList<>();
        // The adapter receives applyItems while the list is still empty. Entries are added
        // afterwards, and notifyDataSetChanged is called at the end.
        adapter = new MineApplyAdapter(context, applyItems);
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF aRecyclerAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        aRecyclerAdapter.setOnItemClickListener(refreshListener);
        recyclerView.setAdapter(aRecyclerAdapter);

        // Enum constants are shared by the whole process, so setName changes the MY_SHOT label for
        // every user of the enum. A channel-provided name takes precedence over the
        // app_config_shot_name resource.
        String shotName = ChannelSwitchUtil.findNameBySwitchType("shot_center", "shot_center");
        if (ObjectUtils.isNotEmpty(shotName)) {
            MineApplyEnum.MY_SHOT.setName("我的" + shotName);
        } else {
            MineApplyEnum.MY_SHOT.setName("我的" + getResources().getString(R.string.app_config_shot_name));
        }

        // FANS, MY_SHOT, POINTS_MALL and MY_PRIZE are added in that order every time. MY_QA and
        // MY_TIPSTER follow only when their channel checks pass; with both present there are six
        // tiles, four on the first row and two on the second.
        applyItems.add(MineApplyEnum.FANS);
        applyItems.add(MineApplyEnum.MY_SHOT);
        applyItems.add(MineApplyEnum.POINTS_MALL);
        applyItems.add(MineApplyEnum.MY_PRIZE);
        if (ChannelSwitchUtil.hasQaEntry()){
            applyItems.add(MineApplyEnum.MY_QA);
        }
        String tipster = ChannelSwitchUtil.findNameBySwitchType("report_list", "report_list");
        if (ObjectUtils.isNotEmpty(tipster)) {
            MineApplyEnum.MY_TIPSTER.setName("我的" + tipster);
            applyItems.add(MineApplyEnum.MY_TIPSTER);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each constant pairs a display label with a drawable. name is mutable so that initView can
     * relabel entries at runtime.
     */
    public enum MineApplyEnum {
        FANS("粉丝主页", R.drawable.mine_icon_fans),
        MY_SHOT("我的圈子", R.drawable.mine_icon_my_shot),
        POINTS_MALL("积分商城", R.drawable.mine_icon_points_mall),
        MY_PRIZE("我的奖品",R.drawable.mine_icon_my_prize),
        MY_QA("我的问答",R.drawable.mine_icon_my_qa),
        MY_TIPSTER("我的爆料",R.drawable.mine_icon_my_tipster);

        String name;
        private int icon;

        private MineApplyEnum(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
