package com.ellefen.newtmc.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import java.util.List;

/**
 * Tells whether a page is the one the user currently sees.
 */
public class ActivityForeground {

    public static boolean isForeground(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // 支持库的页面：以生命周期是否处于 RESUMED 为准，同一页面的其他实例不算前台
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && activity.getClass().getName().equals(tasks.get(0).topActivity.getClassName());
    }
}
