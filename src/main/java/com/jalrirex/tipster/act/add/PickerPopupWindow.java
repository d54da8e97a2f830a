/*
 * Bottom popup offering photo, video and cancel buttons. The caller's listener serves photo and
 * video, and cancel dismisses directly. A touch listener on the content view dismisses the popup
 * when a release lands above the button panel. contentView is package-visible so that listener can
 * look up the panel.
 */
package com.jalrirex.tipster.act.add;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.shot.R;

public class PickerPopupWindow extends PopupWindow {
    
    private Button pickPhotoButton;
    private Button chooseVideoButton;
    private Button cancelButton;
    
    View contentView;

    @SuppressWarnings("deprecation")
    public PickerPopupWindow(Activity context,View.OnClickListener itemsOnClick){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the window sets its size below.
        contentView = inflater.inflate(R.layout.shot_tipster_pic_seleted_pop, null);
        
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        chooseVideoButton = (Button) contentView.findViewById(R.id.btn_chose_video);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // One caller listener serves both choice buttons, so it must tell them apart by view id,
        // as PickOptionClickListener does.
        pickPhotoButton.setOnClickListener(itemsOnClick);
        chooseVideoButton.setOnClickListener(itemsOnClick);
        this.setContentView(contentView);
        // Full screen width, with height taken from the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and key events while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Semi-transparent dark background behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Attached last, after contentView is set, because the listener reads contentView from
        // this popup.
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
    
}
