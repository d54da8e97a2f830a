// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): header UI callbacks.
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    /** The content is back at the top; the layout is idle again. */
    void onUIReset(PtrFrameLayout frame);

    /** The content left the top: a pull begins. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
