/*
 * Horizontally scrolling tab strip. setData inflates one item per title into a horizontal
 * LinearLayout, gives each a click listener carrying its index, and selects item 0. setSelect
 * shows the indicator of only the chosen item and smooth-scrolls so that item is centred. The
 * colour, padding and size setters just store values in fields. itemViews exists only after
 * setData, so setSelect needs setData to have run first.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的分类指示器
 */
public class CategoryIndicator extends HorizontalScrollView {

    private Context context;
    private int itemPadding;
    private int textSize;
    private int normalColor, selectedColor;
    private int indicatorNormalColor, indicatorSelectedColor;
    private int indicatorWidth, indicatorHeight;
    private int itemMinWidth;
    /**
     * One inflated item per title, in the same order as the container's children.
     */
    private List<View> itemViews;
    /**
     * Shared by all items: wrap content with 10dp margins on both sides.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private LinearLayout container;
    OnCategorySelectListener selectListener;

    public CategoryIndicator(Context context) {
        super(context);
        initView();
    }

    public CategoryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        context = getContext();
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(container, params);

        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.dp20);
        selectedColor = getResources().getColor(R.color.app_config_theme_color);
        normalColor = getResources().getColor(R.color.white);
        indicatorNormalColor = getResources().getColor(R.color.white);
        indicatorSelectedColor = getResources().getColor(R.color.app_config_theme_color);
        textSize = getResources().getDimensionPixelSize(R.dimen.dp15);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp10);
        itemLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp10);
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.dp5);
        indicatorWidth = getResources().getDimensionPixelSize(R.dimen.dp2);
        itemMinWidth = getResources().getDimensionPixelSize(R.dimen.dp60);
    }

    public void setCallBack(OnCategorySelectListener listener) {
        this.selectListener = listener;
    }

    public void setColor(int selected, int normal, int indicatorNormalColor, int indicatorSelectedColor) {
        this.selectedColor = selected;
        this.normalColor = normal;
        this.indicatorNormalColor = indicatorNormalColor;
        this.indicatorSelectedColor = indicatorSelectedColor;
    }

    public void setData(List<String> titles) {
        // The list and container are cleared before the empty check, so null or empty titles leave
        // an empty strip.
        itemViews = new ArrayList<>();
        container.removeAllViews();

        if (!ObjectUtils.isNotEmpty(titles)) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            // Inflated without a parent; the layout params are supplied when the item is added.
            View view = LayoutInflater.from(context).inflate(R.layout.common_view_category_indicator, null, false);
            TextView textView = view.findViewById(R.id.tv_name);
            View indicatorView = view.findViewById(R.id.view_indicator);
            // Each listener is built with this indicator and the item's index.
            view.setOnClickListener(new CategoryIndicatorClickListener(this, i));
            textView.setText(titles.get(i));
            itemViews.add(view);
            container.addView(view, itemLayoutParams);
        }
        setSelect(0);
    }

    public void setItemPadding(int size) {
        this.itemPadding = size;
    }

    public void setSelect(int index) {
        // An out-of-range index hides every indicator, and scrollToItem then returns early because
        // getChildAt gives null.
        for (int i = 0; i < itemViews.size(); i++) {
            View indicatorView = itemViews.get(i).findViewById(R.id.view_indicator);
            if (index == i) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
        }
        scrollToItem(index);
    }

    private void scrollToItem(int i) {
        View view = container.getChildAt(i);
        if (!ObjectUtils.isNotEmpty(view)) {
            return;
        }
        int itemLeft = view.getLeft();
        int rightToParent = getWidth() - view.getRight();
        // Scrolls to where the item's centre meets the strip's centre: strip 1000, item 600–700
        // gives offset 300 - 600 = -300 and a scroll to 150. Before layout all widths are 0 and
        // the strip goes to its start.
        int offset = rightToParent - itemLeft;
        smoothScrollTo(-offset / 2, 0);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Receives the index of the selected category.
     */
    public interface OnCategorySelectListener {
        void onSelect(int index);
    }
}
