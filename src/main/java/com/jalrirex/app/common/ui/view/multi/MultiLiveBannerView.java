/*
 * Wraps a CustomBanner in a 16:9 box almost as wide as the screen and feeds it live-content items.
 * At construction it inflates its layout and fixes the banner size. setData copies a non-empty
 * list into the held data list and passes it to loadBanner, which configures the banner, builds it
 * and attaches a click listener.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class MultiLiveBannerView extends BaseFrameLayout {

    private View rootView;

    private CustomBanner banner;

    Context context;

    /**
     * banner数据集
     */
    List<ContentStruct> data = new ArrayList<ContentStruct>();

    public MultiLiveBannerView(Context context) {
        super(context);
        initView(context);
    }

    public MultiLiveBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiLiveBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(List<ContentStruct> list, String state){
        // Null or empty input is ignored, so the banner keeps showing what it had.
        if(!ObjectUtils.isNotEmpty(list)){
            return;
        }

        // The banner keeps a reference to this same list, so the list is refilled in place rather
        // than replaced.
        data.clear();
        data.addAll(list);
        loadBanner(data);
    }

    private void initView(final Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_live_banner_layout, this);
        initBannerSize();
    }

    /**
     * 初始化宽高
     */
    private void initBannerSize(){
        banner = rootView.findViewById(R.id.mutli_live_banner);
        // Screen width minus dp20 of margin.
        int bigOrSpecialLiveWidth1 = (int)(ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20));
        // The cast requires the banner's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) banner.getLayoutParams();
        parmas.width = bigOrSpecialLiveWidth1;
        // 1.7777778 is 16/9; for example, a width of 1020 px gives a height of 573 px after
        // truncation.
        parmas.height = (int)(bigOrSpecialLiveWidth1 / 1.7777778f);
        banner.setLayoutParams(parmas);
    }



    /**
     * 加载banner
     *
     * @param list 内容
     */
    public void loadBanner(List<ContentStruct> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            // Keeps up to 4 pages on each side of the current page attached.
            banner.setOffscreenPageLimit(4);
            banner.setData(list).build();
            // Set after build(), so in CustomBanner it reaches only pages instantiated from this
            // point on.
            banner.setOnBannerListener(new MultiLiveBannerClickListener(this));
        }
    }

}
