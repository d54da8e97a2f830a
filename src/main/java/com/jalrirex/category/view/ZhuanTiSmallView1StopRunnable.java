/*
 * Task that triggers the content list's refresh when run; the view it refreshes is fixed when the
 * task is built.
 */
package com.jalrirex.category.view;

class ZhuanTiSmallView1StopRunnable implements Runnable {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1StopRunnable(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.contentList.refresh();
    }

}
