/*
 * On success, hides the activity's loading indicator, then calls its submit step.
 */
package com.jalrirex.qa.act.add;

class ActionCallback implements AddQaActivity.SuccessCallback {
    final AddQaActivity activity;
    ActionCallback(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        activity.submit();
    }
}
