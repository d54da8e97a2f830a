/*
 * Finishes BaseActivityReadilyshoot on any click of the view it is attached to.
 */
package com.jalrirex.shot.readilyshoot;

/**
 * 关闭点击监听器
 */
class FinishClickListener implements android.view.View.OnClickListener {

    private final BaseActivityReadilyshoot baseActivity;

    FinishClickListener(BaseActivityReadilyshoot baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(android.view.View view) {
        baseActivity.finish();
    }
}
