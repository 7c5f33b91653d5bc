package com.ellefen.newtmc.trip;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellefen.newtmc.acivity.trip.TripAddConcernUserActivity;
import com.ellefen.newtmc.acivity.trip.TripSelectUserActivity;
import com.ellefen.newtmc.fragment.trip.FocusSettingFragment;
import com.ellefen.newtmc.fragment.trip.HomeTripFragment;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.model.LeaderTripConcernDataEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The follow settings tab: list, create a setting with the person pickers (and their
 * refusals), add and remove a leader, delete the setting; the server's records follow each step. */
public class FollowSettingTest extends TripTestBase {

    @Test
    public void createChangeAndDeleteASetting() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        View v = settingsTab(main);
        RecyclerView list = TripHost.view(v, "frag_trip_setting_recycler_view");
        assertTrue(Host.text(list).contains("张伟"));

        // A new setting: 王芳 follows 张伟.
        TripHost.tap(TripHost.view(v, "frag_trip_setting_add_btn"));
        Activity add = Host.next(main, 10000);
        assertTrue(add instanceof TripAddConcernUserActivity);
        TripHost.tap(Host.view(add, "act_trip_add_concern_add_ok"));
        assertEquals("请您选择关注人", ShadowToast.getTextOfLatestToast());

        TripHost.tap(Host.view(add, "act_trip_add_concern_add"));
        Activity person = Host.next(add, 10000);
        pick(person, "赵磊");
        assertEquals("选择的人员没有证件号，请先配置全资料", ShadowToast.getTextOfLatestToast());
        // a search that finds no one empties the list
        ((EditText) Host.view(person, "act_trip_select_user_et")).setText("无此人");
        TripHost.tap(Host.view(person, "act_trip_select_user_tv_search"));
        Host.until(() -> Host.view(person, "act_trip_select_user_no_result").isShown(), 10000);
        assertEquals(0, ((RecyclerView) Host.view(person, "act_trip_select_user_tv_recycler")).getAdapter().getItemCount());
        pick(person, "王芳");
        assertTrue(person.isFinishing());
        TripHost.back(add, person);
        assertEquals("王芳", Host.text(Host.view(add, "act_trip_add_concern_add")).get(0));

        TripHost.tap(Host.view(add, "act_trip_add_concern_add_leader"));
        Activity leader = Host.next(add, 10000);
        assertEquals("选择领导", Host.text(leader).get(1));
        pick(leader, "张伟");
        TripHost.back(add, leader);
        assertEquals("张伟", Host.text(Host.view(add, "act_trip_add_concern_add_recycler")).get(0));
        TripHost.tap(Host.view(add, "act_trip_add_concern_add_leader"));
        Activity again = Host.next(add, 10000);
        pick(again, "张伟");
        assertEquals("该关注人已关注该领导，无需重复关注", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        TripHost.tap(Host.view(add, "act_trip_add_concern_add_ok"));
        Host.until(add::isFinishing, 10000);
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"U1001\"]", leaders());
        TripHost.back(main, add);
        Host.until(() -> Host.text(list).contains("王芳"), 10000);

        // Off the network, removing 张伟 fails: he stays in what the next change sends.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_ll_expand"));
        TripHost.tap(TripHost.view(child(list, "王芳", "张伟"), "item_concern_setting_child_cancel"));
        dialogOk(main, "是否取消对“张伟 销售部”的关注？");
        Host.until(() -> "当前设备未联网,请先打开网络连接".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Host.wifi();
        // Adding 李娜 fails as well (the network drops after she is picked): she may be picked again.
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_add"));
        Activity offline = Host.next(main, 10000);
        pick(offline, "李娜");
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        TripHost.back(main, offline);
        Host.until(() -> "当前设备未联网,请先打开网络连接".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Host.wifi();
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_ll_expand"));

        // Add a leader to it: 李娜.
        View group = group(list, "王芳");
        TripHost.tap(TripHost.view(group, "item_concern_setting_group_ll_expand"));
        group = group(list, "王芳");
        TripHost.tap(TripHost.view(group, "item_concern_setting_group_add"));
        Activity more = Host.next(main, 10000);
        pick(more, "李娜");
        TripHost.back(main, more);
        Host.until(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()) && reloaded(list), 10000);
        assertEquals("[\"U1001\",\"U1002\"]", leaders());

        // Remove 张伟 from it.
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_ll_expand"));
        TripHost.tap(TripHost.view(child(list, "王芳", "张伟"), "item_concern_setting_child_cancel"));
        dialogOk(main, "是否取消对“张伟 销售部”的关注？");
        Host.until(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()) && reloaded(list), 10000);
        assertEquals("[\"U1002\"]", leaders());

        // Delete the setting.
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_ll_expand"));
        TripHost.tap(TripHost.view(group(list, "王芳"), "item_concern_setting_group_cancel"));
        dialogOk(main, "是否取消关注人“王芳”的关注设置？");
        Host.until(() -> !Host.text(list).contains("王芳") && Host.text(list).contains("李娜"), 10000);
        assertNull(leaders());
    }

    /** The server keeps one setting per followed person: a second one for 李娜 is refused, the
     * page stays open, and the server still holds her one setting. */
    @Test
    public void secondSettingForAFollowedPersonIsRefused() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        TripHost.tap(TripHost.view(settingsTab(main), "frag_trip_setting_add_btn"));
        Activity add = Host.next(main, 10000);
        TripHost.tap(Host.view(add, "act_trip_add_concern_add"));
        Activity person = Host.next(add, 10000);
        pick(person, "李娜");
        TripHost.back(add, person);
        TripHost.tap(Host.view(add, "act_trip_add_concern_add_ok"));
        Host.until(() -> "添加关注失败，请稍重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(add.isFinishing());
        assertEquals(1, concerns("U1002").size());
    }

    /** The trips tab's settings page, loaded (the seed's two settings listed). */
    private static View settingsTab(Activity main) {
        // The main screen's version check may offer an update: close it, as a user does, so the
        // confirmations can show.
        Host.run(1000);
        View closeUpdate = Host.view(main, "dialog_update_message_show_img");
        if (closeUpdate != null && closeUpdate.isShown()) {
            TripHost.tap(closeUpdate);
            Host.run(500);
        }
        TripHost.bottomTab(main, 1);
        View home = TripHost.fragment((FragmentActivity) main, HomeTripFragment.class).getView();
        Host.until(() -> Host.text(TripHost.view(home, "fragment_trip_tabLayout")).contains("关注配置"), 10000);
        TripHost.tab(TripHost.view(home, "fragment_trip_tabLayout"), "关注配置");
        View v = TripHost.fragment((FragmentActivity) main, FocusSettingFragment.class).getView();
        Host.until(() -> Host.text(TripHost.view(v, "frag_trip_setting_recycler_view")).contains("李娜"), 10000);
        return v;
    }

    /** Types the name in the picker, searches and taps "添加" on the first row. */
    private static void pick(Activity picker, String name) {
        assertTrue(picker instanceof TripSelectUserActivity);
        ((EditText) Host.view(picker, "act_trip_select_user_et")).setText(name);
        TripHost.tap(Host.view(picker, "act_trip_select_user_tv_search"));
        RecyclerView rows = (RecyclerView) Host.view(picker, "act_trip_select_user_tv_recycler");
        Host.until(() -> rows.getAdapter() != null && Host.text(rows).contains(name), 10000);
        TripHost.tap(TripHost.view(TripHost.row(rows, 0), "item_trip_select_user_add"));
    }

    /** The LEADER_LIST user ids the server holds for 王芳's setting (null when there is none). */
    private static String leaders() {
        List<JsonObject> c = concerns("U1003");
        if (c.isEmpty()) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        c.get(0).getAsJsonArray("LEADER_LIST").forEach(l -> ids.append(ids.length() == 0 ? "" : ",")
                .append('"').append(l.getAsJsonObject().get("userid").getAsString()).append('"'));
        return "[" + ids + "]";
    }

    /** The settings the server holds for the followed person uid. Its records are read as text:
     * the server's Gson classes are not the sandbox's. */
    private static List<JsonObject> concerns(String uid) {
        Object db = StubServer.db();
        String all;
        synchronized (db) {
            try {
                all = String.valueOf(db.getClass().getMethod("list", String.class, String.class).invoke(db, "tripvisa", "concerns"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(all).getAsJsonArray()) {
            if (uid.equals(e.getAsJsonObject().get("TRACK_USERID").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The list was loaded again: every setting is shown folded (rows unfolded before are gone). */
    private static boolean reloaded(RecyclerView list) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (o instanceof ConcernUserInfoEntity) {
                return false;
            }
        }
        return true;
    }

    private static View group(RecyclerView list, String name) {
        return at(list, o -> o instanceof LeaderTripConcernDataEntity && name.equals(((LeaderTripConcernDataEntity) o).getTRACK_NAME()));
    }

    private static View child(RecyclerView list, String group, String name) {
        return at(list, o -> o instanceof ConcernUserInfoEntity && name.equals(((ConcernUserInfoEntity) o).getUserName())
                && ((ConcernUserInfoEntity) o).getInfoList() != null && group.equals(groupOf(list, (ConcernUserInfoEntity) o)));
    }

    private static String groupOf(RecyclerView list, ConcernUserInfoEntity c) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (o instanceof LeaderTripConcernDataEntity && ((LeaderTripConcernDataEntity) o).getID().equals(c.getConcernId())) {
                return ((LeaderTripConcernDataEntity) o).getTRACK_NAME();
            }
        }
        return null;
    }

    private static View at(RecyclerView list, Predicate<Object> which) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (which.test(data.get(i))) {
                return TripHost.row(list, i);
            }
        }
        throw new AssertionError("no such row in " + Host.text(list));
    }

    /** Taps OK in the confirmation the screen shows with this message. */
    private static void dialogOk(Activity a, String message) {
        View info = find(a.getWindow().getDecorView(), message);
        TripHost.tap(TripHost.view((View) info.getParent(), "dialog_message_show_ok"));
        Host.run(300);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
