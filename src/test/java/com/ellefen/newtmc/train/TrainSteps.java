package com.ellefen.newtmc.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.newtmc.order.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.host.Host;
import stub.server.Json;
import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the way to and through the train screens, shared by the train tests. */
final class TrainSteps {
    static {
        // The train screens stop booking at night by the server's clock: the tests book at noon.
        System.setProperty("stub.clock", "12:00:00");
    }

    private TrainSteps() {
    }

    /** Logs in and shows the home's train tab; returns the main screen. */
    static Activity trainTab(String user) {
        Activity main = Host.login("1001", user, "Abc12345");
        ViewGroup tabs = (ViewGroup) Host.view(main, "tablayout");
        int train = main.getResources().getIdentifier("xml_tab_img_train", "drawable", main.getPackageName());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (shadowOf(((ImageView) tabs.getChildAt(i)).getDrawable()).getCreatedFromResId() == train) {
                tabs.getChildAt(i).performClick();
            }
        }
        Host.run(300);
        return main;
    }

    /** A tap on a view whose click xUtils binds (it drops taps within 300 ms of the last one). */
    static void tap(View v) {
        Host.run(350);
        v.performClick();
    }

    static void tap(Activity a, String id) {
        tap(Host.view(a, id));
    }

    /** The train tab's form on the main screen. */
    static View home(Activity main) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof com.ellefen.newtmc.fragment.system.HomeTrainIndexFragment) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError("no train tab");
    }

    /** The view of the train tab's form whose id has this name. */
    static View home(Activity main, String id) {
        return home(main).findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    /** The screen of this class `from` asked for, started, with the intent it came from (for its result). */
    static <T extends Activity> T open(Activity from, Class<T> screen, Intent[] started) {
        ShadowActivity.IntentForResult[] f = new ShadowActivity.IntentForResult[1];
        Host.until(() -> (f[0] = shadowOf(from).getNextStartedActivityForResult()) != null && f[0].intent.getComponent() != null
                && f[0].intent.getComponent().getClassName().equals(screen.getName()), 20000);
        started[0] = f[0].intent;
        return Host.start(parcelled(f[0].intent));
    }

    /** The screen of this class `from` asked for, started. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return open(from, screen, new Intent[1]);
    }

    /** Taps the booking page's add button and opens the passenger picker, its 常用 rows loaded and laid out whole. */
    static <T extends Activity> T picker(Activity add, String button, Class<T> screen) {
        tap(add, button);
        T pick = open(add, screen);
        RecyclerView rv = (RecyclerView) Host.view(pick, "act_ticket_order_user_list_recyc_cy");
        Host.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return pick;
    }

    /** A copy of the intent as Android hands it over (extras written to a parcel and read back). */
    static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Hands the result `child` finished with back to `from`, as Android does. */
    static void back(Activity from, Intent started, Activity child) {
        Host.until(child::isFinishing, 10000);
        Intent result = shadowOf(child).getResultIntent();
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), result == null ? null : parcelled(result));
        Host.run(200);
    }

    /** Closes `top` and shows `under` again (paused while `top` was on screen). */
    static void close(Activity under, Activity top) {
        top.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        Host.run(200);
    }

    /** Opens the picker behind `field`, searches the city and takes the first station found. */
    static void city(Activity main, String field, String name) {
        home(main, field).performClick();
        Intent[] in = new Intent[1];
        Activity picker = open(main, com.ellefen.newtmc.CustomView.City.TrainCityListActivity.class, in);
        ((EditText) Host.view(picker, "sh")).setText(name);
        ListView results = (ListView) Host.view(picker, "search_result");
        Host.until(() -> results.getAdapter().getCount() > 0, 5000);
        results.performItemClick(null, 0, 0);
        back(main, in[0], picker);
    }

    /** Picks the day `days` after today in the calendar behind `field`. */
    static String date(Activity from, String field, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        home(from, field).performClick();
        Intent[] in = new Intent[1];
        Activity picker = open(from, com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity.class, in);
        View cell = picker.getWindow().getDecorView().findViewWithTag(day);
        for (int m = 1; cell == null && m < 3; m++) {
            scroll(picker.getWindow().getDecorView(), m);
            cell = picker.getWindow().getDecorView().findViewWithTag(day);
        }
        assertNotNull("calendar shows " + day, cell);
        cell.performClick();
        back(from, in[0], picker);
        return day;
    }

    /** Shows the m-th row of the first list under root (the calendar's months). */
    private static void scroll(View root, int m) {
        if (root instanceof ListView) {
            ((ListView) root).setSelection(m);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i), m);
            }
        }
    }

    /** Searches trains from the train tab (cities, date days ahead) and returns the list screen. */
    static Activity search(Activity main, String from, String to, int days) {
        city(main, "act_train_index_linstart", from);
        city(main, "act_train_index_linend", to);
        date(main, "act_train_index_lindate", days);
        home(main, "act_train_index_query").performClick();
        Activity list = open(main, com.ellefen.newtmc.acivity.train.TrainListActivity.class);
        Host.until(() -> rows(list) > 0 || Host.view(list, "act_train_list_datanull").isShown(), 10000);
        return list;
    }

    /** Taps row `i` of the train list and returns the screen of this class it opens. */
    static <T extends Activity> T row(Activity list, int i, Class<T> screen) {
        item((RecyclerView) Host.view(list, "act_train_list_rv"), i).performClick();
        return open(list, screen);
    }

    /** Row `i` of the list, laid out. */
    static View item(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the train order numbered `code` from the orders page `main` shows (its list pages on as it scrolls). */
    static Activity openOrder(Activity main, String code) {
        return openOrder(main, "vp_order", "rv_plane_order", code);
    }

    /** Opens the train order numbered `code` from the list of the page the pager `a` shows (rows of another kind, still
     * there before the train rows come, are passed over). */
    static Activity openOrder(Activity a, String pager, String listId, String code) {
        RecyclerView rv = Screens.list(Screens.page(a, pager), listId);
        Host.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 20000);
        return Screens.open(a, rv, Screens.<Object>seek(rv, o -> o instanceof SysTrainOrderEntity ? ((SysTrainOrderEntity) o).getTR_CODE() : "", code));
    }

    /** The view with this id name under root. */
    static View find(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** Waits for the view with this id name to show. */
    static View shown(Activity a, String id) {
        Host.until(() -> Host.view(a, id) != null && Host.view(a, id).isShown(), 10000);
        return Host.view(a, id);
    }

    /** Taps OK on the message dialog the screen shows (a DialogPlus in its window) and returns its text. */
    static String okDialog(Activity a) {
        String text = ((TextView) shown(a, "dialog_message_show_info")).getText().toString();
        Host.view(a, "dialog_message_show_ok").performClick();
        Host.run(300);
        return text;
    }

    /** The code 12306 texted to the phone of the account (what the user reads on the phone). */
    static String sms12306(String account) {
        return server().getAsJsonObject("sms_12306").get(account).getAsString();
    }

    /** Confirms the 12306 login the order screen asks for with the code texted to the phone. */
    static void login12306(Activity add, String account) {
        shown(add, "ll_code");
        ((TextView) Host.view(add, "et_code")).setText(sms12306(account));
        Host.view(add, "dialog_train_login").performClick();
        Host.until(() -> Host.view(add, "dialog_train_login") == null || !Host.view(add, "dialog_train_login").isShown(), 5000);
    }

    /** A copy of what the server holds for the train area (read under the store's lock). */
    static JsonObject server() {
        Object db = StubServer.db();
        try {
            synchronized (db) {
                Object area = db.getClass().getMethod("area", String.class).invoke(db, "train");
                return JsonParser.parseString(Json.write(area)).getAsJsonObject();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's train order with this order number (TR_CODE) or id (TR_ID). */
    static JsonObject order(String codeOrId) {
        for (JsonElement e : server().getAsJsonArray("orders")) {
            JsonObject t = e.getAsJsonObject().getAsJsonObject("Sys_Train_Order");
            if (codeOrId.equals(t.get("TR_CODE").getAsString()) || codeOrId.equals(t.get("TR_ID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + codeOrId);
    }

    static int rows(Activity list) {
        RecyclerView rv = (RecyclerView) Host.view(list, "act_train_list_rv");
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(Activity a, String id) {
        return ((TextView) Host.view(a, id)).getText().toString();
    }
}
