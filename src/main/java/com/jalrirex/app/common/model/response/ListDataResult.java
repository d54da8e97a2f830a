/*
 * Generic form of a list page: lists holds items of any type T, alongside a Pagebar and the
 * current CategoryStruct in nowcat, so one class serves every item type.
 */
package com.jalrirex.app.common.model.response;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.io.Serializable;
import java.util.List;

/**
 * 内容列表
 * @param <T>
 *
 */
public class ListDataResult<T> implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private List<T>				lists;

	private Pagebar				pagebar;

	private CategoryStruct		nowcat;

	public ListDataResult()
	{
	}

	public List<T> getLists()
	{
		return lists;
	}

	public CategoryStruct getNowcat()
	{
		return nowcat;
	}

	public Pagebar getPagebar()
	{
		return pagebar;
	}

	public void setLists(List<T> lists)
	{
		this.lists = lists;
	}

	public void setNowcat(CategoryStruct nowcat)
	{
		this.nowcat = nowcat;
	}

	public void setPagebar(Pagebar pagebar)
	{
		this.pagebar = pagebar;
	}

	@Override
	public String toString()
	{
		return "ConListData [lists=" + lists + ", pagebar=" + pagebar + ", nowcat=" + nowcat + "]";
	}

	/**
	 * Stores the three references as given, in field order; none is checked for null.
	 */
	public ListDataResult(List<T> lists, Pagebar pagebar, CategoryStruct nowcat)
	{
		super();
		this.lists = lists;
		this.pagebar = pagebar;
		this.nowcat = nowcat;
	}

	/**
	 * Returns the constant serialVersionUID of 1, which Java serialization compares when reading a
	 * stored object back.
	 */
	public long getSerialversionuid()
	{
		return serialVersionUID;
	}
}
