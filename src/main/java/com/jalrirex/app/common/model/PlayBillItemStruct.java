package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

public class PlayBillItemStruct extends BaseBean {
	/**
	 * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private long end_time;
	private String end_time_str;
	/**
	 * flag reads 0 unless set.
	 */
	private int flag = 0;
	private String periodStr;
	private long start_time;
	private String start_time_str;
	private String title;

	public PlayBillItemStruct() {
	}

	/**
	 * @return the end_time
	 */
	public long getEnd_time() {
		// Returns the stored value times 1000, while the setter stores its argument unchanged, so
		// feeding a getter result back into the setter scales it twice.
		return end_time * 1000;
	}

	/**
	 * @return the end_time_str
	 */
	public String getEnd_time_str() {
		return HashUtils.safeString(end_time_str);
	}

	/**
	 * @return the flag
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @return the periodStr
	 */
	public String getPeriodStr() {
		return HashUtils.safeString(periodStr);
	}

	/**
	 * @return the start_time
	 */
	public long getStart_time() {
		// Same scaling as getEnd_time: a stored 1500000000 reads back as 1500000000000.
		return start_time * 1000;
	}

	/**
	 * @return the start_time_str
	 */
	public String getStart_time_str() {
		return HashUtils.safeString(start_time_str);
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return HashUtils.safeString(title);
	}

	/**
	 * @param end_time
	 *            the end_time to set
	 */
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	/**
	 * @param end_time_str
	 *            the end_time_str to set
	 */
	public void setEnd_time_str(String end_time_str) {
		this.end_time_str = end_time_str;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * @param periodStr
	 *            the periodStr to set
	 */
	public void setPeriodStr(String periodStr) {
		this.periodStr = periodStr;
	}

	/**
	 * @param start_time
	 *            the start_time to set
	 */
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	/**
	 * @param start_time_str
	 *            the start_time_str to set
	 */
	public void setStart_time_str(String start_time_str) {
		this.start_time_str = start_time_str;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Prints the stored, unscaled times.
	 */
	@Override
	public String toString() {
		return "PlayBillItemStruct [title=" + title + ", start_time=" + start_time + ", end_time=" + end_time + ", start_time_str=" + start_time_str + ", end_time_str=" + end_time_str + ", periodStr=" + periodStr + ", flag=" + flag + "]";
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
