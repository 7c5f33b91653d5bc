package com.ellefen.newtmc.trip;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** What the trip tests do on the screens: the bottom tabs, the trip tabs' fragments, rows, results. */
final class TripHost {
    private TripHost() {
    }

    /** Taps the view as a user does: xUtils' @Event handlers drop a tap that comes within 300 ms
     * of the one before. */
    static void tap(View v) {
        Host.run(350);
        v.performClick();
    }

    /** Taps the main screen's bottom tab i (0 home, 1 trips, 2 orders, 3 mine). */
    static void bottomTab(Activity main, int i) {
        ((ViewGroup) Host.view(main, "act_main_bottom")).getChildAt(i).performClick();
        Host.run(300);
    }

    /** Waits for the shown fragment of this class (nested ones included) and returns it. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        List<T> found = new ArrayList<>();
        Host.until(() -> find(a.getSupportFragmentManager(), c, found) && found.get(0).getView() != null, 10000);
        return found.get(0);
    }

    private static <T extends Fragment> boolean find(FragmentManager fm, Class<T> c, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.isAdded()) {
                out.add(c.cast(f));
                return true;
            }
            if (f.isAdded() && find(f.getChildFragmentManager(), c, out)) {
                return true;
            }
        }
        return false;
    }

    /** The view with this id name under root. */
    static <V extends View> V view(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /** The laid-out row at adapter position i. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        Host.run(100);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the tab titled title of a TabLayout. */
    static void tab(ViewGroup tabLayout, String title) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (Host.text(strip.getChildAt(i)).contains(title)) {
                strip.getChildAt(i).performClick();
                Host.run(300);
                return;
            }
        }
        throw new AssertionError("no tab " + title + " in " + Host.text(tabLayout));
    }

    /** Hands the result the finished child activity set back to the activity that started it. */
    static void back(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.run(300);
    }
}
