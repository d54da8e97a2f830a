/*
 * Holds a list of Block.MenusEntity items together with one more Block.MenusEntity, as a BaseBean
 * with its own serialization id. The setters store the given references as they are, and toString
 * prints both.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class ChildrenMenuList extends BaseBean {
	private static final long serialVersionUID = -6465237897027410019L;
	
	private List<Block.MenusEntity> children;	//二级标题集合
	private Block.MenusEntity current;		//当前二级标题信息

	public List<Block.MenusEntity> getChildren() {
		return children;
	}

	public Block.MenusEntity getCurrent() {
		return current;
	}

	public void setChildren(List<Block.MenusEntity> children) {
		this.children = children;
	}

	public void setCurrent(Block.MenusEntity current) {
		this.current = current;
	}

	@Override
	public String toString() {
		return "ChildrenMenuList{" +
				"children=" + children +
				", current=" + current +
				'}';
	}

	/**
	 * Instance accessor for the static serialVersionUID constant, so it returns the same fixed
	 * value for every object.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
