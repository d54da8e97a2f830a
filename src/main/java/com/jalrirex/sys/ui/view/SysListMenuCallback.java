/*
 * Loads the child menus for the list view. A successful result with children makes the returned
 * current menu the new menuEntity, attaches its children and clears its category id. It then
 * rebuilds dataList with that menu alone as the header row, clears menuId, and collects government
 * ids from the children. Afterwards onAfter either loads content or shows no data.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import okhttp3.Call;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final SysListView1 listView;

    SysListMenuCallback(SysListView1 listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> singleResult) {
        // Errors and results without children change nothing here, so menuId, governmentIds and
        // dataList keep their earlier values.
        if (isNotEmpty(singleResult)
                && singleResult.getCode() == 0
                && isNotEmpty(singleResult.getData())
                && isNotEmpty(singleResult.getData().getChildren())) {
            listView.menuId = null;
            listView.menuEntity = singleResult.getData().getCurrent();
            listView.menuEntity.setChildren(singleResult.getData().getChildren());
            if(isNotEmpty(listView.menuEntity.getType_data()))listView.menuEntity.getType_data().setCatid(null);
            listView.dataList.clear();
            // 当前菜单 在头部显示
            if (isNotEmpty(listView.menuEntity)) {
                if (isNotEmpty(listView.menuEntity.getChildren())){
                    listView.menuEntity.setItemLayoutType(65283);
                    listView.currentMenu = listView.menuEntity;
                    listView.dataList.add(listView.currentMenu);
                }
            }
            listView.adapter.notifyDataSetChanged();
            listView.governmentIds = listView.collectGovernmentIds(listView.menuEntity.getChildren());
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Content loads when there is a content id or any collected government ids. With neither,
        // the loading view shows 暂无数据 (no data).
        if (!isNotEmpty(listView.contentId) && !isNotEmpty(listView.governmentIds)) {
            listView.loadingView.showErrorWithMessage("暂无数据");
        } else {
            listView.loadContent();
        }
    }
}
