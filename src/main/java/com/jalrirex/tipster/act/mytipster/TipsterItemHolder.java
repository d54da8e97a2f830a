/*
 * Binds one report row: the title, the formatted report time and, when files exist, a thumbnail of
 * the first file, with a marker shown for file type 1. A bean that is null or not a TipsterDetail
 * leaves the row untouched.
 */
package com.jalrirex.tipster.act.mytipster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.shot.R;

public class TipsterItemHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView titleView;
    private TextView summaryView;
    private RelativeLayout thumbLayout;
    private ImageView thumbView;
    private ImageView videoTypeView;

    /**
     * Looks up each child view once here, so bind only has to set values.
     */
    public TipsterItemHolder(View view) {
        super(view);
        context = view.getContext();
        titleView = (TextView) view.findViewById(R.id.title_tv);
        summaryView = (TextView) view.findViewById(R.id.summary_tv);
        thumbLayout = (RelativeLayout) view.findViewById(R.id.thumb_layout);
        thumbView = (ImageView) view.findViewById(R.id.thumb_iv);
        videoTypeView = (ImageView) view.findViewById(R.id.video_type_img);
    }

    public void bind(BaseBean baseBean) {
        if (ObjectUtils.isNotEmpty(baseBean) && baseBean instanceof TipsterDetail) {
            TipsterDetail item = (TipsterDetail) baseBean;
            titleView.setText(item.getTitle());
            try {
                if (ObjectUtils.isNotEmpty(item.getReport_time())) {
                    // Appending "000" turns a seconds string into milliseconds; for example, "12"
                    // becomes 12000. A non-numeric value throws, is logged, and leaves the
                    // previous summary text in place.
                    summaryView.setText(DateUtils.formatMillisWithPattern(Long.parseLong(item.getReport_time() + "000"), "yyyy-MM-dd HH:mm"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no files, the whole thumbnail area is hidden, marker included.
            if (ObjectUtils.isNotEmpty(item.getFileList())) {
                thumbLayout.setVisibility(View.VISIBLE);
                // Only the first file is shown; its path goes to the image loader along with a
                // placeholder drawable.
                ImageLoader2.getInstance().displayAutoDetect(context, thumbView, ((TipsterDetail.FileItem) item.getFileList().get(0)).getFilePath(), R.drawable.app_config_placeholder_img_456x330);
                // fileType 1 shows the marker and any other type hides it, so a reused row loses a
                // marker set by an earlier bind.
                if (1 == ((TipsterDetail.FileItem) item.getFileList().get(0)).getFileType()) {
                    videoTypeView.setVisibility(View.VISIBLE);
                } else {
                    videoTypeView.setVisibility(View.GONE);
                }
            } else {
                thumbLayout.setVisibility(View.GONE);
            }
        }
    }
}
