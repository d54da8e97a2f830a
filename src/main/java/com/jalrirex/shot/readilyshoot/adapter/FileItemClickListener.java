/*
 * Handles taps on an ImageAddAdapter cell. The trailing add slot triggers callback.onFailure, an
 * image opens ImageBrowseStrActivity over the adapter's paths, and a video opens
 * VideoPlayerActivity for a result.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.videoplayer.ui.act.VideoPlayerActivity;
import com.jalrirex.shot.readilyshoot.EditAct;
import com.jalrirex.shot.readilyshoot.img.ImageBrowseStrActivity;

/**
 * 判断当前点击位置的文件是否是图片，视频，且添加图片按钮
 * 根据filetype分类处理
 */
class FileItemClickListener implements View.OnClickListener {
    final ImageAddAdapter adapter;
    final int position;

    FileItemClickListener(ImageAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position equals files.size() only for the extra add slot, which getItemCount appends
        // while fewer than 9 files are held.
        if (position == adapter.files.size()) {
            // 点击的是添加按钮处理
            adapter.callback.onFailure();
        } else {//删除按钮不在这处理
            if (adapter.files.get(position).getFiletype() == 1) {

                //跳转图片查看界面
                Intent intent = new Intent(adapter.activity, ImageBrowseStrActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", adapter.paths);
                // When EditAct.mediaPath is set, one is subtracted so the index counts from the
                // entry after the first; for example, position 3 is sent as 2, and with no media
                // path it stays 3.
                int index = (EditAct.mediaPath == null ? 0 : 1);
                intent.putExtra("extra_index", position - index);
                adapter.activity.startActivity(intent);

            } else if (adapter.files.get(position).getFiletype() == 2) {

                //跳转视频播放界面
                Intent intent = new Intent(adapter.activity, VideoPlayerActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("path", adapter.files.get(position).getImagePath());
                // The result returns to adapter.activity's onActivityResult with request code 84;
                // a filetype other than 1 or 2 does nothing.
                adapter.activity.startActivityForResult(intent, 84);
            }
        }
    }
}
