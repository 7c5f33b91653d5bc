package com.ellefen.newtmc.hotel;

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
 * Each hotel test as a new process of the app: Robolectric keeps library classes loaded between tests, so Glide's view-tag
 * id, which MyApp.onCreate sets once per process, is cleared before the application is created again; the user has granted
 * the permissions the manifest asks for.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class HotelTestBase {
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
