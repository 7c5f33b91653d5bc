package stub.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stub.server.StubServer;

/**
 * The host's side of a run (Robolectric stands in for the Android device): before the app's
 * classes load, starts the server stand-in on loopback once per JVM and points the app's
 * server-address setting (tmc.server) at it. The server's classes stay outside Robolectric's
 * sandbox, so every test class sees the same running server and its records. Each test starts
 * the app as a new process would: Robolectric keeps library classes loaded between tests, so
 * Glide's view-tag id (which MyApp.onCreate sets, once per process) is cleared first.
 * Robolectric's TabHost shadow replaces addTab/setCurrentTab/getTabWidget; the app's tab screens
 * (the flight list's FragmentTabHostReplace) need the real ones, hence the pass-through shadows
 * in every run (robolectric.properties names them).
 */
public class HostRunner extends RobolectricTestRunner {
    static {
        try {
            System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore());
            System.setProperty("tmc.server", StubServer.start());
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> viewTarget = sandbox.getRobolectricClassLoader().loadClass("com.bumptech.glide.request.target.ViewTarget");
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = viewTarget.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .build();
    }

    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
