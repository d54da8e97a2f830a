/*
 * Supplies hot-search items to a FlowLayout. For each position it inflates a new item view and
 * binds the ContentStruct title, prefixed with "#", through HotSearchItemView.
 */
package com.jalrirex.app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayoutAdapter;
import com.jalrirex.app.search.R;

import java.util.List;

public class HotSearchFlowAdapter extends FlowLayoutAdapter<ContentStruct> {
    private Context context;

    public HotSearchFlowAdapter(List<ContentStruct> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ContentStruct data) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_hot_search_item, parent, false);
        // HotSearchItemView only finds and fills the title TextView. The inflated itemView, not
        // the HotSearchItemView, is returned and placed in the layout.
        new HotSearchItemView(context, itemView).bind(data);
        return itemView;
    }


    class HotSearchItemView extends View{

        private TextView titleView;

        HotSearchItemView(Context context, View itemView) {
            super(context);
            titleView = (TextView)itemView.findViewById(R.id.tv_name);
        }

        public void bind(ContentStruct data){
            // For example, a title "music" is shown as "#music".
            titleView.setText("#" + data.getTitle());
        }
    }


}
