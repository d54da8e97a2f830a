/*
 * Carries the outcome of a shake (摇一摇) rights check: an int right code, the interaction it
 * concerns, an item, and a message. The two nested entities are plain holders that are
 * Serializable alongside the outer class, and toString prints the whole tree. Nested objects are
 * returned as raw references and are null until set, while text goes through HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 摇一摇返回参数
 */
public class Cdtv5ShakeCheckrights implements Serializable {

    /**
     * Primitive int that reads 0 when never set; the meaning of each value is not defined in this
     * class.
     */
    private int right;
    /**
     * Both nested holders start null and their getters return them unchanged, so callers must
     * check before reading through them.
     */
    private InteractionInfoEntity interaction_info;
    private ItemInfoEntity item_info;
    private String message;

    public InteractionInfoEntity getInteraction_info() {
        return interaction_info;
    }

    public ItemInfoEntity getItem_info() {
        return item_info;
    }

    public String getMessage() {
        return HashUtils.safeString(message);
    }

    public int getRight() {
        return right;
    }

    public void setInteraction_info(InteractionInfoEntity interaction_info) {
        this.interaction_info = interaction_info;
    }

    public void setItem_info(ItemInfoEntity item_info) {
        this.item_info = item_info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Delegates to the nested toString methods, so a missing entity prints as null; message is
     * printed raw.
     */
    @Override
    public String toString() {
        return "Cdtv5ShakeCheckrights{" +
                "right=" + right +
                ", interaction_info=" + interaction_info +
                ", item_info=" + item_info +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Carries the same identifying fields as Cdtv5Interactions.ListsEntity minus type and
     * my_right, all read through HashUtils.safeString. The two classes are unrelated by type, so
     * values must be copied field by field.
     */
    public static class InteractionInfoEntity implements Serializable {

        private String cms_id;
        private String title;
        private String catid;
        private String id;
        private String start;
        private String end;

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

        public String getStart() {
            return HashUtils.safeString(start);
        }

        public String getTitle() {
            return HashUtils.safeString(title);
        }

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

        public void setStart(String start) {
            this.start = start;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints the raw fields, so unset values show as null even though the getters pass them
         * through HashUtils.safeString.
         */
        @Override
        public String toString() {
            return "InteractionInfoEntity{" +
                    "cms_id='" + cms_id + '\'' +
                    ", title='" + title + '\'' +
                    ", catid='" + catid + '\'' +
                    ", id='" + id + '\'' +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }

    /**
     * Describes an item by a numeric fa_id plus a short title and a small picture, with the text
     * read through HashUtils.safeString.
     */
    public static class ItemInfoEntity implements Serializable {

        /**
         * Primitive int, so an unset id reads 0 and cannot be told apart from a stored 0.
         */
        private int fa_id;
        private String fa_title_short;
        private String fa_pic_small;

        public int getFa_id() {
            return fa_id;
        }

        public String getFa_pic_small() {
            return HashUtils.safeString(fa_pic_small);
        }

        public String getFa_title_short() {
            return HashUtils.safeString(fa_title_short);
        }

        public void setFa_id(int fa_id) {
            this.fa_id = fa_id;
        }

        public void setFa_pic_small(String fa_pic_small) {
            this.fa_pic_small = fa_pic_small;
        }

        public void setFa_title_short(String fa_title_short) {
            this.fa_title_short = fa_title_short;
        }

        /**
         * fa_id prints as a number and the strings print raw.
         */
        @Override
        public String toString() {
            return "ItemInfoEntity{" +
                    "fa_id=" + fa_id +
                    ", fa_title_short='" + fa_title_short + '\'' +
                    ", fa_pic_small='" + fa_pic_small + '\'' +
                    '}';
        }
    }
}
