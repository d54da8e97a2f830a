/*
 * Orders channels for ChannelManager in descending order: first by the numeric fixed value, then
 * by the numeric sort value when the fixed values match. Both fields must parse as integers, or
 * Integer.valueOf throws NumberFormatException.
 */
package com.jalrirex.main.util;

import com.jalrirex.app.common.model.ChannelEntity;

import java.util.Comparator;

import core.util.base.ObjectUtils;

class ChannelSortComparator implements Comparator<ChannelEntity> {
    final ChannelManager owner;

    ChannelSortComparator(ChannelManager owner) {
        this.owner = owner;
    }

    public int compare(ChannelEntity o1, ChannelEntity o2) {
        if (ObjectUtils.isNotEmpty(o1.getFixed()) && ObjectUtils.isNotEmpty(o2.getFixed()) && o1.getFixed().equals(o2.getFixed())) {
            int num1 = Integer.valueOf(o1.getSort()).intValue();
            int num2 = Integer.valueOf(o2.getSort()).intValue();
            // Higher sort comes first: with both fixed at "0", sort 5 goes before sort 2.
            if (num1 > num2) {
                return -1;
            }
            if (num1 == num2) {
                return 0;
            }
            return 1;
        } else if (!ObjectUtils.isNotEmpty(o1.getFixed()) || !ObjectUtils.isNotEmpty(o2.getFixed()) || o1.getFixed().equals(o2.getFixed())) {
            // A missing fixed value on either side counts as equal.
            return 0;
        } else {
            // Fixed "1" beats "0", so fixed channels come before the others.
            if (Integer.valueOf(o1.getFixed()).intValue() > Integer.valueOf(o2.getFixed()).intValue()) {
                return -1;
            }
            return 1;
        }
    }
}
