package com.jalrirex.app.vr.ui.act;

/** Builds the view configuration for each projection */
class ProjectionProvider extends c.a.a.c_2 {
    private final VRActivity activity;

    ProjectionProvider(VRActivity a) {
        activity = a;
    }

    @Override
    public c.a.a.a_2 a(int projectionType) {
        // Every projection type gets the same configuration. The argument is never read.
        c.a.a.a_2.a_3 builder = c.a.a.a_2.b();
        builder.a(90.0F);
        return builder.a();
    }
}
