/*
 * Shows the same yes/no delete confirmation for the path-based browser. A positive answer hands
 * this listener to ConfirmDeleteStrListener, which performs the removal.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.app.AlertDialog;
import android.view.View;

class DeleteStrClickListener implements View.OnClickListener {
    final ImageBrowseStrActivity activity;
    DeleteStrClickListener(ImageBrowseStrActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("确定要从稿件中删除该图片吗？").setPositiveButton("是",new ConfirmDeleteStrListener(this))
                .setNegativeButton("否", null).show();
    }
}
