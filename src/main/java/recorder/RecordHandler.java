/*
 * Handler bound to the given Looper. Message code 101 kills the current process, code 100 resets
 * AppSettings, and other codes are ignored.
 */
package recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

final class RecordHandler extends Handler {
    RecordHandler(final Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 101:
                Process.killProcess(Process.myPid());
                break;
            case 100:
                AppSettings.reset();
                break;
        }
    }
}
