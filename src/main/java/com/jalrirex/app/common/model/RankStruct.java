package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both fields start null and the getters return them unwrapped, so check for null before reading
 * listrow or myrow.
 */
public class RankStruct implements Serializable {
	public ArrayList<RankItemStruct> listrow;
	public RankItemStruct myrow;

	public RankStruct() {

	}

	/**
	 * @return the listrow
	 */
	public ArrayList<RankItemStruct> getListrow() {
		return listrow;
	}

	/**
	 * @return the myrow
	 */
	public RankItemStruct getMyrow() {
		return myrow;
	}

	/**
	 * @param listrow
	 *            the listrow to set
	 */
	public void setListrow(ArrayList<RankItemStruct> listrow) {
		this.listrow = listrow;
	}

	/**
	 * @param myrow
	 *            the myrow to set
	 */
	public void setMyrow(RankItemStruct myrow) {
		this.myrow = myrow;
	}

	@Override
	public String toString() {
		return "RankStruct{" +
				"myrow=" + myrow +
				", listrow=" + listrow +
				'}';
	}
}
