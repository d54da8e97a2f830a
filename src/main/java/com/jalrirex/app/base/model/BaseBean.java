/*
 * Serializable base bean whose only state is an int naming which item layout this entry uses.
 */
package com.jalrirex.app.base.model;

import java.io.Serializable;

public class BaseBean implements Serializable{
    private static final long serialVersionUID = 1L;

    private int itemLayoutType;//定义item使用的布局类型。
    
	public int getItemLayoutType() {
		return itemLayoutType;
	}

	public void setItemLayoutType(int itemLayoutType) {
		this.itemLayoutType = itemLayoutType;
	}
    
    
}
