/*
 * Binds a ClassifyBean into a summary row. It hides the top image and builds one styled line from
 * the total count and today's count. Each number and its trailing "条" get the theme color. The
 * message layout is hidden when neither count is present.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * @独家爆料-类型栏
 */
public class ClassifyViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView topImg;
    private LinearLayout msgLayout;
    private TextView msgTv;
    private ClassifyBean classifyBean;

    public ClassifyViewHolder(View v) {
        super(v);
        context = v.getContext();
        topImg = v.findViewById(R.id.item_tipster_top_img);
        msgTv = v.findViewById(R.id.item_tipster_msg_tv);
        msgLayout = v.findViewById(R.id.item_tipster_msg_layout);
    }


    /**
     * Items that are null, empty or not a ClassifyBean are ignored, so the recycled views keep
     * whatever the previous bind put there.
     */
    public void bind(BaseBean itemBean) {
        if (ObjectUtils.isNotEmpty(itemBean) && itemBean instanceof ClassifyBean) {
            classifyBean = ((ClassifyBean) itemBean);
            topImg.setVisibility(View.GONE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            //共计条数
            int countIndexStart = -1;
            int countIndexEnd = -1;
            if (ObjectUtils.isNotEmpty(classifyBean.getCount())) {
                stringBuilder.append("共计");
                countIndexStart = stringBuilder.toString().length();
                // The end index adds one so the span covers the count plus the "条" appended after
                // it; for count "12", start is 2 after "共计" and end is 5, coloring "12条".
                countIndexEnd = countIndexStart + classifyBean.getCount().length() + 1;
                stringBuilder.append(classifyBean.getCount());
                stringBuilder.append("条");
            }
            //今日新增
            int todayIndexStart = -1;
            int todayIndexEnd = -1;
            if (ObjectUtils.isNotEmpty(classifyBean.getToday())) {
                // The full-width comma is added only when the count part already wrote text, so
                // today's part alone starts with "今日新增".
                if (ObjectUtils.isNotEmpty(stringBuilder.toString())) {
                    stringBuilder.append("，");
                }
                stringBuilder.append("今日新增");
                // With count "12" and today "3", the text so far is "共计12条，今日新增" of length 10, so
                // the span runs from 10 to 12 over "3条".
                todayIndexStart = stringBuilder.toString().length();
                todayIndexEnd = todayIndexStart + classifyBean.getToday().length() + 1;
                stringBuilder.append(classifyBean.getToday());
                stringBuilder.append("条");
            }
            // Setting the same span object twice on one text moves it rather than adding a second
            // range, so each count needs its own instance.
            ForegroundColorSpan countSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color));
            ForegroundColorSpan todaySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color));
            if (countIndexStart != -1) {
                stringBuilder.setSpan(countSpan, countIndexStart, countIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (todayIndexStart != -1) {
                stringBuilder.setSpan(todaySpan, todayIndexStart, todayIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (stringBuilder.length() > 0) {
                msgLayout.setVisibility(View.VISIBLE);
                msgTv.setText(stringBuilder);
            } else {
                msgLayout.setVisibility(View.GONE);
                // The text is still replaced when empty so a recycled row does not keep an earlier
                // summary behind the hidden layout.
                msgTv.setText(stringBuilder);
            }

        }
    }
}
