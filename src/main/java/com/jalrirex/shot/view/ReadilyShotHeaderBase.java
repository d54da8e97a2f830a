/*
 * Abstract FrameLayout base for list headers. Callers pass a banner column id through setBannerId
 * and a channel list through setChannelData, and each subclass decides how banners and channels
 * are loaded and shown.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

public abstract class ReadilyShotHeaderBase extends BaseFrameLayout {
    public ReadilyShotHeaderBase(Context context) {
        super(context);
    }

    public ReadilyShotHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadilyShotHeaderBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public  abstract void setBannerId(String bannerId);
    public  abstract void setChannelData(List<ReadilyShootTypeBean> channels);
}
