package com.ellefen.newtmc.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities the base activities register on creation, so that "home" and "log out"
 * can close every open page at once. References are weak and finished pages are skipped, as
 * nothing unregisters a page when it is destroyed.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityCreated(Activity activity) {
        prune();
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭所有页面
     */
    public void finishAllActivities() {
        finishAllActivities(null);
    }

    /**
     * 关闭除 keep 类型以外的所有页面，例如传 MainNewActivity.class 回到首页
     */
    public synchronized void finishAllActivities(Class<?> keep) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing() && (keep == null || activity.getClass() != keep)) {
                activity.finish();
            }
        }
        prune();
    }

    private void prune() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity == null || activity.isFinishing()) {
                activities.remove(i);
            }
        }
    }
}
