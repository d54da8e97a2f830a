/*
 * Wraps a single detail object sent back with a reply, together with a result code and a
 * timestamp, on top of ObjResult's fields.
 */
package com.jalrirex.app.base.model.template;

import core.util.base.ObjectUtils;

public class SingleResult<T> extends ObjResult {
	
	/**
	 * 详情对象
	 */
	private T data;
	private Integer result;

    /**
     * 时间戳
     */
    public long timestamp;

	public T getData() {
		return data;
	}

	public Integer getResult() {
		// Falls back to -1 when ObjectUtils.isNotEmpty rejects the stored result; otherwise the
		// stored code is returned unchanged.
		if(!ObjectUtils.isNotEmpty(result)) return -1;
		return result;
	}

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(T data) {
		this.data = data;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
	public String toString() {
		return "SingleResult{" +
				"data=" + data +
				'}';
	}

}
