/*
 * Renders a report's processing steps as a vertical list inside this frame, with a toggle row for
 * revealing every step. Each constructor inflates the layout into this view and binds its
 * children, and setListData stores a non-empty list and calls renderProcess. renderProcess walks
 * the list from its last element to its first, styles the first row it adds as the current step,
 * and stops after that row unless expanded is true. The toggle row's click goes to
 * ProcessExpandClickListener, which receives this view; expanded and renderProcess are
 * package-private.
 */
package com.jalrirex.tipster.act.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.List;

public class TipsterProcessView extends BaseFrameLayout {
    private Context context;
    private View rootView;
    private LinearLayout processLayout;
    private LinearLayout showProcessLayout;
    TextView openProcessTv;
    ImageView openProcessImg;

    private List<TipsterDetail.ProcessBean> processList;
    /**
     * Starts collapsed. renderProcess reads this on every pass, so a change takes effect at the
     * next render.
     */
    boolean expanded = false;

    public TipsterProcessView(Context context) {
        super(context);
        init(context);
    }

    public TipsterProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipsterProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListData(List<TipsterDetail.ProcessBean> data) {
        // Null or empty data is ignored, and any earlier list is kept.
        if (!ObjectUtils.isNotEmpty(data)) {
            return;
        }
        this.processList = data;
        renderProcess();
    }

    private void init(Context context) {
        this.context = context;
        // Because this view is passed as the parent, the layout attaches to it and inflate returns
        // this view as rootView.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_tipster_view_process_layout, this);
        bindViews();
    }

    final void renderProcess() {
        if (!ObjectUtils.isNotEmpty(processList)) {
            return;
        }
        int listSize = processList.size();
        // With a single step there is nothing more to reveal, so the toggle row is hidden.
        if (listSize == 1) {
            showProcessLayout.setVisibility(View.GONE);
        } else {
            showProcessLayout.setVisibility(View.VISIBLE);
        }
        // Clears old rows so that a re-render after a toggle does not duplicate them.
        processLayout.removeAllViews();
        // Example with 3 steps: collapsed shows only index 2, while expanded shows 2, 1, 0. Only
        // index 2 gets the title color and the finish icon.
        for (int i = listSize - 1; i > -1; i--) {
            TipsterDetail.ProcessBean object = processList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.shot_tipster_item_process_item_layout, null);
            TextView timeTv = view.findViewById(R.id.item_tipster_process_time_tv);
            ImageView img = view.findViewById(R.id.item_tipster_process_finish_img);
            TextView contentTv = view.findViewById(R.id.item_tipster_process_tv);
            if (i == listSize - 1) {
                contentTv.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
                img.setVisibility(View.VISIBLE);
            } else {
                contentTv.setTextColor(context.getResources().getColor(R.color.app_config_text_assist_color));
                img.setVisibility(View.GONE);
            }
            timeTv.setText(object.getDate());
            contentTv.setText(object.getText());
            processLayout.addView(view);
            // only the latest entry is shown unless expanded
            if (!expanded) {
                break;
            }
        }
    }

    private void bindViews() {
        processLayout = rootView.findViewById(R.id.process_layout);
        showProcessLayout = rootView.findViewById(R.id.show_process_layout);
        openProcessTv = rootView.findViewById(R.id.open_process_tv);
        openProcessImg = rootView.findViewById(R.id.open_process_img);

        showProcessLayout.setOnClickListener(new ProcessExpandClickListener(this));
    }
}
