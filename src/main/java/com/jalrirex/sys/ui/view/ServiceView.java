/*
 * Shows a titled four-column grid of service menus built from a Block, capped at eight cells.
 * Clicks go through ServiceItemClickListener with the list actually shown. It can also request
 * points for a logged-in user through PointsApi, and the reply goes to CreditResponseCallback.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.api.PointsApi;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.ServiceGridAdapter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务VIEW
 */

public class ServiceView extends BaseFrameLayout {
    private TextView title;
    private NoScrollGridView gridView;
    private View divider;
    public final int maxMenus = 8;

    String sectionName = "服务";
    public ServiceView(Context context) {
        super(context);
        initView(context);
    }

    public ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(Block block, String catName) {
        sectionName = catName;
        setData(block);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_service, this);
        title = (TextView)view.findViewById(R.id.title);
        gridView = (NoScrollGridView)view.findViewById(R.id.grid_view);
        // With four columns, the eight-cell cap fills at most two rows.
        gridView.setNumColumns(4);
        divider = view.findViewById(R.id.divider_view);
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * A missing block leaves the title and grid untouched. A block with no menus sets the title
     * but keeps any earlier adapter.
     */
    public void setData(Block block) {
        List<Block.MenusEntity> menusData = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(block)) {
            title.setText(block.getName());
            if (ObjectUtils.isNotEmpty(block.getMenus())) {
                if (block.getMenus().size() <= maxMenus) {
                    menusData.addAll(block.getMenus());
                } else if (block.getMenus().size() > maxMenus) {
                    // 超出上限时，最后一格显示“全部”
                    for (int i = 0; i < maxMenus; i++) {
                        // The last of the eight cells is replaced, so seven real menus show.
                        // Example: a block with 12 menus yields menus 0 to 6 plus the extra cell,
                        // eight in all.
                        if (i == maxMenus - 1) {
                            Block.MenusEntity morenMenu = new Block.MenusEntity();
                            // The extra cell gets only an id and a name, with no icon or jump.
                            morenMenu.setMenu_id("_MORE_ID");
                            morenMenu.setName("全部");
                            menusData.add(morenMenu);
                        } else {
                            menusData.add(block.getMenus().get(i));
                        }
                    }
                }

                gridView.setAdapter(new ServiceGridAdapter(context, menusData));
                // The listener gets the trimmed list, so click positions map onto the cells shown.
                // It also gets the full block.
                gridView.setOnItemClickListener(new ServiceItemClickListener(this, menusData, block));
            }
        }

    }

    public void loadPoints() {
        // Skipped entirely when no user is logged in.
        if (!UserSession.isLogin()) {
            return;
        }
        PointsApi.getInstance().postUseCandoService(new CreditResponseCallback(this));
    }
}
