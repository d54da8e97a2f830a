/*
 * Five-option text size picker. Five rows, each with a label and a button, show and change the
 * index stored through TextSizeUtils. The selected option is the one whose label and button are
 * disabled, and all others are enabled. Clicking a row stores its index and notifies an optional
 * listener. refreshSelection reads the stored index again and redraws the same state without
 * saving or notifying.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.TextSizeUtils;

import java.util.ArrayList;

public class TextSizeSettingView extends LinearLayout implements View.OnClickListener {
    /**
     * Each of these four arrays holds five dimension resource ids in rising size, one per option
     * index 0 to 4, so an index stored by TextSizeUtils can select a size from any of them.
     */
    public static int[] textSizesXSmall = new int[]{
            R.dimen.text_size_11,R.dimen.text_size_13,R.dimen.text_size_15
            , R.dimen.text_size_17,R.dimen.text_size_19};


    public static int[] textSizesMedium = new int[]{
        R.dimen.text_size_17,R.dimen.text_size_19,R.dimen.text_size_21
        , R.dimen.text_size_23,R.dimen.text_size_25};


    public static int[] textSizesLarge = new int[]{
        R.dimen.text_size_22,R.dimen.text_size_24,R.dimen.text_size_26
        , R.dimen.text_size_28,R.dimen.text_size_30};

    public static int[] textSizesSmall = new int[]{
        R.dimen.text_size_16,R.dimen.text_size_18,R.dimen.text_size_20
        , R.dimen.text_size_22,R.dimen.text_size_24};

    /**
     * Both lists are filled in index order 0 to 4, so a list position equals the option index
     * stored in TextSizeUtils.
     */
    ArrayList<TextView> textViews = new ArrayList<>();
    ArrayList<ImageView> buttons = new ArrayList<>();

    TextSizeChangeListener sizeChangeListener;

    public TextSizeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_view_textsize_setting,this);
        initViews();
    }

    private void initViews(){
        textViews.add((TextView) findViewById(R.id.tv0));
        textViews.add((TextView) findViewById(R.id.tv1));
        textViews.add((TextView) findViewById(R.id.tv2));
        textViews.add((TextView) findViewById(R.id.tv3));
        textViews.add((TextView) findViewById(R.id.tv4));

        buttons.add((ImageView) findViewById(R.id.btn0));
        buttons.add((ImageView) findViewById(R.id.btn1));
        buttons.add((ImageView) findViewById(R.id.btn2));
        buttons.add((ImageView) findViewById(R.id.btn3));
        buttons.add((ImageView) findViewById(R.id.btn4));

        findViewById(R.id.layout0).setOnClickListener(this);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.layout3).setOnClickListener(this);
        findViewById(R.id.layout4).setOnClickListener(this);

        int selectedSize = TextSizeUtils.getTextSizeIndex();
        // The stored index is used directly as a list position, so it must be in the range 0 to 4.
        textViews.get(selectedSize).setEnabled(false);

        buttons.get(selectedSize).setEnabled(false);
    }

    public void refreshSelection(){
        int selectedSize = TextSizeUtils.getTextSizeIndex();
        // Same enable and disable pass as selectTextSize, but nothing is saved and the listener is
        // not called.
        for (int i = 0; i < buttons.size(); i++) {
            if (i == selectedSize) {
                buttons.get(i).setEnabled(false);
                textViews.get(i).setEnabled(false);
            } else {
                buttons.get(i).setEnabled(true);
                textViews.get(i).setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Maps each row container's id to its option index; a click from any other view is
        // ignored.
        if (R.id.layout0 == id){
            selectTextSize(0);
        }else if (R.id.layout1 == id){
            selectTextSize(1);
        }else if (R.id.layout2 == id){
            selectTextSize(2);
        }else if (R.id.layout3 == id){
            selectTextSize(3);
        }else if (R.id.layout4 == id){
            selectTextSize(4);
        }
    }

    public void setTextSizeChangeListener(TextSizeChangeListener listener){
        sizeChangeListener = listener;
    }

    private void selectTextSize(int position){
        for (int i = 0; i < buttons.size(); i++) {
            if (i == position) {
                buttons.get(i).setEnabled(false);
                textViews.get(i).setEnabled(false);
            } else {
                buttons.get(i).setEnabled(true);
                textViews.get(i).setEnabled(true);
            }
        }

        // The index is saved after the views update and before the listener runs, so the listener
        // sees the new value.
        TextSizeUtils.setTextSizeIndex(position);
        if (sizeChangeListener != null){
            sizeChangeListener.onTextSizeChanged();
        }
    }

    public interface TextSizeChangeListener{
        public void onTextSizeChanged();
    }
}
