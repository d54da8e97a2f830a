/*
 * Holds one message-center message as plain fields with getters and setters, plus the constants
 * that callers compare its values against. The outer bean carries the sender, receiver, send time,
 * read flag and type codes. The nested BodyBean carries the displayed content (title, text,
 * images, time range, jump target) and a local expand/collapse flag for the list row. The nested
 * MsgJumpinfoBean holds login, auth and check flags and per-platform switch values. No method does
 * more than read or write one field.
 */
package com.jalrirex.app.message.msgs.model.bean;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

public class MsgBean extends BaseBean {

    /**
     * Jump type codes: 0 means the message opens nothing, 1 means it opens a comment.
     */
    public static final int MSG_JUMP_TYPE_CAN_NOT_JUMP = 0;
    public static final int MSG_JUMP_TYPE_COMMENT = 1;

    /**
     * Message category codes 0 to 3, each paired with a Chinese label string for display.
     */
    public static final int MSG_TYPE_SYS = 0;
    public static final String MSG_TYPE_SYS_STR = "系统消息";
    public static final int MSG_TYPE_INTERACTION = 1;
    public static final String MSG_TYPE_INTERACTION_STR = "互动消息";
    public static final int MSG_TYPE_ACTION = 2;
    public static final String MSG_TYPE_ACTION_STR = "活动消息";
    public static final int MSG_TYPE_OTHER = 3;
    public static final String MSG_TYPE_OTHER_STR = "其他消息";

    /**
     * Receiver uid sentinel, -1, for a message addressed to all users.
     */
    public static final int MSG_TO_UID_ALL = -1;

    //读取状态：0:未读  1:已读
    public static final int MSG_STATUS_UNREAD = 0;
    public static final int MSG_STATUS_READ = 1;

    private String appid;
    /**
     * Content payload. It is null until set, so callers of getBody() must check it before use.
     */
    private BodyBean body;
    private int from_uid;
    private String from_username;
    private int id;
    /**
     * Read state as an int, following the 0/1 scheme of the MSG_STATUS_* constants above.
     */
    private int ifreaded;
    /**
     * Send time is kept as a raw string; this class does no parsing.
     */
    private String send_time;
    private int systype;
    /**
     * Receiver uid; MSG_TO_UID_ALL (-1) marks a broadcast.
     */
    private int to_uid;
    private String to_username;
    /**
     * Stored as an int, while BodyBean keeps uitype_id as a string. No conversion happens between
     * the two.
     */
    private int uitype;

    public String getAppid() {
        return appid;
    }

    public BodyBean getBody() {
        return body;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public String getFrom_username() {
        return from_username;
    }

    public int getId() {
        return id;
    }

    public int getIfreaded() {
        return ifreaded;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getSystype() {
        return systype;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public String getTo_username() {
        return to_username;
    }

    public int getUitype() {
        return uitype;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfreaded(int ifreaded) {
        this.ifreaded = ifreaded;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSystype(int systype) {
        this.systype = systype;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public void setUitype(int uitype) {
        this.uitype = uitype;
    }

    /**
     * Message content shown in a list row. Start and end times stay unparsed strings, and every
     * reference field is null until set.
     */
    public static class BodyBean extends BaseBean {

        private String endtime;
        /**
         * Image URLs. The list may be null or empty, so check it before indexing.
         */
        private List<String> img;
        /**
         * The jump target uses the shared JumpModel type, not the MsgJumpinfoBean declared below.
         */
        private JumpModel jump;
        private String message;
        private int order;
        private String starttime;
        private String tips;
        private String title;
        private String uitype_id;

        //消息列表展开状态
        public static final String MSG_EXPAND_STATUS_EXPAND = "expand";  //展开状态
        public static final String MSG_EXPAND_STATUS_COLLAPSE = "collapse"; //收起状态
        /**
         * Every new BodyBean starts collapsed. Callers toggle the state with setMsgExpandStatus
         * using the two constants above, and any other string is stored unchanged.
         */
        private String msgExpandStatus = MSG_EXPAND_STATUS_COLLAPSE; //默认收起状态

        public String getEndtime() {
            return endtime;
        }

        public List<String> getImg() {
            return img;
        }

        public JumpModel getJump() {
            return jump;
        }

        public String getMessage() {
            return message;
        }

        public String getMsgExpandStatus() {
            return msgExpandStatus;
        }

        public int getOrder() {
            return order;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getUitype_id() {
            return uitype_id;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsgExpandStatus(String msgExpandStatus) {
            this.msgExpandStatus = msgExpandStatus;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUitype_id(String uitype_id) {
            this.uitype_id = uitype_id;
        }

        /**
         * Jump settings: login, auth and check as int flags, a switch type, and separate switch
         * values for Android and iPhone. It is nested in BodyBean, but none of BodyBean's fields
         * uses it.
         */
        public static class MsgJumpinfoBean extends BaseBean {

            private int auth;
            private int check;
            private int login;
            private String switch_type;
            private String switch_value_android;
            private String switch_value_iphone;

            public int getAuth() {
                return auth;
            }

            public int getCheck() {
                return check;
            }

            public int getLogin() {
                return login;
            }

            public String getSwitch_type() {
                return switch_type;
            }

            public String getSwitch_value_android() {
                return switch_value_android;
            }

            public String getSwitch_value_iphone() {
                return switch_value_iphone;
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public void setLogin(int login) {
                this.login = login;
            }

            public void setSwitch_type(String switch_type) {
                this.switch_type = switch_type;
            }

            public void setSwitch_value_android(String switch_value_android) {
                this.switch_value_android = switch_value_android;
            }

            public void setSwitch_value_iphone(String switch_value_iphone) {
                this.switch_value_iphone = switch_value_iphone;
            }
        }
    }
}
