/*
 * Handles taps on goods rows. It opens the tapped item's jump target, then sends a button-click
 * analytics event. The event carries the item's id and title, the dialog context's class name, and
 * JSON segmentation with the live id. Long presses do nothing.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.ObjectUtils;

import org.json.JSONObject;

/**
 * desc : 列表点击监听器
 */
class StoreItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final LiveStoreDialog storeDialog;

    StoreItemClickListener(LiveStoreDialog dialog) {
        this.storeDialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into the dialog's shared stores list.
        GraphicVideoLiveStroeStruct item = storeDialog.stores.get(position);
        //跳转
        if (ObjectUtils.isNotEmpty(item) && ObjectUtils.isNotEmpty(item.getJump())) {
            JumpUtils.openJump(storeDialog.context, item.getJump(), false, "", "", item);
            //MA打点
            BtnClickEventBean clickEventBean = new BtnClickEventBean();
            clickEventBean.setBtn_id(item.getId());
            clickEventBean.setLabel(item.getTitle());
            // This is the simple class name of the context the dialog was created with.
            clickEventBean.setCurrent_page(storeDialog.context.getClass().getSimpleName());

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("source", "twlive");
                jsonObject.put("liveid", storeDialog.liveId);
                jsonObject.put("type", "store");

                clickEventBean.setSegmentation(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MATool.getInstance().sendBtnClick(storeDialog.context, storeDialog.channel, clickEventBean, 1);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
