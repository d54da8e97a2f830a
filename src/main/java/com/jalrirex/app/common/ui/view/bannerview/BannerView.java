/*
 * Wraps the third-party Banner widget to show ContentStruct items as an image carousel with
 * titles. The banner is sized to the screen width at a width:height ratio, 16:9 by default.
 * setData copies the list, gives the banner the thumbnails and titles with a 5 s interval and
 * starts it, or hides the view when the list is empty. A tap opens the matching item through
 * JumpUtils and reports an ad-click event under the sourceName given to setData.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * Desc: 图片轮播控件 <br/>
 */
public class BannerView extends BaseFrameLayout implements OnBannerListener {
    private View rootView;
    private Banner banner;
    /**
     * Banner height is screen width × heightRatio / widthRatio in integer pixels; for example, a
     * 1080-px screen gives 1080 × 9 / 16 = 607 px.
     */
    private int heightRatio = 9;
    private int widthRatio = 16;
    private boolean canClick = true;//是否允许点击banner
    /**
     * Kept in the same order as the images given to the banner, so a click position indexes
     * straight into it.
     */
    private List<ContentStruct> contentList;
    /** Page name and module name the clicks are reported under (set by setData). */
    private String sourceName;
    private String sourceExtra;
    private Context mContext;

    public BannerView(Context context) {
        super(context);
        contentList = new ArrayList<>();
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentList = new ArrayList<>();
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentList = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflated with this view as root, so the layout's children are added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_banner_view, this);
        rootView = view.findViewById(R.id.root_);
        banner = (Banner) view.findViewById(R.id.banner);
        // Both title TextViews are looked up inside the banner's own layout and set to truncate
        // with an ellipsis at the end.
        TextView title = (TextView) banner.findViewById(R.id.bannerTitle);
        title.setEllipsize(TextUtils.TruncateAt.END);
        TextView title1 = (TextView) banner.findViewById(R.id.bannerTitle1);
        title1.setEllipsize(TextUtils.TruncateAt.END);

        // Width is taken from ScreenUtil2; height is SystemUtils' screen width times heightRatio /
        // widthRatio.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil2.getScreenWidth(mContext), SystemUtils.getScreenWidth(mContext) * heightRatio / widthRatio);
        banner.setLayoutParams(layoutParams);
        banner.setOffscreenPageLimit(4);
    }

    @Override
    public void OnBannerClick(int position) {
        // With canClick false, taps are ignored entirely, including the ad-click report.
        if (!canClick) {
            return;
        }

        // Positions outside contentList are dropped instead of throwing.
        if (0 > position || contentList.size() <= position) {
            return;
        }

        ContentStruct content = contentList.get(position);
        if (ObjectUtils.isNotEmpty(content)) {
            JumpUtils.openContent(mContext, content, sourceName, sourceExtra);
            if (ObjectUtils.isNotEmpty(content)) {
                AdClickEventBean adClickBean = new AdClickEventBean();
                // The ad id joins the item's catid and id with "::"; for example, catid 12 and id
                // 345 give "12::345".
                adClickBean.setAd_id(content.getCatid() + "::" + content.getId());//广告位id
                // The page is identified by the simple class name of the context this view was
                // built with.
                adClickBean.setCurrent_page(mContext.getClass().getSimpleName());//当前页面部分或页面标识
                adClickBean.setLabel(content.getTitle());//广告或栏目名称
                if (ObjectUtils.isNotEmpty(content.getJump())) {
                    adClickBean.setSegmentation("");//广告分段
                }

                // Reported under sourceName only; sourceExtra is used for navigation but not for
                // this event.
                MATool.getInstance().sendAdClick(mContext, sourceName, adClickBean, 1);
            }
        }
    }

    /**
     * 设置是否允许点击事件
     *
     * @param canClick 是否允许点击事件
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setData(List<ContentStruct> contentStructList, String sourceName, String sourceExtra) {
        // The source names are stored even when the list is empty. An empty or null list hides the
        // view and leaves the previous contentList and banner contents in place.
        this.sourceName = sourceName;
        this.sourceExtra = sourceExtra;
        if (ObjectUtils.isNotEmpty(contentStructList)) {
            contentList.clear();
            setVisibility(VISIBLE);
            contentList.addAll(contentStructList);

            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            int size = contentList.size();
            for (int i = 0; i < size; i++) {
                // Builds parallel image and title lists, where index i matches contentList item i;
                // OnBannerClick relies on this when it indexes by position.
                images.add(contentList.get(i).getThumb());
                titles.add(contentList.get(i).getTitle());
            }

            // Style 6, the GlideImageLoader, this click listener and the 5000 ms delay are set
            // again on every call, and start() is called each time.
            banner.setImages(images)
                    .setBannerTitles(titles)
                    .setBannerStyle(6)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .setDelayTime(5000)
                    .start();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Recomputes the height at once; for example, setSize(4, 3) on a 1080-px screen gives 1080 × 3
     * / 4 = 810 px. widthRatio must be non-zero, because it is the divisor.
     */
    public void setSize(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil2.getScreenWidth(mContext), SystemUtils.getScreenWidth(mContext) * this.heightRatio / this.widthRatio);
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
