/*
 * Builds the meta line under a content item from a ContentStruct: the source (copyfrom), the
 * publish time and the view count. Each part appears only when the bean's flags allow it. Text
 * parts are joined by a separator the caller supplies. The view count is drawn as an icon
 * ImageSpan over a leading space, followed by the formatted number. buildSpannable returns one
 * combined builder. buildSpannables puts source and time in one builder and the count in a second.
 * buildCopyfromAndTime returns only the source and time.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.NumberFormatUtil;

import core.util.base.ObjectUtils;

/**
 * <p>Description:  用来构建列表item内容显示，如作者，时间，阅读量等处理</p>
 */
public class ContentSpannableUtil {


    /**
     * 根据配置拼接显示内容，
     * 比如作者，时间，阅读量等
     */
    public static SpannableStringBuilder buildSpannable(Context context,ContentStruct bean,
                                                               int textSize,String separator){
        SpannableStringBuilder spannable=new SpannableStringBuilder();
        // The source is shown unless is_hide_copyfrom is exactly "1", and only when copyfrom is
        // non-empty.
        if(!(ObjectUtils.isNotEmpty(bean.getIs_hide_copyfrom()) && "1".equals(bean.getIs_hide_copyfrom())) && ObjectUtils.isNotEmpty(bean.getCopyfrom())){
            spannable.append(bean.getCopyfrom());
        }
        String time = bean.getNewsPublishTime();
        // The time needs is_show_time equal to "1" and a non-empty publish time. The separator is
        // added only when text already precedes it, so the line never starts with a separator.
        if(ObjectUtils.isNotEmpty(bean.getIs_show_time()) && "1".equals(bean.getIs_show_time()) && ObjectUtils.isNotEmpty(time)){
            if(spannable.length()>0){
                spannable.append(separator);
            }
            spannable.append(time);
        }
        // The count needs is_show_views equal to "1" and a view_num that is neither empty nor "0".
        if("1".equals(bean.getIs_show_views()) && ObjectUtils.isNotEmpty(bean.getView_num()) && !"0".equals(bean.getView_num())){
            if(spannable.length()>0){
                spannable.append(separator);
            }
            String num=NumberFormatUtil.formatCountString(bean.getView_num());
            // The icon span covers only the single space at start. The image replaces that space
            // and the formatted number follows it.
            int start=spannable.length();
            spannable.append(" ");
            spannable.append(num);
            // The icon height is three quarters of textSize and its width is 1.6 times that
            // height. For example, textSize 40 gives a box 48 wide and 30 high.
            double size= textSize * 0.75;
            Drawable drawable =context.getResources().getDrawable(R.drawable.common_icon_view_num);
            drawable.setBounds(0,0,(int)(size * 1.6),(int)size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),start,start+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     *
     * @Description: 根据配置拼接显示内容，比如作者，时间，阅读量等
     *                  [0] 是时间和作者
     *                  [1] 是阅读量
     *
     */
    public static SpannableStringBuilder[] buildSpannables(Context context,ContentStruct bean){
        // Uses " | " as the separator.
        return buildSpannables(context,bean," | ");
    }


    /**
     * 根据配置拼接显示内容，比如作者，时间，阅读量等
     */
    public static SpannableStringBuilder[] buildSpannables(Context context,ContentStruct bean,String separator){
        SpannableStringBuilder[] builders=new SpannableStringBuilder[2];
        SpannableStringBuilder part1=new SpannableStringBuilder();

        if(!(ObjectUtils.isNotEmpty(bean.getIs_hide_copyfrom()) && "1".equals(bean.getIs_hide_copyfrom())) && ObjectUtils.isNotEmpty(bean.getCopyfrom())){
            part1.append(bean.getCopyfrom());
        }
        String time = bean.getNewsPublishTime();
        if(ObjectUtils.isNotEmpty(bean.getIs_show_time()) && "1".equals(bean.getIs_show_time()) && ObjectUtils.isNotEmpty(time)){
            if(part1.length()>0){
                part1.append(separator);
            }
            part1.append(time);
        }

        SpannableStringBuilder part2=new SpannableStringBuilder();
        if("1".equals(bean.getIs_show_views()) && ObjectUtils.isNotEmpty(bean.getView_num()) && !"0".equals(bean.getView_num())){
            // When a count is shown, the separator goes at the end of part1, between part1 and
            // part2.
            if(part1.length()>0){
                part1.append(separator);
            }
            String num=NumberFormatUtil.formatCountString(bean.getView_num());
            int start=part2.length();
            part2.append(" ");
            part2.append(num);
            Drawable drawable =context.getResources().getDrawable(R.drawable.common_icon_view_num);
            // Unlike buildSpannable, the icon here keeps its intrinsic size instead of being
            // scaled to a text size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            ImageSpan span=new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            part2.setSpan(span,start,start+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builders[0]=part1;
        builders[1]=part2;
        return builders;
    }



    /**
     * 获取拼接的时间和作者字
     */
    public static SpannableStringBuilder buildCopyfromAndTime(ContentStruct bean,String separator){
        // Uses the same source and time rules as buildSpannable, with no view count and no
        // Context.
        SpannableStringBuilder part1=new SpannableStringBuilder();

        if(!(ObjectUtils.isNotEmpty(bean.getIs_hide_copyfrom()) && "1".equals(bean.getIs_hide_copyfrom())) && ObjectUtils.isNotEmpty(bean.getCopyfrom())){
            part1.append(bean.getCopyfrom());
        }
        String time = bean.getNewsPublishTime();
        if(ObjectUtils.isNotEmpty(bean.getIs_show_time()) && "1".equals(bean.getIs_show_time()) && ObjectUtils.isNotEmpty(time)){
            if(part1.length()>0){
                part1.append(separator);
            }
            part1.append(time);
        }
        return part1;
    }
}
