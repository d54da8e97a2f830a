/*
 * Frame layout that inflates the update notice layout into itself and looks up an image, a version
 * text, a size text and a description container. Each constructor stores the context before setup
 * runs, because inflation reads that field.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

public class UpdateNoticeView extends BaseFrameLayout{
    private ViewGroup contentView;

    private ImageView updateImage;
    private TextView versionText;
    private TextView sizeText;
    private LinearLayout descLayout;

    private Context context;

    public UpdateNoticeView(@NonNull Context context) {
        super(context);
        this.context = context;

        setup();
    }

    public UpdateNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public UpdateNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setup();
    }

    private void setup(){
        inflateViews();
    }

    private void inflateViews(){
        // Inflating with this view as the root attaches the layout and returns this view, so
        // contentView is this frame and the lookups below search its new children.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_view_update_notice,this);

        updateImage = contentView.findViewById(R.id.update_img);
        versionText = contentView.findViewById(R.id.version_txt);
        sizeText = contentView.findViewById(R.id.size_txt);
        descLayout = contentView.findViewById(R.id.update_desc_layout);
    }

}
