/*
 * Maps each RxPermissions result to the PermissionCallback. A granted result calls onGranted, a
 * denial that may still show a rationale calls onDenied(false), and any other denial calls
 * onDenied(true). Nothing happens when the callback is empty.
 */
package com.jalrirex.app.common.util;

import com.tbruyelle.rxpermissions2.Permission;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

final class PermissionResultConsumer implements Consumer<Permission> {
    final PermissionUtil2.PermissionCallback callback;

    PermissionResultConsumer(PermissionUtil2.PermissionCallback callback) {
        this.callback = callback;
    }

    public void accept(Permission permission) throws Exception {
        if (ObjectUtils.isNotEmpty(this.callback)) {
            if (permission.granted) {
                this.callback.onGranted();
            } else if (permission.shouldShowRequestPermissionRationale) {
                this.callback.onDenied(false);
            } else {
                this.callback.onDenied(true);
            }
        }

    }
}
