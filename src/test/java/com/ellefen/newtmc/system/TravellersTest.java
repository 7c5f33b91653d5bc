package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.SystemTravellerInfoActivity;
import com.ellefen.newtmc.acivity.system.SystemTravellerUpdateActivity;
import com.ellefen.newtmc.acivity.system.TravellerCertificateActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

/** The travellers screen: temporary and frequent travellers, edit, documents, delete. */
public class TravellersTest extends SystemTestBase {
    private static ListView list(CYContactsActivity cy, int tab) {
        View page = ((android.support.v4.app.FragmentActivity) cy).getSupportFragmentManager().getFragments().get(tab).getView();
        return page.findViewById(R.id.lv_cy_users);
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(((TextView) lv.getChildAt(i).findViewById(R.id.tv_username)).getText().toString());
        }
        return out;
    }

    private static int row(ListView lv, String name) {
        return names(lv).indexOf(name);
    }

    @Test
    public void temporaryAndFrequentTravellers() {
        JsonElement temps = Ui.json("system", "temp_users");
        JsonObject me = Ui.user("U1001");
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            CYContactsActivity cy = (CYContactsActivity) Ui.mine(main, "tv_traveller_info");
            assertEquals("旅客信息", Ui.text(cy, "txtTitle"));
            TabLayout tabs = (TabLayout) Ui.v(cy, "tabLayout");
            assertEquals("临时旅客", tabs.getTabAt(0).getText().toString());
            assertEquals("常用旅客", tabs.getTabAt(1).getText().toString());

            // temporary travellers with their first document, number masked
            Host.until(() -> names(list(cy, 0)).size() == 2, 10000);
            ListView temp = list(cy, 0);
            assertTrue(names(temp).containsAll(java.util.Arrays.asList("刘洋", "吴婷")));
            View wu = temp.getChildAt(row(temp, "吴婷"));
            assertEquals("身份证", ((TextView) wu.findViewById(R.id.tv_zj_name)).getText().toString());
            assertFalse(((TextView) wu.findViewById(R.id.tv_zjh)).getText().toString().contains("310104199107073579"));

            // a new one through 新增临客 joins the list; the same document a second time is refused
            for (String said : new String[]{"添加成功", "证件号码重复，请添加其它证件号码。"}) {
                Ui.click(cy, "but_add_user");
                Activity add = Host.next(cy, 10000);
                Ui.type(add, "et_name", "周杰");
                Ui.type(add, "et_zjh", "110101199405052345");
                Ui.type(add, "et_phone", "13700000031");
                Ui.click(add, "btn_ok");
                Ui.toast(said);
                Ui.result(cy, add);
                add.finish();
            }
            Host.until(() -> names(list(cy, 0)).equals(java.util.Arrays.asList("刘洋", "吴婷", "周杰")), 10000);
            temp = list(cy, 0);
            wu = temp.getChildAt(row(temp, "吴婷"));

            // edit one: a phone another temporary traveller has is refused
            temp.performItemClick(wu, row(temp, "吴婷"), 0);
            Activity update = Host.next(cy, 10000);
            assertEquals(SystemTravellerUpdateActivity.class, update.getClass());
            assertEquals("修改临客信息", Ui.text(update, "txtTitle"));
            Ui.type(update, "et_phone", "13700000011");
            Ui.click(update, "btn_save");
            Ui.toast("手机号码重复，请使用其它手机号。");
            Ui.type(update, "et_phone", "13700000099");
            Ui.type(update, "et_gx", "同事");
            // and a second document
            Ui.click(update, "ll_no");
            Activity docs = Host.next(update, 10000);
            assertEquals(TravellerCertificateActivity.class, docs.getClass());
            LinearLayout rows = (LinearLayout) Ui.v(docs, "tl_root");
            Host.until(() -> rows.getChildCount() == 1, 10000);
            Ui.click(docs, "btn_addzj");
            // another new row as a passport with its issuing country: the rows are rebuilt, the first new one's entry with no type
            Ui.click(docs, "btn_addzj");
            ((TextView) rows.getChildAt(1).findViewById(R.id.et_name)).setText("吴婷");
            Ui.docType(rows.getChildAt(2), "护照");
            Ui.country(docs, rows.getChildAt(2));
            assertEquals("中国", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_country)).getText().toString());
            // the name typed into the other new row stays through the rebuild
            assertEquals("吴婷", ((TextView) rows.getChildAt(1).findViewById(R.id.et_name)).getText().toString());
            rows.getChildAt(2).findViewById(R.id.imb_delete).performClick();
            View added = rows.getChildAt(1);
            Ui.docType(added, "台胞证");
            ((TextView) added.findViewById(R.id.et_name)).setText("吴婷");
            ((TextView) added.findViewById(R.id.et_zjh)).setText("T0012345");
            ((TextView) added.findViewById(R.id.et_yxq)).setText("2030-06-30");
            Ui.click(docs, "imb_save");
            Host.until(docs::isFinishing, 10000);
            Ui.result(update, docs);
            Ui.click(update, "btn_save");
            Host.until(update::isFinishing, 10000);
            Ui.result(cy, update);
            JsonObject edited = null;
            for (JsonElement e : Ui.json("system", "temp_users").getAsJsonArray()) {
                if ("T1002".equals(e.getAsJsonObject().get("USER_UID").getAsString())) {
                    edited = e.getAsJsonObject();
                }
            }
            assertEquals("13700000099", edited.get("USER_PHONE").getAsString());
            assertEquals("同事", edited.get("USER_RELATION").getAsString());
            assertEquals("台胞证", edited.getAsJsonArray("Sys_User_NO").get(1).getAsJsonObject().get("USERNO_TYPE").getAsString());

            // delete one in delete mode
            Ui.click(cy, "btn_ok");
            Host.run(300);
            ListView deleting = list(cy, 0);
            deleting.getChildAt(row(deleting, "周杰")).findViewById(R.id.ll_close).performClick();
            Ui.toast("删除临客成功！");
            Host.until(() -> names(list(cy, 0)).equals(java.util.Arrays.asList("刘洋", "吴婷")), 10000);
            // the last ones: with none left the list is hidden
            for (String name : new String[]{"刘洋", "吴婷"}) {
                Ui.click(cy, "btn_ok");
                Host.run(300);
                ListView t = list(cy, 0);
                t.getChildAt(row(t, name)).findViewById(R.id.ll_close).performClick();
                Host.until(() -> !names(list(cy, 0)).contains(name) || !list(cy, 0).isShown(), 10000);
            }

            // frequent travellers: the user first, then the ones kept
            tabs.getTabAt(1).select();
            Host.until(() -> names(list(cy, 1)).size() == 3, 10000);
            ListView cyList = list(cy, 1);
            assertEquals("张伟", names(cyList).get(0));
            cyList.performItemClick(cyList.getChildAt(row(cyList, "李娜")), row(cyList, "李娜"), 0);
            Activity info = Host.next(cy, 10000);
            assertEquals(SystemTravellerInfoActivity.class, info.getClass());
            assertEquals("研发部", Ui.text(info, "act_system_traveller_depname"));
            assertEquals("CA/国航知音", Ui.right(info, "act_system_traveller_lck"));
            info.finish();
            Ui.click(cy, "btn_ok");
            Host.run(300);
            cyList.getChildAt(row(cyList, "赵磊")).findViewById(R.id.ll_close).performClick();
            Ui.toast("删除常用旅客成功！");
            Host.until(() -> names(list(cy, 1)).equals(java.util.Arrays.asList("张伟", "李娜")), 10000);
            assertEquals("[\"U1002\"]", Ui.user("U1001").get("LINK_UIDS").toString());
        } finally {
            Ui.restoreList("system", "temp_users", temps);
            Ui.restoreUser(me);
        }
    }

    /** A delete of a frequent traveller fails off the network; on Wi-Fi again, after leaving and re-entering delete
     * mode, deleting another one keeps the first. */
    @Test
    public void frequentTravellerDeleteAfterAFailedOne() {
        JsonObject me = Ui.user("U1001");
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            CYContactsActivity cy = (CYContactsActivity) Ui.mine(main, "tv_traveller_info");
            ((TabLayout) Ui.v(cy, "tabLayout")).getTabAt(1).select();
            Host.until(() -> names(list(cy, 1)).size() == 3, 10000);
            Ui.click(cy, "btn_ok");
            Host.run(300);
            ListView cyList = list(cy, 1);
            shadowOf((ConnectivityManager) cy.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            cyList.getChildAt(row(cyList, "赵磊")).findViewById(R.id.ll_close).performClick();
            Ui.toast("当前设备未联网,请先打开网络连接");
            Host.wifi();
            Ui.click(cy, "btn_ok");
            Ui.click(cy, "btn_ok");
            Host.run(300);
            cyList.getChildAt(row(cyList, "李娜")).findViewById(R.id.ll_close).performClick();
            Ui.toast("删除常用旅客成功！");
            Host.until(() -> !names(list(cy, 1)).contains("李娜"), 10000);
            assertEquals(java.util.Arrays.asList("张伟", "赵磊"), names(list(cy, 1)));
            assertEquals("[\"U1004\"]", Ui.user("U1001").get("LINK_UIDS").toString());
        } finally {
            Ui.restoreUser(me);
        }
    }
}
