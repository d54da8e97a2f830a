/*
 * Callback for a request made from MyOfficialFollowView: code 0 refreshes the list, leaves edit
 * mode with no selection and applies the followStatus given at construction.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class MyOfficialFollowCallback extends JsonCallback<ObjResult>{
    final MyOfficialFollowView followView;
    final String followStatus;
    
    MyOfficialFollowCallback(MyOfficialFollowView followView,String followStatus){
        this.followView = followView;
        this.followStatus = followStatus;
    }
    
    @Override
    public void onResponse(ObjResult response) {
        if(ObjectUtils.isNotEmpty(response)){
            if(response.getCode() == 0){
                followView.ptrLayout.autoRefresh();
                followView.editStatus = false;
                followView.selectedCount = 0;
                followView.setEditMode(false);//退出编辑模式
                followView.setFollowStatus(followStatus);
            }
            // The server message is toasted for every non-empty reply, success or not; an empty
            // reply shows nothing, and a network error shows the common HTTP error text.
            ToastUtil.show(followView.context,response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(followView.context,followView.getResources().getString(R.string.common_http_error));
    }
}
