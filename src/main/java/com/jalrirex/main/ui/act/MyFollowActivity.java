/*
 * Shows the followed official accounts in a MyOfficialFollowView placed inside the content layout.
 * A header button toggles edit mode, and leaving edit mode reloads the list.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.MyOfficialFollowView;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseActivity{
    HeaderView headerView;
    MyOfficialFollowView followView;
    //是否处于编辑状态
    boolean isEditing = false;
    //编辑按钮点击后是否加载完默认的关注号
    boolean isLoaded = false;
    private LinearLayout contentLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_follow);
        setupActivity();
    }

    /**
     * initView must precede initData: it finds contentLayout, which initFollowView fills.
     */
    private void setupActivity() {
        context = this;
        pageName = getResources().getString(R.string.MyAttentionActivity);
        initView();
        initData();
    }



    private void initHeader() {
        headerView = (HeaderView)findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new HeaderView.ClickCallback() {
            @Override
            public void onLeftClick() {
                MyFollowActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // Leaving edit mode reloads the list and records that in isLoaded. The flag, the
                // view's edit mode and the button label then flip together.
                if (isEditing) {
                    followView.reload();
                    isLoaded = true;
                }
                isEditing = !isEditing;
                followView.setEditMode(isEditing);
                updateRightButton(isEditing);
            }

            public void share() {

            }

            public void call() {

            }
        });
        updateRightButton(false);
    }

    /**
     * 根据当前状态改变更新右侧按钮状态
     */
    final void updateRightButton(boolean flag) {
        if (flag) {
            headerView.setRightName("取消");
        } else {
            headerView.setRightName("编辑");
        }
    }
    private void initFollowView() {
        // The view and its load listener are created once. Each call reloads the view and makes it
        // the only child of contentLayout.
        if (!ObjectUtils.isNotEmpty(followView)){
            followView = new MyOfficialFollowView(context);
            followView.setLoadOverListener(new MyFollowOfficialListener(this));
        }
        followView.reload();
        contentLayout.removeAllViews();
        contentLayout.addView(followView);
    }

    @Override
    public void onClick(View v) {

    }

    public void initView() {
        contentLayout =  findViewById(R.id.content_layout);
        initHeader();
    }

    public void initData() {
        initFollowView();
    }

}
