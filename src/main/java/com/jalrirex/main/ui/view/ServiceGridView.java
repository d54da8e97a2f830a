/*
 * Displays a four-column grid of menu entries and reports taps to a registered
 * OnMenuClickListener. setData and setMenus copy the given entries into a list owned by this view,
 * which is the list the ServiceGridAdapter was built on, and then notify the adapter. onItemClick
 * looks up the tapped entry by position in that same list.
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
import com.jalrirex.sys.adapter.ServiceGridAdapter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 服务网格布局
 * 用于 展示 提供的网格列表数据
 */
public class ServiceGridView extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * 栏目ID
     */
    private String menuId = "";
    /**
     * Created once in initAdapter and handed to the adapter. setMenus only clears and refills it,
     * so the adapter keeps reading the same list.
     */
    private List<Block.MenusEntity> menus;
    private View rootView;
    private ServiceGridAdapter adapter;
    private GridView gridView;
    private OnMenuClickListener itemClickListener;
    private Context context;

    public ServiceGridView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view; findViews reads the grid from it, so this must run
        // before initAdapter.
        rootView = inflater.inflate(R.layout.main_service_grid_view, this);
        findViews();
        initAdapter();
    }

    private void initAdapter() {
        gridView.setNumColumns(4);
        menus = new ArrayList<>();
        adapter = new ServiceGridAdapter(context, menus);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    private void findViews() {
        gridView = (GridView) rootView.findViewById(R.id.gov_service_grid_view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ObjectUtils.isNotEmpty(itemClickListener)) {
            // The position indexes menus directly, which matches the adapter because both use the
            // same list. With no listener set, taps do nothing.
            itemClickListener.onMenuClick(parent, view, position, id, menus.get(position));
        }
    }

    public void setData(Block block) {
        // A null block or empty menus leave the current grid unchanged instead of clearing it.
        if (ObjectUtils.isNotEmpty(block) && ObjectUtils.isNotEmpty(block.getMenus()))
            setMenus(block.getMenus());
    }

    public void setOnGridViewItemClickListener(OnMenuClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(AdapterView<?> parent, View view, int position, long id, Block.MenusEntity item);
    }

    public ServiceGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ServiceGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 设置菜单数据
     *
     * @param menus 菜单数据
     */
    public void setMenus(List<Block.MenusEntity> menus) {
        // Entries are copied into the owned list, so later changes to the caller's list do not
        // reach the grid until setMenus runs again.
        this.menus.clear();
        this.menus.addAll(menus);

        if (ObjectUtils.isNotEmpty(menuId)) {
            for (int i = 0; i < this.menus.size(); i++) {
                if (menuId.equals(this.menus.get(i).getMenu_id())) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
