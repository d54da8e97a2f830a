package com.jalrirex.livelist.ui.view;


/**
 * Only the first item with flag 1 is used. It is scrolled to the middle of the visible range.
 */
class ScrollToFlaggedRunnable implements Runnable{
    final BillListView billListView;

    ScrollToFlaggedRunnable(BillListView billListView) {
        this.billListView = billListView;
    }

    @Override
    public void run() {
        for(int i = 0; i < billListView.items.size(); i++){
            if(billListView.items.get(i).getFlag() == 1) {
                int firstPosition = billListView.layoutManager.findFirstVisibleItemPosition();
                int endPosition = billListView.layoutManager.findLastVisibleItemPosition();
                // The visible range is read when run() executes, so it reflects the layout at that
                // moment.
                int visibleCount = endPosition - firstPosition + 1;

                // If items 5 to 14 are visible, visibleCount is 10. A flagged item at 20 gives 20 - 5 =
                // 15, putting it half a screen below the top.
                int scrollCount = i - (visibleCount / 2);
                billListView.layoutManager.scrollToPositionWithOffset(scrollCount, 0);
                break;
            }
        }
    }
}
