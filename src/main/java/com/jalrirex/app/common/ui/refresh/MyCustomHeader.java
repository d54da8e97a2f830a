package com.jalrirex.app.common.ui.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalrirex.app.common.cptr.PtrClassicCustomHeader;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.scwang.smart.refresh.layout.a.d_2;
import com.scwang.smart.refresh.layout.a.e_2;
import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.b_2;

public class MyCustomHeader extends PtrClassicCustomHeader implements d_2{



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
    public int a(@NonNull f refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Logs every drag callback at info level.
        Log.i("hh","isDragging"+isDragging+"  percent"+percent+"  offset"+offset+"  height"+height+"  maxDragHeight"+maxDragHeight);
        // Passes the layout height and current offset on to the inherited header's pull-position
        // handling.
        onPullPositionChanged(height,offset,0,true, 2);
    }

    @Override
    public void a(float percent, int offset, int height) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void a(@NonNull f layout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public b_2 getSpinnerStyle() {
        return b_2.a;//不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
    @Override
    public boolean a() {
        return false;
    }
    @Override
    public void a(@NonNull e_2 kernel, int height, int maxDragHeight) {

    }

    /**
     * Drives the inherited header with a null PtrFrameLayout, so those inherited methods must
     * accept null.
     */
    @Override
    public void a(@NonNull f refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // No break here, so None also runs b(null) from the next case.
            case None:
                a((PtrFrameLayout) null);
            case PullDownToRefresh:
                b(null);
                break;
            // Refreshing and RefreshReleased share the same handling.
            case Refreshing:
            case RefreshReleased:
                d(null);
                break;
            case ReleaseToRefresh:
                b(null);
                break;
        }

    }
    @Override
    public void b(f refreshLayout, int height, int maxDragHeight) {
        c(null);
    }
}
