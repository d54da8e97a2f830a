/*
 * When an EditAct upload finishes, the progress dialog is dismissed first, and then the form is
 * validated and submitted.
 */
package com.jalrirex.shot.readilyshoot;

/**
 * EditAct 上传完成监听器
 */
class EditActRefreshListener implements EditAct.OnUploadFinishedListener {
    private final EditAct activity;

    EditActRefreshListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFinished() {
        activity.dismissProgressDialog();
        activity.validateAndSubmit();
    }
}
