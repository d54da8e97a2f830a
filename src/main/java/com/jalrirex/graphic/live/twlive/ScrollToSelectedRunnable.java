/*
 * Scrolls the holder to its selectedIndex as read when the runnable runs, not when it was posted.
 */
package com.jalrirex.graphic.live.twlive;

class ScrollToSelectedRunnable implements Runnable {
    final HorizontalCategoryViewHolder holder;

    ScrollToSelectedRunnable(HorizontalCategoryViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.scrollToSelected(this.holder.selectedIndex);
    }
}
