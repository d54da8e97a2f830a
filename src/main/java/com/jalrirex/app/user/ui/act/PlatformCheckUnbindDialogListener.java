/*
 * Performs the same launch as PlatformCheckBindUnbindListener: it dismisses the dialog and starts
 * PlatformBind for a result with request code 1, passing the trimmed phone and unbind true. Both
 * listeners therefore open an identical bind-with-unbind screen.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class PlatformCheckUnbindDialogListener implements DialogInterface.OnClickListener {

    final PlatformCheckBind bind;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(bind, PlatformBind.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", bind.phoneEdit.getText().toString().trim());
        bundle.putBoolean("unbind", true);
        intent.putExtras(bundle);
        bind.startActivityForResult(intent, 1);
    }

    PlatformCheckUnbindDialogListener(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
