// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): refresh handler.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull down may start a refresh now (usually: the content is at its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
