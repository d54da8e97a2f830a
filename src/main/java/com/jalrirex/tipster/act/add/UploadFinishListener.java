package com.jalrirex.tipster.act.add;

/**
 * on upload finish
 */

class UploadFinishListener implements JnAddTipsterActivity.UploadFinishCallback {

    final JnAddTipsterActivity activity;

    UploadFinishListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Loading is hidden first because submit shows its own loading text.
        activity.dismissLoading();
        activity.submit();
    }
}
