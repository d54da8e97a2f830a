/*
 * Serializable thumbnail record keyed by url. Both equality and hashing lowercase url with a fixed
 * locale, so two entries whose urls differ only in case count as equal and hash alike.
 */
package com.jalrirex.shot.model;

import java.io.Serializable;
import java.util.Locale;

public class VideoThumb implements Serializable {
    public long _id;
    public String url;
    public String thumb;
    public boolean faild;
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null url hashes to 31, because result starts at 1 and 0 is added to it.
        result = prime * result + ((url == null) ? 0 : url.toLowerCase(Locale.CHINESE).hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VideoThumb other = (VideoThumb) obj;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (other.url == null
                || !url.toLowerCase(Locale.CHINESE).equals(other.url.toLowerCase(Locale.CHINESE)))
            return false;
        return true;
    }


}
