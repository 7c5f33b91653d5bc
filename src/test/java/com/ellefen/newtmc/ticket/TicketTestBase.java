package com.ellefen.newtmc.ticket;

import android.app.Application;
import android.content.pm.PackageManager;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import stub.host.HostRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device around each flight test, as a new process: Robolectric keeps library classes loaded
 * between tests, so Glide's view-tag id, which MyApp.onCreate sets once per process, is cleared
 * before the application is created again; the user has granted the permissions the manifest asks
 * for. Robolectric's TabHost shadow replaces addTab/setCurrentTab/getTabWidget; the flight list
 * (FragmentTabHostReplace) needs the real ones, hence the pass-through shadows.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {TicketTestBase.RealTabHost.class, TicketTestBase.RealTabSpec.class})
public abstract class TicketTestBase {
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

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
