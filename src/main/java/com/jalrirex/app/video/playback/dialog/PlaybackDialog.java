/*
 * Shows a full-screen dialog whose seek bar spans the two hours before the server time, so the
 * user can pick a playback moment. The constructor shows the dialog and then fills its views. The
 * confirm click reports the chosen date, time, current time and progress to an
 * OnTimeSelectedListener, then closes the dialog.
 */
package com.jalrirex.app.video.playback.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import core.util.base.DateUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.video.R;
import com.jalrirex.app.video.ui.view.MySeekBar;

public class PlaybackDialog implements View.OnClickListener {
    Context context;//上下文
    AlertDialog dialog;//对话框
    private MySeekBar seekBar;//自定义SeekBar
    private TextView liveLabel, titleView, contentView;//当前时间、标题、内容
    private ImageView confirmButton;//确定按钮
    private String nowTime;//当前时间
    private String[] timeParts;
    private OnTimeSelectedListener listener;

    private final int mode = 2;

    public PlaybackDialog(Context context) {
        super();
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // The content layout is set after show(), and all views below are looked up from that
        // window.
        dialog.show();

        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.dialog_with_progress);
        // The pattern yyyyMMddHH:mm makes the last five characters the HH:mm part, which is used
        // for the live label and passed to the listener.
        nowTime = DateUtils.formatDate(ServerTimePrefs.getServerTimeMillis(), "yyyyMMddHH:mm");
        // The start of the range is 7200 seconds back. The seek bar's max is the same 7200, and
        // progress starts at max, which means now.
        timeParts = formatTimeParts(ServerTimePrefs.getServerTimeMillis(), 2 * 60 * 60);
        seekBar = (MySeekBar) window.findViewById(R.id.seek_view);
        seekBar.setTime(timeParts[0], timeParts[1]);
        seekBar.setMax(2 * 60 * 60);
        ((SeekBar) seekBar).setProgress(seekBar.getMax());
        liveLabel = (TextView) window.findViewById(R.id.currentTime);
        confirmButton = (ImageView) window.findViewById(R.id.btn_ok);
        titleView = (TextView) window.findViewById(R.id.title);
        contentView = (TextView) window.findViewById(R.id.content);

        liveLabel.setText("直播中" + nowTime.substring(nowTime.length() - 5));
        confirmButton.setOnClickListener(this);
    }

    /**
     * Splits the time timeSecond seconds before cTime into parts: yyyyMMddHH:mm gives 13
     * characters, the first 8 being the date and the rest HH:mm. A result of 9 or fewer characters
     * yields two empty parts.
     */
    public String[] formatTimeParts(long cTime, long timeSecond) {
        String[] timeParts = new String[2];
        String times = DateUtils.formatDate(cTime - (timeSecond * 1000), "yyyyMMddHH:mm");
        if (times.length() > 9) {
            timeParts[0] = times.substring(0, 8);
            timeParts[1] = times.substring(8);
        } else {
            timeParts[0] = "";
            timeParts[1] = "";
        }
        return timeParts;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String mtime = seekBar.getTime();
            // Only a non-empty time longer than five characters is reported; otherwise a toast
            // says the time point can't be empty. In both cases the dialog is dismissed.
            if (ObjectUtils.isNotEmpty(mtime) && mtime.length() > 5) {
                // Progress at max means the live moment is still selected, so the listener isn't
                // called. The time passed is the last five characters, HH:mm.
                if (listener != null && seekBar.getProgress() != seekBar.getMax())
                    listener.onTimeSelected(seekBar.getYearMoth(), mtime.substring(mtime.length() - 5), nowTime.substring(nowTime.length() - 5), seekBar.getProgress());
            } else
                ToastUtil.show(context, "时间节点不能为空");
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.listener = onTimeSelectedListener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String date, String time, String nowTime, int second);
    }
}
