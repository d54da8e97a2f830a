/*
 * Runnable posted by LoginAuthPageListener that hides LoginActivity's loading view, reached
 * through the listener's captured activity.
 */
package com.jalrirex.app.user.ui.act;

class LoginPageRetryTask implements Runnable {
    final LoginAuthPageListener owner;

    LoginPageRetryTask(LoginAuthPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingView.hide();
    }
}
