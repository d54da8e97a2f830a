/*
 * Live home screen opened through the ARouter route below. onCreate sets the layout and page name,
 * runs initView to look up the views, and only then runs initData. initData derives the live type,
 * sub value and switch type from the optional jump model and asks the ChannelView to load with
 * them. This order is required because initData uses channelView.
 */
package com.jalrirex.livelist.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.ChannelView;
import core.util.base.ObjectUtils;

@Route(path = "/universal_live_list/LiveHome")
public class LiveHomeActivity extends BaseActivity {
    /**
     * Static, so a value taken from one jump model stays the default for later instances in the
     * same process; opening once with values {"205"} and again without a jump model still loads
     * "205".
     */
    private static String liveType = "191";
    private HeaderView headerView;
    private ChannelView channelView;
    private String switchType = "live_list";
    private String subValue = "";


    public void initData() {
        // The jump model applies only when it has a switch value; liveType then comes from the
        // first entry if it is non-empty and subValue from the second, later entries are ignored,
        // and an empty array leaves both unchanged.
        if(ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            switchType = jumpModel.getSwitch_type();
            String[] values = jumpModel.getValues();
            if(values.length == 1){
                if(ObjectUtils.isNotEmpty(values[0])){
                    liveType = values[0];
                }
            }else if(values.length >=2 ){
                if(ObjectUtils.isNotEmpty(values[0])){
                    liveType = values[0];
                }
                subValue = values[1];
            }
        }
        channelView.loadData(liveType, subValue, switchType);
    }

    public void initView() {
        channelView = (ChannelView) this.findViewById(R.id.channel_view);
        headerView = (HeaderView)findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new LiveHomeHeaderListener(LiveHomeActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live_home_new);
        pageName = "直播";
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
