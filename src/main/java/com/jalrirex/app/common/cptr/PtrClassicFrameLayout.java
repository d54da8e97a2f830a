/*
 * PtrFrameLayout that, from every constructor, installs PtrClassicCustomHeader as both its header
 * view and a UI handler, and LoadMoreFooter as its load-more footer. Each position change is
 * handled by the base class first and then passed on to an optional PositionChangeListener. The
 * last-update key setters forward to the header, which holds the stored time.
 */
package com.jalrirex.app.common.cptr;

import android.content.Context;
import android.util.AttributeSet;

import core.util.base.ObjectUtil;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicCustomHeader header;
    /**
     * Package-private and unset by default, in which case position changes are not forwarded.
     */
    PositionChangeListener positionListener;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new PtrClassicCustomHeader(getContext());
        setHeaderView(header);
        // Setting the header view alone only places it; registering it as a UI handler is what
        // delivers the refresh and position callbacks to it.
        addPtrUIHandler(header);
        setFooterView(new LoadMoreFooter());
    }

    @Override
    protected void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The base class handles the move first, so its UI handlers are updated before the
        // listener runs.
        super.onPositionChange(isUnderTouch, status, indicator);
        if (ObjectUtil.isNotEmpty(positionListener)) {
            positionListener.onPositionChanged(this, isUnderTouch , status ,indicator );
        }
    }

    public PtrClassicCustomHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String lastUpdateTimeKey) {
        if (header != null) {
            header.setLastUpdateTimeKey(lastUpdateTimeKey);
        }
    }

    public void setLastUpdateTimeRelateObject(Object obj) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(obj);
        }
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        positionListener = listener ;
    }

    public interface PositionChangeListener {
        void onPositionChanged (PtrFrameLayout frame,boolean isUnderTouch , byte status ,PtrIndicator indicator);
    }

}
