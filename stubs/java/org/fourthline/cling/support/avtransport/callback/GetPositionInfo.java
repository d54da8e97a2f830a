/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it): an
 * action callback of Cling support, invoked on the simulated renderer.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {
    private PositionInfo positionInfo;

    public GetPositionInfo(Service service) {
        super(service, "GetPositionInfo");
    }

    @Override
    protected boolean invoke() {
        positionInfo = service.getRenderer().getPositionInfo();
        return true;
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, positionInfo);
    }

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
