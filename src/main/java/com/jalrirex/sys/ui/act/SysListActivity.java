/*
 * Shows the submenus of one menu entry, handed whole to SysListView1. The entry comes from the
 * MenusEntity extra or, failing that, from a MenusEntity under the model extra. While the activity
 * lives it listens on RxBus for message and official-follow events, and it disposes both
 * subscriptions in onDestroy before the superclass teardown.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.sys.R;
import com.jalrirex.sys.ui.view.SysListView1;

import io.reactivex.disposables.Disposable;

import core.util.base.ObjectUtils;

/**
 * 子菜单列表
 *
 * 菜单数据通过 Intent 的 "MenusEntity" 传入
 */
@Route(path = "/universal_sys/SysListActivity")
public class SysListActivity extends BaseActivity {

    SysListView1 listView;

    private HeaderView headerView;
    private Disposable messageSubscription;
    private Disposable followSubscription;

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new SysListHeaderListener(this));
    }

    /**
     * initView must run before initData, which writes to headerView and listView.
     */
    private void setupPage() {
        initView();
        initData();
    }

    public void initData() {
        // title is not declared in this class and comes from BaseActivity; when it is empty, the
        // header title is left unchanged.
        if (ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        }

        Block.MenusEntity entity = (Block.MenusEntity) getIntent().getSerializableExtra("MenusEntity");
        if (entity == null && getIntent().getSerializableExtra("model") instanceof Block.MenusEntity) {
            // the menu JumpUtils.openMenu hands on (route "sys_list")
            entity = (Block.MenusEntity) getIntent().getSerializableExtra("model");
        }

        //赋值菜单数据，生成列表
        listView.setData(entity);
    }

    public void initView() {
        initHeader();
        listView = (SysListView1) findViewById(R.id.sys_list_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_activity_sys_list_layout);

        // setupPage runs before the subscriptions are made, so the views are already bound when
        // events arrive.
        setupPage();

        //监听消息事件
        messageSubscription = RxBus.getInstance()
                                .toObservable(MessageEvent.class).subscribe(new SysListMessageSubscriber(this));
        //监听关注事件
        followSubscription = RxBus.getInstance()
                                .toObservable(OfficialFollowEvent.class).subscribe(new SysListOfficialFollowSubscriber(this));

    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed before super.onDestroy, so no bus event reaches this
        // activity after teardown.
        if (ObjectUtils.isNotEmpty(followSubscription)) {
            followSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(messageSubscription)) {
            messageSubscription.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
