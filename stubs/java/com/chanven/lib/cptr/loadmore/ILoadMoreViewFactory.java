// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): makes the
// load-more footer of a PtrFrameLayout.
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.view.View;

public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView(Context context, int layoutType);

    interface ILoadMoreView {
        /** Creates the footer through the adder; a click on it calls retryListener. */
        void init(FootViewAdder footViewHolder, View.OnClickListener retryListener);

        void showLoading();

        void showNormal();

        void showNomore(String message);

        void showFail(String message);

        void showNomore(String message, String color);

        void setFooterVisibility(boolean visible);
    }

    interface FootViewAdder {
        /** Inflates the layout and adds it as the list's footer. */
        View addFootView(int layoutId);
    }
}
