package core.util.base;

import android.content.Context;

/**
 * Short toast by text or by string resource; shows through {@link ToastUtil}.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        ToastUtil.show(context, context.getString(resId));
    }
}
