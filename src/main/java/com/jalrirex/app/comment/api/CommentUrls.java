package com.jalrirex.app.comment.api;

/**
 * <p>
 * 评论相关Url常量
 * </p>
 */
public class CommentUrls {
    /**
     * Paths appended to ApiEndpoints.Hosts.commentHost by CommentRequest. The fields are static
     * but not final, so reassigning one changes every later request.
     */
    public static String LIST_URL = "/api/comment/lists"; //新闻评论列表
    public static String BEFORE_BY_ID_URL = "/api/comment/beforeById"; //获取指定评论id之前的评论
    public static String ESSENCE_LIST_URL = "/api/comment/essenceLists"; //精选评论数据列表
    public static String ADD_URL = "/api/comment/add"; //新闻评论
    public static String LIKE_URL = "/api/like/like"; //对评论进行赞述
    public static String MY_COMMENT_URL = "/api/message/mycomment"; //我的评论列表
    public static String COUNT_URL = "/api/comment/getcount"; //获取某条新闻的评论数量信息
    public static String NUM_OF_COMMENTS_URL = "/api/content/getNumOfComments"; // 获取评论数量列表
    public static String LIST_OF_COMMENTS_URL = "/api/content/getListOfComments"; // 批量获取评论列表

}
