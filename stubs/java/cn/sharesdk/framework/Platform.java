// Stand-in for ShareSDK (cn.sharesdk.framework): a social platform. Sharing and sign-in are not
// available here: share and showUser report an error to the listener on the main
// thread, and no account is ever valid.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * No platform here ever shares or signs in, unlike ShareSDK: isAuthValid always answers false and
 * the stored account stays empty.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /**
     * share and showUser always end here, calling onError on a later main-thread turn and never
     * onComplete as a real success would; with no listener set, nothing is reported.
     */
    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable(name + " is not available"));
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String site;
        private String siteUrl;
        private String wxUserName;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
