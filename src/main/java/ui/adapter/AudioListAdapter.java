/*
 * A RecyclerView adapter that shows a list of beans as audio rows or broadcast rows. Each bean's
 * getItemLayoutType chooses the view type, and onCreateViewHolder turns that type into the
 * matching holder and layout. On every bind, if the inherited listener is set, a
 * PositionClickListener carrying that row's index is attached to the row.
 */
package ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.news.R;

import java.util.List;

public class AudioListAdapter extends ItemClickAdapter {
    /**
     * The caller's list is kept by reference and must not be null; getItemCount reads its size
     * directly.
     */
    private List<BaseBean> items;
    private Context context;

    public AudioListAdapter(Context context, List<BaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position returns 0, which onCreateViewHolder handles in its default
        // branch.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemLayoutType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBean bean = items.get(position);
        if(holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).bind(bean);
        } else if(holder instanceof BroadcastViewHolder){
            ((BroadcastViewHolder) holder).bind(bean);
        }
        // The listener captures the position at bind time, so a click reports the index from the
        // most recent bind.
        if(ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types other than the two listed fall to the default branch and get the audio layout.
        // AudioViewHolder.bind then ignores beans that are not ContentStruct.
        switch (i) {
            // 音频条目
            case 65281:
                return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_audio_item_audio_layout, viewGroup, false));
            // 广播条目
            case 65282:
                return new BroadcastViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_audio_item_broadcast_layout, viewGroup, false));
            default:
                return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_audio_item_audio_layout, viewGroup, false));
        }
    }
}
