/*
 * RecyclerView adapter that shows each OfficialServiceBean as an item_official_service row with an
 * icon and a name. onCreateViewHolder inflates a ServiceHolder, and onBindViewHolder fills it from
 * the bean at that position. Once setOnItemClickListener has supplied a listener, binding also
 * attaches a ServiceClickListener that reports clicks through OnItemClickListener.
 */
package com.jalrirex.official.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.official.R;
import com.jalrirex.official.model.OfficialServiceBean;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 服务列表
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so that ServiceClickListener can call it; it stays unset until
     * setOnItemClickListener runs.
     */
    OnItemClickListener listener;
    private Context context;
    private List<OfficialServiceBean> services;

    public ServiceAdapter(Context context, List<OfficialServiceBean> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ServiceHolder holder = (ServiceHolder) viewHolder;
        OfficialServiceBean bean = services.get(i);
        ImageLoader2.getInstance().displayImage(context, holder.icon, bean.getIcon(), R.drawable.app_config_placeholder_img_320x320);
        holder.name.setText(bean.getName());

        // Checked on each bind, so a listener set after rows are bound reaches only rows bound
        // after that, and the position passed on is the bind-time index i.
        if(ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new ServiceClickListener(this ,i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_official_service, viewGroup,false);
        return new ServiceHolder(view);
    }

    /**
     * Rows that are already bound become clickable only when they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 服务条目
     */
    class ServiceHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public ServiceHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.item_service_img);
            name = (TextView) view.findViewById(R.id.item_service_txt);
        }
    }

    /**
     * 条目监听
     */
    public interface OnItemClickListener {
        /**
         * itemView is the clicked row, and position is the adapter index that row was bound at.
         */
        void onItemClick(View itemView, int position);
    }
}
