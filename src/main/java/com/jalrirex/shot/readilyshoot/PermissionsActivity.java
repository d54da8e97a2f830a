/*
 * Reads a permission array from the "permissions" extra and requests it when
 * PermissionChecker2.hasAnyPermission returns true, otherwise finishing at once. If any permission
 * comes back denied, a non-cancelable dialog offers exit or retry through PermissionExitListener
 * and PermissionRetryListener. Every finish in this class sets result 0, the value of
 * Activity.RESULT_CANCELED.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * 权限申请页：申请 intent 中 "permissions" 所列权限；全部授予时返回 0，拒绝时提示重试或退出（返回 1）
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing or empty extra finishes immediately without requesting anything.
        if (permissions == null || permissions.length == 0) {
            setResult(0);
            finish();
            return;
        }
        requestAll();
    }

    private void requestAll() {
        if (new PermissionChecker2(this).hasAnyPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // An empty grantResults, as when the request is interrupted, skips the loop and finishes
        // with 0.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("帮助")
                        .setMessage("当前应用缺少必要权限。")
                        .setNegativeButton("退出", new PermissionExitListener(this))
                        .setPositiveButton("重试", new PermissionRetryListener(this))
                        .setCancelable(false)
                        .show();
                // Returning keeps the activity open behind the dialog until a button is chosen.
                return;
            }
        }
        setResult(0);
        finish();
    }

    /** 重试：再次申请 */
    void onPermissionRetry() {
        // Retry repeats the whole check-then-request step, including the hasAnyPermission test.
        requestAll();
    }
}
