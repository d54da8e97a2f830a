/*
 * Gathers the system configuration into one BaseBean: app id, current time, keys, update info,
 * servers, log server, theme, further settings in SystemInfoOther, blocks, rss and advertisement
 * settings. The two nested static classes, Keys and Advertisement, hold flat string and int
 * settings, and Keys also derives two booleans from its string flags. Every setter assigns the
 * reference it is given and every getter returns the stored reference, so a list passed to
 * setBlocks stays shared with the caller.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class SystemInfo extends BaseBean
{
    private static final long serialVersionUID = 1L;

    /**
     * appId, keys, theme, otherMod, blocks, rss, ad and needOnClick are private and reachable only
     * through their accessors.
     */
    private String appId;
    // 当前时间
    public long nowTime;
    private Keys keys;
    // 更新信息
    public UpdateInfo updateInfo;
    // server
    public Servers servers;
    // logServer
    public LogServer logServer;

    private ThemeInfo theme;

    private SystemInfoOther otherMod;
    private List<Block> blocks;
    // rss相关信息
    private RssInfo rss;
    // 广告相关
    private Advertisement ad;

    /**
     * lastadd is public, like nowTime, updateInfo, servers and logServer, so these five can be
     * changed without calling their setters.
     */
    public long lastadd;
    /**
     * A primitive boolean, so it reads false until setNeedOnClick is called.
     */
    private boolean needOnClick;

    public Advertisement getAd()
    {
        return ad;
    }
    public String getAppId()
    {
        return appId;
    }
    public List<Block> getBlocks()
    {
        return blocks;
    }
    public Keys getKeys()
    {
        return keys;
    }
    public long getLastadd()
    {
        return lastadd;
    }
    public LogServer getLogServer()
    {
        return logServer;
    }
    public long getNowTime()
    {
        return nowTime;
    }
    public SystemInfoOther getOtherMod()
    {
        return otherMod;
    }
    public RssInfo getRss()
    {
        return rss;
    }
    /**
     * getServer and getServers both read the single servers field, and setServer and setServers
     * both write it, so either name pair sees the same value.
     */
    public Servers getServer()
    {
        return servers;
    }
    public Servers getServers()
    {
        return servers;
    }
    public ThemeInfo getTheme() {
        return theme;
    }
    public UpdateInfo getUpdateInfo()
    {
        return updateInfo;
    }
    public boolean isNeedOnClick()
    {
        return needOnClick;
    }
    public void setAd(Advertisement ad)
    {
        this.ad = ad;
    }
    public void setAppId(String appId)
    {
        this.appId = appId;
    }
    public void setBlocks(List<Block> blocks)
    {
        this.blocks = blocks;
    }
    public void setKeys(Keys keys)
    {
        this.keys = keys;
    }
    public void setLastadd(long lastadd)
    {
        this.lastadd = lastadd;
    }
    public void setLogServer(LogServer logServer)
    {
        this.logServer = logServer;
    }
    public void setNeedOnClick(boolean needOnClick)
    {
        this.needOnClick = needOnClick;
    }
    public void setNowTime(long nowTime)
    {
        this.nowTime = nowTime;
    }
    public void setOtherMod(SystemInfoOther otherMod)
    {
        this.otherMod = otherMod;
    }
    public void setRss(RssInfo rss)
    {
        this.rss = rss;
    }
    public void setServer(Servers servers)
    {
        this.servers = servers;
    }
    public void setServers(Servers servers)
    {
        this.servers = servers;
    }
    public void setTheme(ThemeInfo theme) {
        this.theme = theme;
    }
    public void setUpdateInfo(UpdateInfo updateInfo)
    {
        this.updateInfo = updateInfo;
    }
    @Override
    public String toString()
    {
        // Leaves out appId, keys, theme, ad, lastadd and needOnClick, so these never appear in the
        // printed form.
        return "SystemInfo [nowTime=" + nowTime + ", updateInfo=" + updateInfo + ", server=" + servers + ", logServer=" + logServer + ", otherMod=" + otherMod + ", blocks=" + blocks + ", rss=" + rss + "]";
    }
    public long getSerialversionuid()
    {
        return serialVersionUID;
    }

    /**
     * Only getComment goes through HashUtils.safeString. Every other key, including comment_rmt, is
     * returned as stored.
     */
    public static class Keys{
        /**
         * ar and gray_index are primitive ints that read 0 until set.
         */
        private int ar;
        private String comment_rmt;
        private String comment;
        private String gray;
        private int gray_index;
        private String default_login_type;
        //是否开启签到问候语
        private String qiandao_toast;

        public int getAr() {
            return ar;
        }

        public void setAr(int ar) {
            this.ar = ar;
        }

        public String getComment() {
            return HashUtils.safeString(comment);
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Unlike getComment, this getter returns comment_rmt exactly as stored, including null.
         */
        public String getComment_rmt() {
            return comment_rmt;
        }

        public void setComment_rmt(String comment_rmt) {
            this.comment_rmt = comment_rmt;
        }

        public String getGray() {
            return gray;
        }

        public void setGray(String gray) {
            this.gray = gray;
        }

        public int getGray_index() {
            return gray_index;
        }

        public void setGray_index(int gray_index) {
            this.gray_index = gray_index;
        }

        public String getDefault_login_type() {
            return default_login_type;
        }

        public void setDefault_login_type(String default_login_type) {
            this.default_login_type = default_login_type;
        }

        /**
         * Returns true for every default_login_type except exactly "1". For example, "1" gives
         * false, while "2", null or an empty string give true, because "1".equals is called on the
         * literal and never throws on null.
         */
        public boolean isCodeLoginMode(){
            return !"1".equals(default_login_type);
        }

        public String getQiandao_toast() {
            return qiandao_toast;
        }

        public void setQiandao_toast(String qiandao_toast) {
            this.qiandao_toast = qiandao_toast;
        }

        /**
         * Works the opposite way from isCodeLoginMode: it returns true only when qiandao_toast is
         * exactly "1". A value of null, " 1" or "true" gives false.
         */
        public boolean isShowQiandaoToast() {
            if ("1".equals(qiandao_toast)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Holds advertisement settings as strings. Every getter returns the stored value unchanged, so
     * an unset id reads as null.
     */
    public static class Advertisement
    {
        private String spaceid_16x9;
        private String spaceid_19_5x9;
        private String spaceid_1080;
        private String spaceid_4x3;
        private String close_ad;
        private String spaceid_notice_main;
        private String spaceid_suspend_main;
        private String spaceid_search_hotkey;

        /**
         * close_ad is kept as a raw string, and nothing in this class interprets it as a flag.
         */
        public String getClose_ad() {
            return close_ad;
        }

        public void setClose_ad(String close_ad) {
            this.close_ad = close_ad;
        }

        public String getSpaceid_1080()
        {
            return spaceid_1080;
        }

        public void setSpaceid_1080(String spaceid_1080)
        {
            this.spaceid_1080 = spaceid_1080;
        }

        public String getSpaceid_16x9()
        {
            return spaceid_16x9;
        }

        public void setSpaceid_16x9(String spaceid_16x9)
        {
            this.spaceid_16x9 = spaceid_16x9;
        }

        public String getSpaceid_19_5x9()
        {
            return spaceid_19_5x9;
        }

        public void setSpaceid_19_5x9(String spaceid_19_5x9)
        {
            this.spaceid_19_5x9 = spaceid_19_5x9;
        }

        public String getSpaceid_4x3()
        {
            return spaceid_4x3;
        }

        public void setSpaceid_4x3(String spaceid_4x3)
        {
            this.spaceid_4x3 = spaceid_4x3;
        }

        /**
         * 广告位id
         */
        public String getSpaceid_notice_main() {
            return spaceid_notice_main;
        }

        /**
         * 广告位id
         */
        public void setSpaceid_notice_main(String spaceid_notice_main) {
            this.spaceid_notice_main = spaceid_notice_main;
        }

        public String getSpaceid_suspend_main() {
            return spaceid_suspend_main;
        }

        public void setSpaceid_suspend_main(String spaceid_suspend_main) {
            this.spaceid_suspend_main = spaceid_suspend_main;
        }

        public String getSpaceid_search_hotkey() {
            return spaceid_search_hotkey;
        }

        public void setSpaceid_search_hotkey(String spaceid_search_hotkey) {
            this.spaceid_search_hotkey = spaceid_search_hotkey;
        }
    }

}
