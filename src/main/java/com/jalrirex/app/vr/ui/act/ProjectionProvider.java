/*
 * Supplies the VR library's director factory. Every projection type gets the same director, built
 * with its pitch set to 90 degrees, and projectionType is not consulted.
 */
package com.jalrirex.app.vr.ui.act;

/** Builds the view configuration for each projection */
class ProjectionProvider extends com.asha.vrlib.MD360DirectorFactory {
    private final VRActivity activity;

    ProjectionProvider(VRActivity a) {
        activity = a;
    }

    @Override
    public com.asha.vrlib.MD360Director createDirector(int projectionType) {
        com.asha.vrlib.MD360Director.Builder builder = com.asha.vrlib.MD360Director.builder();
        builder.setPitch(90.0F);
        return builder.build();
    }
}
