/*
 * Handles pull-to-refresh of the related list by turning load-more back on if it was off and
 * reloading from page 1.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RelationRefreshHandler extends PtrDefaultHandler {

    final GraphicVideoLiveRelationView relationView;

    RelationRefreshHandler(GraphicVideoLiveRelationView graphicVideoLiveRelationView) {
        this.relationView = graphicVideoLiveRelationView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!this.relationView.ptrLayout.isLoadMoreEnable()) {
            this.relationView.ptrLayout.setLoadMoreEnable(true);
        }
        GraphicVideoLiveRelationView graphicVideoLiveRelationView = this.relationView;
        // Resetting page before loadRelation matters because RelationDataCallback clears items
        // only when page is 1.
        graphicVideoLiveRelationView.page = 1;
        graphicVideoLiveRelationView.loadRelation();
    }
}
