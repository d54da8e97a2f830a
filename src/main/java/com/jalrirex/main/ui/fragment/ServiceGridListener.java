/*
 * Hides the service fragment's loading view once its ServiceGridView3 reports that loading has
 * ended.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.main.ui.view.service.ServiceGridView3;

class ServiceGridListener implements ServiceGridView3.OnLoadEndListener{

    final ServicePageFragment fragment;

    ServiceGridListener(ServicePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadEnd() {
        fragment.loadingView.hide();
    }
}
