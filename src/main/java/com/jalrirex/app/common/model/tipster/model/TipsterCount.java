/*
 * Holds two values, count and today, both as strings, with plain getters and setters and a fixed
 * serialVersionUID of 1.
 */
package com.jalrirex.app.common.model.tipster.model;

import com.jalrirex.app.base.model.BaseBean;

public class TipsterCount extends BaseBean
{
    private static final long serialVersionUID = 1L;
    private String count;
    private String today;

    public String getCount()
    {
        return count;
    }

    public String getToday()
    {
        return today;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setToday(String today)
    {
        this.today = today;
    }
}
