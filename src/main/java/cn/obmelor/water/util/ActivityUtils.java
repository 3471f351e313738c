package cn.obmelor.water.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities registered with it so they can all be finished at once.
 */
public class ActivityUtils {

    private static ActivityUtils instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
    }
}
