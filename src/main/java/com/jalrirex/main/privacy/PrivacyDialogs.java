/*
 * Shows the privacy policy dialog at full screen width, and at the screen height less dp80, only
 * while no agreement is stored. The static shown flag tracks whether the dialog is on screen, and
 * the dismiss listener clears it.
 */
package com.jalrirex.main.privacy;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;
import com.jalrirex.main.privacy.dialog.PrivacyPolicyDialog;

public class PrivacyDialogs {
    static boolean shown;

    public static void show(Context context, String url, PrivacyPolicyDialog.Callback2 callback) {
        // Once agreement is stored, nothing is shown and callback is never called.
        if (!PrivacyPrefs.isAgreed()) {
            // false makes the dialog not cancelable, so it closes only through its buttons.
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog.Builder(context).create(false, url);
            dialog.show();
            // The callback is attached after show(); it is only read when a button is tapped.
            dialog.setCallback(callback);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = SystemUtils.getScreenWidth(context);
            // Example: on a 1920 px tall screen where dp80 is 240 px, the dialog is 1680 px tall.
            attributes.height = ((int) (SystemUtils.getScreenHeight(context) - context.getResources().getDimension(R.dimen.dp80)));
            window.setAttributes(attributes);
            // Set only after the dialog has been shown and sized. Any dismissal clears it again
            // through the listener.
            shown = true;
            dialog.setOnDismissListener(new PrivacyDismissListener());
        }
    }

    public static boolean isShowing() {
        return shown;
    }
}
