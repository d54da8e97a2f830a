/*
 * Handles the child-menu response for a PublicAccountListView. On success with children, it sets
 * the owner's firstPage, shows the header and passes a copy of the menus to showServiceMenus. It
 * copies the current entry's type_data key and code into keyword and searchWord, then calls
 * loadKeywordContent. Every path, including onError, ends in loadOfficialList, so the official
 * list loads whether or not menus arrived. firstPage is always set before that call.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class ChildrenMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final PublicAccountListView owner;

    ChildrenMenuCallback(PublicAccountListView publicAccountListView) {
        owner = publicAccountListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // With no menu data there is nothing for the header to show, so it is hidden and firstPage
        // cleared before the list load starts.
        owner.firstPage = false;
        owner.headerView.setVisibility(View.GONE);
        owner.loadOfficialList();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        // Success means a non-empty response, code 0 and non-empty data; any other response only
        // clears firstPage and leaves the header's visibility as it was.
        if(ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            if (ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                owner.firstPage = true;
                owner.headerView.setVisibility(View.VISIBLE);
                List<Block.MenusEntity> list = response.getData().getChildren();
                // The menus go into a new ArrayList, so showServiceMenus receives a list separate
                // from the response's own list.
                List<Block.MenusEntity> menuList = new ArrayList<>();
                menuList.addAll(list);
                owner.showServiceMenus(menuList);
            } else {
                owner.firstPage = false;
                owner.headerView.setVisibility(View.GONE);
            }

            // keyword and searchWord change only when current and its type_data are both present;
            // otherwise their previous values stay.
            if (ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
                if (ObjectUtils.isNotEmpty(response.getData().getCurrent().getType_data())) {
                    owner.keyword = response.getData().getCurrent().getType_data().getKey();
                    owner.searchWord = response.getData().getCurrent().getType_data().getCode();
                }
            }

            owner.loadKeywordContent();
        } else {
            owner.firstPage = false;
        }
        owner.loadOfficialList();
    }
}
