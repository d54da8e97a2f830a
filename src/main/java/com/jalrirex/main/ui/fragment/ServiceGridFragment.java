/*
 * Shows a BlockGridView of menu entries under a header. onCreateView inflates the layout and calls
 * initViews, which finds the header and grid, applies the home header configuration and then reads
 * the "data" argument. A non-empty menu gives the header its title and the grid its menu id.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.BlockGridView;

import core.util.base.ObjectUtils;

public class ServiceGridFragment extends BaseFragment {

    private HeaderView header;
    private BlockGridView gridView;
    private Block.MenusEntity menu;

    /**
     * Must run after both views are found, since it writes to them. With no bundle or no menu, the
     * title and the grid data are left unset.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (ObjectUtils.isNotEmpty(bundle)) {
            menu = (Block.MenusEntity) bundle.getSerializable("data");
            if (ObjectUtils.isNotEmpty(menu)) {
                header.setTitle(menu.getName());
                gridView.setData(menu.getMenu_id());
            }
        }
    }

    protected void initViews() {
        header = (HeaderView) findView(R.id.header_view);
        gridView = (BlockGridView) findView(R.id.block_gridview);
        header.setHomeConfig();
        loadArguments();
    }

    public void applyStatusBar() {
        // Below API level 21 nothing is changed.
        if (Build.VERSION.SDK_INT < 21) return;
        ActivityUtil.setStatusBar(hostActivity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after mView is assigned, so the view lookups in initViews have a layout to search.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_service_grid, container, false);
        initViews();
        return mView;
    }

    @Override
    public void onClick(View v) {
    }
}
