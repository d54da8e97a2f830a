/*
 * Applies a category picked in the dialog to the activity: it marks the selection, stores the name
 * and id, and shows the name in the category label.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.common.model.qa.QaCategoryBean;

import core.util.base.ObjectUtils;

class CategorySelectListener implements CategoryDialog.OnCategorySelectedListener {
    final AddQaActivity activity;

    CategorySelectListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(QaCategoryBean category) {
        if (ObjectUtils.isNotEmpty(category)) {
            activity.selectCategory(category);
            activity.defaultText = category.getC_name();
            activity.categoryId = category.getQa_cid();
            activity.categoryTv.setText(activity.defaultText);
        }
        // Dismissed even when the category is empty, so the dialog closes on every tap.
        activity.categoryDialog.dismiss();
    }
}
