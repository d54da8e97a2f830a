/*
 * On each click, toggles the expanded flag of a TipsterProcessView and swaps its hint text and
 * arrow icon to match. It then asks the view to render its process list again.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.shot.R;

/**
 * <pre>
 * desc   : 处理进展展开的点击监听类
 * </pre>
 */
class ProcessExpandClickListener implements View.OnClickListener {
    final TipsterProcessView processView;

    /**
     * Instantiates a new Process expand click listener.
     *
     * @param processView the process view
     */
    ProcessExpandClickListener(TipsterProcessView processView) {
        this.processView = processView;
    }

    @Override
    public void onClick(View view) {
        if (processView.expanded) { //处于展开状态，执行收缩
            processView.expanded = !processView.expanded;
            processView.openProcessTv.setText("点击查看更多处理状态");
            processView.openProcessImg.setImageResource(R.drawable.shot_tipster_icon_open);
        } else { //执行展开
            processView.expanded = !processView.expanded;
            processView.openProcessTv.setText("回到当前状态");
            processView.openProcessImg.setImageResource(R.drawable.shot_tipster_icon_close);
        }
        // Runs after the flag, text and icon are updated, on every click in either direction.
        processView.renderProcess(); //重新渲染事件列表
    }
}
