/*
 * Binds a home-page gather into a row that shows a category indicator, a MultiSpecialView list and
 * a "more" button. bind keeps only those children of the gather's zhuanTi info whose lists are
 * non-empty, storing them in categories in their original order and their catname values in
 * titles, so indicator positions and categories indexes match. CategorySelectListener reads
 * categories and specialView by that index when a tab is picked, and OpenCatBigListener reads
 * gather at click time, so both depend on bind having run first. When no child qualifies, the row
 * is collapsed to 1 pixel high and its divider is hidden.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.CategoryIndicator;
import com.jalrirex.app.common.ui.view.multi.MultiSpecialView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类合集
 */

public class CategoryGatherHolder extends RecyclerView.ViewHolder {
    /**点击转到二级分类页*/
    private ImageView moreImg;
    /**分类指示器*/
    private CategoryIndicator indicator;
    /**专题列表布局*/
    MultiSpecialView specialView;
    /**分割线*/
    private View dividerLine;
    /**当前HomePageGather对象*/
    HomePageGather gather;
    /** 有数据的分类项*/
    List<CategoryStruct> categories;
    private Context context;

    /**
     * Looks up the child views once per holder, so each bind reuses the same view references.
     */
    public CategoryGatherHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        moreImg = (ImageView) itemView.findViewById(R.id.img_more);
        indicator = (CategoryIndicator) itemView.findViewById(R.id.category_indicator);
        specialView = (MultiSpecialView) itemView.findViewById(R.id.multi_special_view);
        dividerLine = itemView.findViewById(R.id.divider_line);
    }

    /**
     * Any bean that is empty, is not a HomePageGather, or has no zhuanTi children falls through to
     * the collapse at the end. Each successful path returns early, so the final setHidden(true)
     * runs only on failure.
     */
    public void bind(BaseBean bean) {
        if (ObjectUtils.isNotEmpty(bean) && bean instanceof HomePageGather) {
            gather = (HomePageGather) bean;
            if (ObjectUtils.isNotEmpty(gather.getZhuanTiInfo()) && ObjectUtils.isNotEmpty(gather.getZhuanTiInfo().getChildren())) {
                List<CategoryStruct> children = gather.getZhuanTiInfo().getChildren();
                boolean hasData = false;
                // A fresh list on each bind replaces the previous row's categories. Listeners from
                // earlier binds read it through the owner, so they see the new data as well.
                categories = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (CategoryStruct categoryStruct : children) {
                    // Children with empty lists are skipped, so indicator position n maps to the
                    // nth non-empty child. For example, children [A (empty), B, C] give titles [B,
                    // C], and position 1 selects C.
                    if (ObjectUtils.isNotEmpty(categoryStruct.lists)) {
                        categories.add(categoryStruct);
                        titles.add(categoryStruct.catname);
                        hasData = true;
                    }
                }
                // hasData is true exactly when categories is non-empty, which makes the
                // categories.get(0) call below safe to reach.
                if (!hasData) {
                    setHidden(true);
                    return;
                }
                setHidden(false);
                indicator.setData(titles);
                // The listener holds the holder rather than the list, so it always indexes the
                // categories from the latest bind.
                indicator.setCallBack(new CategorySelectListener(CategoryGatherHolder.this));
                // The special view starts on the first non-empty category, which matches indicator
                // position 0.
                CategoryStruct categoryStruct = categories.get(0);
                specialView.setData(categoryStruct.lists, categoryStruct.getCatname());
                moreImg.setOnClickListener(new OpenCatBigListener(CategoryGatherHolder.this));
                return;
            }
        }
        setHidden(true);
    }

    /**
     * Both branches are needed because holders are recycled: a holder collapsed for one row can
     * later be bound to a row with data and must get WRAP_CONTENT back. The cast requires the item
     * view to carry RecyclerView layout params.
     */
    private void setHidden(boolean isHide) {
        if (isHide) {
            dividerLine.setVisibility(View.GONE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = 1;
            itemView.setLayoutParams(layoutParams);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
    }

}
