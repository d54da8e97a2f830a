/*
 * Reacts to a tap on a county in the area grid. If the county differs from the current one, it
 * becomes the title and its content is loaded, and the grid is then swapped for the list. Every
 * tap, valid or not, also sends a click event built from the menu and county names.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.ui.view.GovAreaGridView;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

/**
 * 描述：地方频道-区县列表点击监听
 *
 */
class CountyMenuClickListener implements GovAreaGridView.ItemClickListener {
    private final CountyPageFragment fragment;

    CountyMenuClickListener(CountyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id, Block.MenusEntity area) {
        if(ObjectUtils.isNotEmpty(area) && ObjectUtils.isNotEmpty(area.getType_data())
                && ObjectUtils.isNotEmpty(area.getType_data().getCode())){
            // Tapping the county already shown only restores its title, without reloading it.
            if(ObjectUtils.isNotEmpty(fragment.countyCode) && fragment.countyCode.equals(area.getType_data().getCode())){
                fragment.header.setTitle(fragment.countyName);
            }else{
                fragment.countyName = area.getName();
                fragment.header.setTitle(fragment.countyName);
                fragment.loadCounty(area.getType_data().getCode());
            }
            // These view switches run only for an area with a code; other taps change no view.
            fragment.areaGridView.setVisibility(View.GONE);
            fragment.countyListView.setVisibility(View.VISIBLE);
            fragment.header.setRightVisibility(true);
        }

        // The event is sent even when the area had no code, and in that case the label uses the
        // previous countyName.
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        btnClickEventBean.setCurrent_page(fragment.hostActivity.getClass().getSimpleName());
        btnClickEventBean.setLabel(fragment.countyMenu.getName()+ "_"+fragment.countyName);
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(fragment.hostActivity,fragment.countyMenu.getName(),
                btnClickEventBean,1);
    }
}
