/*
 * Appends a new DLNAControlMiniView, built with the container's context, as the last child of the
 * given container; a null container is ignored.
 */
package com.syvorix.util;

import android.content.Context;
import android.view.ViewGroup;

import com.syvorix.ui.view.DLNAControlMiniView;

public class DLNAUtils {

    public static void addMiniControlView(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        Context context = viewGroup.getContext();

        viewGroup.addView(new DLNAControlMiniView(context));
    }
}
