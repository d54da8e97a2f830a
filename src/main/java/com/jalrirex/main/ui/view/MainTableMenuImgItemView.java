/*
 * Builds one bottom-menu entry from an inflated icon and title. The entry sits in a 61dp-tall slot
 * aligned to the bottom, and its title color changes when it is selected. A caller sets the two
 * colors with setTitleColor and then toggles the state with setViewSelect. setImgParams lifts the
 * icon 10dp when no title is shown.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

/**
 * 主界面菜单 单个选项
 */
public class MainTableMenuImgItemView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private String selectedColor;
    private String normalColor;
    private Context context;


    public MainTableMenuImgItemView(Context context) {
        super(context);
        initView();
    }

    public MainTableMenuImgItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainTableMenuImgItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so the icon and title references are set however the view
     * is created. The bar height comes from dp61 and applies to every entry alike.
     */
    private void initView() {
        context = getContext();
        int barHeight = getResources().getDimensionPixelSize(R.dimen.dp61);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
        setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.main_home_table_img_item_view, this);
        icon = (ImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.text);

    }

    /**
     * 设置图片参数
     */
    public void setImgParams(boolean hasText) {
        // The cast takes the icon's layout params as LinearLayout params. The bottom margin is 0
        // when a title is shown and dp10 when there is none, so a lone icon sits higher above the
        // bar's bottom edge.
        LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        int bottom = 0;
        if (!hasText){
            bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
        }
        layoutParams.bottomMargin = bottom;
        icon.setLayoutParams(layoutParams);
    }

    /**
     * 设置菜单文字 选中 和 未选中 的颜色
     */
    public void setTitleColor(String selectedColor, String normalColor){
        // An argument that ObjectUtils does not count as non-empty leaves the earlier color in
        // place, so a caller can change just one of the two colors.
        if (ObjectUtils.isNotEmpty(selectedColor)){
            this.selectedColor = selectedColor;
        }
        if (ObjectUtils.isNotEmpty(normalColor)){
            this.normalColor = normalColor;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
     * matching color must already have been set through setTitleColor before this runs.
     */
    public void setViewSelect(boolean isSelect){
        if (isSelect){
            title.setTextColor(Color.parseColor(selectedColor));
        }else{
            title.setTextColor(Color.parseColor(normalColor));
        }
    }
}
