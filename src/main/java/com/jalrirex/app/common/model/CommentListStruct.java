/*
 * Carries one list of VideoCommentListStruct.ListsEntity items plus a boolean more flag. Setters
 * fill the pair and getters read it back unchanged, and toString shows both.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

public class CommentListStruct implements Serializable {
    private List<VideoCommentListStruct.ListsEntity> lists;
    /**
     * A boolean field, so it reads false until setMore is called.
     */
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
