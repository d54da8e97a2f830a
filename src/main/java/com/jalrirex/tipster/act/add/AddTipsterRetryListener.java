/*
 * When told that the earlier step has finished, closes the loading dialog and then calls the
 * activity's submit to continue.
 */
package com.jalrirex.tipster.act.add;

/**
 * 完成回调
 * 关闭加载框后继续后续流程
 */
class AddTipsterRetryListener implements AddTipsterActivity.SubmitCallback {

    final AddTipsterActivity activity;

    AddTipsterRetryListener(AddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.dismissLoading();
        activity.submit();
    }
}
