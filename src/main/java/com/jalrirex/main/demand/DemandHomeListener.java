/*
 * Category listener that keeps only the activity reference, because the interface declares no
 * methods.
 */
package com.jalrirex.main.demand;

class DemandHomeListener implements DianBoViewNew.CategoryListener {

    final DemandHomeActivity activity;

    DemandHomeListener(DemandHomeActivity activity) {
        this.activity = activity;
    }

}
