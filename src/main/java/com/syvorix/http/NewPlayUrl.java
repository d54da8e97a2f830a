/*
 * Gson target for the resolved address and the timeout from the reply. getUrl turns a missing url
 * into an empty string, so callers never get null.
 */
package com.syvorix.http;

import java.io.Serializable;

/**
 * A resolved (signed) play address.
 */
public class NewPlayUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    private long timeout;
    private String url;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
