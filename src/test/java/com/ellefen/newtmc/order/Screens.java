package com.ellefen.newtmc.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

import stub.host.Host;

/** What the order tests (and the flight and train tests reaching their orders) do on the screens: open a bottom tab, read a
 * tab's list, pull, pick a date. */
public final class Screens {
    private Screens() {
    }

    /** Taps a view as a user does (xUtils drops a second tap within 300 ms, so taps are spaced). */
    static void click(View v) {
        v.performClick();
        Host.run(350);
    }

    static void click(Activity a, String id) {
        click(Host.view(a, id));
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** The view of the list's row at position, scrolled into sight. */
    public static View row(RecyclerView rv, int position) {
        scrollTo(rv, position);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of the list and returns the screen it opens. */
    public static Activity open(Activity from, RecyclerView rv, int position) {
        row(rv, position).performClick();
        return Host.next(from, 5000);
    }

    /** Taps a view of the popup the screen shows now (a DialogPlus lays its views over the screen). */
    static void dialogClick(Activity a, String idName) {
        Host.until(() -> Host.view(a, idName) != null && Host.view(a, idName).isShown(), 5000);
        Host.view(a, idName).performClick();
        Host.run(350);
    }

    /** The screen on top has closed: Android pauses and resumes the one beneath, which shows again. */
    static void backTo(Activity under) {
        android.app.Instrumentation i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(under);
        i.callActivityOnResume(under);
        Host.run(300);
    }

    /** Taps the main screen's bottom tab (0 home, 1 trip, 2 orders, 3 mine). */
    public static void tab(Activity main, int index) {
        ((BottomBarLayout) Host.view(main, "act_main_bottom")).getBottomItem(index).performClick();
        Host.run(300);
    }

    /** The page fragment the pager shows now. */
    public static Fragment page(Activity a, String pagerId) {
        ViewPager vp = (ViewPager) Host.view(a, pagerId);
        return ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
    }

    /** The list of a page fragment. */
    public static RecyclerView list(Fragment f, String listId) {
        return f.getView().findViewById(f.getResources().getIdentifier(listId, "id", f.getContext().getPackageName()));
    }

    /** The rows' keys (order numbers) now in the list's adapter, once the list has settled on a count. */
    @SuppressWarnings("unchecked")
    static <T> List<String> rows(RecyclerView rv, Function<T, String> key) {
        List<String> out = new ArrayList<>();
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                out.add(key.apply((T) o));
            }
        }
        return out;
    }

    /** Waits until the list holds n rows and nothing more arrives for a moment. */
    static <T> List<String> await(RecyclerView rv, Function<T, String> key, int n) {
        try {
            Host.until(() -> rows(rv, key).size() == n, 15000);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + n + " rows, list holds " + rows(rv, key) + " in " + rv.getAdapter());
        }
        Host.run(400);
        return rows(rv, key);
    }

    /** Scrolls down the list, page by page, until the row keyed id has come; returns its position. */
    public static <T> int seek(RecyclerView rv, Function<T, String> key, String id) {
        long end = System.currentTimeMillis() + 20000;
        while (!rows(rv, key).contains(id)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(id + " not found in " + rows(rv, key));
            }
            scrollToEnd(rv);
            Host.run(300);
        }
        return rows(rv, key).indexOf(id);
    }

    /** Scrolls the list to its end, where the adapter's load-more row asks for the next page. */
    static void scrollToEnd(RecyclerView rv) {
        scrollTo(rv, rv.getAdapter().getItemCount() - 1);
    }

    static void scrollTo(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        Host.run(300);
    }

    /** Back at the list's top, a finger pulls its refresh layout down by 400 px and lets go. */
    static void pull(RecyclerView rv) {
        scrollTo(rv, 0);
        View v = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 410; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 410, 0));
    }

    /** In the date dialog now showing, picks today plus days and confirms. */
    static void pickDate(int days) {
        Host.until(() -> Host.dialog() instanceof DatePickerDialog, 5000);
        DatePickerDialog d = (DatePickerDialog) Host.dialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(200);
    }
}
