package com.ellefen.newtmc.order;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import stub.host.HostRunner;

/**
 * The order tests' host setup. Robolectric keeps library classes loaded between tests, while a device starts
 * the app once per process: Glide's view-tag id, which MyApp.onCreate sets and Glide lets be set only once,
 * is cleared before each test creates the application again.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class OrderTestBase {
    @Before
    public void newProcess() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        RuntimeEnvironment.getApplication();
    }
}
