/*
 * Forwards the related list's load-more event to the relation view's loadRelation, leaving page as
 * the last response set it.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class RelationLoadMoreListener implements OnLoadMoreListener {

    final GraphicVideoLiveRelationView relationView;

    RelationLoadMoreListener(GraphicVideoLiveRelationView graphicVideoLiveRelationView) {
        this.relationView = graphicVideoLiveRelationView;
    }

    @Override
    public void loadMore() {
        this.relationView.loadRelation();
    }
}
