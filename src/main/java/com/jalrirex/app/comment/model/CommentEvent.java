/*
 * Carries one comment content id, which starts as an empty string rather than null, though the
 * setter accepts null.
 */
package com.jalrirex.app.comment.model;

public class CommentEvent {

    private String commentContentId = "";

    public String getCommentContentId() {
        return commentContentId;
    }

    public void setCommentContentId(String commentContentId) {
        this.commentContentId = commentContentId;
    }
}
