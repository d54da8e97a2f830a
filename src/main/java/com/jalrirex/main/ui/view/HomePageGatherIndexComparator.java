/*
 * Sorts HomePageGather entries by ascending index using the difference of the two indexes. For
 * example, indexes 2 and 5 give -3, so 2 sorts first. The owner view is stored but not read.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.model.response.HomePageGather;

import java.util.Comparator;

class HomePageGatherIndexComparator implements Comparator<HomePageGather> {
    final HomeAggregationView owner;

    HomePageGatherIndexComparator(HomeAggregationView aggregationView) {
        owner = aggregationView;
    }

    @Override
    public int compare(HomePageGather o1, HomePageGather o2) {
        return o1.getIndex() - o2.getIndex();
    }
}
