/*
 * Binds a list of application entries to cells, each showing the entry's icon resource and its
 * name. The list is kept as given, and its size is the item count.
 */
package com.jalrirex.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.MineMyApplication;

import java.util.List;

/**
 * 我的页面“我的应用”格子：图标和名称
 */
public class MineApplyAdapter extends RecyclerView.Adapter<MineApplyAdapter.ApplyHolder> {

    private final Context context;
    private final List<MineMyApplication.MineApplyEnum> items;

    public MineApplyAdapter(Context context, List<MineMyApplication.MineApplyEnum> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching it, so RecyclerView attaches
        // the view itself and the layout params still come from the parent.
        return new ApplyHolder(LayoutInflater.from(context).inflate(R.layout.main_item_mine_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(ApplyHolder holder, int position) {
        MineMyApplication.MineApplyEnum item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ApplyHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.mine_apply_icon);
            name = itemView.findViewById(R.id.mine_apply_name);
        }
    }
}
