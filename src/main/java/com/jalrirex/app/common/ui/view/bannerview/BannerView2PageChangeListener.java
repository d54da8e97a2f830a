/*
 * Keeps BannerView2's title text and indicator in step with the selected page; the scroll and
 * state callbacks do nothing.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.support.v4.view.ViewPager;

import com.jalrirex.app.common.model.ContentStruct;

class BannerView2PageChangeListener implements ViewPager.OnPageChangeListener {


    final BannerView2 owner;

    BannerView2PageChangeListener(BannerView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is used directly as an index into contentList, so page positions must match
        // list indices and each entry must be a ContentStruct. With showTitle off the title is
        // cleared.
        if(owner.showTitle){
            //设置标题
            owner.titleView.setText(((ContentStruct) owner.contentList.get(position)).getTitle());
        }else{
            owner.titleView.setText("");
        }
        //切换indicator
        owner.setSelectIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
