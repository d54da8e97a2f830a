/*
 * Builds one audio item view: a thumbnail sized from the screen width and a title laid out row by
 * row. setData picks the thumbnail or a default image and decides whether an icon follows the
 * title. setTitle then fills titleLayout with inflated rows. When the icon is shown it makes one
 * row per measured line, using a StaticLayout, so the icon can sit after the last line.
 */
package com.jalrirex.audioreport.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;

/**
 * 节选-音频新闻标题，竖版
 */

public class AudioView extends BaseFrameLayout {

    private ImageView thumbView;
    /**
     * Only the text paint of this view is used, to measure title lines in setTitle; the text shown
     * on screen lives in the inflated rows.
     */
    private TextView titleView;

    private LinearLayout titleLayout;
    private LinearLayout layout;

    private ViewGroup rootView;
    private Context context;

    public AudioView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /** 设置标题 **/
    private void setTitle(String title, int maxLines, LinearLayout layout, boolean showOriginalIcon) {
        // Available width is the screen width minus the side margin, the same width adjustSize
        // gives the item.
        int width = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp40));

        // An empty title or a missing layout changes nothing, and any earlier rows stay.
        if (!ObjectUtils.isNotEmpty(title) || !ObjectUtils.isNotEmpty(layout)) {
            return;
        }

        // Old rows are removed so that rebinding does not stack titles.
        layout.removeAllViews();

        // Without the icon one row is enough: the alternate text view wraps the whole title up to
        // maxLines.
        if (!showOriginalIcon) {
            View titleView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_audio_audio_view_title_item, null);
            TextView tv_title = titleView.findViewById(R.id.main_audio_title_tv);
            TextView tv_title2 = titleView.findViewById(R.id.main_audio_title_tv_other);
            ImageView oImg = (ImageView) titleView.findViewById(R.id.main_audio_original_img);

            tv_title.setVisibility(View.GONE);
            oImg.setVisibility(View.GONE);
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setMaxLines(maxLines);
            tv_title2.setText(title);
            layout.addView(titleView);
            return;
        }

        // Measures the title with the title view's paint at the available width, so the split
        // matches what each row draws.
        StaticLayout layoutTemp = new StaticLayout(title, this.titleView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int lineCount = layoutTemp.getLineCount();

        if (lineCount >= maxLines) {
            lineCount = (lineCount >= maxLines ? maxLines : 0);
        }

        boolean isFullLine = false;
        // 只有一行时，要加上原创小图标的宽度，做一下判断，如果一行放得下就一行，放不下就两行
        if (lineCount == 1
                && (width < (layoutTemp.getLineWidth(0) + context.getResources().getDimension(R.dimen.dp60)) && maxLines >= 2)) {
            // A single line that cannot also fit the icon allowance becomes two rows, the second
            // holding only the icon; this needs maxLines of at least 2.
            lineCount = 2;
            isFullLine = true;
        }

        for (int i = 0; i < lineCount; i++) {
            View titleView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_audio_audio_view_title_item, null);
            TextView tv_title = titleView.findViewById(R.id.main_audio_title_tv);
            ImageView oImg = (ImageView) titleView.findViewById(R.id.main_audio_original_img);

            // The last row carries the icon, and earlier rows show only their slice of text.
            if (i == (lineCount - 1)) {
                oImg.setVisibility(View.VISIBLE);

                // 标题占满一行时，最后一行只放图标
                if (!isFullLine) {
                    // Each row shows the substring between the start and end offsets of its line
                    // in the StaticLayout.
                    tv_title.setText(title.substring(layoutTemp.getLineStart(i), layoutTemp.getLineEnd(i)));
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }
            } else {
                // 中间行
                oImg.setVisibility(View.GONE);
                tv_title.setText(title.substring(layoutTemp.getLineStart(i), layoutTemp.getLineEnd(i)));
            }
            layout.addView(titleView);
        }
    }

    private void init() {
        rootView = (ViewGroup) ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_audio_audio_view, this);
        findViews();
        initListeners();
    }

    private void findViews() {
        layout = rootView.findViewById(R.id.audio_view_layout);
        thumbView = rootView.findViewById(R.id.main_audio_thumb_img);
        titleView = rootView.findViewById(R.id.main_audio_title_tv);
        titleLayout = rootView.findViewById(R.id.main_audio_title_layout);
        adjustSize();
    }

    private void adjustSize() {
        int width = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp40));
        // Gives a 16:9 thumbnail, for example width 960 and height 540. The outer layout adds a
        // fixed bar height below it.
        int height = (int) (width / (16f / 9));

        if (ObjectUtils.isNotEmpty(thumbView)) {
            ViewGroup.LayoutParams params = thumbView.getLayoutParams();
            params.width = width;
            params.height = height;
            thumbView.setLayoutParams(params);
        }

        if (ObjectUtils.isNotEmpty(layout)) {
            ViewGroup.LayoutParams params2 = layout.getLayoutParams();
            params2.width = width;
            params2.height = (int) (height + context.getResources().getDimension(R.dimen.dp104));
            layout.setLayoutParams(params2);
        }
    }

    private void initListeners() {

    }

    public void setData(ContentStruct item) {
        if (ObjectUtils.isNotEmpty(item)) {
            if (ObjectUtils.isNotEmpty(item.getThumb())) {
                ImageLoader2.getInstance().displayImage(context, thumbView, item.getThumb(), R.drawable.common_audio_icon_def_thumb);
            } else {
                thumbView.setImageResource(R.drawable.common_audio_icon_def_thumb);
            }

            JumpModel jumpModel = item.getJump();
            // The icon shows only when the jump model's switch type equals new after every rmt_ is
            // removed from it.
            boolean showOriginalIcon = ObjectUtils.isNotEmpty(jumpModel)
                    && ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())
                    && "new".equals(jumpModel.getSwitch_type().replace("rmt_", ""));
            // Titles are limited to two rows.
            setTitle(item.getTitle(), 2, titleLayout, showOriginalIcon);
        }
    }
}
