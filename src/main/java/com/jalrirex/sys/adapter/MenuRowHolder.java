/*
 * Shows one menu group as a single horizontal row of equal-width cells built by hand in a
 * LinearLayout, with no adapter. Each bind removes the old cells, rebuilds items from the group's
 * children and inflates one cell per item. A group with more than four children gets three real
 * cells plus a trailing view-all placeholder. All cells share one MenuCellClickListener, which
 * reads items, context, name and entity from this holder.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuRowHolder extends RecyclerView.ViewHolder {

    private LinearLayout container;
    /**
     * Holds the shown Block.MenusEntity children and, when the row is trimmed, one plain BaseBean
     * as the placeholder. Each cell's tag is an index into this list.
     */
    List<BaseBean> items = new ArrayList<>();
    /**
     * One listener is shared by all cells, which it tells apart by their view tag.
     */
    View.OnClickListener itemClickListener = new MenuCellClickListener(this);
    /**
     * Built once in the constructor and reused for every cell, so each cell is a quarter of the
     * screen wide.
     */
    LinearLayout.LayoutParams itemParams;
    Context context;
    //当前item的名称
    String name;
    Block.MenusEntity entity;

    public MenuRowHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).
                inflate(R.layout.sys_list_item_menu_layout1, parent, false));
        this.context = itemView.getContext();
        // Example: a 1080-pixel-wide screen gives 270-pixel cells.
        int width = SystemUtils.getScreenWidth(this.context) / 4;
        itemParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        findContainer();
    }

    private void findContainer() {
        container = (LinearLayout) itemView.findViewById(R.id.container);
    }

    public void bind(BaseBean item) {
        // A non-menu item is ignored, leaving the previous cells and entity in place.
        if(!(item instanceof Block.MenusEntity)){
            return;
        }
        entity = (Block.MenusEntity) item;
        this.name = entity.getName();

        // Old cells are removed before the emptiness check, so an empty group leaves no stale
        // cells behind its hidden container.
        container.removeAllViews();
        if (ObjectUtils.isNotEmpty(entity) && ObjectUtils.isNotEmpty(entity.getChildren())) {
            container.setVisibility(View.VISIBLE);
            List<Block.MenusEntity> list = entity.getChildren();
            int size = list.size();
            items.clear();
            //最后一个是查看更多
            if(size > 4){
                // Example: six children give three menus plus the placeholder, four cells in all.
                // Exactly four children show all four with no placeholder.
                items.addAll(list.subList(0, 3));
                items.add(new BaseBean());
            }else{
                items.addAll(list);
            }
            for(int i = 0; i < items.size(); i++){
                BaseBean content = items.get(i);
                // The placeholder is recognised only by not being a menu entry.
                if(content instanceof Block.MenusEntity){
                    View child = createMenuItemView(i, (Block.MenusEntity) content);
                    container.addView(child, itemParams);
                }else{
                    View child = createMoreView(i);
                    container.addView(child, itemParams);
                }
            }
        } else {
            container.setVisibility(View.GONE);
        }

    }
    /**
     * 菜单item，根据子频道对象返回对应的布局视图
     * @param position 菜单项的位置
     * @param entity 菜单项的数据对象
     * @return 菜单项视图
     */
    private View createMenuItemView(int position, Block.MenusEntity entity){
        // The cell is inflated without a parent; its size comes from itemParams when it is added
        // to the container.
        View view = LayoutInflater.from(context).inflate(R.layout.sys_menu_item_layout1, null);
        ImageView logoView = (ImageView) view.findViewById(R.id.menu_item_logo_img);
        TextView titleView = (TextView) view.findViewById(R.id.menu_item_title_tv);
        titleView.setText(entity.getName());
        if (ObjectUtils.isNotEmpty(entity.getIcon()))
            ImageLoader2.getInstance().displayCircleImage(context, logoView, entity.getIcon(), R.drawable.common_icon_default_header_circular);
        else
            logoView.setImageResource(R.drawable.common_icon_default_header_circular);
        // MenuCellClickListener uses this index tag to find the item behind the cell.
        view.setTag(position);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    private View createMoreView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.sys_menu_item_layout1, null);
        ImageView logoView = (ImageView) view.findViewById(R.id.menu_item_logo_img);
        TextView titleView = (TextView) view.findViewById(R.id.menu_item_title_tv);
        titleView.setText("查看全部");
        logoView.setImageResource(R.drawable.common_icon_government_more);
        // The placeholder gets the same index tag and shared listener, which sends it to the full
        // list instead of a single menu.
        view.setTag(position);
        view.setOnClickListener(itemClickListener);
        return view;
    }

}
