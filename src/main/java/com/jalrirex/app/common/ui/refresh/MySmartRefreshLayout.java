/*
 * A SmartRefreshLayout subclass that adds constructors for code and XML inflation. Its
 * finishLoadMore override only passes the call to the parent.
 */
package com.jalrirex.app.common.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public RefreshLayout finishLoadMore(boolean noMoreData) {
        return super.finishLoadMore(noMoreData);
    }
}
