/*
 * Backs a ListView of shooting categories: getView inflates or reuses a row, keeping its
 * TypeViewHolder in the view tag, and bindType fills a banner image, the name and an optional
 * short timestamp. Each holder sizes its banner once, when created, to the full screen width at a
 * 75:22 ratio.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ShootTypeAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor's data.
     */
    private List<ReadilyShootTypeBean> types = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ShootTypeAdapter(Context context, List<ReadilyShootTypeBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        types = data;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public ReadilyShootTypeBean getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder viewHolder;
        View view;
        // A fresh row gets a holder stored in its tag; a recycled row reads the holder back from
        // that tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.ssp_category_list_item, parent, false);
            viewHolder = new TypeViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (TypeViewHolder) convertView.getTag();
        }

        ReadilyShootTypeBean bean = getItem(position);
        bindType(bean, viewHolder);
        return view;
    }

    private void bindType(ReadilyShootTypeBean bean, TypeViewHolder holder) {
        // Uses the cached image call with a wide placeholder.
        ImageLoader2.getInstance().displayImageCached(context, holder.imageView, bean.getImgurl(),
                R.drawable.app_config_placeholder_img_1125x330);
        // A null name shows as empty text.
        holder.titleView.setText(bean.getName() == null ? "" : bean.getName());
        // The time view is hidden when there is no date, so a recycled row does not keep an old
        // time.
        if (ObjectUtils.isNotEmpty(bean.getDate())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtils.formatShortTimestamp(bean.getDate()));
        }else {
            holder.timeView.setVisibility(View.GONE);
        }
    }

    protected class TypeViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView timeView;


        public TypeViewHolder(View view) {
            imageView = view.findViewById(R.id.img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = SystemUtils.getScreenWidth(context);
            // Integer math, e.g. a 1080px screen gives 1080 * 22 / 75 = 316.
            layoutParams.height = layoutParams.width * 22 / 75;

            titleView = view.findViewById(R.id.tv_title);
            timeView = view.findViewById(R.id.tv_time);
        }

    }
}
