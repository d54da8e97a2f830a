/*
 * Shows the question and answer totals of a QaCountBean in two text views, with each number drawn
 * bold in the theme colour and followed by a plain unit label.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.qa.QaCountBean;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

public class CountViewHolder extends RecyclerView.ViewHolder{

    private Context context;

    TextView qCountView;
    TextView aCountView;

    public CountViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        // Both text views are looked up once here and reused on every bind.
        this.qCountView = (TextView) itemView.findViewById(R.id.item_q_count_tv);
        this.aCountView = (TextView) itemView.findViewById(R.id.item_a_count_tv);
    }

    public void bindData(BaseBean base) {

        // Anything other than a non-empty QaCountBean leaves both texts as they were.
        if (ObjectUtils.isNotEmpty(base) && base instanceof QaCountBean) {
            QaCountBean data = (QaCountBean)base;

            String count = data.getQ_count();
            // The styling covers only the count prefix: for a count of "12" the text becomes "12
            // 个提问" and indices 0 to 2 get the colour and bold spans.
            String q_count = count + " 个提问";
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span takes the style,
            // while text inserted at its end does not.
            SpannableString ss = new SpannableString(q_count);
            //设置颜色
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color)),0,count.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置加粗
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.qCountView.setText(ss);

            // The answers label gets the same treatment, with its span end taken from the length
            // of the answer count.
            String count2 = data.getA_count();
            String a_count = count2 + " 次回答";
            SpannableString ss2 = new SpannableString(a_count);
            //设置颜色
            ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color)),0,count2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置加粗
            ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, count2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.aCountView.setText(ss2);
        }
    }


}
