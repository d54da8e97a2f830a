/*
 * Runnable that closes the captured LoginActivity by calling finish when it runs.
 */
package com.jalrirex.app.user.ui.act;

class LoginFinishTask implements Runnable {
    final LoginActivity activity;
    LoginFinishTask(LoginActivity capturedActivity) {
        activity = capturedActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
