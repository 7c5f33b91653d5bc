package stub.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.server.StubServer;

/**
 * The host's side of a run (Robolectric stands in for the Android device): before the app's
 * classes load, starts the server stand-in on loopback once per JVM and points the app's
 * server-address setting (tmc.server) at it. The server's classes stay outside Robolectric's
 * sandbox, so every test class sees the same running server and its records.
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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .build();
    }
}
