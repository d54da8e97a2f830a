/*
 * Shows the small card for the item a comment was posted on. It inflates its layout into itself
 * and looks up the container, image and title views once in init. setData hides the whole card
 * when both the image URL and the text are empty, and hides just the title when the text is empty.
 * Every constructor runs init, so the views exist before setData is called.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

public class MyCommentContentView extends BaseFrameLayout {

    private Context context;
    private View rootView;
    private LinearLayout contentLayout;
    private ImageView contentImage;
    private TextView contentText;

    public MyCommentContentView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_my_comment_content_layout, this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.item_content_layout);
        contentImage = (ImageView) rootView.findViewById(R.id.content_img);
        contentText = (TextView) rootView.findViewById(R.id.content_txt);
    }

    public void setData(String imageUrl, String text) {
        // Both values empty, such as a null URL and a "" title, gives GONE; if either is present,
        // the card stays visible.
        if (!ObjectUtils.isNotEmpty(imageUrl) && !ObjectUtils.isNotEmpty(text)){
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (ObjectUtils.isNotEmpty(text)){
            contentText.setText(text);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    public MyCommentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCommentContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
