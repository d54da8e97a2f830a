/*
 * Settings screen with two switches, one for GPS-based account suggestions and one for GPS-based
 * district content, each bound to a flag in GpsPrefs. onCreate sets pageName, then initView finds
 * the views and sets labels, listeners and the title, then initData loads both flags into the
 * switches. Each switch change is written to GpsPrefs at once, so there is no separate save step.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.main.util.preferences.GpsPrefs;

/**
 * <p>功能： 本地设置界面</p>
 */

public class GPSSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    private HeaderView headerView; //标题栏

    private ToggleButton publicAccountToggle; //是否允许根据GPS推荐公众号

    private ToggleButton areaInfoToggle; //是否允许根据GPS呈现区县内容

    private TextView officialAccountNameView; //公众号名称

    private TextView areaInfoNameView; //区县内容

    public void initData() {
        // The listeners are already attached by initView, so a setChecked that changes state calls
        // onCheckedChanged, which writes the value just read back to GpsPrefs.
        if(GpsPrefs.isPublicAccountEnabled()){
            publicAccountToggle.setChecked(true);
        }else{
            publicAccountToggle.setChecked(false);
        }

        if(GpsPrefs.isAreaInfoEnabled()){
            areaInfoToggle.setChecked(true);
        }else{
            areaInfoToggle.setChecked(false);
        }
    }

    public void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        publicAccountToggle = (ToggleButton) findViewById(R.id.gps_set_public_account_toggle);
        areaInfoToggle = (ToggleButton) findViewById(R.id.gps_set_area_info_toggle);
        officialAccountNameView = (TextView) findViewById(R.id.gps_set_official_account_name_tv);
        // The label joins fixed text with the app_config_official_name string resource.
        officialAccountNameView.setText("允许基于GPS推荐"+this.getString(R.string.app_config_official_name));
        areaInfoNameView = (TextView) findViewById(R.id.gps_set_area_info_name_tv);
        areaInfoNameView.setText("允许基于GPS呈现区县内容");

        publicAccountToggle.setOnCheckedChangeListener(this);
        areaInfoToggle.setOnCheckedChangeListener(this);

        headerView.setTitle(this.pageName);
        headerView.setClickCallback(new GpsSetHeaderListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves both switches. The view id picks which flag to write, and any other
        // id is ignored.
        int i = buttonView.getId();
        if (i == R.id.gps_set_public_account_toggle) {
            if (isChecked) {
                GpsPrefs.setPublicAccountEnabled(true);
            } else {
                GpsPrefs.setPublicAccountEnabled(false);
            }
        } else if (i == R.id.gps_set_area_info_toggle) {
            if (isChecked) {
                GpsPrefs.setAreaInfoEnabled(true);
            } else {
                GpsPrefs.setAreaInfoEnabled(false);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_set);
        // Set before initView, which puts it in the header title.
        this.pageName = "GPS设置";
        initView();
        initData();
    }
}
