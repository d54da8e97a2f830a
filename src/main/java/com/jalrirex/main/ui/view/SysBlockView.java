/*
 * Shows the menus of one content block as a four-column grid inside a pull-to-refresh layout with
 * a loading view. setBlockId stores the block id and requests the block at once. Pulling down or
 * tapping reload in the loading view requests it again. SysBlockMenusCallback passes the result
 * back through showMenus, which builds a new adapter and click listener for the grid.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.sys.adapter.GovServiceGridAdapter;
import com.jalrirex.sys.api.SysContentApi;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 获取内容区块View
 */
public class SysBlockView extends BaseFrameLayout implements LoadingView.ReloadListener {
    PtrClassicFrameLayout ptrLayout;
    private GridView gridView;
    private String blockId;
    private View rootView;
    LoadingView loadingView;
    Context context;

    public SysBlockView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_sys_block_view, this);
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.main_ptr_layout);

        ptrLayout.disableWhenHorizontalMove(true);
        // Only pull-down refresh is used; load-more is turned off, and the block comes back whole
        // from one request.
        ptrLayout.setLoadMoreEnable(false);
        ptrLayout.setPtrHandler(new SysBlockRefreshListener(this));

        gridView = (GridView) rootView.findViewById(R.id.topView);
        gridView.setNumColumns(4);

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    /**
     * 获取片段菜单
     */
    public void loadBlock(){
        // Without a block id nothing is requested, so refresh and reload do nothing until
        // setBlockId is called.
        if (ObjectUtils.isNotEmpty(blockId)) {
            SysContentApi.getInstance().requestBlockDetail(blockId, new SysBlockMenusCallback(this));
        }
    }

    public void stopRefresh() {
        ptrLayout.autoRefresh();
    }

    @Override
    public void onReload() {
        // Shows the loading state first, then repeats the block request.
        loadingView.showLoading();
        loadBlock();
    }

    public void setBlockId(String blockId) {
        // The id is stored before loadBlock runs, because loadBlock reads the field, not an
        // argument.
        this.blockId = blockId;
        loadBlock();
    }


    public SysBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    void showMenus(List<Block.MenusEntity> menus) {
        // Null or empty menus keep the previous adapter, so the grid goes on showing the last
        // loaded menus.
        if (ObjectUtils.isNotEmpty(menus)) {
            // A new adapter and a new click listener are made for each result instead of updating
            // the old ones.
            GovServiceGridAdapter adapter = new GovServiceGridAdapter(context, menus);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SysBlockItemClickListener(this));
        }
    }

    public SysBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
