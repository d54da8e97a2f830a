/*
 * Adapts PtrClassicCustomHeader to SmartRefreshLayout's RefreshHeader interface, so the same
 * header UI can be used inside SmartRefreshLayout. Refresh state changes are mapped onto the ptr
 * callbacks onUIReset, onUIRefreshPrepare and onUIRefreshBegin. Release calls onUIRefreshComplete,
 * and drag movement goes to onPullPositionChanged. The PtrFrameLayout argument is always passed as
 * null. Most other RefreshHeader methods are left empty or return fixed values.
 */
package com.jalrirex.app.common.ui.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalrirex.app.common.cptr.PtrClassicCustomHeader;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyCustomHeader extends PtrClassicCustomHeader implements RefreshHeader{



    public MyCustomHeader(Context context) {
        super(context);
        setupHeader(context);
    }

    public MyCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHeader(context);
    }

    public MyCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupHeader(context);
    }

    private  void setupHeader(Context context){
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // No delay is requested, and the success flag is not used.
        return 0;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Logs every movement event, so this runs many times during a drag.
        Log.i("hh","isDragging"+isDragging+"  percent"+percent+"  offset"+offset+"  height"+height+"  maxDragHeight"+maxDragHeight);
        // Only height and offset are passed on. The other arguments are the fixed values 0, true
        // and 2, and isDragging and percent are ignored.
        onPullPositionChanged(height,offset,0,true, 2);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // No break here, so None also runs onUIRefreshPrepare(null) from the next case.
            case None:
                onUIReset((PtrFrameLayout) null);
            case PullDownToRefresh:
                onUIRefreshPrepare(null);
                break;
            // Both the active refreshing state and the release that starts it show the refreshing
            // UI.
            case Refreshing:
            case RefreshReleased:
                onUIRefreshBegin(null);
                break;
            // Release-to-refresh reuses the pull-down prepare UI, so the header shows no separate
            // release prompt.
            case ReleaseToRefresh:
                onUIRefreshPrepare(null);
                break;
        }

    }
    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // This is called when the user lets go, so the ptr complete UI runs at release time rather
        // than when loading ends.
        onUIRefreshComplete(null);
    }
}
