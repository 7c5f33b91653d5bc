// Stand-in for EasyPermissions (pub.devrel.easypermissions, not served by any registry): checks and
// requests Android runtime permissions (ContextCompat / ActivityCompat / support Fragment). When
// the system says a rationale is due, the caller's text is shown first. Results passed to
// onRequestPermissionsResult go to the receivers' PermissionCallbacks, and once all are granted
// to their @AfterPermissionGranted method with the request's code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        request(host, host, explain, rationale, requestCode, perms,
                () -> ActivityCompat.requestPermissions(host, perms, requestCode));
    }

    public static void requestPermissions(final Fragment host, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= host.shouldShowRequestPermissionRationale(perm);
        }
        request(host.getActivity(), host, explain, rationale, requestCode, perms,
                () -> host.requestPermissions(perms, requestCode));
    }

    private static void request(Activity activity, final Object host, boolean explain, String rationale,
                                final int requestCode, final String[] perms, final Runnable ask) {
        if (hasPermissions(activity, perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, granted, host);
        } else if (explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask.run())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        int[] denied = new int[perms.length];
                        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                        onRequestPermissionsResult(requestCode, perms, denied, host);
                    })
                    .show();
        } else {
            ask.run();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}
