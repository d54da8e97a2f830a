/*
 * Loads the child menus for a SysListView before its content. A successful reply with children
 * stores the current menu with its children attached and its type data's catid cleared. It
 * rebuilds the list with that menu as the only header row and collects the switch values of
 * children that jump to government_home. onAfter then shows the no-data state when there is
 * neither a catId nor any switch value; otherwise it calls loadContent.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class SysListMenuCallback2 extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final SysListView view;

    SysListMenuCallback2(SysListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Both checks negate isNotEmpty, so an empty switchValues list counts the same as no list.
        if(!ObjectUtils.isNotEmpty(view.catId) && !ObjectUtils.isNotEmpty(view.switchValues)){
            view.loadingView.showNoData();
        }else{
            view.loadContent();
        }
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0){
            if(ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getChildren())){
                view.pendingMenuId = null;
                view.menu = response.getData().getCurrent();
                if(view.menu != null){
                    view.menu.setChildren(response.getData().getChildren());
                }
                if(view.menu != null && ObjectUtils.isNotEmpty(view.menu.getType_data())){
                    view.menu.getType_data().setCatid(null);
                }
                view.children = response.getData().getChildren();
                view.items.clear();
                if(ObjectUtils.isNotEmpty(view.menu) && ObjectUtils.isNotEmpty(view.children)){
                    view.menu.setItemLayoutType(65283);
                    view.items.add(view.menu);
                }
                // The adapter is refreshed before the switch values are gathered, because those
                // values only feed the decision in onAfter.
                view.wrapperAdapter.notifyDataSetChanged();

                if(view.children != null && !view.children.isEmpty()){
                    //提取 government_home 跳转的开关值
                    for(Block.MenusEntity entity : view.children){
                        if(ObjectUtils.isNotEmpty(entity.getJump()) && "government_home".equals(entity.getJump().getSwitch_type()) && ObjectUtils.isNotEmpty(entity.getJump().getSwitch_value())){
                            // switchValues is only added to here and never cleared, so repeated
                            // successful replies add more values.
                            view.switchValues.add(entity.getJump().getSwitch_value());
                        }
                    }
                }
            }
        }
    }
}
