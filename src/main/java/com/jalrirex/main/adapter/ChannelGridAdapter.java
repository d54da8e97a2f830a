/*
 * Backs a grid of channels kept in the list the caller passes in, which it edits in place. Drag
 * moves, appends and removals change that list, set the changed flag and refresh the grid. Each
 * cell shows the channel's name, and in edit mode a removable channel also gets a trailing cross.
 * During animations, two markers blank a cell: the last cell while lastItemVisible is false, and
 * the cell at removePosition. A removal takes two steps, setRemovePosition and then remove(). The
 * caller reads isChanged and clears it with setChanged.
 */
package com.jalrirex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.main.R;

import java.util.List;

/**
 * 我的频道：可拖动排序、添加、删除的频道格子
 */
public class ChannelGridAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<ChannelEntity> channelList;
    private boolean editMode;
    private boolean dragging;
    private boolean changed;
    /** The last cell stays blank while a channel flies into it. */
    private boolean lastItemVisible = true;
    /** The cell of a channel flying out, removed by remove(). */
    private int removePosition = -1;

    public ChannelGridAdapter(Context context, List<ChannelEntity> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelEntity getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a fresh cell and no state from an
        // earlier channel can carry over.
        View view = LayoutInflater.from(context).inflate(R.layout.main_channel_item, parent, false);
        TextView text = view.findViewById(R.id.text_item);
        ChannelEntity channel = getItem(position);
        text.setText(channel.getName());
        // Fixed channels cannot be moved or removed and look selected.
        text.setSelected("1".equals(channel.getFixed()));
        // For example, an unfixed channel named News shows as "News ×" in edit mode, while a
        // channel whose fixed flag is "1" never gets the cross.
        if (editMode && !"1".equals(channel.getFixed())) {
            text.setText(channel.getName() + " ×");
        }
        // Blanking makes the view INVISIBLE rather than GONE, so the cell keeps its slot in the
        // grid. For example, with 5 channels and lastItemVisible false, the cell at position 4 is
        // blank.
        if ((!lastItemVisible && position == getCount() - 1) || position == removePosition) {
            text.setText("");
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /** 拖动：把 from 位置的频道移到 to 位置 */
    public void exchange(int from, int to) {
        // Equal or out-of-range positions are ignored and do not mark a change.
        if (from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        // Removing and then inserting shifts the channels in between. For example, moving 0 to 2
        // in [A,B,C,D] gives [B,C,A,D].
        ChannelEntity moved = channelList.remove(from);
        channelList.add(to, moved);
        changed = true;
        notifyDataSetChanged();
    }

    /** 添加到末尾，返回其位置 */
    public int addItem(ChannelEntity channel) {
        channelList.add(channel);
        changed = true;
        notifyDataSetChanged();
        // The new channel is last, so, for example, appending to 3 channels returns index 3.
        return channelList.size() - 1;
    }

    /** 删除 setRemovePosition 记下的频道 */
    public void remove() {
        // An unset or stale position removes nothing, but the marker is still cleared and the grid
        // refreshed.
        if (removePosition >= 0 && removePosition < getCount()) {
            channelList.remove(removePosition);
            changed = true;
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public void setRemovePosition(int removePosition) {
        this.removePosition = removePosition;
        // The refresh redraws the marked cell as a blank.
        notifyDataSetChanged();
    }

    public void setLastItemVisible(boolean lastItemVisible) {
        this.lastItemVisible = lastItemVisible;
        notifyDataSetChanged();
    }

    public List<ChannelEntity> getChannelList() {
        return channelList;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        // Lets the caller reset the flag; no other method here clears it.
        this.changed = changed;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        notifyDataSetChanged();
    }
}
