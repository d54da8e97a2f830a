/*
 * Serializable review result for voice and images, holding a switch type and switch values that
 * can come either as a delimited string or as a ready array. getSwitchValue prefers the string
 * form and returns the stored array only when the string is empty. Example: "a;;b" gives a new
 * two-element array on each call, and String.split drops trailing empty pieces, so "a;;" gives one
 * element.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 审核返回对象（声音和图片）
 */
public class VoiceCheckresult implements Serializable {
	/**
	* serialVersionUID 
	*/
	private static final long serialVersionUID = 1L;
	private String switch_type;

	public VoiceCheckresult() {}
	/**
	 * 审核switchValue
	 */
	private String[] switchValue;
	
	
	private String switch_value_android;

	/**
	 * 获得审核transfer值
	 */
	public String[] getSwitchValue() {
		// switch_value_android 以 ;; 分隔多个值
		if(ObjectUtils.isNotEmpty(switch_value_android))
			return switch_value_android.split(";;");
		// Reached only when switch_value_android is empty; null when neither setSwitchValue nor
		// the three-argument constructor supplied an array.
		return switchValue;
	}

	public String getSwitch_type() {
		return HashUtils.safeString(switch_type);
	}

	public String getSwitch_value_android() {
		return HashUtils.safeString(switch_value_android);
	}

	/**
	 * 设置审核transfer值
	 */
	public void setSwitchValue(String[] switchValue) {
		this.switchValue = switchValue;
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public void setSwitch_value_android(String switch_value_android) {
		this.switch_value_android = switch_value_android;
	}
	

	@Override
	public String toString() {
		return "VoiceCheckresult [switch_type=" + switch_type + ", switch_value_android="
				+ switch_value_android + ", switchValue=" + Arrays.toString(switchValue) + "]";
	}

	/**
	 * Returns the fixed serialVersionUID of 1 through an instance method.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Stores all three arguments as given, so a string and an array can both be set, and the
	 * string still takes precedence in getSwitchValue.
	 */
	public VoiceCheckresult(String switch_type, String switch_value_android,
			String[] switchValue) {
		this.switch_type = switch_type;
		this.switch_value_android = switch_value_android;
		this.switchValue = switchValue;
	}



	
}
