/*
 * Bottom share sheet shown over an activity. The constructor inflates the layout, fills a
 * four-column grid from ShareAdapter, dims the host window to 0.6 alpha, and installs the
 * outside-touch and alpha-restoring dismiss listeners. Each grid cell gets a
 * ShareItemClickListener that calls one of the share methods here. Those methods build the title,
 * text, cover image and URL from shareData, then shareWebToPlatform or shareImageToPlatform pass
 * ShareParams to the ShareSDK platform and dismiss. toggleAdapterItem changes the adapter list
 * without notifying the grid, so call it before the popup is shown.
 */
package com.jalrirex.share.popup;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.prefs.ElderPrefs;
import com.jalrirex.app.common.util.prefs.GrayIndexPrefs;
import com.jalrirex.share.R;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.sdk.ShareTextUtils;
import com.jalrirex.share.sdk.UrlUtils;
import com.jalrirex.share.sdk.ShareManager.ShareListener;

import core.util.base.ObjectUtils;
import core.util.base.UuidEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public class SharePopupWindow2 extends PopupWindow implements View.OnClickListener {
    /**
     * Must be an Activity, since the constructor casts the context; the listeners use its window
     * to dim and restore alpha.
     */
    Activity activity;
    private View contentView = null;
    private LayoutInflater inflater = null;

    /** 分享的内容 */
    Bundle shareData;

    /** 复制链接 */
    private final String linkKey = "link",

    /** 文字大小 */
    wordSizeKey = "word_size",

    /** 收藏 */
    collectionKey = "collection",

    /** 海报卡片 */
    shareCardKey = "share_card";

    /**
     * Used by the link cell in ShareItemClickListener to place the copied URL.
     */
    ClipboardManager clipboardManager = null;
    /**
     * OutsideTouchListener reads its top edge as the dismiss boundary.
     */
    LinearLayout shareLayout = null;

    /** 分享列表 */
    private NoScrollGridView gridView = null;
    /**
     * Kept so toggleAdapterItem can insert the poster-card item after construction.
     */
    private ShareAdapter adapter = null;

    /** 取消按钮 */
    private Button cancelButton = null;

    /** 分享监听 */
    private PlatformActionListener listener;

    /**
     *
     * @param context 宿主Activity
     * @param bundle 传递的分享数据
     * @param shareListener 分享监听
     */
    public SharePopupWindow2(Context context, Bundle bundle, PlatformActionListener shareListener) {
        this.activity = (Activity) context;
        this.shareData = bundle;
        this.listener = shareListener;
        // An empty bundle only calls dismiss() on the popup, which is not yet shown. Construction
        // still continues, and later the share methods return early because shareData is empty.
        if (!ObjectUtils.isNotEmpty(shareData)) {
            dismiss();
        }

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_pop_windows_share_dark, null);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.share_layout);
        gridView = (NoScrollGridView) contentView.findViewById(R.id.grid_view_1);
        adapter = new ShareAdapter(activity);
        gridView.setAdapter(adapter);
        // Four columns fit the six default cells into two rows, or seven when the poster card is
        // added.
        gridView.setNumColumns(4);

        cancelButton = (Button) contentView.findViewById(R.id.button_cancle);
        cancelButton.setOnClickListener(this);

        setContentView(contentView);// 菜单视图
        setWidth(-1);// 宽度填满屏幕
        setHeight(-2);// 高度为包裹内容
        setFocusable(true);// 设置弹出窗口可点击
        setAnimationStyle(R.style.ShareAnimBottom);// 动画效果
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        // The dimming happens as soon as the popup is constructed, not when it is shown.
        // DismissAlphaListener sets alpha back to 1.0, and it is installed below, so the dismiss()
        // call above does not restore alpha.
        layoutparams.alpha = 0.6F;
        activity.getWindow().setAttributes(layoutparams);
        contentView.setOnTouchListener(new OutsideTouchListener(this));
        setOnDismissListener(new DismissAlphaListener(this));
    }

    /**
     * 供列表点击监听调用私有的分享方法
     */
    static void callShareToPlatform(SharePopupWindow2 popup, String platform, boolean isEncoded) {
        // Static bridge that lets ShareItemClickListener reach the private shareToPlatform.
        popup.shareToPlatform(platform, isEncoded);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_cancle) {
            dismiss();
        }
    }

    /**
     * Maps an ordered list of item types to grid cells, and each type indexes three parallel
     * arrays.
     */
    class ShareAdapter extends BaseAdapter {

        /** 所属弹窗 */
        final SharePopupWindow2 popupWindow = SharePopupWindow2.this;

        /**
         * labels, platformNames and iconRes are parallel, indexed by item type: 0 poster card, 1
         * WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 6 link. A new entry has to go into all three
         * at the same index.
         */
        private String[] labels = new String[] { "海报卡片", "微信", "朋友圈", "QQ好友", "QQ空间", "微博", "链接" };

        String[] platformNames = new String[] { shareCardKey, Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME,
                SinaWeibo.NAME, linkKey };

        private int[] iconRes = new int[] { R.drawable.share_icon_card_dark, R.drawable.share_icon_wx_dark,
                R.drawable.share_icon_pyq_dark, R.drawable.share_icon_qq_dark, R.drawable.share_icon_kj_dark,
                R.drawable.share_icon_xlwb_dark, R.drawable.share_icon_link_dark, };

        /**
         * Display order of the cells; each value is an index into the parallel arrays.
         */
        private List<Integer> itemTypes = new ArrayList<Integer>();

        Context context;

        public ShareAdapter(Context context) {
            this.context = context;

            // The default list is 1,2,3,4,5,6. In elder mode types 3, 4 and 5 are skipped, leaving
            // WeChat, Moments and link.
            itemTypes.add(1);
            itemTypes.add(2);

            if (!ElderPrefs.isElderMode()) {
                itemTypes.add(3);
                itemTypes.add(4);
            }

            if (!ElderPrefs.isElderMode()) {
                itemTypes.add(5);
            }

            itemTypes.add(6);
        }

        @Override
        public int getCount() {
            return itemTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Converts the grid position to its item type, for example position 2 gives type 6 in
            // elder mode.
            final int index = itemTypes.get(position);
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.share_pop_windows_share_item_dark, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.item_name);
                holder.icon = (ImageView) convertView.findViewById(R.id.image);
                holder.divider = convertView.findViewById(R.id.divider);
                // Divider visibility is decided only when a cell is first inflated, by its grid
                // position: positions 0 to 3, the first row of four, show it, and later positions
                // hide it.
                if (position >= 4) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(labels[index]);
            holder.icon.setBackgroundResource(iconRes[index]);
            // Passes the item type, not the position, so the click listener looks up platformNames
            // by type.
            convertView.setOnClickListener(new ShareItemClickListener(this, index));
            return convertView;
        }

        /**
         * 在列表首位加入海报卡片项
         * @param isOn 是否加入
         */
        public void addLeadingItem(boolean isOn) {
            if (1 != GrayIndexPrefs.getGrayIndex() && isOn) {
                // Inserts type 0 at the front and shifts the other cells one place right. Gray
                // index 1 or isOn false adds nothing, and each qualifying call inserts another 0.
                itemTypes.add(0, 0);
            }
        }
    }

    /**
     * 在列表首位加入海报卡片项
     * @param isOn 是否加入
     */
    public void toggleAdapterItem(boolean isOn) {
        adapter.addLeadingItem(isOn);
    }

    /**
     * 过滤认证参数
     */
    public static String stripAuthParams(String url, String... params) {
        StringBuffer sb = new StringBuffer();
        // Returns an empty string when ObjectUtils reports the URL as empty.
        if (!ObjectUtils.isNotEmpty(url)) {
            return "";
        }

        // 没有参数则不过滤
        if (!url.contains("&") && !url.contains("?")) {
            return url;
        }

        String[] urlitem = url.split("\\?|&");

        sb.append(urlitem[0]).append("?");

        for (int j = 1; j < urlitem.length; j++) {
            if (!urlitem[j].startsWith("authcode") && !urlitem[j].startsWith("auth") && !urlitem[j].startsWith("userid")) {
                sb.append(urlitem[j]).append("&");
            }
        }

        return sb.toString();
    }

    /**
     * 过滤url中的auth参数后进行分享
     * @param platform 分享平台
     */
    final void shareFilteredUrl(String platform, boolean isEncoded) {
        // Leaves the popup open when the platform or shareData is empty.
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String title = ShareTextUtils.truncate(shareData.getString("title"));
        // The uuid is appended before stripping, so it survives as a kept parameter; app_id is
        // added after stripping, to the result that ends in "&".
        String shareUrl = stripAuthParams(ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity)));
        shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);
        String content = shareData.getString("description");
        // Weibo and SMS get the prefix, title and URL as their text. Other platforms use the
        // description, or the app slogan when it is empty.
        if (SinaWeibo.NAME.equals(platform) || ShortMessage.NAME.equals(platform)) {
            content = ShareConfig.shareFromPrefix + title + shareUrl;
        } else {
            content = !ObjectUtils.isNotEmpty(content) ? activity.getString(R.string.app_config_slogan) : content;
        }
        String imgUrl = shareData.getString("shareImgUrl");
        // 分享单独封面为空，取动态宣传图为分享封面
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            imgUrl = shareData.getString("imgUrl");
        }
        // Cover order is shareImgUrl, then imgUrl, then ShareConfig.logoUrl. shareWebToPlatform
        // can still replace it with a global thumbnail.
        imgUrl = ObjectUtils.isNotEmpty(imgUrl) ? imgUrl : ShareConfig.logoUrl;
        shareWebToPlatform(platform, title, content, imgUrl, shareUrl, shareData.getString("pageName"), shareData.getString("action"));
        dismiss();
    }

    /**
     * 供列表点击监听调用私有的图片分享方法
     */
    static void callShareImageToPlatform(SharePopupWindow2 popup, String platform) {
        // Static bridge that lets ShareItemClickListener reach the private image-share method.
        popup.shareImageToPlatform(platform);
    }

    /**
     * 不过滤auth参数分享
     */
    final void shareRawUrl(String platform, boolean isEncoded) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String title = ShareTextUtils.truncate(shareData.getString("title"));
        // Same steps as shareFilteredUrl except that no parameters are stripped, so auth and
        // userid values in the URL are shared as they are.
        String shareUrl = ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity));
        shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);
        String content = shareData.getString("description");
        if (SinaWeibo.NAME.equals(platform) || ShortMessage.NAME.equals(platform)) {
            content = ShareConfig.shareFromPrefix + title + shareUrl;
        } else {
            content = !ObjectUtils.isNotEmpty(content) ? activity.getString(R.string.app_config_slogan) : content;
        }
        String imgUrl = shareData.getString("shareImgUrl");
        // 分享单独封面为空，取动态宣传图为分享封面
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            imgUrl = shareData.getString("imgUrl");
        }
        imgUrl = ObjectUtils.isNotEmpty(imgUrl) ? imgUrl : ShareConfig.logoUrl;
        shareWebToPlatform(platform, title, content, imgUrl, shareUrl, shareData.getString("pageName"), shareData.getString("action"));
        dismiss();
    }

    /**
     * 过滤auth参数分享
     */
    final void shareFilteredQuery(String platform, boolean isEncoded) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String title = ShareTextUtils.truncate(shareData.getString("title"));
        // Same steps as shareFilteredUrl, with the uuid added before stripping and app_id after.
        String shareUrl = stripAuthParams(ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity)));
        shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);
        String content = shareData.getString("description");
        if (SinaWeibo.NAME.equals(platform) || ShortMessage.NAME.equals(platform)) {
            content = ShareConfig.shareFromPrefix + title + shareUrl;
        } else {
            content = !ObjectUtils.isNotEmpty(content) ? activity.getString(R.string.app_config_slogan) : content;
        }
        String imgUrl = shareData.getString("shareImgUrl");
        // 分享单独封面为空，取动态宣传图为分享封面
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            imgUrl = shareData.getString("imgUrl");
        }
        imgUrl = ObjectUtils.isNotEmpty(imgUrl) ? imgUrl : ShareConfig.logoUrl;
        shareWebToPlatform(platform, title, content, imgUrl, shareUrl, shareData.getString("pageName"), shareData.getString("action"));
        dismiss();
    }

    /**
     * 不过滤auth参数分享
     */
    final void shareRawQuery(String platform, boolean isEncoded) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String title = ShareTextUtils.truncate(shareData.getString("title"));
        // Same steps as shareRawUrl, with no parameter stripping.
        String shareUrl = ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity));
        shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);
        String content = shareData.getString("description");
        if (SinaWeibo.NAME.equals(platform) || ShortMessage.NAME.equals(platform)) {
            content = ShareConfig.shareFromPrefix + title + shareUrl;
        } else {
            content = !ObjectUtils.isNotEmpty(content) ? activity.getString(R.string.app_config_slogan) : content;
        }
        String imgUrl = shareData.getString("shareImgUrl");
        // 分享单独封面为空，取动态宣传图为分享封面
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            imgUrl = shareData.getString("imgUrl");
        }
        imgUrl = ObjectUtils.isNotEmpty(imgUrl) ? imgUrl : ShareConfig.logoUrl;
        shareWebToPlatform(platform, title, content, imgUrl, shareUrl, shareData.getString("pageName"), shareData.getString("action"));
        dismiss();
    }

    /**
     * 过滤auth参数后分享到指定平台
     * @param platform 分享平台
     */
    private void shareToPlatform(String platform, boolean isEncoded) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String title = ShareTextUtils.truncate(shareData.getString("title"));
        // Same steps as shareFilteredUrl: uuid, then auth stripping, then app_id. This is the path
        // for shareType 1004.
        String shareUrl = stripAuthParams(ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity)));
        shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);
        String content = shareData.getString("description");
        if (SinaWeibo.NAME.equals(platform) || ShortMessage.NAME.equals(platform)) {
            content = ShareConfig.shareFromPrefix + title + shareUrl;
        } else {
            content = !ObjectUtils.isNotEmpty(content) ? activity.getString(R.string.app_config_slogan) : content;
        }
        String imgUrl = shareData.getString("shareImgUrl");
        // 分享单独封面为空，取动态宣传图为分享封面
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            imgUrl = shareData.getString("imgUrl");
        }
        imgUrl = ObjectUtils.isNotEmpty(imgUrl) ? imgUrl : ShareConfig.logoUrl;
        shareWebToPlatform(platform, title, content, imgUrl, shareUrl, shareData.getString("pageName"), shareData.getString("action"));
        dismiss();
    }

    /**
     * 分享本地图片
     * @param platform 分享平台
     */
    private void shareImageToPlatform(String platform) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        // ShareSDK looks up the platform by its name; a name it does not find ends the share with
        // the popup still open.
        Platform platformObj = ShareSDK.getPlatform(platform);
        if (!ObjectUtils.isNotEmpty(platformObj)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(shareData)) {
            return;
        }

        String filePath = shareData.getString("file_path");
        String title = shareData.getString("title");
        String content = shareData.getString("description");
        // This URL is not put into the share parameters; it is only passed to the fallback
        // ShareListener.
        String shareUrl = ApiEndpoints.appendQuerySeparator(shareData.getString("url")) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(activity));
        String pageName = shareData.getString("pageName");
        String action = shareData.getString("action");

        // 没有图片路径则不分享
        if (!ObjectUtils.isNotEmpty(filePath)) {
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(filePath);

        sp.setShareType(Platform.SHARE_IMAGE);

        // A listener given to the constructor takes priority; otherwise a ShareListener built from
        // this share's fields handles the platform's result.
        if (ObjectUtils.isNotEmpty(listener)) {
            platformObj.setPlatformActionListener(listener);
        } else {
            platformObj.setPlatformActionListener(new ShareListener(activity, title, pageName, content, shareUrl, action));
        }

        platformObj.share(sp);
        // Reached only after share() is called; every early return above leaves the popup showing.
        dismiss();
    }

    /**
     * 分享链接到指定平台
     * @param platform 分享平台
     * @param title 分享标题
     * @param content 分享内容
     * @param imgUrl 分享封面
     * @param shareUrl 分享地址
     * @param pageName 页面名
     * @param action 触发动作
     */
    private void shareWebToPlatform(String platform, String title, String content, String imgUrl, String shareUrl, String pageName, String action) {
        if (!ObjectUtils.isNotEmpty(platform)) {
            return;
        }

        Platform platformObj = ShareSDK.getPlatform(platform);
        if (!ObjectUtils.isNotEmpty(platformObj)) {
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);

        sp.setText(content);

        // A non-empty global share thumbnail from SystemInfoHelper replaces the cover passed in,
        // for every web share.
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getGlobal_thumb_share())) {
            sp.setImageUrl(SystemInfoHelper.getOtherModInfo().getGlobal_thumb_share());
        } else {
            sp.setImageUrl(imgUrl);
        }

        // The same URL is used as the link, the title link and the site link.
        sp.setUrl(shareUrl);

        sp.setTitleUrl(shareUrl);
        sp.setSite(activity.getResources().getString(R.string.app_name));
        sp.setSiteUrl(shareUrl);

        sp.setShareType(Platform.SHARE_WEBPAGE);

        // The constructor's listener, when present, replaces the default ShareListener built from
        // these arguments.
        if (ObjectUtils.isNotEmpty(listener)) {
            platformObj.setPlatformActionListener(listener);
        } else {
            platformObj.setPlatformActionListener(new ShareListener(activity, title, pageName, content, shareUrl, action));
        }

        platformObj.share(sp);
        // Callers call dismiss() again after this returns; PopupWindow ignores dismiss when it is
        // no longer showing.
        dismiss();

    }

    /**
     * Cached on each cell through setTag, so recycled cells skip findViewById and divider setup.
     */
    class ViewHolder {
        /** 图标 */
        ImageView icon;

        /** 标题 */
        TextView name;

        /** 分割线 */
        View divider;
    }
}
