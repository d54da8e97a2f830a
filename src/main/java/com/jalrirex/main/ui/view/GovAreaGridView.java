/*
 * Grid of area menus that marks the item the user taps and remembers the choice by menu id.
 * initView inflates the layout, finds the GridView and attaches an adapter built over one list.
 * setData and setMenus refill that list, and onItemClick updates the adapter's selected index
 * before notifying an optional ItemClickListener with the tapped menu.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.R;
import com.jalrirex.sys.adapter.GovAreaAdapter;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域菜单网格控件，点击后标记选中项
 */
public class GovAreaGridView extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Survives setMenus calls, so the same menu is selected again after new data arrives.
     */
    private String selectedMenuId = "";
    private GridView gridView;
    private Context context;
    private List<Block.MenusEntity> menus;
    private GovAreaAdapter adapter;
    private View rootView;
    private ItemClickListener itemClickListener;

    public GovAreaGridView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GovAreaGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GovAreaGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_gov_area_grid_view, this);
        // The grid must be looked up before initAdapter, because initAdapter attaches the adapter
        // to it.
        initGridView();
        initAdapter();
    }

    private void initAdapter() {
        // This list object is given to the adapter once; setMenus clears and refills it and never
        // reassigns it.
        menus = new ArrayList<>();
        adapter = new GovAreaAdapter(context, menus);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    private void initGridView(){
        gridView = (GridView) rootView.findViewById(R.id.gov_area_grid_view);
    }

    /**
     * 每个item点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //刷新item
        adapter.setSelectedIndex(position);
        // The id is stored so the selection can be found again by id, even if the item's position
        // changes.
        selectedMenuId = menus.get(position).getMenu_id();
        adapter.notifyDataSetChanged();
        if (ObjectUtils.isNotEmpty(itemClickListener)){
            itemClickListener.onItemSelected(parent, view, position, id, menus.get(position));
        }
    }

    public void setData(Block block){
        // A null block or an empty menu list is ignored, so setData never empties the grid.
        if (ObjectUtils.isNotEmpty(block) && ObjectUtils.isNotEmpty(block.getMenus())){
            setMenus(block.getMenus());
        }
    }

    public void setOnGridViewItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMenus(List<Block.MenusEntity> list) {
        // The list must not be null; it replaces the current contents in place.
        menus.clear();
        menus.addAll(list);
        // The selection is restored by id. Example: if "7" was picked at position 3 and the new
        // list holds "7" at position 0, index 0 is selected. If the id is absent, the adapter's
        // earlier index is left as it was.
        if (ObjectUtils.isNotEmpty(selectedMenuId)) {
            for (int i = 0; i < menus.size(); i++) {
                if (selectedMenuId.equals(menus.get(i).getMenu_id())) {
                    adapter.setSelectedIndex(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, Block.MenusEntity menu);
    }
}
