package com.jalrirex.app.common.util;

import com.jalrirex.app.common.model.CommentStruct;

import core.util.base.ObjectUtils;

/**
 * 评论点赞状态：缺省的点赞数与点赞状态按未点赞 0 处理，便于列表直接显示
 */
public class ThumbsStateChecker {

    public static void handleThumbsState(CommentStruct comment) {
        if (comment == null) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(comment.getZan_num())) {
            comment.setZan_num("0");
        }
        if (!"1".equals(comment.getZan_status())) {
            comment.setZan_status("0");
        }
    }
}
