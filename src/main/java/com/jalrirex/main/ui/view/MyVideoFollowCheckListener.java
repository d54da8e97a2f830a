/*
 * Check-change listener for MyVideoFollowView that reacts only to left_check_box, checking or
 * unchecking every item through selectAll; other buttons given this listener are ignored.
 */
package com.jalrirex.main.ui.view;

import android.widget.CompoundButton;

import com.jalrirex.main.R;

class MyVideoFollowCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MyVideoFollowView videoFollowView;

	MyVideoFollowCheckListener(MyVideoFollowView followView){
        this.videoFollowView = followView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId() == R.id.left_check_box){
            //全选和反选
            videoFollowView.selectAll(isChecked);
        }
    }
}
