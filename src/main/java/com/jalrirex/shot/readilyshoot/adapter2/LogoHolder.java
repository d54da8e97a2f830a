/*
 * Shows a full-width banner image at the top of a list. initView sizes the image view once from
 * the screen width, and bindData either loads the banner URL, with a placeholder, or hides the
 * view.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.LogoBean;
import core.util.base.ObjectUtils;

public class LogoHolder extends BaseViewHolder<LogoBean> {

    private ImageView bannerView;

    public LogoHolder(Context context, ViewGroup parent) {
        super(context, R.layout.ssp_home_logo, parent);
    }

    @Override
    public void initView() {
        bannerView=(ImageView) itemView.findViewById(R.id.img_banner);
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        // Height is 220/750 of the screen width, for example 1080 × 220 / 750 = 316 after integer
        // division. Multiplying before dividing keeps the precision.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth * 220 / 750);
        bannerView.setLayoutParams(params);
    }

    @Override
    public void bindData(int position, LogoBean bean) {
        // A null bean or an empty banner hides the image instead of loading it.
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getBanner())) {
            bannerView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImageSkipEmpty(getContext(), bannerView, bean.getBanner(), R.drawable.app_config_placeholder_img_1125x330);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }
}
