/*
 * Pull-to-refresh container built on PtrFrameLayout that hosts a RecyclerView. After XML inflation
 * it adopts the first RecyclerView child, or adds a full-size one if there is none.
 * setRefreshEnable installs a handler that allows or refuses pulls. Each constructor stores the
 * context and then calls the subclass's init.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.util.base.ObjectUtils;

import com.chanven.lib.cptr.PtrFrameLayout;

abstract public class BaseRecyclerPullToRefresh extends PtrFrameLayout {

    public Context context;

    RecyclerView recyclerView;

    public BaseRecyclerPullToRefresh(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseRecyclerPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseRecyclerPullToRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public abstract void init();

    private void findRecyclerView() {
        // Keeps the view found first, so repeated calls never add a second RecyclerView.
        if (recyclerView != null) {
            return;
        }
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            if (ObjectUtils.isNotEmpty(getChildAt(i)) && getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                break;
            }
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            // -1 is MATCH_PARENT in both directions, so the created list fills the container.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
            addView(recyclerView, lp);
        }
    }

    /**
     * Returns null until onFinishInflate has run, which happens only when the view is inflated
     * from XML.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findRecyclerView();
    }

    public void setRefreshEnable(boolean isEabled) {
        setPtrHandler(new PtrRefreshHandler(this,isEabled));
    }
}
