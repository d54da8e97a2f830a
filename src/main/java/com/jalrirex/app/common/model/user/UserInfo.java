/*
 * Holds a user's profile: identity and login fields, contact details with verification flags, a
 * list of UserAddress records, third-party bindings, an Area, points and coin accounts. The coin
 * accounts live in two linked fields. The mymoney list is the source, and mymoneyMap is an index
 * keyed by each account's fc_id that getMymoneyMap and setMymoneyMap fill from the list and
 * setMymoney resets. A lookup by coin kind sees the current list only after one of those two fill
 * calls has run.
 */
package com.jalrirex.app.common.model.user;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User profile. Most string getters pass through HashUtils.safeString, but invite_code and the
 * list, map, Integer and numeric getters return fields as stored.
 */
public class UserInfo extends BaseBean {

    /**
     * Public and starts as an empty ArrayList, but setAddress can replace it with null or with any
     * list. getAddress returns the same reference, so edits made through it change this object.
     */
    public List<UserAddress> address = new ArrayList<UserAddress>();

    private String gender;  //  性别
    private String birthday;  //  string	年月日
    /**
     * Has a setter, but the reader is is_thirdpart() rather than a get or is accessor named after
     * the field.
     */
    private boolean is_thirdpart = false;
    private List<ThirdPart> thirdpart;
    private String userid;
    private String openid;
    private String username;
    /**
     * An Integer rather than an int, so it stays null until set, and unboxing the getter's result
     * into an int would throw NullPointerException in that case.
     */
    private Integer username_change_times;    //  用户名修改次数
    private String nickname;
    private String realname;
    /**
     * regdate and lastdate are longs that default to 0 and are returned without conversion.
     */
    private long regdate;
    private long lastdate;
    private String lastip;
    private String email;
    /**
     * Both verification flags start false and change only through their setters.
     */
    private boolean email_checked = false;

    private String mobile;
    private boolean mobile_checked = false;

    private String stats;
    private String avatar;
    private String auth;
    private String is_fake;
    private String imageCode;
    private String pwd;
    /**
     * editable starts false, and only setEditable changes it.
     */
    private boolean editable = false;
    private String invite_code;// 邀请码

    private Area area;
    /**
     * A primitive int that stays 0 until setPoint runs.
     */
    private int point;

    /**
     * Starts at -1 and is returned as stored; only setPwd_no_set changes it.
     */
    private int pwd_no_set = -1; //是否设置密码:大于0已设置密码，0未设置密码,-1无此字段无需处理

    /**
     * Read by isIs_verified and set by setIs_verified; toString leaves it out.
     */
    private boolean is_verified;    //	-	boolean	是否通过认证

    /**
     * Starts as an empty HashMap and stays empty until getMymoneyMap or setMymoneyMap copies the
     * list into it. toString prints the map as it stands, so the printed map can lag behind the
     * list.
     */
    private Map<String, TvMoney> mymoneyMap = new HashMap<String, TvMoney>();
    private List<TvMoney> mymoney = new ArrayList<TvMoney>();
    private String fuAddress;


    /**
     * Sets only userid and username. Every other field keeps its declared default: for example,
     * address and mymoney are empty lists, pwd_no_set is -1, and thirdpart and area are null.
     */
    public UserInfo(String userid, String username) {
        super();
        this.userid = userid;
        this.username = username;
    }

    public List<UserAddress> getAddress() {
        return address;
    }

    public Area getArea() {
        return area;
    }

    public String getAuth() {
        return HashUtils.safeString(auth);
    }

    public String getAvatar() {
        return HashUtils.safeString(avatar);
    }

    public String getBirthday() {
        return HashUtils.safeString(birthday);
    }

    public String getEmail() {
        return HashUtils.safeString(email);
    }

    public String getFuAddress() {
        return HashUtils.safeString(fuAddress);
    }

    public String getGender() {
        return HashUtils.safeString(gender);
    }

    public String getImageCode() {
        return HashUtils.safeString(imageCode);
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getIs_fake() {
        return HashUtils.safeString(is_fake);
    }

    public long getLastdate() {
        return lastdate;
    }

    public String getLastip() {
        return HashUtils.safeString(lastip);
    }

    public String getMobile() {
        return HashUtils.safeString(mobile);
    }

    public List<TvMoney> getMymoney() {
        return mymoney;
    }

    /**
     * Rebuilds entries from mymoney on every call, reading fc_id directly rather than through
     * getFc_id. When two entries share an fc_id, the later one in the list wins, and a null fc_id
     * becomes the null key. Existing keys are only overwritten here; setMymoney starts a fresh map. A null mymoney or a
     * null element throws NullPointerException.
     */
    public Map<String, TvMoney> getMymoneyMap() {
        for (int i = 0; i < mymoney.size(); i++) {
            mymoneyMap.put(mymoney.get(i).fc_id, mymoney.get(i));
        }
        return mymoneyMap;
    }

    public String getNickname() {
        return HashUtils.safeString(nickname);
    }

    public String getOpenid() {
        return HashUtils.safeString(openid);
    }

    public int getPoint() {
        return point;
    }

    public String getPwd() {
        return HashUtils.safeString(pwd);
    }

    public int getPwd_no_set() {
        return pwd_no_set;
    }

    public String getRealname() {
        return HashUtils.safeString(realname);
    }

    public long getRegdate() {
        return regdate;
    }

    public String getStats() {
        return HashUtils.safeString(stats);
    }

    /**
     * Returns the stored list reference, which stays null until setThirdpart is called.
     */
    public List<ThirdPart> getThirdpart() {
        return thirdpart;
    }

    public String getUserid() {
        return HashUtils.safeString(userid);
    }

    public String getUsername() {
        return HashUtils.safeString(username);
    }

    public Integer getUsername_change_times() {
        return username_change_times;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEmail_checked() {
        return email_checked;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public boolean isMobile_checked() {
        return mobile_checked;
    }

    /**
     * Stores the given list itself, so a null argument makes getAddress return null.
     */
    public void setAddress(List<UserAddress> address) {
        this.address = address;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_checked(boolean email_checked) {
        this.email_checked = email_checked;
    }

    public void setFuAddress(String fuAddress) {
        this.fuAddress = fuAddress;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setIs_fake(String is_fake) {
        this.is_fake = is_fake;
    }

    public void setIs_thirdpart(boolean is_thirdpart) {
        this.is_thirdpart = is_thirdpart;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_checked(boolean mobile_checked) {
        this.mobile_checked = mobile_checked;
    }

    /**
     * Replacing the list also replaces mymoneyMap with a new empty map, so keys from the earlier
     * list do not remain after the next getMymoneyMap call.
     */
    public void setMymoney(List<TvMoney> mymoney) {
        this.mymoney = mymoney;
        this.mymoneyMap = new HashMap<String, TvMoney>();
    }

    /**
     * Copies every entry of the current mymoney list into the given map, keyed by fc_id with later
     * duplicates winning, and then adopts that map. The caller's map is therefore modified and
     * shared with this object, and keys it already held stay unless the list overwrites them. For
     * example, with mymoney holding A and then B, both with fc_id "1", the map ends with "1"
     * mapped to B.
     */
    public void setMymoneyMap(Map<String, TvMoney> mymoneyMap) {
        for (int i = 0; i < mymoney.size(); i++) {
            mymoneyMap.put(mymoney.get(i).fc_id, mymoney.get(i));
        }
        this.mymoneyMap = mymoneyMap;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPwd_no_set(int pwd_no_set) {
        this.pwd_no_set = pwd_no_set;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public void setThirdpart(List<ThirdPart> thirdpart) {
        this.thirdpart = thirdpart;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsername_change_times(Integer username_change_times) {
        this.username_change_times = username_change_times;
    }

    public boolean is_thirdpart() {
        return is_thirdpart;
    }

    /**
     * Prints stored fields rather than getter results, and leaves out invite_code, area, point,
     * pwd_no_set and is_verified. mymoneyMap is printed before mymoney and may not reflect the
     * current list.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "address=" + address +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", is_thirdpart=" + is_thirdpart +
                ", thirdpart=" + thirdpart +
                ", userid='" + userid + '\'' +
                ", openid='" + openid + '\'' +
                ", username='" + username + '\'' +
                ", username_change_times='" + username_change_times + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", regdate=" + regdate +
                ", lastdate=" + lastdate +
                ", lastip='" + lastip + '\'' +
                ", email='" + email + '\'' +
                ", email_checked=" + email_checked +
                ", mobile='" + mobile + '\'' +
                ", mobile_checked=" + mobile_checked +
                ", stats='" + stats + '\'' +
                ", avatar='" + avatar + '\'' +
                ", auth='" + auth + '\'' +
                ", is_fake='" + is_fake + '\'' +
                ", mymoneyMap=" + mymoneyMap +
                ", mymoney=" + mymoney +
                ", imageCode='" + imageCode + '\'' +
                ", pwd='" + pwd + '\'' +
                ", editable=" + editable +
                ", fuAddress='" + fuAddress + '\'' +
                '}';
    }




    /**
     * A static nested class, so it can be created without a UserInfo instance. It keeps four
     * strings that are set directly and read through the HashUtils.safeString getters, and the
     * enclosing class holds at most one of them in area.
     */
    public static class Area {
        private String area_id;
        private String city_id;
        private String city_name;
        private String address;

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea_id() {
            return HashUtils.safeString(area_id);
        }

        public String getCity_id() {
            return HashUtils.safeString(city_id);
        }

        public String getCity_name() {
            return HashUtils.safeString(city_name);
        }

        public String getAddress() {
            return HashUtils.safeString(address);
        }
    }

    /**
     * Leaves userid and username null along with every other declared default.
     */
    public UserInfo() {
        super();
    }
}
