// Stand-in for the activity-stack helper com.ocean.app.ExitApplication: remembers the activities
// added and finishes them all on exit() (the process itself is left running).
package com.ocean.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ExitApplication {
    private static ExitApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
