/*
 * Handles the two choice buttons of the add page's picker popup: it closes the popup, then starts
 * a storage check with true for video and false for photo.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

import com.jalrirex.shot.R;

//按钮点击事件
class PickOptionClickListener implements View.OnClickListener
{
    
    final AddTipsterActivity activity;
    
    PickOptionClickListener(AddTipsterActivity a){
        activity = a;
    }
    

    @Override
    public void onClick(View v)
    {
        activity.choicePopup.dismiss();
        int id = v.getId();
        // Any other id only closes the popup.
        if (id == R.id.btn_chose_video)
        {
            activity.checkStorage(true);
        } else if (id == R.id.btn_pick_photo)
        {
            activity.checkStorage(false);
        }
    }
}
