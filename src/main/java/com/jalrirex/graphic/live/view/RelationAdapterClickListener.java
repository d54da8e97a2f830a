/*
 * Handles taps on the related-items list, acting only on entries that are GraphicVideoLive. The
 * view's own item listener is notified first. If the item has a jump target, it is opened with
 * JumpUtils and a button-click event carrying the title and the context's simple class name is
 * sent through MATool. Long clicks do nothing.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.ObjectUtils;

class RelationAdapterClickListener implements ItemClickAdapter.OnItemClickListener {

    final GraphicVideoLiveRelationView relationView;

    @Override
    public void onItemLongClick(View view, int i) {
    }

    RelationAdapterClickListener(GraphicVideoLiveRelationView graphicVideoLiveRelationView) {
        this.relationView = graphicVideoLiveRelationView;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Any other type at position i returns early, so neither the outer listener nor the jump
        // is triggered for it.
        if (!(this.relationView.items.get(i) instanceof GraphicVideoLive)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(this.relationView.itemClickListener)) {
            this.relationView.itemClickListener.onItemClick(view, i);
        }
        GraphicVideoLive graphicVideoLive = (GraphicVideoLive) this.relationView.items.get(i);
        if (ObjectUtils.isNotEmpty(graphicVideoLive) && ObjectUtils.isNotEmpty(graphicVideoLive.getJump())) {
            JumpUtils.openJump(this.relationView.context, graphicVideoLive.getJump(), false, "", "", graphicVideoLive);
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(graphicVideoLive.getTitle());
            btnClickEventBean.setCurrent_page(this.relationView.context.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(this.relationView.context, "", btnClickEventBean, 1);
        }
    }
}
