/*
 * Adapter that shows each category's name in a reused text cell of an AdapterView.
 */
package com.jalrirex.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;

import java.util.List;

import core.util.base.ObjectUtils;

public class CategoryAdapter extends BaseAdapter {

    private Context context;

    private List<CategoryStruct> categories = null;
    
    /**
     * Fixed at construction: a null or empty list gives 0, and later changes to the list do not
     * change the count.
     */
    private int count = 0;
    
    public CategoryAdapter(List<CategoryStruct> categories, Context context){
        this.categories = categories;
        this.context = context;
        if(ObjectUtils.isNotEmpty(categories))
		{
        	count = categories.size();
		}
    }
    
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns the position itself, not the category at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        CategoryViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lanmu_text, parent, false);
            holder = new CategoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.type_tv);
            // Each cell is one fifth of the screen width, e.g. 1080 px gives 216 px; it is set
            // only on inflation, and recycled cells keep that width.
            holder.nameView.setWidth(SystemUtils.getScreenWidth(context)/5);
            convertView.setTag(holder);
        } else
        {
            // Recycled rows carry their holder as the tag, which avoids repeated view lookups.
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(categories.get(position).getCatname());
        
        return convertView;
    }

    class CategoryViewHolder
    {
        TextView nameView;
    }
}
