package com.syvorix.model;

/**
 * An episode of a cast series: its name, number and url.
 */
public class SeriesBean extends DLNAItemBean {

    private static final long serialVersionUID = 1L;
}
