/*
 * Shows a list of menu entries in a focusable popup window about 1/3.5 of the screen wide; for
 * example, a 1080 px screen gives a width of 308 px after the cast truncates 308.57. The
 * constructor stores the menus and listener, then builds the whole window. The list is backed by a
 * ChildMenuAdapter over the same menus list. A MenuItemClickListener and a MenuTouchListener are
 * attached, and both read back into this popup. A tapped row is looked up by position in the
 * shared menus list and handed to the OnMenuItemSelectedListener.
 */
package com.jalrirex.category.view.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.adapter.ChildMenuAdapter;

import java.util.List;

public class CategoryPopupMenu extends PopupWindow {

    private Activity activity;

    private View contentView;

    /**
     * Read by MenuItemClickListener by row position, so it must stay the same list the adapter
     * displays.
     */
    List<Block.MenusEntity> menus;

    private ListView listView;

    private ChildMenuAdapter adapter;

    OnMenuItemSelectedListener listener;

    /**
     * 构造函数
     *
     * @param activity  当前activity
     */
    public CategoryPopupMenu(Activity activity, List<Block.MenusEntity> menus, OnMenuItemSelectedListener listener) {
        super(activity);
        this.listener = null;
        this.menus = menus;
        this.activity = activity;
        this.listener = listener;
        // Must run after the fields are set, because the adapter and the click listener use menus
        // and listener.
        initView();
    }

    /**
     * 初始化界面控制器
     */
    private void initView() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size is ignored and the window size comes
        // only from setWidth and setHeight below.
        contentView = inflater.inflate(R.layout.popup_menu_list, null);
        listView = contentView.findViewById(R.id.con_listview);

        adapter = new ChildMenuAdapter(menus, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth((int) (SystemUtils.getScreenWidth(activity) / 3.5));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);

        // Color value 0 is fully transparent, so the window has a background without any visible
        // fill.
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);

        //设置触摸事件监听
        this.setTouchInterceptor(new MenuTouchListener(this));
    }

    /**
     * 事件监听
     */
    public interface OnMenuItemSelectedListener{

        /**
         * Receives the entry at the tapped row's position in the popup's menus list.
         */
        public void onMenuSelected(Block.MenusEntity data);

    }
}
