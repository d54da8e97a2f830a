/*
 * Shows a user's avatar as a circular image with a verification badge, inflated from its own
 * layout. Clicks on the whole view go to an ImageLayoutFansClickListener built with this view.
 * setData first stores the user id, whose VerifyCategory lookup decides whether the badge shows.
 * It then loads the avatar URL at 200 by 200, using defaultImgRes as the placeholder.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.VerifyCategory;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.VerifyUtils;
import core.util.base.ObjectUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 带认证图标的头像控件(点击进入个人信息)
 */

public class ImageLayoutUserFans extends RelativeLayout {

    private CircleImageView headerImage;
    private ImageView identifyImage;
    /**
     * Package-private. setUserid sets it and reset clears it to null.
     */
    String userId;
    //默认图片
    private int defaultImgRes;

    public ImageLayoutUserFans(Context context) {
        super(context);
        initView();
    }

    public ImageLayoutUserFans(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageLayoutUserFans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_image_layout_user_fans, this);
        headerImage = rootView.findViewById(R.id.img_header);
        identifyImage = rootView.findViewById(R.id.img_identify);
        setOnClickListener(new ImageLayoutFansClickListener(this));
        defaultImgRes = R.drawable.app_config_placeholder_img_user_200x200;
    }


    /**
     * Turns off clicking only. The listener stays attached, and any later setOnClickListener call
     * makes the view clickable again.
     */
    public void disableClick() {
        this.setClickable(false);
    }

    /**
     * 设置头像边框(单位像素)
     */
    public void setBorder(int width, int color) {
        // Both values go to the CircleImageView: width in pixels, colour as a colour int.
        headerImage.setBorderWidth(width);
        headerImage.setBorderColor(color);
    }

    public void setData(String userId, String headImg) {
        setUserid(userId);
        setImgUrl(headImg);
    }

    /**
     * 设置默认头像
     */
    public void setDefaultUserImg(int defaultImgRes) {
        // The value is read only when an image is loaded, so call this before setImgUrl or reset
        // for it to take effect.
        this.defaultImgRes = defaultImgRes;
    }


    public void setImgUrl(String url) {
        // Each call starts a new load of the URL passed through SystemUtils.buildImageName with
        // 200 and 200, and the current defaultImgRes is the placeholder.
        ImageLoader2.getInstance().displayCircleImage(getContext(), headerImage, SystemUtils.buildImageName(url, 200, 200), defaultImgRes);
    }

    /**
     * The badge shows only when the lookup returns a category that passes ObjectUtils.isNotEmpty;
     * its image comes from getV_img. Otherwise the badge is hidden.
     */
    public void setUserid(String userId) {
        this.userId = userId;
        VerifyCategory verifyCategory  = VerifyUtils.getVerifyCategory(getContext(), this.userId);
        if(ObjectUtils.isNotEmpty(verifyCategory)){
            identifyImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImageSimple(getContext(), identifyImage, verifyCategory.getV_img());
        }else{
            identifyImage.setVisibility(View.GONE);
        }
    }

    /** Shows the verification badge again for the current user (after the categories changed). */
    public void refresh() {
        setUserid(userId);
    }

    /**
     * Sets the badge straight from a URL without the lookup and leaves userId unchanged, so a
     * later refresh or setUserid replaces it.
     */
    public void setVImageUrl(String vImageUrl) {
        if(ObjectUtils.isNotEmpty(vImageUrl)){
            identifyImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImageSimple(getContext(), identifyImage, vImageUrl);
        }else{
            identifyImage.setVisibility(View.GONE);
        }
    }


    /**
     * 重置一下
     */
    public void reset(){
        // Clearing userId means a following refresh passes null to the lookup.
        userId = null;
        headerImage.setImageResource(defaultImgRes);
        identifyImage.setVisibility(View.GONE);

    }

}
