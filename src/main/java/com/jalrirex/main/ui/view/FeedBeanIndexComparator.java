package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.model.FeedBean;

import java.util.Comparator;

class FeedBeanIndexComparator implements Comparator<FeedBean> {
    final HomeAggregationView owner;

    FeedBeanIndexComparator(HomeAggregationView aggregationView) {
        this.owner = aggregationView;
    }

    @Override
    public int compare(FeedBean o1, FeedBean o2) {
        // Returns the positive index difference when o1's index is larger, 0 when equal, otherwise -1.
        if (o1.getIndex() - o2.getIndex() > 0) {
            return o1.getIndex() - o2.getIndex();
        } else {
            return o1.getIndex() - o2.getIndex() == 0 ? 0 : -1;
        }

    }
}
