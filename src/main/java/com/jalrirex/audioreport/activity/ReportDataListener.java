/*
 * Passes item changes from the audio report view to the host activity's onItemChanged, handing the
 * new data on unchanged.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.audioreport.view.BaseAudioReportView;

class ReportDataListener implements BaseAudioReportView.ItemChangeListener {

    final AudioReportActivity activity;

    ReportDataListener(AudioReportActivity activity) {this.activity = activity;}

    @Override
    public void onItemChange(BaseBean data) {
        activity.onItemChanged(data);
    }
}
