/*
 * Loads the service blocks and lays out one ServiceView per block that has menus inside
 * contentLayout, with a LoadingView shown while waiting. In this class a load starts only through
 * onReload, which shows the loading state and calls getBlocks with the shared BlockListCallback.
 * That callback refills blocks and calls renderBlocks on success, or switches the loading view to
 * its error state otherwise. renderBlocks removes earlier children first, so each successful load
 * replaces the content.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.main.api.MainApi;
import com.jalrirex.sys.ui.view.ServiceView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceGridView1 extends BaseFrameLayout implements LoadingView.ReloadListener{

    private Context context;

    private View rootView;
    private LinearLayout contentLayout;
    /**
     * Package-visible so BlockListCallback can switch its state.
     */
    LoadingView loadingView;

    /**
     * Filled by BlockListCallback and read by renderBlocks; cleared and refilled on each
     * successful response.
     */
    List<Block> blocks=new ArrayList<Block>();
    private String categoryName = "";

    private boolean firstLoad = true;

    /**
     * One callback instance serves every load.
     */
    JsonCallback<ListResult<Block>> blockCallback = new BlockListCallback(this);

    public ServiceGridView1(Context context) {
        super(context);
        initView(context);
    }

    public ServiceGridView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceGridView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {


        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_service_grid_view_layout, this);
        findViews();

    }

    private void findViews(){
        contentLayout = rootView.findViewById(R.id.content_layout);
        loadingView = rootView.findViewById(R.id.loading_view);
        // Tapping retry in the loading view calls onReload.
        loadingView.setOnClickReloadListener(this);

    }

    private void loadBlocks(){
        MainApi.getInstance().getBlocks(blockCallback);
    }


    final  void renderBlocks(){

        if(contentLayout.getChildCount()>0){
            contentLayout.removeAllViews();
        }
        int blockSize = blocks.size();

        ServiceView serviceView = null;

        for(int i=0;i<blockSize;i++){
            Block block = blocks.get(i);
            // Blocks with no menus are skipped and add no view.
            if(ObjectUtils.isNotEmpty(block.getMenus())) {
                serviceView = new ServiceView(context);
                serviceView.setData(block, categoryName);
                // The divider check uses the position in blocks, not among the views added, e.g.
                // with three blocks only the block at index 2 hides its divider.
                if (i == blockSize - 1) {
                    serviceView.setDividerVisible(false);
                } else {
                    serviceView.setDividerVisible(true);
                }
                contentLayout.addView(serviceView);
            }
        }
    }


    private void reload(){
        loadingView.showLoading();
        loadBlocks();
    }


    @Override
    public void onReload() {
        reload();
    }
}
