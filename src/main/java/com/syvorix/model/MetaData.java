/*
 * Process-wide holder for a single DLNABean, created on the first getInstance() call; every caller
 * then sees the same bean until clearDlnaBean() sets it back to null.
 */
package com.syvorix.model;

import com.syvorix.util.Utils;

/**
 * used to store some volatile data for DLNA part
 */
public class MetaData {

	private static MetaData INSTANCE = null;

	private DLNABean dlnaBean;

	public static MetaData getInstance() {
		if (Utils.isNull(INSTANCE)) {
			INSTANCE = new MetaData();
		}

		return INSTANCE;
	}

	public void clearDlnaBean() {
		dlnaBean = null;
	}

	public DLNABean getDlnaBean() {
		return dlnaBean;
	}

	public void setDlnaBean(DLNABean dlnaBean) {
		this.dlnaBean = dlnaBean;
	}


}
