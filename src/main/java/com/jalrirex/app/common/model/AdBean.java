/*
 * Holds one record with a string number, name, int id and note, plus a list of AdMListBean
 * entries. Each entry in turn carries its own list of AdMTimeBean windows with long start and end
 * times. All three classes extend BaseBean and are plain field holders: getters return the stored
 * value or list reference unchanged and setters overwrite it. There is no validation, and the only
 * defaults are Java's own (null or 0).
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

public class AdBean extends BaseBean {

    private String advertisingSpaceNumber;
    private String advertisingSpaceName;
    /**
     * advertisingSpaceId is a primitive int, so an unset value reads as 0 rather than null and
     * cannot be told apart from a real id of 0.
     */
    private int advertisingSpaceId;
    private String note;

    /**
     * Returned and stored by reference, so changes a caller makes to the list show up in this
     * bean; it stays null until setAdMList is called.
     */
    private List<AdMListBean> adMList;

    public List<AdMListBean> getAdMList() {
        return adMList;
    }

    public int getAdvertisingSpaceId() {
        return advertisingSpaceId;
    }

    public String getAdvertisingSpaceName() {
        return advertisingSpaceName;
    }

    public String getAdvertisingSpaceNumber() {
        return advertisingSpaceNumber;
    }

    public String getNote() {
        return note;
    }

    public void setAdMList(List<AdMListBean> adMList) {
        this.adMList = adMList;
    }

    public void setAdvertisingSpaceId(int advertisingSpaceId) {
        this.advertisingSpaceId = advertisingSpaceId;
    }

    public void setAdvertisingSpaceName(String advertisingSpaceName) {
        this.advertisingSpaceName = advertisingSpaceName;
    }

    public void setAdvertisingSpaceNumber(String advertisingSpaceNumber) {
        this.advertisingSpaceNumber = advertisingSpaceNumber;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Nested static class, so outside this file it is named AdBean.AdMListBean and needs no AdBean
     * instance to be created.
     */
    public static class AdMListBean extends BaseBean{
        private int advertisingManagementId;
        private String amanagementName;
        /**
         * overNumber through displayForm are raw ints with no constants or checks here; any value,
         * including a negative one, is stored as given.
         */
        private int overNumber;
        private int status;
        private int platform;
        private int putTimeFlag;
        private int deliverStatus;
        private int displayForm;
        /**
         * Typed as Object, so the caller must check and cast whatever was stored before using it.
         */
        private Object detail;
        private String officeId;

        /**
         * Like adMList, this list is shared by reference with whoever set it and is null until
         * assigned.
         */
        private List<AdMTimeBean> adMTime;

        private String target;
        private String url;
        private String imageUrl;
        private String imgtxt;
        private String txt;
        private String type;
        /**
         * JumpModel comes from the base model package and is passed through untouched.
         */
        private JumpModel jump;

        public List<AdMTimeBean> getAdMTime() {
            return adMTime;
        }

        public int getAdvertisingManagementId() {
            return advertisingManagementId;
        }

        public String getAmanagementName() {
            return amanagementName;
        }

        public int getDeliverStatus() {
            return deliverStatus;
        }

        public Object getDetail() {
            return detail;
        }

        public int getDisplayForm() {
            return displayForm;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImgtxt() {
            return imgtxt;
        }


        public JumpModel getJump()
        {
            return jump;
        }

        public String getOfficeId() {
            return officeId;
        }

        public int getOverNumber() {
            return overNumber;
        }

        public int getPlatform() {
            return platform;
        }

        public int getPutTimeFlag() {
            return putTimeFlag;
        }

        public int getStatus() {
            return status;
        }

        public String getTarget() {
            return target;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAdMTime(List<AdMTimeBean> adMTime) {
            this.adMTime = adMTime;
        }

        public void setAdvertisingManagementId(int advertisingManagementId) {
            this.advertisingManagementId = advertisingManagementId;
        }

        public void setAmanagementName(String amanagementName) {
            this.amanagementName = amanagementName;
        }

        public void setDeliverStatus(int deliverStatus) {
            this.deliverStatus = deliverStatus;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public void setDisplayForm(int displayForm) {
            this.displayForm = displayForm;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImgtxt(String imgtxt) {
            this.imgtxt = imgtxt;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public void setOverNumber(int overNumber) {
            this.overNumber = overNumber;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPutTimeFlag(int putTimeFlag) {
            this.putTimeFlag = putTimeFlag;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Nested two levels deep, so elsewhere it is referenced as AdBean.AdMListBean.AdMTimeBean.
         */
        public static class AdMTimeBean extends BaseBean{
            /**
             * startTime and endTime are longs with no unit conversion or ordering check here, so
             * nothing stops endTime from being before startTime.
             */
            private long startTime;
            private long endTime;
            /**
             * dropHours and timeMarket are Object as well, so their runtime type depends entirely
             * on what was set.
             */
            private Object dropHours;
            /**
             * isPutTime is an int, not a boolean, and this class gives its values no meaning.
             */
            private int isPutTime;
            private Object timeMarket;
            /**
             * Here advertisingManagementId is an Object, while the enclosing AdMListBean keeps a
             * field of the same name as an int; code copying between the two must convert and
             * cast.
             */
            private Object advertisingManagementId;

            public Object getAdvertisingManagementId() {
                return advertisingManagementId;
            }

            public Object getDropHours() {
                return dropHours;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getIsPutTime() {
                return isPutTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public Object getTimeMarket() {
                return timeMarket;
            }

            public void setAdvertisingManagementId(Object advertisingManagementId) {
                this.advertisingManagementId = advertisingManagementId;
            }

            public void setDropHours(Object dropHours) {
                this.dropHours = dropHours;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setIsPutTime(int isPutTime) {
                this.isPutTime = isPutTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setTimeMarket(Object timeMarket) {
                this.timeMarket = timeMarket;
            }
        }
    }
}
