package com.ellefen.newtmc.system;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import stub.host.Host;
import stub.server.Db;
import stub.server.StubServer;

/** What the system tests do on screens and read from the server stand-in. */
final class Ui {
    private Ui() {
    }

    static View v(Activity a, String id) {
        View v = Host.view(a, id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    private static long lastClick;

    /** A user's tap. xUtils drops a second @Event click within 300 ms, so taps are spaced out. */
    static void click(Activity a, String id) {
        click(v(a, id));
    }

    static void click(View v) {
        long wait = lastClick + 350 - System.currentTimeMillis();
        if (wait > 0) {
            Host.run(wait);
        }
        v.performClick();
        lastClick = System.currentTimeMillis();
    }

    static void type(Activity a, String id, String text) {
        ((TextView) v(a, id)).setText(text);
    }

    /** Logs in on an open login screen; returns the screen the app opens next. */
    static Activity login(Activity login, String customer, String user, String password) {
        type(login, "txtUserno", customer);
        type(login, "txtUserName", user);
        type(login, "txtPwd", password);
        ((android.widget.CheckBox) v(login, "cb_check_hint")).setChecked(true);
        click(login, "login_in");
        Activity next = Host.next(login, 30000);
        Host.run(1500);
        return next;
    }

    /** Android's part when child finishes: its result goes to the parent that started it for one. */
    static void result(Activity parent, Activity child) {
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(),
                org.robolectric.Shadows.shadowOf(child).getResultCode(), org.robolectric.Shadows.shadowOf(child).getResultIntent());
        Host.run(300);
    }

    /** A document row's type, picked in the dialog its 证件类型 opens. */
    static void docType(View row, String type) {
        row.findViewById(com.ellefen.newtmc.R.id.ll_zjlx).performClick();
        android.app.Dialog types = waitFor(Host::dialog, 5000);
        android.widget.ListView lv = types.findViewById(com.ellefen.newtmc.R.id.lv_yy);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (type.equals(((com.ellefen.model.BeanSpinnerData) lv.getAdapter().getItem(i)).getText())) {
                lv.performItemClick(null, i, 0);
                break;
            }
        }
        Host.run(300);
    }

    /** A passport row's 签发国家: the first country of the list the picker loads, handed back to the documents page. */
    static void country(Activity docs, View row) {
        row.findViewById(com.ellefen.newtmc.R.id.ll_country).performClick();
        Activity country = Host.next(docs, 10000);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v(country, "choose_country_rl");
        Host.until(() -> rv.getAdapter().getItemCount() > 1 && rv.getChildCount() > 0, 10000);
        rv.getChildAt(0).performClick();
        result(docs, country);
    }

    /** The screen comes back to the front (Android resumes it when the one above it closes). */
    static void resume(Activity a) {
        new android.app.Instrumentation().callActivityOnResume(a);
        Host.run(300);
    }

    /** The mine tab's entry with this id, clicked; returns the screen it opens. */
    static Activity mine(Activity main, String entry) {
        ((com.chaychan.library.BottomBarLayout) v(main, "act_main_bottom")).getBottomItem(3).performClick();
        Host.run(500);
        click(main, entry);
        return Host.next(main, 10000);
    }

    /** The right text of a SettingBar. */
    static String right(Activity a, String id) {
        return ((com.ellefen.newtmc.CustomView.SettingBar) v(a, id)).getRightView().getText().toString();
    }

    static String text(Activity a, String id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    /** Runs the main thread until a toast with this text shows; fails otherwise. */
    static void toast(String text) {
        Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The server's records live outside the app's class loader (their Gson classes are not the
     * app's), so they are reached by reflection and exchanged as JSON text.
     */
    static Object call(Object target, String name, Object... args) {
        for (java.lang.reflect.Method m : (target instanceof Class ? (Class<?>) target : target.getClass()).getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target instanceof Class ? null : target, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    if (m.getParameterCount() == 0) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }

    /** Runs f on the server's store under its lock. */
    static <T> T server(java.util.function.Function<Object, T> f) {
        Db db = StubServer.db();
        synchronized (db) {
            return f.apply(db);
        }
    }

    /** The JSON of area/key on the server (a list or an object). */
    static com.google.gson.JsonElement json(String area, String key) {
        return server(db -> com.google.gson.JsonParser.parseString(String.valueOf(
                call(call(db, "area", area), "get", key))));
    }

    /** The server's system user record with this USER_UID. */
    static JsonObject user(String uid) {
        return server(db -> com.google.gson.JsonParser.parseString(String.valueOf(
                call(db, "find", "system", "users", "Sys_User.USER_UID", uid))).getAsJsonObject());
    }

    /** Sets a top-level text member of the user's server record. */
    static void setUser(String uid, String key, String value) {
        server(db -> call(call(db, "find", "system", "users", "Sys_User.USER_UID", uid), "addProperty", key, value));
    }

    /** Adds a record (JSON text) to the server's list area/key. */
    static void addRecord(String area, String key, String json) {
        server(db -> {
            Object list = call(db, "list", area, key);
            return call(list, "add", call(Db.class.getClassLoader() == null ? null : loadParser(), "parseString", json));
        });
    }

    /** Puts back a user record read earlier with user(uid) (the tests' changes are undone). */
    static void restoreUser(JsonObject before) {
        String uid = before.getAsJsonObject("Sys_User").get("USER_UID").getAsString();
        removeRecords("system", "users", "Sys_User.USER_UID", uid);
        addRecord("system", "users", before.toString());
    }

    /** Puts back the server's list area/key as read earlier with json(area, key). */
    static void restoreList(String area, String key, com.google.gson.JsonElement before) {
        server(db -> {
            Object list = call(db, "list", area, key);
            while ((Integer) call(list, "size") > 0) {
                call(list, "remove", 0);
            }
            return null;
        });
        for (com.google.gson.JsonElement e : before.getAsJsonArray()) {
            addRecord(area, key, e.toString());
        }
    }

    /** Removes the records of the server's list area/key whose field has this value. */
    static void removeRecords(String area, String key, String field, String value) {
        server(db -> {
            Object list = call(db, "list", area, key);
            for (int i = (Integer) call(list, "size") - 1; i >= 0; i--) {
                Object e = call(list, "get", i);
                if (value.equals(call(Db.class, "str", e, field))) {
                    call(list, "remove", i);
                }
            }
            return null;
        });
    }

    private static Class<?> loadParser() {
        try {
            return Class.forName("com.google.gson.JsonParser", true, Db.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T waitFor(Supplier<T> s, long ms) {
        Object[] out = new Object[1];
        Host.until(() -> (out[0] = s.get()) != null, ms);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }
}
