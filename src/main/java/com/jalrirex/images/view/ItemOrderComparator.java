/*
 * Orders pager item records by ascending position by subtracting positions; positions 3 and 5
 * compare as -2.
 */
package com.jalrirex.images.view;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator<LazyViewPager.ItemInfo> {
    ItemOrderComparator() {
    }

    @Override
    public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
