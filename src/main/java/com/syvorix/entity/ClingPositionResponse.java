/*
 * Carries the PositionInfo that a position query returned, so it can travel through the same
 * IResponse callbacks as the other answers. The setter replaces it in place.
 */
package com.syvorix.entity;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * The renderer's play position.
 */
public class ClingPositionResponse implements IResponse<PositionInfo> {

    private PositionInfo positionInfo;

    public ClingPositionResponse(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    @Override
    public PositionInfo getResponse() {
        return positionInfo;
    }

    @Override
    public void setResponse(PositionInfo response) {
        positionInfo = response;
    }
}
