package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

import core.util.base.ObjectUtils;

/**
 * 使用sharepreference保存评论框中的数据
 */

public class CommentPrefs
{
    /**
     * Each file holds one draft: both keys live together, so every save overwrites the previous
     * reply target and content.
     */
    private static String replayKey = "replay";//回复对象id标识
    private static String contentKey = "content";//评论内容标识

    // 自定义文件名称
    public static String fileName = "commentForComment";


    /**
     * 保存数据，回复对象id和评论内容都不为空时才保存
     *
     * @param sp      SharedPreferences文件名称
     * @param replay  回复对象id
     * @param content 评论内容
     */
    public static void saveComment(String sp, String replay, String content)
    {
        // If either value is null or empty, nothing is written and the previous draft stays; it is
        // not cleared.
        if (ObjectUtils.isNotEmpty(replay)
                && ObjectUtils.isNotEmpty(content))
        {
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getApplicationContext()
                    .getSharedPreferences(sp,
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString(replayKey, replay);
            editor.putString(contentKey, content);
            editor.commit();
        }
    }

    /**
     * 保存评论数据到默认文件
     *
     * @param replay  回复对象id或资讯id
     * @param content 评论内容
     */
    public static void saveCommentForComment(String replay, String content)
    {
        // Uses the shared file named by fileName; callers that need separate drafts pass their own
        // file name to saveComment.
        saveComment(fileName, replay, content);
    }


    /**
     * 获取评论sp中的 回复对象id
     *
     * @param sp SharedPreferences文件名称
     * @return 返回 replayKey 的值
     */
    public static String getReplay(String sp)
    {
        return getString(sp, replayKey);
    }

    /**
     * 获取评论sp中的 评论内容
     *
     * @param sp SharedPreferences文件名称
     * @return 返回 contentKey 的值
     */
    public static String getContent(String sp)
    {
        return getString(sp, contentKey);
    }

    /**
     * 读取sp中的字符串
     *
     * @param sp  SharedPreferences文件名称
     * @param key 键名
     * @return 返回sp中key的值
     */
    public static String getString(String sp, String key)
    {
        // Missing keys read as an empty string, never null.
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(sp, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 清空数据
     */
    public static void clearComments(String sp)
    {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(sp, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the named file, so both draft fields go together.
        editor.clear();
        editor.commit();
    }
}
