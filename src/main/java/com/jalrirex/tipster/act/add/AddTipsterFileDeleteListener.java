/*
 * Removes a tapped attachment from the activity's path tracking and from its item list, then calls
 * addPlaceholder.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;

/**
 * 文件删除点击监听器
 * 处理文件删除按钮点击，移除选中的文件并重新添加占位符
 */
class AddTipsterFileDeleteListener implements PictureSelectAdapter.OnItemClickListener {

    final AddTipsterActivity activity;

    AddTipsterFileDeleteListener(AddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        FileItem item = activity.fileItems.get(position);
        // A video item (type 2) clears the static currentPath. Other items are removed from
        // selectedPaths at an index lowered by one while currentPath is set; for example, position
        // 3 removes index 2.
        if (item.getFiletype() == 2) {
            AddTipsterActivity.currentPath = "";
        } else {
            if (ObjectUtils.isNotEmpty(AddTipsterActivity.currentPath)) {
                activity.selectedPaths.remove(position - 1);
            } else {
                activity.selectedPaths.remove(position);
            }
        }
        // fileItems is changed only after the currentPath check above has read the old state.
        activity.fileItems.remove(position);
        activity.addPlaceholder();
    }
}
