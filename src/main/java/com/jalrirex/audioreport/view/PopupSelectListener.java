/*
 * Applies a pick from the audio report playlist popup. A different row becomes current, is
 * scrolled to and played. Picking the current row resumes it unless playStatus is 1. The popup is
 * dismissed in every case.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.audioreport.popup.AudioReportPopupWindow;

class PopupSelectListener implements AudioReportPopupWindow.OnItemSelectedListener {
    final AudioReportView audioReportView;

    PopupSelectListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onItemSelected(BaseBean item,
                               int position) {

        // currentIndex is updated before scrolling and playCurrent, so both act on the picked row.
        if (audioReportView.currentIndex != position) {
            audioReportView.currentIndex = position;
            audioReportView.layoutManager.scrollToPosition(audioReportView.currentIndex);
            audioReportView.playCurrent();
        } else {
            //如果当前播放暂停中，列表中点击当前按钮，自动播放。
            if (audioReportView.playStatus != 1) {//当前播放暂停
                audioReportView.playCurrent();
            }
        }
        audioReportView.playlistPopup.dismiss();
    }
}
