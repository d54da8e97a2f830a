/*
 * Handles the reply to a refresh of the host's list. On code 0 it caches the data as JSON in
 * PrefsStore under listContentDir plus contentId and sets cacheEnabled. It then rebuilds listItems
 * with childrenMenus first when present, shows the list with showList and true, and updates
 * paging. Errors and null replies only end the refresh spinner.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import okhttp3.Call;

class XHomeViewNewRefreshCallback extends JsonCallback<SingleResult<ConListData>> {
    final XHomeViewNew host;

    XHomeViewNewRefreshCallback(XHomeViewNew xHomeViewNew) {
        host = xHomeViewNew;
    }

    @Override
    public void onError(Call call, Exception e) {
        host.listView.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        host.listView.refreshComplete();
        if (null == response) {
            return;
        }
        if(response.getCode()==0){
            // Only a reply that arrives while pageIndex is 1 is cached. The save happens before
            // pageIndex is advanced further down.
            if(host.pageIndex==1) {
                try {
                    PrefsStore.save(AppConstants.listContentDir+ host.contentId, JSON.toJSONString(response.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            host.cacheEnabled=true;

            // When no rows come back, the previous listItems stay in place, including any earlier
            // sub-menu header.
            if(ObjectUtils.isNotEmpty(response.getData())&&ObjectUtils.isNotEmpty(response.getData().getLists())){
                host.listItems.clear();
                if(ObjectUtils.isNotEmpty(host.childrenMenus)){//如果有子栏目
                    host.listItems.add(host.childrenMenus);//作为头部添加
                }
                host.listItems.addAll(response.getData().getLists());
                host.showList(host.listItems,true);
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
