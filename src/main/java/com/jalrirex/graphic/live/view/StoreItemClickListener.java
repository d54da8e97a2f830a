/*
 * Handles taps on store items. The item at the tapped position is opened through JumpUtils when it
 * has a jump target. A button-click event with the item's id, title, the context's simple class
 * name and a JSON segmentation is then sent through MATool under the view's pageName. Items
 * without a jump do nothing, and long clicks are ignored.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.ObjectUtils;

import org.json.JSONObject;

class StoreItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final GraphicVideoLiveStoreView storeView;

    @Override
    public void onItemLongClick(View view, int i) {
    }

    StoreItemClickListener(GraphicVideoLiveStoreView graphicVideoLiveStoreView) {
        this.storeView = graphicVideoLiveStoreView;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Assumes that i is in range; otherwise get throws.
        GraphicVideoLiveStroeStruct graphicVideoLiveStroeStruct = this.storeView.items.get(i);
        if (ObjectUtils.isNotEmpty(graphicVideoLiveStroeStruct) && ObjectUtils.isNotEmpty(graphicVideoLiveStroeStruct.getJump())) {
            JumpUtils.openJump(this.storeView.context, graphicVideoLiveStroeStruct.getJump(), false, "", "", graphicVideoLiveStroeStruct);
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            // Unlike the relation listener, the item's own id is used as btn_id.
            btnClickEventBean.setBtn_id(graphicVideoLiveStroeStruct.getId());
            btnClickEventBean.setLabel(graphicVideoLiveStroeStruct.getTitle());
            btnClickEventBean.setCurrent_page(this.storeView.context.getClass().getSimpleName());
            try {
                // The segmentation JSON carries a fixed source and type, with the view's keyword
                // as liveid; if building it throws, the event is still sent without segmentation.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source", "twlive");
                jsonObject.put("liveid", this.storeView.keyword);
                jsonObject.put("type", "store");
                btnClickEventBean.setSegmentation(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MATool.getInstance().sendBtnClick(this.storeView.context, this.storeView.pageName, btnClickEventBean, 1);
        }
    }
}
