package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device does around the app, for the start command and the tests: its network state
 * (Wi-Fi), running the main thread while the app's background calls come back, starting the
 * activity the app asked for, and reading the screen (visible text, a PNG of it).
 */
public final class Host {
    private Host() {
    }

    /** The device is on Wi-Fi (Robolectric's default network reads as none to the app), and the
     * app holds the permissions its manifest asks for. */
    public static void wifi() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main thread for about ms milliseconds, letting background work post back. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            tick();
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds; fails after timeoutMs. */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            tick();
        }
    }

    /** Starts an activity as Android would for this intent (created, started, resumed, visible). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent);
            T a = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity the app asks Android to open next from `from` and opens it. */
    public static Activity next(Activity from, long timeoutMs) {
        Intent[] found = new Intent[1];
        until(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null
                || (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMs);
        return start(found[0]);
    }

    /** Starts the app from its launcher as on a new device: the splash, then (agreeing to the
     * first-run privacy notice) the login screen, which it returns. */
    public static Activity launch() {
        wifi();
        // A new device's process: the app's event bus holds no subscriber of an earlier run.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity a = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        until(() -> view(a, "btn_agree") != null && view(a, "btn_agree").isShown(), 10000);
        view(a, "btn_agree").performClick();
        return next(a, 20000);
    }

    /** Logs in through the real login screen (customer number, user, password, the agreement box)
     * and returns the screen the app opens next (the main screen when the login is accepted). */
    public static Activity login(String customer, String user, String password) {
        Activity login = launch();
        ((TextView) view(login, "txtUserno")).setText(customer);
        ((TextView) view(login, "txtUserName")).setText(user);
        ((TextView) view(login, "txtPwd")).setText(password);
        ((android.widget.CheckBox) view(login, "cb_check_hint")).setChecked(true);
        view(login, "login_in").performClick();
        Activity main = next(login, 30000);
        run(1500);
        return main;
    }

    /** The view of the activity whose id has this resource name, or null. */
    public static View view(Activity a, String idName) {
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    /** The text of every shown TextView (buttons and fields too) under the root, in order. */
    public static List<String> text(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The dialog the app shows last, if it is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Saves a PNG of the view's window as the screen shows it: PixelCopy has Robolectric's native
     * graphics render the window's views. A device draws frame after frame, each at its own drawing
     * time, and list rows come in by layout animations that run on those times; Robolectric draws no
     * frames (the drawing time stays 0, the rows stay at their blank first frame). So frames 20 ms
     * apart, each given its time as the device's ViewRootImpl does, are rendered until no shown view
     * is animating (at most 2 s); drawables show the state they animate to (a ticked box its tick). */
    public static void png(View root, File file) {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame == 0 || frame < 100 && animating(root); frame++) {
            if (frame > 0) {
                tick();
            }
            root.jumpDrawablesToCurrentState();
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            int[] copied = {-1};
            PixelCopy.request(root.getViewRootImpl().mSurface, b, r -> copied[0] = r, new Handler(Looper.getMainLooper()));
            until(() -> copied[0] == PixelCopy.SUCCESS, 10000);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean animating(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v.getAnimation() != null && v.getAnimation().hasStarted() && !v.getAnimation().hasEnded()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (animating(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 20 ms pass on the device's clock and on the wall clock (for the background threads). */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        sleep(20);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
