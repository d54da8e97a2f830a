/*
 * A frame layout that shows an optional image and optional text from message_view_content_layout.
 * Each constructor runs init, which inflates the layout into this view and caches the container,
 * image and text views. setData then shows or hides each of them based on the two strings.
 */
package com.jalrirex.app.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.message.R;

public class ContentView extends BaseFrameLayout {

    private Context context;
    private View rootView;
    private LinearLayout itemContentLayout;
    private ImageView contentImg;
    private TextView contentTxt;

    public ContentView(Context context) {
        super(context);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view, so the views found
        // below are its descendants.
        rootView = LayoutInflater.from(context).inflate(R.layout.message_view_content_layout, this);

        itemContentLayout = (LinearLayout) rootView.findViewById(R.id.item_content_layout);
        contentImg = (ImageView) rootView.findViewById(R.id.content_img);
        contentTxt = (TextView) rootView.findViewById(R.id.content_txt);
    }

    /**
     * Each part is shown only when its own string is non-empty, and the container is hidden only
     * when both strings are empty. Example: a null image and the text "hi" leave the container and
     * text visible and the image gone.
     */
    public void setData(String content_imgStr, String content_txtStr){

        if(ObjectUtils.isNotEmpty(content_imgStr) || ObjectUtils.isNotEmpty(content_txtStr)){ //如果图片或文字内容不为空
            itemContentLayout.setVisibility(View.VISIBLE);  //显示该布局
        }else{
            itemContentLayout.setVisibility(View.GONE);
        }

        if(ObjectUtils.isNotEmpty(content_imgStr)){ //如果内容图片不为空，则显示
            //加载图片
            ImageLoader2.getInstance().displayImage(context, contentImg, content_imgStr,
                    R.drawable.app_config_placeholder_img_320x320);
            contentImg.setVisibility(View.VISIBLE);
        }else {
            contentImg.setVisibility(View.GONE);
        }
        if(ObjectUtils.isNotEmpty(content_txtStr)){
            contentTxt.setText(content_txtStr);
            contentTxt.setVisibility(View.VISIBLE);
        }else {
            // Hiding the text leaves whatever was set before in place; only its visibility
            // changes.
            contentTxt.setVisibility(View.GONE);
        }
    }
}
