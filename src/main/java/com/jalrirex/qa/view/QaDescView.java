/*
 * A frame that inflates a description layout into itself and shows text in its single TextView.
 * Each constructor stores the context before init, because findViews inflates the layout with that
 * field. setDesc leaves the previous text in place when it is given null or empty text.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * 问答描述文本布局
 */
public class QaDescView extends FrameLayout {
    private Context context;
    private View rootView;
    private TextView descTv;

    public QaDescView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QaDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public QaDescView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
        init();
    }

    private void init() {
        findViews();
        initListeners();
    }

    private void findViews() {
        // Inflating with this view as root attaches the layout as a child and returns this view,
        // so rootView is the frame itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.shot_qa_desc_view, this);
        descTv = (TextView)rootView.findViewById(R.id.desc_tv);
    }

    private void initListeners() {


    }

    public void setDesc(String desc){
        // Null or empty text is ignored, so the last shown description stays.
        if(ObjectUtils.isNotEmpty(desc)){
            descTv.setText(desc);
        }
    }
}
