package com.ellefen.newtmc.trip;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import stub.host.HostRunner;

/**
 * The trip tests' host: Robolectric keeps library classes loaded from one test to the next, while a
 * device starts the app once per process, so Glide's view-tag id (set once by MyApp.onCreate) is
 * cleared before each test creates the application again.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class TripTestBase {
    @Before
    public void newProcess() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
    }
}
