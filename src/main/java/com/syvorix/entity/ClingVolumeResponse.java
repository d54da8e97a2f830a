/*
 * Carries the volume that a query returned as a boxed Integer, which may therefore be null, inside
 * the shared IResponse shape.
 */
package com.syvorix.entity;

/**
 * The renderer's volume (0-100).
 */
public class ClingVolumeResponse implements IResponse<Integer> {

    private Integer volume;

    public ClingVolumeResponse(Integer volume) {
        this.volume = volume;
    }

    @Override
    public Integer getResponse() {
        return volume;
    }

    @Override
    public void setResponse(Integer response) {
        volume = response;
    }
}
