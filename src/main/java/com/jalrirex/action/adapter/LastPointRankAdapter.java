/*
 * Binds a list of LastPointRankBean entries to RecyclerView rows inflated from item_point_rank,
 * showing the rank, user name, avatar and award title. The rank arrives as a string: "1", "2" and
 * "3" switch the row to a medal image, and any other value shows as plain text. Clicks go through
 * the package-visible clickListener field, which LastPointRankClickListener reads when a row is
 * tapped.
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
import com.jalrirex.action.model.LastPointRankBean;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;

import java.util.List;

/**
 * 积分排行聚合列表
 */
public class LastPointRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private List<LastPointRankBean> rankList;
    private Context context;
    /**
     * This field is package-private so LastPointRankClickListener can reach it. Rows get a click
     * handler only if it is non-empty when they are bound.
     */
    OnItemClickListener clickListener;

    public LastPointRankAdapter(Context context, List<LastPointRankBean> rankList){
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
        final LastPointRankBean bean = rankList.get(position);

        // Both branches set both visibilities, so exactly one of rankText and rankImage is visible
        // after each bind. This matters because holders are reused across positions.
        if("1".equals(bean.getWeek_rank_number()) || "2".equals(bean.getWeek_rank_number()) || "3".equals(bean.getWeek_rank_number())){
            itemHolder.rankText.setVisibility(View.GONE);
            itemHolder.rankImage.setVisibility(View.VISIBLE);
            if("1".equals(bean.getWeek_rank_number())){
                itemHolder.rankImage.setImageResource(R.drawable.icon_gold_medal);
            }
            if("2".equals(bean.getWeek_rank_number())){
                itemHolder.rankImage.setImageResource(R.drawable.icon_silver_medal);
            }
            if("3".equals(bean.getWeek_rank_number())){
                itemHolder.rankImage.setImageResource(R.drawable.icon_bronze_medal);
            }
        }else{
            itemHolder.rankText.setVisibility(View.VISIBLE);
            itemHolder.rankImage.setVisibility(View.GONE);
            itemHolder.rankText.setText(bean.getWeek_rank_number() + "");
        }

        itemHolder.userNickname.setText(bean.getUser().getUsername());
        itemHolder.awardText.setText(bean.getFa_title() + "");
        itemHolder.userThumb.setData(bean.getUser().getUserid(), bean.getUser().getAvatar());

        //点击事件监听
        if(ObjectUtils.isNotEmpty(clickListener)){
            // A new listener is made on every bind. It captures this bind's position and passes it
            // to onItemClick when the row is tapped.
            itemHolder.itemView.setOnClickListener(new LastPointRankClickListener(this, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_point_rank, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Looks up the five row views once, when the holder is created, so binding only has to set
     * their content.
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
     * Implemented by the caller. pos is the adapter position the row had when it was last bound
     * with a listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
