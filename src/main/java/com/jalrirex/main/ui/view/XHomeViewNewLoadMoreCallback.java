/*
 * Handles the reply to a load-more request for the host's list. A reply with code 0 and non-empty
 * rows replaces host.listItems and is shown with showList and false. The page bar then decides
 * whether loading stays enabled and which pageIndex comes next. An error marks load-more as failed
 * on the list view.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class XHomeViewNewLoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    final XHomeViewNew host;

    XHomeViewNewLoadMoreCallback(XHomeViewNew xHomeViewNew) {
        host = xHomeViewNew;
    }

    @Override
    public void onError(Call call, Exception e) {
        host.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Loading is enabled before the null check, so even a null or failed reply leaves it on
        // unless the page bar below turns it off.
        host.listView.setRefreshEnabled(true);
        if (null == response) {
            return;
        }
        if(response.getCode()==0){
            if(ObjectUtils.isNotEmpty(response.getData())&&ObjectUtils.isNotEmpty(response.getData().getLists())){
                host.listItems.clear();
                host.listItems.addAll(response.getData().getLists());
                host.showList(host.listItems,false);
            }
            try {
                if(response.getData().getPagebar().getNowpage()>=response.getData().getPagebar().getPages()){//最后一页，无更多
                    host.listView.setRefreshEnabled(false);
                }else{
                    host.pageIndex=response.getData().getPagebar().getNowpage()+1;//下一页
                    host.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
