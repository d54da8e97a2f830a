package com.jalrirex.app.common.util;

import com.jalrirex.app.common.model.CommentStruct;

/**
 * Like state of a comment as the lists show it: a missing like status or count reads as "0".
 */
public class ThumbsStateChecker {

    public static void handleThumbsState(CommentStruct comment) {
        if (comment == null) return;
        if (comment.getZan_status() == null || comment.getZan_status().length() == 0) {
            comment.setZan_status("0");
        }
        if (comment.getZan_num() == null || comment.getZan_num().length() == 0) {
            comment.setZan_num("0");
        }
    }
}
