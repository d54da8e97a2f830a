/*
 * MagicIndicator whose text size, colours, indicator drawable, padding, indicator offset and
 * visibility flag are stored in fields by setters. setData builds a CommonIndicatorAdapter from
 * this view and the titles and installs it in a new CommonNavigator. setDataMachType does the same
 * and then adds dividers sized from the item count. measureWidth reports a view's unconstrained
 * width.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.common.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 公共 指示器
 * 默认有底部的指示器（MagicIndicator）
 */
public class CommonIndicator extends MagicIndicator {

    Context context;
    int textSize, normalColor, selectedColor, indicatorColor;
    int indicatorDrawableId;
    boolean showIndicator;
    OnIndicatorSelectListener listener;
    private CommonNavigator commonNavigator;
    //item 间距
    int itemPadding;
    //指示条距离底部的距离
    int indicatorOffset;

    public CommonIndicator(Context context) {
        super(context);
        initView();
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        context = getContext();
        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.dp20);
        normalColor = getResources().getColor(R.color.app_config_text_title_color);
        selectedColor = getResources().getColor(R.color.app_config_theme_color);
        indicatorColor = getResources().getColor(R.color.app_config_theme_color);
        textSize = getResources().getDimensionPixelSize(R.dimen.dp15);

        // The bottom indicator is shown by default.
        showIndicator = true;
    }

    public void setCallBack(OnIndicatorSelectListener listener) {
        this.listener = listener;
    }

    public void setColor(int normal, int selected, int indicatorColor) {
        this.normalColor = normal;
        this.selectedColor = selected;
        this.indicatorColor = indicatorColor;
    }

    public void setData(List<String> titles) {
        CommonIndicatorAdapter adapter = new CommonIndicatorAdapter(this, titles);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(adapter);
        setNavigator(commonNavigator);
    }

    /**
     * Reads titles.size() after setData, so titles must be non-null. It also depends on setData
     * having just created commonNavigator.
     */
    public void setDataMachType(List<String> titles) {
        setData(titles);
        setupDividers(commonNavigator, titles.size());
    }

    public void setIndicatorDrawbleId(int drawable) {
        this.indicatorDrawableId = drawable;
    }

    public void setIndicatorOffset(int size) {
        this.indicatorOffset = size;
    }

    public void setItemPadding(int size) {
        this.itemPadding = size;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnIndicatorSelectListener {
        void onSelect(int index);
    }

    //添加一个可以平分整行的分页机制
    private void setupDividers(CommonNavigator commonNavigator, final int itemSize) {
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers sit only between titles, so n titles get n - 1 dividers.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new CommonIndicatorDivider(this, itemSize));
    }

    //获取view的宽度
    int measureWidth(View view) {
        // UNSPECIFIED specs with size 0 let the view report its desired size without limits; only
        // the width is returned.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = view.getMeasuredHeight();
        return view.getMeasuredWidth();
    }
}
