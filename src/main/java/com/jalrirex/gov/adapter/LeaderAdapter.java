/*
 * Backs a list of leader entries. Each row shows a thumbnail, a name line built from the title,
 * and a job description. Rows are recycled through the LeaderViewHolder in each view's tag. A
 * title with several space-separated words is split so that its first word is drawn at dp20 and
 * the rest at dp18.
 */
package com.jalrirex.gov.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairContentBean;

import java.util.List;

/**
 * 领导风采Adapter
 */

public class LeaderAdapter extends BaseAdapter {

    private List<GovAffairContentBean> leaders;

    private Context context;

    public LeaderAdapter(Context context, List<GovAffairContentBean> leaders) {
        this.context = context;
        this.leaders = leaders;
    }

    @Override
    public int getCount() {
        return leaders.size();
    }

    @Override
    public Object getItem(int position) {
        return leaders.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so rows have no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GovAffairContentBean leader = (GovAffairContentBean) leaders.get(position);
        LeaderViewHolder leaderViewHolder;
        if (ObjectUtils.isNotEmpty(convertView)) {
            leaderViewHolder = (LeaderViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gov_leader, null);
            leaderViewHolder = new LeaderViewHolder(convertView);
            convertView.setTag(leaderViewHolder);
        }

        // An empty thumbnail URL shows the placeholder directly, which also replaces an image left
        // on a recycled row.
        if (ObjectUtils.isNotEmpty(leader.getThumb())) {
            ImageLoader2.getInstance().displayImage(context, leaderViewHolder.picView, leader.getThumb(), R.drawable.app_config_placeholder_img_300x216);
        } else {
            leaderViewHolder.picView.setImageResource(R.drawable.app_config_placeholder_img_300x216);
        }

        // Cleared first so that a recycled row keeps no old name when the title is empty or splits
        // into nothing.
        leaderViewHolder.nameText.setText("");
        if (ObjectUtils.isNotEmpty(leader.getTitle())) {
            // Splitting on a single space gives empty tokens for runs of spaces, but trailing
            // empties are dropped, so "Name " yields one token.
            String[] titles = leader.getTitle().split(" ");
            // A title that yields no tokens, such as " ", matches neither branch and leaves the
            // name text empty.
            if (titles.length == 1) {
                leaderViewHolder.nameText.setText(titles[0]);
            } else if (titles.length >= 2) {
                String title = titles[0] + "";
                String extraTitle = "";
                // Skips empty tokens so repeated spaces collapse. For example, "Name  Role" splits
                // into ["Name","","Role"] and becomes "Name Role".
                for (int i = 1; i < titles.length; i++) {
                    if (ObjectUtils.isNotEmpty(titles[i])) {
                        extraTitle += " " + titles[i];
                    }
                }
                title = title + extraTitle;
                Spannable spannable = new SpannableString(title);
                // The first word takes characters 0 up to its length; in "Name Role" that is 0 to
                // 4.
                spannable.setSpan(new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.dp20)), 0, titles[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Starts one character past the first word to skip the joining space; in "Name
                // Role" it covers 5 to 9.
                spannable.setSpan(new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.dp18)), titles[0].length() + 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                leaderViewHolder.nameText.setText(spannable);
            }
        }

        // Always set from the entry, so recycled rows are overwritten.
        leaderViewHolder.descText.setText(leader.getDivide_job());

        return convertView;
    }

    public static class LeaderViewHolder {

        /**
         * 领导头像
         */
        private ImageView picView;
        /**
         * 领导姓名
         */
        private TextView nameText;
        /**
         * 领导职务
         */
        private TextView dutyText;
        /**
         * 领导简介
         */
        private TextView descText;

        public LeaderViewHolder(View parent) {
            picView = parent.findViewById(R.id.item_gov_leader_pic_img);
            nameText = parent.findViewById(R.id.item_gov_leader_name_txt);
            dutyText = parent.findViewById(R.id.item_gov_leader_duty_txt);
            descText = parent.findViewById(R.id.item_gov_leader_desc_txt);
        }
    }
}
