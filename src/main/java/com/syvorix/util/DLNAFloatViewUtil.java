/*
 * Keeps one shared DLNAFloatView reference in a lazily created singleton. Callers store the view
 * with setFloatView and read it back with getFloatView through getInstance.
 */
package com.syvorix.util;

import com.syvorix.ui.view.DLNAFloatView;

/**
 * 小视图工具类
 */
public class DLNAFloatViewUtil {

    //============================== OBJECT ======================
    //--------------------------- SYSTEM ------------------------
    private static DLNAFloatViewUtil INSTANCE;
    //--------------------------- LAYOUT ------------------------
    private DLNAFloatView floatView;
    //=================================================================
    public static DLNAFloatViewUtil getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (Utils.isNull(INSTANCE)) {
            INSTANCE = new DLNAFloatViewUtil();
        }
        return INSTANCE;
    }


    public DLNAFloatView getFloatView() {
        // Returns null until setFloatView has been called.
        return floatView;
    }

    public void setFloatView(DLNAFloatView floatView) {
        this.floatView = floatView;
    }
}
