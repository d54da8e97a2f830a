/*
 * Shows one menu group as a title row over a grid of its child menus; tapping the title toggles
 * the grid, and dismissMenu hides it. setData copies the group's children into the children list
 * and refreshes the grid. MenuAdapter and the DepartmentItemClickListener both hold that same
 * list, so a position means the same entry to both.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门（菜单分组）：标题行，点开后是其下级菜单的格子；点选一项后收起。
 */
public class DepartmentView extends BaseFrameLayout implements View.OnClickListener {

    private TextView titleView;
    private GridView gridView;
    /**
     * Cleared and refilled in place rather than replaced, because the click listener keeps a
     * reference to this same list object.
     */
    private final List<Block.MenusEntity> children = new ArrayList<>();

    public DepartmentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_view_department, this);
        titleView = findViewById(R.id.department_title_tv);
        gridView = findViewById(R.id.department_grid_view);
        titleView.setOnClickListener(this);
        gridView.setAdapter(new MenuAdapter());
        gridView.setOnItemClickListener(new DepartmentItemClickListener(this, children));
    }

    public void setData(Block.MenusEntity menu) {
        // pageName is not declared here, so it comes from BaseFrameLayout; it takes the group's
        // name.
        pageName = menu.getName();
        titleView.setText(menu.getName());
        children.clear();
        // A group with null children leaves the grid empty instead of failing.
        if (menu.getChildren() != null) {
            children.addAll(menu.getChildren());
        }
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        gridView.setVisibility(gridView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** 收起下级菜单 */
    void dismissMenu() {
        gridView.setVisibility(GONE);
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one, and inflates a new one only
            // otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.gridview_item_main, parent, false);
            Block.MenusEntity menu = children.get(position);
            ((TextView) view.findViewById(R.id.gridview_text)).setText(menu.getName());
            ImageLoader2.getInstance().displayImage(context, (ImageView) view.findViewById(R.id.gridview_img),
                    menu.getIcon(), R.drawable.app_config_placeholder_img_320x320);
            return view;
        }
    }
}
