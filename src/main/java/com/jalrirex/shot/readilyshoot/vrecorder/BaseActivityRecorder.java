/*
 * Base activity that owns one lazily built, reusable progress dialog: the first show call creates
 * and configures it, later calls only update title and message, and onStop dismisses it and drops
 * the reference so the next show builds a new one.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import core.util.base.StringUtils;

public class BaseActivityRecorder extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    public ProgressDialog showProgressDialog(String title, String msg, int style) {
        if (progressDialog == null) {
            // A positive style is used as the dialog theme resource; showProgress passes -1 to get
            // the default theme.
            if (style > 0)
                progressDialog = new ProgressDialog(this, style);
            else
                progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(0);
            progressDialog.requestWindowFeature(1);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
        }
        // An empty title leaves the previous title in place, while the message is always replaced.
        if (!StringUtils.isEmpty(title))
            progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showProgress(String title,String msg) {
        return showProgressDialog(title,msg,-1);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
        progressDialog = null;
    }
}
