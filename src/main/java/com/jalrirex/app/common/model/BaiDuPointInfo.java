/*
 * Describes one place on a map: text fields for its name, address, region, phone and tags, a
 * BdLocation for its position, a numeric icon ID, and string-typed type, distance and weight.
 * Instances are built either empty and filled by setters, or in one step by the sixteen-argument
 * constructor. String getters wrap their field in HashUtils.safeString, while getIconID and
 * getLocation return fields unchanged.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class BaiDuPointInfo implements Serializable {

	/**
	 * Public, so callers may also read or write these directly, bypassing the getter wrapping.
	 */
	public String  title, city,create_time, geotable_id,address,tags,
		province,district,icon_style_id,phone,uid,coord_type;
	
	/**
	 * Position of the point; getLocation returns it as stored, so it is null when never set.
	 */
	public BdLocation location;
	
	/**
	 * Plain int, so it is 0 until setIconID runs; neither constructor assigns it.
	 */
	public int iconID;
	
	/**
	 * Distance and weight are strings, not numbers, so sorting or comparing them needs parsing
	 * first.
	 */
	public String type,distance,weight;
	
	/**
	 * Empty constructor for filling the object field by field; every reference starts null and
	 * iconID starts at 0.
	 */
	public BaiDuPointInfo() {
	}
	
	public String getAddress() {
		return HashUtils.safeString(address);
	}



	public String getCity() {
		return HashUtils.safeString(city);
	}

	public String getCoord_type() {
		return HashUtils.safeString(coord_type);
	}

	public String getCreate_time() {
		return HashUtils.safeString(create_time);
	}


	public String getDistance() {
		return HashUtils.safeString(distance);
	}


	public String getDistrict() {
		return HashUtils.safeString(district);
	}

	public String getGeotable_id() {
		return HashUtils.safeString(geotable_id);
	}

	public int getIconID() {
		return iconID;
	}
	
	public String getIcon_style_id() {
		return HashUtils.safeString(icon_style_id);
	}


	public BdLocation getLocation() {
		return location;
	}

	public String getPhone() {
		return HashUtils.safeString(phone);
	}

	public String getProvince() {
		return HashUtils.safeString(province);
	}

	public String getTags() {
		return HashUtils.safeString(tags);
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public String getType() {
		return HashUtils.safeString(type);
	}

	public String getUid() {
		return HashUtils.safeString(uid);
	}
	public String getWeight() {
		return HashUtils.safeString(weight);
	}


	/**
	 * 设置
	 * @param address 地址
	 */
	public void setAddress(String address) {
		this.address = address;
	}


	/**
	 * 地区
	 * @param city
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 坐标类型
	 * @param coord_type
	 */
	public void setCoord_type(String coord_type) {
		this.coord_type = coord_type;
	}
	
	/**
	 * 添加时间
	 * @param create_time
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * 距离
	 * @param distance
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	/**
	 * 区县
	 * @param district
	 */
	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * geotable_id
	 * @param geotable_id
	 */
	public void setGeotable_id(String geotable_id) {
		this.geotable_id = geotable_id;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public void setIcon_style_id(String icon_style_id) {
		this.icon_style_id = icon_style_id;
	}



	public void setLocation(BdLocation location) {
		this.location = location;
	}

	/**
	 * 电话
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * 省份
	 * @param province
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	/**
	 * 标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 类型
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * uid
	 * @param uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	
	public void setWeight(String weight) {
		this.weight = weight;
	}


	@Override
	public String toString() {
		// Prints raw fields, so an unset field shows as null here even though its getter is
		// wrapped; iconID is left out.
		return "BaiDuPointInfo [title=" + title + ", location=" + location
				+ ", city=" + city + ", create_time=" + create_time
				+ ", geotable_id=" + geotable_id + ", address=" + address
				+ ", tags=" + tags + ", province=" + province + ", district="
				+ district + ", icon_style_id=" + icon_style_id + ", phone="
				+ phone + ", uid=" + uid + ", coord_type=" + coord_type
				+ ", type=" + type + ", distance=" + distance + ", weight="
				+ weight + "]";
	}



	/**
	 * Parameter order differs from field declaration order: location comes second, right after
	 * title, so positional calls must follow this signature and not the field list.
	 */
	public BaiDuPointInfo(String title, BdLocation location, String city,
			String create_time, String geotable_id, String address,
			String tags, String province, String district,
			String icon_style_id, String phone, String uid, String coord_type,
			String type, String distance, String weight) {
		super();
		this.title = title;
		this.location = location;
		this.city = city;
		this.create_time = create_time;
		this.geotable_id = geotable_id;
		this.address = address;
		this.tags = tags;
		this.province = province;
		this.district = district;
		this.icon_style_id = icon_style_id;
		this.phone = phone;
		this.uid = uid;
		this.coord_type = coord_type;
		this.type = type;
		this.distance = distance;
		this.weight = weight;
	}

	



}
