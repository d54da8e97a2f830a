/*
 * Shows a live-stream list page. onCreateView inflates the layout, reads a serialized menu entry
 * from the arguments under "live_list" along with its type data, and sets up the header. It then
 * builds one LiveListView from that entry and puts it in the container. The views must be bound
 * before loadLiveList runs, and the call order in onCreateView ensures this.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.video.LiveListView;

import core.util.base.ObjectUtils;

@SuppressLint("ValidFragment")
public class LivePageFragment extends BaseFragment {
    private TypeDataEntity typeData;
    private Block.MenusEntity menuEntity;
    private HeaderView headerView;
    private LinearLayout mContainer;

    public LivePageFragment() {
    }

    /**
     * Hands the activity to BaseFragment. The lint suppression on the class covers this
     * non-default constructor; a fragment rebuilt by the system goes through the empty constructor
     * instead.
     */
    public LivePageFragment(Activity mContext) {
        super(mContext);
    }

    protected void initViews() {
        mContainer = (LinearLayout) mView.findViewById(R.id.main_container);
        headerView = (HeaderView) mView.findViewById(R.id.header_view);
        headerView.setHomeConfig();
        headerView.setTitle("直播");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_live_page, container, false);
        if(getArguments() != null) {
            // typeData stays null when there are no arguments or the entry is empty.
            menuEntity = (Block.MenusEntity) getArguments().getSerializable("live_list");
            if (ObjectUtils.isNotEmpty(menuEntity)) {
                typeData = menuEntity.getType_data();
            }
        }
        initViews();
        loadLiveList();
        return mView;
    }

    private void loadLiveList() {
        // Clearing the container first keeps a repeat call from stacking a second list beside the
        // first.
        mContainer.removeAllViews();
        // Requires typeData, so the arguments must carry a non-empty entry under "live_list".
        LiveListView liveListView = new LiveListView(hostActivity, typeData.getSwitch_type());
        liveListView.loadFromMenu(menuEntity);
        mContainer.addView(liveListView);
    }

    @Override
    public void onClick(View v) {

    }
}
