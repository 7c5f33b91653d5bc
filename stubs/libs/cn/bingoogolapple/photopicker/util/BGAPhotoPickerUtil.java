// Stand-in for BGAPhotoPickerUtil (cn.bingoogolapple.photopicker, not served by any registry):
// shows a short message (a string resource) as a toast.
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    public static void show(int resId) {
        Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The running application: these static helpers are given no context by their callers. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
