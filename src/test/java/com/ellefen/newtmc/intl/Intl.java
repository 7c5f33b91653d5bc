package com.ellefen.newtmc.intl;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.Db;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the international-flight screens, for the tests of this package. */
final class Intl {
    private Intl() {
    }

    /** Opens the home's international tab; returns its fragment. */
    static <T extends Fragment> T homeTab(Activity main, Class<T> type) {
        ((ViewGroup) Host.view(main, "tablayout")).getChildAt(1).performClick();
        Host.run(300);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the home screen");
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.ellefen.newtmc");
    }

    static View view(View root, String id) {
        return root.findViewById(id(id));
    }

    static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    static String text(Activity a, String id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap; the next one comes later than xUtils' 300 ms guard against double taps. */
    static void click(Activity a, String id) {
        Host.view(a, id).performClick();
        Host.run(350);
    }


    static void type(Activity a, String id, String text) {
        ((TextView) Host.view(a, id)).setText(text);
    }

    /** Taps row i of a list, as AdapterView.performItemClick does for a tap. */
    static void tapRow(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        Host.run(100);
    }

    /** Android hands the result of the finished activity back to the one that started it. */
    static void back(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not close");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.run(200);
    }

    /** The user is back on this screen: Android pauses it while others are on top and resumes it now. */
    static void resume(Activity a) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        Host.run(300);
    }

    /** The first view of the type under root (depth first). */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = find(((ViewGroup) root).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** What the server now holds under area/key, read under its lock. The server's classes (and the Gson they
     * use) live outside Robolectric's sandbox, so the records cross as JSON text. */
    static JsonArray server(String area, String key) {
        Db db = StubServer.db();
        try {
            synchronized (db) {
                return JsonParser.parseString(String.valueOf(Db.class.getMethod("list", String.class, String.class)
                        .invoke(db, area, key))).getAsJsonArray();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The record of server(area, key) whose field equals value. */
    static JsonObject record(String area, String key, String field, String value) {
        for (JsonElement e : server(area, key)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && value.equals(f.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the server holds no " + key + " with " + field + " " + value);
    }

    /** The text of the toast shown last, left for the next look. */
    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the toast shown last (null if none since the last call). */
    static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return t;
    }
}
