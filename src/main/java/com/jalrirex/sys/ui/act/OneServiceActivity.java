/*
 * Shows a four-column grid of service menus for one block. The block either comes whole in the
 * intent or is fetched by id, taken from a blockId extra or from the jump model's first value;
 * OneServiceDataCallback then sets the title and fills the grid through bindMenus. A whole block
 * is bound with OneServiceItemClickListener and a fetched one with OneServiceItemClickListener2.
 * OneServiceItemClickListener reads isForResult and serviceTitle.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.api.PointsApi;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.GovServiceGridAdapter;
import com.jalrirex.sys.api.SysContentApi;

import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/** 一站式服务页面　 */
@Route(path = "/universal_sys/OneService")
public class OneServiceActivity extends BaseActivity implements LoadingView.ReloadListener {

    LoadingView loadingView;
    HeaderView headerView;

    private GridView gridView;

    /**
     * Set only from the block extra; the fetch path binds its menus without assigning this field.
     */
    private Block block;

    /**
     * Stays null when the block arrived whole, in which case loadBlockDetail, and so onReload,
     * issues no request.
     */
    private String blockId;
    boolean isForResult = false;

    String serviceTitle = "服务";

    @Override
    public void onClick(View v) {

    }

    private void resolveData() {
        // context is set first because bindGrid and bindMenus build their adapters with it.
        context = this;

        initView();

        // The sources are tried in order: a whole block, then a blockId extra, then the jump
        // model's first value. With none of them, a toast is shown and the activity finishes.
        if (ObjectUtils.isNotEmpty(getIntent().getSerializableExtra("block"))) {
            block = (Block) getIntent().getSerializableExtra("block");
            loadingView.hide();
            initData();
        } else if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("blockId"))) {
            blockId = getIntent().getStringExtra("blockId");
            loadingView.showLoading();
            loadBlockDetail();
        } else if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            blockId = jumpModel.getFirstValue();
            loadingView.showLoading();
            loadBlockDetail();
        } else {
            ToastUtil.show(context, "数据不存在");
            // finish() does not return early, so the title and forResult extras below are still
            // read.
            finish();
        }

        // serviceTitle is only used as the prefix of the click tracking label. It stays 服务 when the
        // extra is absent or empty.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("mTitle"))) {
            serviceTitle = getIntent().getStringExtra("mTitle");
        }

        isForResult = getIntent().getBooleanExtra("forResult", false);
    }

    /**
     * Binds the block's own menus with the first click listener and does nothing when block is
     * null; fetched menus go through bindMenus instead.
     */
    private void bindGrid() {
        if (ObjectUtils.isNotEmpty(block)) {
            gridView.setAdapter(new GovServiceGridAdapter(context, block.getMenus()));
            gridView.setOnItemClickListener(new OneServiceItemClickListener(this));
        }
    }

    /**
     * resolveData calls this only for a block passed in the intent; for fetched data,
     * OneServiceDataCallback sets the title and pageName.
     */
    public void initData() {
        if (ObjectUtils.isNotEmpty(block)) {
            pageName = block.getName();
            headerView.setTitle(block.getName());
        }

        bindGrid();
    }

    public void initView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        gridView = (GridView) findViewById(R.id.topView);
        gridView.setNumColumns(4);

        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new OneServiceHeaderListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_service);

        resolveData();
    }

    /**
     * Issues no request when blockId is empty.
     */
    public void loadBlockDetail(){
        if (ObjectUtils.isNotEmpty(blockId)) {
            SysContentApi.getInstance()
                            .requestBlockDetail(blockId, new OneServiceDataCallback(this));
        }
    }

    /**
     * Posts the points request only for a logged-in user, with OneServiceCreditCallback taking the
     * result.
     */
    public void checkLoginPoints() {
        if(!UserSession.isLogin()) {
            return;
        }

        //积分
        PointsApi.getInstance().postUseCandoService(new OneServiceCreditCallback(this));
    }

    void bindMenus(List<Block.MenusEntity> menus) {
        // Null or empty menus leave the current adapter as it is.
        if (!ObjectUtils.isNotEmpty(menus)) {
            return;
        }

        gridView.setAdapter(new GovServiceGridAdapter(context, menus));
        gridView.setOnItemClickListener(new OneServiceItemClickListener2(this));
    }

    /**
     * Reached from the loading view's reload action; it shows loading again and re-fetches by
     * blockId.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        loadBlockDetail();
    }

}
