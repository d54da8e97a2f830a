package com.syvorix.model;

/**
 * A definition (quality) of the cast media: its name and url.
 */
public class QualityBean extends DLNAItemBean {

    private static final long serialVersionUID = 1L;
}
