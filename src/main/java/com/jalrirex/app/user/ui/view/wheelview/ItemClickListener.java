package com.jalrirex.app.user.ui.view.wheelview;

/**
 * The range of adapter positions a WheelView shows (first position and count); ViewRecycler keeps
 * the item views whose position it contains.
 */
public class ItemClickListener {

    private final int first;
    private final int count;

    public ItemClickListener(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
