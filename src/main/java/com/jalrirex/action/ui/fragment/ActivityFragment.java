/*
 * Fragment, registered under an ARouter path, that shows a paged content list. It reads act_status
 * and catid from its arguments and passes them to an XConPCLHNewListView. It then relays each
 * load-end result string to an optional OnDataLoadedListener. A result that arrives while no
 * listener is set is not forwarded.
 */
package com.jalrirex.action.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.action.R;
import com.jalrirex.action.ui.view.XConPCLHNewListView;
import com.jalrirex.app.common.ui.base.BaseFragment;

@Route(path = "/universal_action/Activity")
public class ActivityFragment extends BaseFragment{
    private XConPCLHNewListView listView;
    private String actStatus;
    private String catId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_layout, container, false);

        // Arguments are optional. Without them, actStatus and catId stay null and are passed to
        // the list as they are.
        Bundle bundle = getArguments();
        if(ObjectUtils.isNotEmpty(bundle)) {
            actStatus = bundle.getString("act_status");
            catId = bundle.getString("catid");
        }
        // This runs after mView is inflated, because initListView looks the list up inside mView.
        initListView();
        return mView;
    }

    @Override
    public void onClick(View v) {
    }

    private void initListView() {
        listView = (XConPCLHNewListView) mView.findViewById(R.id.big_image_listview);
        // catId becomes the column id and actStatus fills the list's orderBy parameter. The tag is
        // the inherited field. 列表查看 (list view) is the operation passed along when an item is
        // opened.
        listView.load(catId, actStatus, tag, "列表查看");
        listView.setOnLoadDataEndListener(new XConPCLHNewListView.OnLoadDataEndListener() {
            @Override
            public void onLoadDataEnd(String result) {
                // With a null listener the result is dropped, not queued.
                if(ObjectUtils.isNotEmpty(listener)) {
                    listener.onDataLoaded(result);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the result string each time the list reports that a load has ended. It can be
     * replaced at any time through setDataListener.
     */
    OnDataLoadedListener listener;
    public void setDataListener(OnDataLoadedListener listener){
        this.listener = listener;
    }
    public interface OnDataLoadedListener{
        void onDataLoaded(String result);
    }
}
