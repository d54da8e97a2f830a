/*
 * Opens a text-and-image page through ARouter to show casting help when the DLNA view's help
 * button is pressed. The page receives three Bundle extras: a fixed HTML body built here, a title
 * from a string resource and the activity's page name.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.graphic.live.R;
import com.syvorix.ui.view.DLNAView;

/**
 * Listener opening the DLNA casting help page when the help button is clicked.
 */
class DlnaHelpClickListener implements DLNAView.OnHelpBtnClickListener {

    private final TwLiveDetailActivity activity;

    DlnaHelpClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHelpBtnClick(View button) {
        // A new Bundle per click keeps the extras of one navigation separate from the next.
        Bundle bundle = new Bundle();
        // Fixed HTML help text made of several headed sections about casting problems. It is
        // passed as is under the content key, with no formatting or localisation applied here.
        bundle.putString("content", "<div><span style=\\\"font-size:20px;\\\"><strong>未搜索到投屏设备</strong></span></div><div><span style=\\\"font-size:18px;\\\">1，请确认您想要投屏的设备是否为可投屏设备，如智能电视、智能盒子等如果无法确认请咨询设备厂商，如是小米设备，请先到我的应用中开启无线投屏功能；</span></div><div><span style=\\\"font-size:18px;\\\">2，请确保您的手机和要投屏的设备处在同一个WIFI下；</span></div><div><span style=\\\"font-size:18px;\\\">3，重启示例资讯APP，再次尝试投屏。</span></div><div>&nbsp;</div><div><span style=\\\"font-size:20px;\\\"><strong>DRM加密的影片无法投屏</strong></span></div><div><span style=\\\"font-size:18px;\\\">此类影片使用数字版权管理， 版权方要求必须在DRM授权的设备或者软件上播放 ，第三方投屏设备无法解析此类播放数据。</span></div><div>&nbsp;</div><div><span style=\\\"font-size:20px;\\\"><strong>影片格式不支持无法投屏</strong></span></div><div><span style=\\\"font-size:18px;\\\">因为视频解码的兼容问题，三星、索尼和LG的部分设备可能无法正常投屏播放，部分投屏功能不完整。我们正逐渐支持更多的设备厂商，敬请期待。</span></div><div>&nbsp;</div><div><span style=\\\"font-size:20px;\\\"><strong>直播不支持投屏</strong></span></div><div><span style=\\\"font-size:18px;\\\">因为目前很多电视并没有m3u8或者flv视频格式的解码器，此类格式的直播暂时无法投屏。</span><br /><br /><span style=\\\"font-size: 20px;\\\"><b>部分安卓9.0以上系统机型获取不到Wi-Fi名称</b></span><br /><span style=\\\"font-size:18px;\\\">部分安卓9.0以上系统机型，例如360、小米获取不到Wi-Fi名称(可能影响投屏悬浮按钮的显示)，需要开启定位权限，请尝试手动开启定位权限。</span></div><div>&nbsp;</div>");
        bundle.putString("title", activity.context.getString(R.string.dlna_help_title));
        // Passing the activity's page name lets the opened page carry the name of the screen it
        // was opened from.
        bundle.putString("pageName", activity.pageName);
        // The route string must match the target activity's registered path exactly, or navigation
        // opens no page.
        ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(bundle).navigation();
    }
}
