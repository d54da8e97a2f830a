/*
 * Shows the account-cancellation dialog and tracks whether one is on screen in a static flag.
 * show() builds the dialog through CancellationDialog.Builder, shows it, attaches the caller's
 * callback and fixes the window width. The flag is set here and cleared by
 * CancellationDismissListener once the dialog's decor view detaches.
 */
package com.jalrirex.app.user.cancellation;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalrirex.app.user.R;
import com.jalrirex.app.user.cancellation.dialog.CancellationDialog;

/**
 * 注销弹窗；点击空白区域会关闭；
 */
public class CancellationDialogs {

    /**
     * Set true in show() and reset to false when the decor view detaches; package-visible so
     * CancellationDismissListener can write it.
     */
    static boolean showing;

    /**
     * 弹出注销Dialog
     * @param mode 弹窗模式，1、2为两个按钮，3为验证码输入
     */
    public static void show(Context context,
                            SpannableString notice, int mode,
                            CancellationDialog.CancellationCallback clickListener) {

        // Passing true makes the dialog cancelable by back press and by touching outside; build()
        // also starts the countdown in mode 3.
        final CancellationDialog dialog = new CancellationDialog.Builder(context).build(true, notice, mode);

        dialog.show();
        dialog.setClickListener(clickListener);

        // getWindow() is read after show(), so the window attributes changed here apply to the
        // dialog already on screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from a dimension resource, so the size in pixels depends on the device
        // density.
        params.width = (int) context.getResources().getDimension(R.dimen.dp272);
        window.setAttributes(params);

        // The flag is raised only after the width is applied; if anything above throws, it stays
        // false.
        showing = true;
        // Runs when the dialog's window goes away, keeping the countdown-cancelling listener set in build().
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A new listener instance is used because it holds no state and only clears the
                // static flag.
                new CancellationDismissListener().onDismiss(dialog);
            }
        });

    }

}
