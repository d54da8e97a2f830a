/*
 * Binds PointRankBean entries to RecyclerView rows, using the same item_point_rank layout as
 * LastPointRankAdapter. The integer weekly rank picks a medal image for 1 to 3 and plain text
 * otherwise. The award column shows the weekly total followed by an optional unit, and the name
 * and avatar depend on whether a user is present. Row taps reach the package-visible clickListener
 * through PointRankClickListener.
 */
package com.jalrirex.action.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.action.R;
import com.jalrirex.action.model.PointRankBean;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;

import java.util.List;

/**
 * 积分排行聚合列表
 */
public class PointRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private List<PointRankBean> rankList;
    private Context context;
    /**
     * This field is package-private so PointRankClickListener can read it. It is checked once per
     * bind, so setting it later affects only rows bound afterwards.
     */
    OnItemClickListener clickListener;

    public PointRankAdapter(Context context, List<PointRankBean> rankList){
        this.context  = context;
        this.rankList = rankList;
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        final PointRankBean bean = rankList.get(position);

        // Ranks 1, 2 and 3 show gold, silver and bronze medals with the number text hidden. Any
        // other value, including 0 or a negative number, is shown as text.
        if(1 == bean.getWeek_rank() || 2 == bean.getWeek_rank() || 3 == bean.getWeek_rank()){
            itemHolder.rankText.setVisibility(View.GONE);
            itemHolder.rankImage.setVisibility(View.VISIBLE);

            if(1 == bean.getWeek_rank()){
                itemHolder.rankImage.setImageResource(R.drawable.icon_gold_medal);
            }
            if(2 == bean.getWeek_rank()){
                itemHolder.rankImage.setImageResource(R.drawable.icon_silver_medal);
            }
            if(3 == bean.getWeek_rank()){
                itemHolder.rankImage.setImageResource(R.drawable.icon_bronze_medal);
            }
        }else {
            itemHolder.rankText.setVisibility(View.VISIBLE);
            itemHolder.rankImage.setVisibility(View.GONE);
            itemHolder.rankText.setText(bean.getWeek_rank() + "");
        }

        // A missing or empty unit becomes "". A total of 120 with unit "分" shows "120分", and with
        // no unit it shows just "120".
        String unit  = "";
        if(ObjectUtils.isNotEmpty(bean.getUnit())){
            unit = bean.getUnit();
        }

        itemHolder.awardText.setText(bean.getWeek_total() + unit);
        // Name and avatar are set only when a user is present. Otherwise the name is cleared and
        // the avatar is hidden.
        if(ObjectUtils.isNotEmpty(bean.getUser()) ){
            itemHolder.userNickname.setText(bean.getUser().getUsername());
            itemHolder.userThumb.setVisibility(View.VISIBLE);
            itemHolder.userThumb.setData(bean.getUser().getUserid(), bean.getUser().getAvatar());
        }else {
            itemHolder.userNickname.setText("");
            // INVISIBLE rather than GONE keeps the avatar's space in the row layout.
            itemHolder.userThumb.setVisibility(View.INVISIBLE);
        }

        //点击事件监听
        if(ObjectUtils.isNotEmpty(clickListener)){
            // Each bind attaches a fresh listener that holds this bind's position.
            itemHolder.itemView.setOnClickListener(new PointRankClickListener(this, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_point_rank, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Caches the five row views, found once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rankText;
        private ImageView rankImage;
        private ImageLayoutUserFans userThumb;
        private TextView userNickname;
        private TextView awardText;

        public ViewHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.rank_txt);
            rankImage = (ImageView) itemView.findViewById(R.id.rank_img);
            userThumb = (ImageLayoutUserFans) itemView.findViewById(R.id.user_thumb_img);
            userNickname = (TextView) itemView.findViewById(R.id.user_nikename_txt);
            awardText = (TextView) itemView.findViewById(R.id.award_txt);
        }
    }

    /**
     * Receives the tapped row view and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
