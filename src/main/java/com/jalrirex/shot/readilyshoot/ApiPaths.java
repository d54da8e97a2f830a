/*
 * Holds the relative request paths for config, article, channel and comment calls as mutable
 * static strings. getBaseUrl supplies the host, which comes from the common endpoint settings. The
 * class also keeps one static slot, currentArticle, for the article in view. Any code that reads
 * or assigns it shares that slot.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.AticleBean;

/**
 * 本地化路径配置
 */
public class ApiPaths {

    public static String configUrl="/api/common/config";
    public static String postArticleUrl = "/api/article/post";
    public static String getArticleUrl = "/api/article/get";

    public static String indexUrl = "/api/article/index";

    public static String contentListUrl = "/api/article/contentList";

    public static String contentListNewUrl = "/api/article/contentListNew";

    public static String categoryListUrl = "/api/channel/categoryList";

    public static String actListsUrl = "/api/channel/actlists";

    public static String addActionRecordUrl = "/api/comment/addActionRecord";
    public static String indexNewUrl="/api/article/indexNew";

    //删除文章
    public static String deleteArticleUrl="/api/article/delete";

    // 关注
    public static String followUrl="/api/channel/follow/";

    //取消关注
    public static String unfollowUrl="/api/channel/unfollow/";

    //关注状态
    public static String followStatusUrl="/api/channel/followStatus/";

    // 我关注了谁
    public static String myFollowUrl="/api/channel/Myfollow/";

    // 用户文章列表
    public static String userListsUrl="/api/article/userLists";

    //用户评论过的文章列表
    public static String userCommentedListsUrl="/api/article/userCommentedLists";

    //点赞接口
    public static String zanUrl="/api/article/zan";

    //判断是否点赞过
    public static String isZanUrl="/api/article/isZan";


    /**
     * Reads ApiEndpoints.Hosts.cdnHost on every call instead of caching it, so a later change to
     * that field is seen at once.
     */
    public static String getBaseUrl() {
        return com.jalrirex.app.common.params.ApiEndpoints.Hosts.cdnHost;
    }

    // 当前文章
    public static AticleBean currentArticle;
}
