/*
 * Binds a list of ContentStruct items to rows of one layout. getView inflates a row only when no
 * recycled row is given, then fills in the title through TitleFormatter, the source, and the
 * thumbnail. The thumbnail loads through ImageLoader2 with a placeholder and is hidden when the
 * item has no thumb URL. A null list shows as zero rows.
 */
package com.jalrirex.app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.TitleFormatter;

import java.util.List;

/**
 * ListView rows of content items (related news, search results): thumbnail, title and source.
 */
public class ContentListAdapter extends BaseAdapter {

    private final List<ContentStruct> items;
    private final Context context;

    public ContentListAdapter(List<ContentStruct> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Child views are looked up by id on every call,
        // because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_list_item_content_row, parent, false);
        }
        ContentStruct item = items.get(position);
        ImageView thumb = (ImageView) convertView.findViewById(R.id.content_row_thumb_img);
        TextView title = (TextView) convertView.findViewById(R.id.content_row_title_tv);
        TextView source = (TextView) convertView.findViewById(R.id.content_row_source_tv);
        title.setText(TitleFormatter.formatTitle(context, item.getTitle()));
        source.setText(item.getCopyfrom());
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            thumb.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(context, thumb, item.getThumb(), R.drawable.app_config_placeholder_img_1125x630);
        } else {
            thumb.setVisibility(View.GONE);
        }
        return convertView;
    }
}
