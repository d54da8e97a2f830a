/*
 * Text view that installs a TextFansClickListener on itself in every constructor. setUserid stores
 * a user id in a package-visible field.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewUserFans extends AppCompatTextView {
    String userId;
    public TextViewUserFans(Context context) {
        super(context);

        setupClick();
    }

    private void setupClick(){
        setOnClickListener(new TextFansClickListener(this));
    }

    public TextViewUserFans(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupClick();
    }

    public TextViewUserFans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupClick();
    }

    public void setUserid(String userId){
        this.userId = userId;
    }
}
