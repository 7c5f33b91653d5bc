package com.ellefen.newtmc.intl;

import android.app.Application;
import android.content.pm.PackageManager;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import stub.host.HostRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device around each test, as a new process: Robolectric keeps library classes loaded between
 * tests, so Glide's view-tag id, which MyApp.onCreate sets once per process, is cleared before the
 * application is created again; the user has granted the permissions the manifest asks for (the main
 * screen asks for them at once).
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class IntlTestBase {
    @Before
    public void newProcess() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }
}
