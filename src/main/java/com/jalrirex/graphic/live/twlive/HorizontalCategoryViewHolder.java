/*
 * Builds a horizontally scrolling strip of category tags and scrolls the selected tag toward the
 * screen centre. bind copies the list, rebuilds one child view per CategoryStruct with selected or
 * normal styling, and records the selected index. Half a second later a ScrollToSelectedRunnable
 * reads that index and calls scrollToSelected. Each tag's click goes to a
 * HorizontalItemClickListener holding its index, which notifies the listener and then scrolls to
 * that tag.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.graphic.live.R;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择-横向
 */
public class HorizontalCategoryViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private LinearLayout itemLayout;
    private HorizontalScrollView scrollView;
    private List<BaseBean> items = new ArrayList<>();
    /**
     * Index of the last item marked selected in the latest bind; it keeps its old value when no
     * item is selected.
     */
    int selectedIndex = 0;
    public HorizontalCategoryViewHolder(View view) {
        super(view);
        context = view.getContext();
        scrollView = view.findViewById(R.id.h_scroll_view);
        itemLayout = view.findViewById(R.id.item_layout);
    }
    public void bind(List<BaseBean> structs) {
        // Null or empty input keeps the tags from the previous bind.
        if (!ObjectUtils.isNotEmpty(structs)){
            return;
        }
        items.clear();
        items.addAll(structs);

        // 内容替换, 添加选中item
        itemLayout.removeAllViews();
        int size = items.size();
        for (int i=0; i < size; i++){
            // Only CategoryStruct items add a view, so child indexes match item indexes only while
            // every item is a CategoryStruct; the click listener receives the item index i.
            if (items.get(i) instanceof CategoryStruct){
                CategoryStruct item = (CategoryStruct) items.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_category_item_h_layout, null, false);
                TextView nameTv = view.findViewById(R.id.category_name_tv);
                if (item.isSelected()){
                    selectedIndex = i;
                    nameTv.setTextColor(context.getResources().getColor(R.color.base_color_FFFFFF));
                    nameTv.setBackgroundResource(R.drawable.graphic_video_live_shape_category_h_bg_selected);
                } else {
                    nameTv.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
                    nameTv.setBackgroundResource(R.drawable.graphic_video_live_shape_category_h_bg_normal);
                }
                nameTv.setText("#"+item.getCatname());
                view.setOnClickListener(new HorizontalItemClickListener(this, i));
                itemLayout.addView(view);
            }
        }
        // The delay gives the new children time to be laid out first, since getLeft and getRight
        // read zero before layout.
        itemLayout.postDelayed(new ScrollToSelectedRunnable(this), 500);
    }

    //region 点击事件
    OnItemClickListener listener;
    public void setOnCategoryClickListener(OnItemClickListener click){
        this.listener = click;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    //endregion


    public void scrollToSelected(int position){
        if (!ObjectUtils.isNotEmpty(itemLayout)){
            return;
        }
        View view =  itemLayout.getChildAt(position);
        if (!ObjectUtils.isNotEmpty(view)){
            return;
        }
        int l =  view.getLeft();
        int r = view.getRight();
        Logger.debug("l : "+ l +" | r : "+r);
        // Centres the child on screen. For example, with a 1080 px screen, left 900 and right
        // 1100, the scroll is 900 - (1080 - 200) / 2 = 460, which puts the child at 440 to 640.
        int scroll = l - (SystemUtils.getScreenWidth(context) -(r-l))/2;
        if (ObjectUtils.isNotEmpty(scrollView)){
            scrollView.scrollTo(scroll, 0);
        }
    }

}
