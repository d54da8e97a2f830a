/*
 * Serializable holder for a list of VideoCommentListStruct.ListsEntity items plus a more flag.
 * VideoCommentListStruct uses it as its essence field, and toString prints both fields.
 */
package com.jalrirex.app.comment.model;

import java.io.Serializable;
import java.util.List;

public class CommentListStruct implements Serializable {

    /**
     * Java serialization of this holder also writes out each list element.
     */
    private List<VideoCommentListStruct.ListsEntity> lists;
    private boolean more;

    public List<VideoCommentListStruct.ListsEntity> getLists() {
        return lists;
    }

    public boolean isMore() {
        return more;
    }

    public void setLists(List<VideoCommentListStruct.ListsEntity> lists) {
        this.lists = lists;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    @Override
    public String toString() {
        return "CommentListStruct{" +
                "lists=" + lists +
                ", more=" + more +
                '}';
    }
}
