package com.ellefen.newtmc.system;

import com.bumptech.glide.request.target.ViewTarget;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import stub.host.HostRunner;

/**
 * The system tests' host setup. Robolectric keeps library classes loaded between tests, while a
 * device starts the app once per process: Glide's view-tag id, which MyApp.onCreate sets and Glide
 * allows to be set once, is cleared before each test creates the application again. The device
 * has granted the app the permissions its manifest asks for.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class SystemTestBase {
    @Before
    public void newProcess() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(perms);
    }
}
