/*
 * Indicator callback that shows the category at the selected position in the owner's special view.
 * It uses owner.categories, whose indexes match the indicator titles set in bind.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.view.CategoryIndicator;

class CategorySelectListener implements CategoryIndicator.OnCategorySelectListener {
    final CategoryGatherHolder owner;

    CategorySelectListener(CategoryGatherHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int position) {
        CategoryStruct categoryStruct = owner.categories.get(position);
        owner.specialView.setData(categoryStruct.lists, categoryStruct.getCatname());
    }
}
