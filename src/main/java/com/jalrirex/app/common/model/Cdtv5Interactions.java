/*
 * Holds the data pushed for a questionnaire: a message and a list of ListsEntity entries. Each
 * entry names one interaction by its cms_id, catid and id, with start and end strings, a type and
 * a my_right value. The outer class is only a holder; it reads and writes fields without checks or
 * derived values.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷被push需要的信息
 */
public class Cdtv5Interactions implements Serializable {

    /**
     * Read through HashUtils.safeString by getMessage.
     */
    private String message;
    /**
     * Returned as is by getLists and may be null, unlike message, whose getter goes through
     * HashUtils.safeString.
     */
    private List<ListsEntity> lists;

    public List<ListsEntity> getLists() {
        return lists;
    }

    public String getMessage() {
        return HashUtils.safeString(message);
    }

    public void setLists(List<ListsEntity> lists) {
        this.lists = lists;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every getter passes its field through HashUtils.safeString. start and end stay strings and
     * are neither parsed nor compared here, so nothing checks that start precedes end.
     */
    public static class ListsEntity {

        /**
         * All identifiers are held as Strings, so "07" and "7" are different values under
         * String.equals.
         */
        private String cms_id;
        private String title;
        private String catid;
        private String id;
        private String start;
        private String end;
        private String type;
        /**
         * Kept as an uninterpreted string; this class attaches no meaning to its values.
         */
        private String my_right;

        public String getCatid() {
            return HashUtils.safeString(catid);
        }

        public String getCms_id() {
            return HashUtils.safeString(cms_id);
        }

        public String getEnd() {
            return HashUtils.safeString(end);
        }

        public String getId() {
            return HashUtils.safeString(id);
        }

        public String getMy_right() {
            return HashUtils.safeString(my_right);
        }

        public String getStart() {
            return HashUtils.safeString(start);
        }

        public String getTitle() {
            return HashUtils.safeString(title);
        }

        public String getType() {
            return HashUtils.safeString(type);
        }

        /**
         * Setters store the argument as given, null included; only the getters run it through
         * HashUtils.safeString.
         */
        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCms_id(String cms_id) {
            this.cms_id = cms_id;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMy_right(String my_right) {
            this.my_right = my_right;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
