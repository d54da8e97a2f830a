/*
 * Long presses on live items in ChannelListView open a player and then log a button-click event.
 * Items with a jump target go through JumpUtils; the rest are routed by their tv or fm flag, the
 * audio screen also receiving the whole live list and the pressed position.
 */
package com.jalrirex.livelist.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.Serializable;

/**
 * Opens the player of a clicked live item and reports the click.
 */
class ListItemClickListener implements ChannelAdapter.ChannelItemListener{

    final ChannelListView listView;

    ListItemClickListener(ChannelListView cl){
        this.listView = cl;
    }

    @Override
    public void onItemClick(View v, BaseBean item, int pos) {

    }

    @Override
    public void onItemLongClick(View v, BaseBean item, int pos) {
        if(ClickUtil.isFastClick())return;
        // Only these two layout types are handled, and both are cast to LiveItemStruct; any other
        // item does nothing, not even the analytics event.
        if(65281 ==item.getItemLayoutType()
                || 65282 ==item.getItemLayoutType()){
            LiveItemStruct liItem = (LiveItemStruct) item;
            // Filled before a route is chosen because both router branches send this bundle; the
            // JumpUtils branch passes the item itself instead.
            Bundle bundle = new Bundle();
            bundle.putString("title", liItem.getTitle());
            bundle.putString("playBillID", liItem.getPlaybillid());
            bundle.putString("catID", liItem.getCatid());
            bundle.putString("conID", liItem.getId());
            bundle.putString("android_url_hf", liItem.getAndroid_url_hf());
            bundle.putString("ios_url_hf",liItem.getIos_url_hf());
            bundle.putSerializable("liStruct",liItem);
            // A jump with a switch type takes priority over the tv/fm routing.
            if(ObjectUtils.isNotEmpty(liItem.getJump())&&ObjectUtils.isNotEmpty(liItem.getJump().getSwitch_type())) {
                JumpUtils.openJump(listView.context,liItem.getJump(),false,"","",liItem);
            }else {
                if ("tv".equals(liItem.getTvorfm())) {
                    ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
                } else if ("fm".equals(liItem.getTvorfm())) {
                    if(ObjectUtils.isNotEmpty(liItem.getTitleSplit())){
                        Logger.debug("fm:"+liItem.getTitleSplit()[0]+",ti: "+liItem.getTitleSplit()[1]);
                    }
                    // switchList is the full liveStruct data and index is the adapter position
                    // pos, so the audio screen gets the list together with where the press landed.
                    bundle.putSerializable("switchList", (Serializable) listView.liveStruct.getData());

                    bundle.putInt("index",pos);

                    ARouter.getInstance().build("/universal_audio/AudioBroadcast").with(bundle).navigation();
                } else {
                    // Any value other than tv or fm, including null, opens the same video screen
                    // as tv.
                    ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
                }

            }
            //埋点统计
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            // Sent on every handled press whatever route was taken, with the item title as label
            // and the hosting context's class name as the page.
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(liItem.getTitle());
            btnClickEventBean.setCurrent_page(listView.context.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(listView.context,listView.pageName,btnClickEventBean,1);
        }
    }
}
