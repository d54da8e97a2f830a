/*
 * Holds one user's follow-related profile: fan and follow counts, identity, an embedded
 * certification record and a follow status string. equals and hashCode rest only on userid, so
 * instances with the same non-empty userid count as one entry in hash sets and maps whatever their
 * counts. getFollowLevel and isFollow both test follow_status against the three string constants
 * declared on the nested CertificationFullBean, so those constants also serve as follow codes.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;

public class UserFollowStatus extends BaseBean {
	private int fans_count;//粉丝数量
	private int follower_count;//关注数量
	private String certification;
	private String res_rate;//投稿分值
	private String userid;
	private String username;
	private String avatar;
	
	private CertificationFullBean verified;
	
	/**
	 * Compared against "0", "1" and "2" through the CertificationFullBean constants; any other
	 * value, including null, reads as not followed.
	 */
	private String follow_status;

	/**
	 * Adds a signed delta and clamps only the lower bound, so a negative delta cannot leave the
	 * count below zero: 1 plus -3 gives 0.
	 */
	public void addFans(int amount){
		fans_count += amount;
		if(fans_count < 0){
			fans_count = 0;
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof UserFollowStatus))
			return false;
		UserFollowStatus status = (UserFollowStatus) o;
		
		// With an empty userid the object equals only itself, through the identity check above, so
		// two such instances with identical fields still compare unequal.
		if(ObjectUtils.isNotEmpty(userid)){
			return userid.equals(status.userid);
		}else{
			return false;
		}
		
	}

	@Override
	public int hashCode() {
		if(ObjectUtils.isNotEmpty(userid)){
			return userid.hashCode();
		}else{
			// Falls back to the identity hash to stay consistent with equals, which treats
			// empty-userid instances as equal only to themselves.
			return System.identityHashCode(this);
		}
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCertification() {
		return certification;
	}

	public int getFans_count() {
		return fans_count;
	}
	
	/**
	 * 获得关注等级 <br>
	 * 0 : 未关注 <br>
	 * 1 : 已关注 <br>
	 * 2 : 相互关注
	 */
	public int getFollowLevel() {
		// Maps "0" to 0, "1" to 1 and "2" to 2, and anything else, including null, also to 0.
		// Calling equals on the constant keeps a null follow_status from throwing.
		if(CertificationFullBean.CERTIFICATION_STATUS_ERROR.equals(follow_status)){
			return 0;
		}else if(CertificationFullBean.CERTIFICATION_STATUS_DOING.equals(follow_status)){
			return 1;
		}else if(CertificationFullBean.CERTIFICATION_STATUS_SUCCESS.equals(follow_status)){
			return 2;
		}else{
			return 0;
		}
		
	}

	public String getFollow_status() {
		return follow_status;
	}

	public int getFollower_count() {
		return follower_count;
	}

	public String getRes_rate() {
		return res_rate;
	}

	public String getUserid() {
		return userid;
	}
	
	public String getUsername() {
		return username;
	}
	
	public CertificationFullBean getVerified() {
		return verified;
	}

	/**
	 * True for "1" or "2", exactly the cases where getFollowLevel returns 1 or 2.
	 */
	public boolean isFollow() {
		return CertificationFullBean.CERTIFICATION_STATUS_DOING.equals(follow_status)
				|| CertificationFullBean.CERTIFICATION_STATUS_SUCCESS.equals(follow_status);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}
	
	public void setFollow_status(String follow) {
		this.follow_status = follow;
	}

	public void setFollower_count(int follower_count) {
		this.follower_count = follower_count;
	}

	public void setRes_rate(String res_rate) {
		this.res_rate = res_rate;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public void setVerified(CertificationFullBean verified) {
		this.verified = verified;
	}
	
	/**
	 * Certification details for the user; its three status constants are also reused by the outer
	 * class as follow status codes.
	 */
	public static class CertificationFullBean{
		public static final String CERTIFICATION_STATUS_ERROR = "0";
		public static final String CERTIFICATION_STATUS_DOING = "1";
		public static final String CERTIFICATION_STATUS_SUCCESS = "2";
		
		private String status;//认证状态
		private String catid;//认证类型id
		private String catname;//认证类型标题
		private String v_img;
		private String name;//用户可看的认证名称
		private String desc;
		
		public String getCatid() {
			return catid;
		}
		public String getCatname() {
			return catname;
		}
		public String getDesc() {
			return desc;
		}
		public String getName() {
			return name;
		}
		public String getStatus() {
			return status;
		}
		public String getV_img() {
			return v_img;
		}
		
		public void setCatid(String catid) {
			this.catid = catid;
		}
		public void setCatname(String catname) {
			this.catname = catname;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setV_img(String v_img) {
			this.v_img = v_img;
		}
		
	}
	
}
