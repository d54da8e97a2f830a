/*
 * Home-screen banner wrapper that inflates a layout holding a BannerView2, a frame around it and a
 * background image. When it is built, it sets the banner's width from the screen width and turns
 * titles on. setData then either hands the list to the banner or collapses the frame when there is
 * nothing to show.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.util.SystemUtils;
import core.util.base.ObjectUtils;

//首页 banner
public class HomeBanner extends RelativeLayout {

    private FrameLayout frameLayout;
    private BannerView2 bannerView;
    private ImageView bgImage;

    public HomeBanner(Context context) {
        super(context);
        initView();
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBgVisible(boolean visible) {
        if (visible) {
            bgImage.setVisibility(GONE);
        } else {
            bgImage.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_home_banner, this);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        bannerView = (BannerView2) findViewById(R.id.banner_view);
        bgImage = (ImageView) findViewById(R.id.banner_bg);
        // The pixel width given to the banner is the screen width minus the dp20 dimension
        // resource.
        int width =  SystemUtils.getScreenWidth(getContext())- getResources().getDimensionPixelSize(R.dimen.dp20);
        bannerView.setShowTitle(true);
        bannerView.setWidth(width);
    }

    public void setData(ConListData data) {
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getLists())) {
            // The cast needs frameLayout's parent to be a RelativeLayout, which the inflated
            // layout must provide. Setting WRAP_CONTENT undoes an earlier collapse.
            RelativeLayout.LayoutParams params = (LayoutParams) frameLayout.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            frameLayout.setLayoutParams(params);
            bannerView.setData(data.getLists(), "", "");
        } else {
            // Null data or an empty list leaves the banner's previous content in place and shrinks
            // the frame to 1 pixel high.
            RelativeLayout.LayoutParams params = (LayoutParams) frameLayout.getLayoutParams();
            params.height = 1;
            frameLayout.setLayoutParams(params);
        }
    }
}
