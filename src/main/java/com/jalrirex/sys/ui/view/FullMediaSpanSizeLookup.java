/*
 * Maps each full media grid row's item type to its span: types 0 and 1 take 12, type 2 takes 4,
 * types 3 and 4 take 3, and anything else takes 1, so larger spans fit fewer rows side by side.
 */
package com.jalrirex.sys.ui.view;

import android.support.v7.widget.GridLayoutManager;

class FullMediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FullMediaView view;
    FullMediaSpanSizeLookup(FullMediaView view) {
        this.view = view;
    }
    @Override
    public int getSpanSize(int position) {
        switch (view.items.get(position).getType()){
            case 0:
            case 1:
                return 12;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 3;

            default:
                return 1;
        }
    }
}
