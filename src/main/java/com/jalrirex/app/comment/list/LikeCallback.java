/*
 * Completes a like request for one comment. On success it copies the server's like count into the
 * entity, marks it liked and redraws either the options popup plus the whole list, or just the
 * adapter. onAfter re-enables the check box and clears the manager's selected box and entity
 * whatever the outcome, while errors leave the entity as it was.
 */
package com.jalrirex.app.comment.list;

import android.widget.CheckBox;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.model.ZanStruct;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class LikeCallback extends JsonCallback<SingleResult<ZanStruct>> {

    final CommentListManager manager;
    final VideoCommentListStruct.ListsEntity entity;
    final CheckBox checkBox;

    LikeCallback(CommentListManager manager, VideoCommentListStruct.ListsEntity listsEntity, CheckBox cb) {
        this.manager = manager;
        this.entity = listsEntity;
        this.checkBox = cb;

    }

    @Override
    public void onAfter() {
        //请求结束后，恢复CheckBox的可点击状态（防止连续点击）
        checkBox.setEnabled(true);
        manager.selectedCheckBox = null;
        manager.selectedEntity = null;
    }

    @Override
    public void onError(Call call, Exception e) {


    }

    @Override
    public void onResponse(SingleResult<ZanStruct> response) {

        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                //赞评论接口成功后，对评论点赞状态进行更新，赞数量更新
                entity.setLike_count(response.getData().getLike_count());
                // The like status is set to "1" locally rather than read from the response.
                entity.setLike_status("1");
                if(ObjectUtils.isNotEmpty(manager.optionsPopup) && manager.optionsPopup.isShowing()){
                    //其他操作窗体打开时，其他操作显示新的数据
                    manager.optionsPopup.notifyDataChanged();
                    // While the popup is open, the list is reloaded through refresh instead of
                    // only being redrawn.
                    manager.refresh();
                }else{
                    manager.adapter.notifyDataSetChanged();
                }

            }

        }

    }


}
