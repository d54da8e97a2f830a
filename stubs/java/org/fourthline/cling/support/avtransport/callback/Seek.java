/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it): an
 * action callback of Cling support, invoked on the simulated renderer.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {
    private final String target;

    /** "H:MM:SS" to milliseconds; -1 when it does not parse. */
    static long toMillis(String time) {
        try {
            String[] p = time.split(":");
            long s = 0;
            for (String x : p) {
                s = s * 60 + Long.parseLong(x.trim());
            }
            return s * 1000;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public Seek(Service service, String relativeTimeTarget) {
        super(service, "Seek");
        this.target = relativeTimeTarget;
    }

    @Override
    protected boolean invoke() {
        return service.getRenderer().seek(toMillis(target));
    }
}
