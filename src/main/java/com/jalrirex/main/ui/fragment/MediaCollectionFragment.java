/*
 * Shows a media collection page titled by a menu entry. onCreateView reads the entry from the
 * arguments under "data", binds the header and the MediaCollectionView, and passes the entry's
 * menu id to the collection view. refresh is a public hook that works only once onCreateView has
 * bound collectionView. applyStatusBar needs only the host activity.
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
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.mediacollection.MediaCollectionView;

import core.util.base.ObjectUtils;

public class MediaCollectionFragment extends BaseFragment {
    private TypeDataEntity typeData;
    private Block.MenusEntity menuEntity;
    private HeaderView headerView;
    private MediaCollectionView collectionView;

    @Override
    public void onClick(View v) {

    }

    /**
     * With no type data the collection view gets no menu id and is left without data.
     */
    private void setupCollection() {
        if (ObjectUtils.isNotEmpty(typeData)) {
            collectionView.setData(typeData.getMenuid());
        }
    }

    private void initViews() {
        headerView = findView(R.id.header_view);
        collectionView = findView(R.id.media_collection_view);
        headerView.setHomeConfig();
        // Without a menu entry no title is set here.
        if (ObjectUtils.isNotEmpty(menuEntity)) {
            headerView.setTitle(menuEntity.getName());
        }
    }

    public void refresh() {
        collectionView.finishRefresh();
    }

    public void applyStatusBar() {
        // Returns early below Android 5.0 (Lollipop, API 21) or when no host activity is held;
        // otherwise it makes the host's status bar translucent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(hostActivity)) {
            return;
        }
        ActivityUtil.setTranslucentStatusBar(hostActivity, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_media_collection, container, false);
        if(getArguments() != null) {
            menuEntity = (Block.MenusEntity) getArguments().getSerializable("data");
            if (ObjectUtils.isNotEmpty(menuEntity)) {
                typeData = menuEntity.getType_data();
            }
        }
        initViews();
        setupCollection();
        return mView;
    }
}
