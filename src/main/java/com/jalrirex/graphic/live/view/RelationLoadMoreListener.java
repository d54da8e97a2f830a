package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.loadmore.i;

class RelationLoadMoreListener implements i {

    final GraphicVideoLiveRelationView relationView;

    RelationLoadMoreListener(GraphicVideoLiveRelationView graphicVideoLiveRelationView) {
        this.relationView = graphicVideoLiveRelationView;
    }

    @Override
    public void a() {
        // Requests the current page, which RelationDataCallback sets from the reply's pagebar.
        this.relationView.loadRelation();
    }
}
