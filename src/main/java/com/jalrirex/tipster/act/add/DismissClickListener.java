/*
 * Dismisses the popup it was built with on any click; PickerPopupWindow attaches it to its cancel
 * button.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

//点击关闭
class DismissClickListener implements View.OnClickListener
{
    final PickerPopupWindow popup;
    
    DismissClickListener(PickerPopupWindow p){
        popup = p;
    }
    

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
