/*
 * Lets a caller request a list of runtime permissions and get back a single granted-or-not answer.
 * It reads the permission names from an intent extra and keeps only those not yet granted. If the
 * platform wants a rationale for any of them, a dialog is shown first; if none need one, the
 * system request runs at once; and if none are missing, the activity finishes with true. The
 * answer always returns as RESULT_OK with a boolean extra under the same key that carried the
 * request.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.jalrirex.shot.R;

import java.util.ArrayList;

/**
 * If android RUNTIME_PERMISSION is needed, we use this activity to handle it.
 */
public class RuntimePermissionActivity extends AppCompatActivity {

    /**
     * The same key carries the input list of permission names and the output boolean.
     */
    public final String requestedPermissionExtra = "requested_permission";

    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private final int requestCode = 1;

    /**
     * Get all rationale permissions from all requested permissions
     */
    private ArrayList<String> getRationalePermissions(@NonNull ArrayList<String> permissions) {
        // Keeps the input order of the permissions.
        ArrayList<String> rationalePermissions = new ArrayList<>(permissions.size());
        for (String perm : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                rationalePermissions.add(perm);
            }
        }
        return rationalePermissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, since the list is iterated directly.
        ArrayList<String> perms = getDeniedPermissions(getIntent().getStringArrayListExtra(requestedPermissionExtra));
        ArrayList<String> withRational = getRationalePermissions(perms);

        // check if we need show rationale before requesting permission
        if (!withRational.isEmpty()) {
            // The message starts with the string resource and then adds the rationale permissions
            // from the second one on; three give the text plus ", p2, p3".
            String msg = getString(R.string.request_write_storage_permission_text);
            for (int i = 1; i < withRational.size(); ++i) {
                msg += ", " + withRational.get(i);
            }
            // The dialog's retry asks for every missing permission, not only those needing a
            // rationale.
            showRationaleDialog(msg, perms.toArray(new String[perms.size()]));
        } else if (!perms.isEmpty()) {
            askPermissions(perms.toArray(new String[perms.size()]));
        } else {
            finishWithResult(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == this.requestCode) {
            boolean isAllGranted = grantResults.length > 0;
            // An empty grantResults leaves isAllGranted false.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            finishWithResult(isAllGranted);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    /**
     * Get all denied permissions from all requested permissions
     */
    private ArrayList<String> getDeniedPermissions(@NonNull ArrayList<String> permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>(permissions.size());
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(perm);
            }
        }
        return deniedPermissions;
    }

    private void showRationaleDialog(String msg, final String[] perms) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("Ok", new PermissionRetryClickListener(this, perms))
                .setNegativeButton("Cancel", new RuntimePermissionClickListener(this))
                .setOnCancelListener(new RuntimePermissionCancelListener(this))
                .create()
                .show();
    }

    void askPermissions(String[] perms) {
        ActivityCompat.requestPermissions(this, perms, requestCode);
    }

    /**
     * The result code is always RESULT_OK; the boolean extra carries whether everything was
     * granted.
     */
    void finishWithResult(boolean result) {
        Intent intent = new Intent();
        intent.putExtra(requestedPermissionExtra, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
