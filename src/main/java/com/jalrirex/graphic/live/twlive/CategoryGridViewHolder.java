/*
 * Hosts a three-column grid of categories inside a recycler row. The constructor builds a single
 * grid adapter around the holder's own list. Each bind refills that same list from a
 * GraphicLiveCategory and notifies the adapter, so no adapter is made per bind. Grid item clicks
 * go to an ItemClickListener built with this holder, and the listener field is set from outside.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.model.GraphicLiveCategory;
import com.jalrirex.app.base.image.ScreenUtil2;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 九宫格
 */
public class CategoryGridViewHolder extends RecyclerView.ViewHolder{


    private Context context;
    private NoScrollGridView gridView;
    /**
     * Shared with the grid adapter by reference, so it must be changed in place and not
     * reassigned, or the adapter stops seeing updates.
     */
    private List<CategoryStruct> categories = new ArrayList<>();
    private CategoryGridAdapter adapter;

    public CategoryGridViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        gridView = itemView.findViewById(R.id.category_gv);

        setupGrid();
    }

    private void setupGrid(){
        categories.clear();
        adapter = new CategoryGridAdapter(context, categories);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(3);

        gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    public void bind(BaseBean data) {
        // Null or empty data, a type other than GraphicLiveCategory, or an empty category list
        // leaves the grid showing what it held before.
        if (!ObjectUtils.isNotEmpty(data)){
            return;
        }
        if (data instanceof GraphicLiveCategory){
            GraphicLiveCategory structs = (GraphicLiveCategory) data;
            if (ObjectUtils.isNotEmpty(structs.getCategoryBeanList())){
                float margin = context.getResources().getDimension(R.dimen.dp30);
                // The grid takes half the screen width less dp30, and its height is that width
                // divided by a fixed ratio. For example, a 1080 px screen with dp30 at 90 px gives
                // (1080 - 90) / 2 = 495 wide and 495 / 1.1586207 ≈ 427 high.
                int itemWidth = (int) ((ScreenUtil2.getScreenWidth(context) - margin) / 2.0F);
                int itemHeight = (int) (itemWidth/(1.1586207f));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                gridView.setLayoutParams(layoutParams);

                categories.clear();
                categories.addAll(structs.getCategoryBeanList());
                adapter.notifyDataSetChanged();
            }

        }

    }

    //region 点击事件
    OnCategoryClickListener listener;
    public void setOnCategoryClickListener(OnCategoryClickListener click){
        this.listener = click;
    }

    public interface OnCategoryClickListener{
        void onItemClick(View view, int position);
    }
    //endregion

}
