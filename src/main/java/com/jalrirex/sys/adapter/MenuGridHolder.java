/*
 * Binds one menu group to a four-column grid that shows at most four of its children, using a
 * MenuAdapter over a list this holder owns and refills on each bind. Taps on cells go through
 * MenuItemClickListener2, which reads that same list by position. The more label opens the full
 * group through MoreClickListener.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuGridHolder extends RecyclerView.ViewHolder {

    /**
     * This list is shared with the adapter and MenuItemClickListener2. It is cleared and refilled
     * in place, never replaced, so the adapter keeps seeing the current contents.
     */
    List<Block.MenusEntity> items = new ArrayList<>();

    Context context;
    private NoScrollGridView gridView;
    private MenuAdapter adapter;
    private TextView moreView;

    public MenuGridHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        findGridView();
        initGrid();
    }

    private void findGridView() {
        gridView = (NoScrollGridView) itemView.findViewById(R.id.grid_view);
        moreView = (TextView) itemView.findViewById(R.id.more_menu_tv);
    }

    private void initGrid() {
        adapter = new MenuAdapter(context, items);
        gridView.setAdapter(adapter);
        //固定每行显示4个
        gridView.setNumColumns(4);
    }

    public void bind(BaseBean item) {
        // Items that are not menu entries leave the views exactly as they were last bound.
        if(!(item instanceof Block.MenusEntity)){
            return;
        }
        Block.MenusEntity entity = (Block.MenusEntity) item;
        String name = entity.getName();
        if (ObjectUtils.isNotEmpty(entity) && ObjectUtils.isNotEmpty(entity.getChildren())) {
            gridView.setVisibility(View.VISIBLE);
            // This makes the label visible, but the line below sets it again from the child count.
            moreView.setVisibility(View.VISIBLE);
            List<Block.MenusEntity> list = entity.getChildren();
            int size = list.size();

            // Example: six children show the first four and keep the more label visible; three
            // children show all three and hide the label.
            items.clear();
            //最多显示4个，点击查看更多则另起一个页面显示所有的数据
            items.addAll(size > 4 ? list.subList(0, 4) : list);
            //上面做了修改的，要通知下
            adapter.notifyDataSetChanged();
            // 加载更多点击
            moreView.setVisibility(size > 4 ? View.VISIBLE : View.GONE);
            // Both listeners are recreated on each bind so they carry the current entity and group
            // name.
            moreView.setOnClickListener(new MoreClickListener(this, entity));
            // 菜单item点击
            gridView.setOnItemClickListener(new MenuItemClickListener2(this, name));
        } else {
            // A group with no children hides both the grid and the label. The old items stay in
            // the list but are not visible.
            gridView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }

    }


}
