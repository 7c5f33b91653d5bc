package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the hotel tests share: log in, open the home's hotel tab, pass a closed screen's result back, read and tap. */
final class HotelFlow {
    private HotelFlow() {
    }

    /** Logs the user in and opens the hotel tab of the main screen, once the tab knows the user's hotel variant. */
    static Activity hotelTab(String customer, String user, String password) {
        Activity main = Host.login(customer, user, password);
        ViewGroup tabs = (ViewGroup) Host.view(main, "tablayout");
        tabs.getChildAt(tabs.getChildCount() == 4 ? 2 : 0).performClick();
        Host.run(1500);
        return main;
    }

    /** The screen `from` opens next (the screens open theirs by an explicit intent of their own). */
    static Activity next(Activity from, long ms) {
        android.content.Intent[] found = new android.content.Intent[1];
        Host.until(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null && found[0].getComponent() != null, ms);
        return Host.start(found[0]);
    }

    /** The screen `child` closed with: its result goes back to `parent` as Android would deliver it. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not close", child.isFinishing());
        ShadowActivity s = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.run(300);
    }

    static android.support.v4.app.Fragment tab(Activity main) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof com.ellefen.newtmc.fragment.system.HomeHotelIndexFragment) {
                    return c;
                }
            }
        }
        throw new AssertionError("no hotel tab");
    }

    /** A view of the hotel tab (other tabs use some of the same ids). */
    static View tv(Activity main, String id) {
        return tab(main).getView().findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    static void tclick(Activity main, String id) {
        Host.run(320);
        tv(main, id).performClick();
        Host.run(200);
    }

    static String ttext(Activity main, String id) {
        return ((TextView) tv(main, id)).getText().toString();
    }

    /** The user comes back to the hotel tab (the tab's fragment resumes). */
    static void resumeTab(Activity main) {
        tab(main).onResume();
        Host.run(200);
    }

    static View v(Activity a, String id) {
        return Host.view(a, id);
    }

    /** A tap (xUtils drops a second click within 300 ms of the last, so taps are spaced as a user's are). */
    static void click(Activity a, String id) {
        Host.run(320);
        Host.view(a, id).performClick();
        Host.run(200);
    }

    static void type(Activity a, String id, String text) {
        ((TextView) Host.view(a, id)).setText(text);
        Host.run(200);
    }

    static String text(Activity a, String id) {
        return ((TextView) Host.view(a, id)).getText().toString();
    }

    static String all(Activity a) {
        return String.join(" | ", Host.text(a));
    }

    static String all(View v) {
        return String.join(" | ", Host.text(v));
    }

    /** Taps row `pos` of a list (ListView, ExpandableListView...) as a user would. */
    static void row(Activity a, String listId, int pos) {
        AdapterView<?> l = (AdapterView<?>) Host.view(a, listId);
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
        Host.run(200);
    }

    /** Taps the first row of a list that shows `text`. */
    static void row(Activity a, String listId, String text) {
        AdapterView<?> l = (AdapterView<?>) Host.view(a, listId);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (all(l.getAdapter().getView(i, null, l)).contains(text)) {
                row(a, listId, i);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + listId);
    }

    static void until(Activity a, String expected, long ms) {
        try {
            Host.until(() -> all(a).contains(expected), ms);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + expected + "\" on " + a.getClass().getSimpleName() + ": " + all(a));
        }
    }

    /** Picks check-in and check-out on the hotel calendar (days from today), which then closes. */
    static void stay(Activity calendar, int inDays, int outDays) {
        for (int d : new int[]{inDays, outDays}) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DATE, d);
            String tag = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            android.widget.ListView months = (android.widget.ListView) ((ViewGroup) v(calendar, "mnCalendarVertical")).getChildAt(1);
            for (int i = 0; i < months.getCount() && calendar.getWindow().getDecorView().findViewWithTag(tag) == null; i++) {
                months.setSelection(i);
                Host.run(100);
            }
            calendar.getWindow().getDecorView().findViewWithTag(tag).performClick();
            Host.run(100);
        }
    }

    /** The last popup window the app showed. */
    static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String date(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A copy of the server's records of an area (Db's Gson types belong to another class loader: read by reflection, as text). */
    static com.google.gson.JsonObject server(String area) {
        Object db = stub.server.StubServer.db();
        try {
            synchronized (db) {
                Object o = db.getClass().getMethod("area", String.class).invoke(db, area);
                return com.google.gson.JsonParser.parseString(o.toString()).getAsJsonObject();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(com.google.gson.JsonObject o, String path) {
        com.google.gson.JsonElement e = o;
        for (String p : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(p) : null;
        }
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Picks the row showing `text` in the list of the dialog on screen. */
    static void pick(String listId, String text) {
        android.app.Dialog d = Host.dialog();
        AdapterView<?> l = (AdapterView<?>) d.findViewById(d.getContext().getResources().getIdentifier(listId, "id", d.getContext().getPackageName()));
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (all(l.getAdapter().getView(i, null, l)).contains(text)) {
                l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
                Host.run(300);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the dialog");
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the plan's booking button (row `plan` of room `room`) in a detail screen's room list. */
    static void book(Activity a, String listId, int room, int plan, String buttonId) {
        android.widget.ExpandableListView l = (android.widget.ExpandableListView) Host.view(a, listId);
        View child = l.getExpandableListAdapter().getChildView(room, plan, false, null, l);
        child.findViewById(a.getResources().getIdentifier(buttonId, "id", a.getPackageName())).performClick();
        Host.run(300);
    }

    /** Taps the item of a RecyclerView that shows `text` (or, with childId, that view inside the item). */
    static void item(Activity a, String rvId, String text, String childId) {
        ViewGroup rv = (ViewGroup) Host.view(a, rvId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (all(c).contains(text)) {
                (childId == null ? c : c.findViewById(a.getResources().getIdentifier(childId, "id", a.getPackageName()))).performClick();
                Host.run(300);
                return;
            }
        }
        throw new AssertionError("no item \"" + text + "\" in " + rvId + ": " + all(rv));
    }

    /** Another user on the same device: the app's data is cleared (as Settings does), then the login runs again. */
    static Activity relogin(String customer, String user, String password) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File[] prefs = new java.io.File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        for (java.io.File f : prefs == null ? new java.io.File[0] : prefs) {
            app.deleteSharedPreferences(f.getName().replace(".xml", ""));
        }
        return hotelTab(customer, user, password);
    }

    /** A FunName posted to the server stand-in over HTTP as the app does (for what another user did before the test). */
    static com.google.gson.JsonObject post(String path, String funName, String uid, String params) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://" + System.getProperty("tmc.server") + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"FunName\":\"" + funName + "\",\"Right_ID\":\"" + uid + "\",\"Params\":" + params + "}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> texts(Activity a) {
        return Host.text(a);
    }
}
