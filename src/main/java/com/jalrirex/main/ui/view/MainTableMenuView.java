/*
 * Hosts menu item views inside the container LinearLayout of main_table_menu_view and moves the
 * selected state between them. The argument to setItemSelect indexes the items list, while
 * selectedIndex holds a child position inside container.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页点击菜单
 */
public class MainTableMenuView extends BaseFrameLayout {

    private List<Block.MenusEntity> menus = null;
    private List<MainTableMenuItemView> items = new ArrayList<MainTableMenuItemView>();
    private Context context = null;
    private LinearLayout container = null;
    private int selectedIndex = 0;
    private boolean selected = false;
    private int position = 0;

    public MainTableMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this two-argument constructor, which Android uses when inflating from XML with
     * attributes, inflates the layout and sets container.
     */
    public MainTableMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.main_table_menu_view, this);
        container = (LinearLayout) view.findViewById(R.id.container);
    }

    public void setItemSelect(int index) {
        // The index is checked against items, and that item's own position field then picks the
        // child in container. The previous child at selectedIndex is deselected, the new one is
        // selected, and selectedIndex is updated. Because selectedIndex starts at 0, the first
        // call deselects child 0 before selecting the target.
        if (index >= 0 && index < items.size()) {
            ((MainTableMenuItemView) container.getChildAt(selectedIndex)).setViewSelect(false);
            ((MainTableMenuItemView) container.getChildAt(items.get(index).position)).setViewSelect(true);
            selectedIndex = items.get(index).position;
        }
    }

    public MainTableMenuView(Context context) {
        super(context);
    }
}
