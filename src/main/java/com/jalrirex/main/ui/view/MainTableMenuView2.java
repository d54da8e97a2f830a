/*
 * Lays out a horizontal, bottom-aligned row of MainTableMenuItemView entries, one per menu entity,
 * each taking an equal share of the screen width. setData rebuilds the whole row with its colors
 * and click handlers. setItemSelect moves the highlight between children. setItemSelected toggles
 * one item's notice marker and stores that state in position and selected, so a later rebuild
 * restores it.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.base.image.ScreenUtil2;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTableMenuView2 extends LinearLayout {
    List<Block.MenusEntity> menus = null;
    List<View> itemViews = new ArrayList<>();
    private Context context = null;
    private int selectedIndex = -1;
    private boolean selected = false;
    private int position = 0;
    ItemClickListener listener;

    private String selectedColor;
    private String normalColor;

    public MainTableMenuView2(Context context) {
        super(context);
        init();
    }

    public MainTableMenuView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainTableMenuView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        context = getContext();
        setGravity(Gravity.BOTTOM);
        setOrientation(HORIZONTAL);
    }

    private MainTableMenuItemView createItemView(Block.MenusEntity item, int position){
        MainTableMenuItemView view = new MainTableMenuItemView(context);
        // Each item is the screen width divided by the number of menus, for example 1080px over 5
        // menus gives 216px, and integer division drops any remainder. The colors are set before
        // bind because bind calls setViewSelect, which parses them.
        view.setLayoutParams(new LayoutParams(ScreenUtil2.getScreenWidth(context)/menus.size(), ViewGroup.LayoutParams.MATCH_PARENT));
        view.setTitleColor(selectedColor, normalColor);//设置标题的颜色
        view.bind(item, false, position);
        // Re-applies the notice marker recorded by setItemSelected, so the marker survives setData
        // rebuilding every child.
        if (this.position == position && selected){
            view.setNoticeVisible(true);
        }else{
            view.setNoticeVisible(false);
        }
        return view;
    }

    /**
     * Colors that ObjectUtils does not count as non-empty keep their earlier values. Old children
     * and itemViews are cleared first, so index i in both lists holds the view for datas.get(i).
     * selectedIndex is not reset here.
     */
    public void setData(List<Block.MenusEntity> datas, ItemClickListener listener, String selectedColor, String normalColor){
        if (ObjectUtils.isNotEmpty(selectedColor)){
            this.selectedColor = selectedColor;
        }
        if (ObjectUtils.isNotEmpty(normalColor)){
            this.normalColor = normalColor;
        }
        this.menus = datas;
        this.listener = listener;
        this.itemViews.clear();
        removeAllViews();
        for(int i = 0 ; i < menus.size() ; i ++) {
            View view = obtainItemView(datas.get(i), i);
            view.setOnClickListener(new MenuClickListener2(this));
            addView(view);
            itemViews.add(view);
        }
    }

    private View obtainItemView(Block.MenusEntity item, int position){
        return createItemView(item, position);
    }

    public void setItemSelected(boolean isSelect, int position){
        if (position < 0){
            return;
        }
        // position must be below itemViews.size(), or get throws IndexOutOfBoundsException.
        // selected and position are stored before the type check, so createItemView can still use
        // them on a later rebuild.
        if (ObjectUtils.isNotEmpty(itemViews.get(position))){
            this.selected = isSelect;
            this.position = position;
            View view = getChildAt(this.position);
            if (view instanceof MainTableMenuItemView){
                ((MainTableMenuItemView)(itemViews.get(this.position))).setNoticeVisible(isSelect);
            }
        }
    }

    public void setItemSelect(int index) {
        // selectedIndex stays -1 until the first selection, so the first call only selects. Later
        // calls deselect the previous child first; for example, selecting 2 and then 0 deselects 2
        // and selects 0.
        if (index >= 0 && index < itemViews.size()) {
            if (selectedIndex >= 0){
                setItemSelect(selectedIndex, false);
            }
            setItemSelect(index, true);
            selectedIndex = index;
        }
    }

    public void setItemSelect(int index, boolean selected) {
        // Dispatches by child type, since both item classes have setViewSelect but share no common
        // type here. A child of any other type is left unchanged.
        View view = getChildAt(index);
        if (view instanceof  MainTableMenuItemView){
            (((MainTableMenuItemView)getChildAt(index))).setViewSelect(selected);
        }else if (view instanceof MainTableMenuImgItemView){
            ((MainTableMenuImgItemView)getChildAt(index)).setViewSelect(selected);
        }
    }

    /**
     * Callback that takes a menu entity and its position; setData stores the instance it is given.
     */
    public interface ItemClickListener{
        public void onItemClick(Block.MenusEntity item, int position);
    }
}
