/*
 * Concrete title bar that inflates title_base into itself and keeps references to its back button,
 * texts and side blocks. It wires the left, right and center views to BaseTitleView's click
 * dispatch. The whole bar starts hidden, and setLeftText, setRightText, setRightImg and setTitle
 * each make it visible, so a screen that calls none of them shows no title.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.R;

public class WhiteTitleView extends BaseTitleView {

    public WhiteTitleView(Context context) {
        super(context);
    }

    public WhiteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These fields must stay without initializers: init assigns them from the superclass
     * constructor, and an initializer would run afterwards and overwrite the views found there.
     */
    ImageView backBtn, rightImageView;
    TextView rightText, leftText, centerTitle;
    LinearLayout leftLayout, rightLayout;

    @Override
    public void init() {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.title_base,this,true);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        leftText = (TextView) findViewById(R.id.title_left);
        rightImageView = (ImageView) findViewById(R.id.right_btn);
        rightText = (TextView) findViewById(R.id.title_right);
        centerTitle = (TextView) findViewById(R.id.title_center);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);


        // Both side blocks start GONE. setRightText and setRightImg reveal the right block;
        // setLeftText reveals the left block.
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        centerTitle.setOnClickListener(this);
        setVisibility(View.GONE);
    }

    @Override
    public String getRightText() {
        return rightText.getText().toString();
    }

    @Override
    public void setLeftText(String text) {
        setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        // Concatenating onto an empty string turns a null text into the word null instead of
        // failing.
        String ntext = "";
        ntext += text;
        leftText.setText(ntext);
    }

    @Override
    public void setLeftTextColor(int color) {
        // color is a color resource id resolved through the resources, not an ARGB value.
        leftText.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    public void setRightBackgroundResource(int id) {
        rightText.setBackgroundResource(id);
    }

    @Override
    public void setRightImg(int img) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(img);
    }

    @Override
    public void setRightMargins(int l, int t, int r, int b) {
        // The cast holds only if the right block's parent gives it margin layout params; setting
        // the params back makes the new margins take effect.
        MarginLayoutParams mp = (MarginLayoutParams) rightLayout.getLayoutParams();
        mp.setMargins(l, t, r, b);
        rightLayout.setLayoutParams(mp);
    }

    @Override
    public void setRightPadding(int l, int t, int r, int b) {
        rightText.setPadding(l, t, r, b);
    }

    @Override
    public void setRightText(String text) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        String ntext = "";
        ntext += text;
        rightText.setText(ntext);
    }

    @Override
    public void setRightTextColor(int color) {
        rightText.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    public void setRightVisibility(int visibility) {
        // Changes only the right block, so if the whole bar is still GONE this shows nothing.
        rightLayout.setVisibility(visibility);
    }

    @Override
    public void setTitle(String text) {
        // Shows the bar but leaves both side blocks as they are.
        setVisibility(View.VISIBLE);
        String ntext = "";
        ntext += text;
        centerTitle.setText(ntext);
    }
}
