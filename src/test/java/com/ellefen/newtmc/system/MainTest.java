package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chaychan.library.BottomBarLayout;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.fragment.system.HomeHotelIndexFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import stub.host.Host;

/** The main screen, its home tab (modules, to-do rows, notices), the update check and the badge. */
public class MainTest extends SystemTestBase {
    @Test
    public void homeShowsModulesRowsNoticesUpdateAndBadge() {
        Ui.addRecord("system", "messages", "{\"KIND\": \"Check\", \"USER_UID\": \"U1001\", \"ID\": \"MT-C1\"}");
        Ui.addRecord("system", "messages", "{\"KIND\": \"Check\", \"USER_UID\": \"U1001\", \"ID\": \"MT-C2\"}");
        Ui.addRecord("system", "messages", "{\"KIND\": \"Ticket\", \"USER_UID\": \"U1001\", \"ID\": \"MT-T1\"}");
        Ui.addRecord("system", "app_versions", "{\"VRSNCODE\": 2, \"VRSNNAME\": \"2.0\", \"FORCE\": \"否\", \"APPTYPE\": \"Android\","
                + " \"DOWNLOADURL\": \"App/newtmc-2.0.apk\", \"INFO\": \"新增行程提醒；修复已知问题\", \"CREATEDATE\": \"2024-03-01\"}");
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            BottomBarLayout bar = (BottomBarLayout) Ui.v(main, "act_main_bottom");
            List<String> tabs = Host.text(bar);
            assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("首页", "行程", "订单", "我的")));
            // the company has modules 1-4: four booking tabs
            assertEquals(4, ((ViewGroup) Ui.v(main, "tablayout")).getChildCount());
            assertEquals(4, ((ViewPager) Ui.v(main, "viewpager")).getAdapter().getCount());

            // a newer version (not forced): the prompt with its close button, then the first-alert notice
            Host.until(() -> Host.text(main).contains("v2.0"), 10000);
            assertTrue(Host.text(main).contains("新增行程提醒；\n修复已知问题".trim()) || Host.text(main).toString().contains("修复已知问题"));
            View close = Ui.v(main, "dialog_update_message_show_img");
            assertEquals(View.VISIBLE, close.getVisibility());
            assertEquals("立即更新", Ui.text(main, "dialog_update_message_show_but"));
            // without the storage permission the update button asks for it and the prompt stays for the next tap
            Shadows.shadowOf(main.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Ui.click(main, "dialog_update_message_show_but");
            Host.run(1000);
            assertTrue(close.isShown());
            Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            close.performClick();
            Dialog notice = Ui.waitFor(Host::dialog, 10000);
            assertTrue(Host.text(notice.getWindow().getDecorView()).contains("春运期间车票紧张，请提前预订并留意退改签规则。"));
            notice.findViewById(com.ellefen.newtmc.R.id.dialog_update_message_show_but).performClick();

            // the notices list (APP platform only) and the message badge on the order tab
            RecyclerView rv = (RecyclerView) Ui.v(main, "rv_msg");
            assertEquals(2, rv.getAdapter().getItemCount());
            Host.until(() -> Host.text(bar.getBottomItem(2)).contains("今"), 10000);
            // the to-do rows follow the counts once the home is shown again
            bar.getBottomItem(1).performClick();
            Host.run(300);
            bar.getBottomItem(0).performClick();
            Host.run(1000);
            String checks = MyApp.getInstance().getViewMassege().getRET().getCheckCount();
            assertTrue(Integer.parseInt(checks) >= 2);
            assertEquals("您当前有" + checks + "条待审订单", Ui.text(main, "tv_task"));
            assertEquals(View.VISIBLE, Ui.v(main, "rl_task").getVisibility());
            assertEquals(View.GONE, Ui.v(main, "rl_info").getVisibility());
        } finally {
            Ui.removeRecords("system", "messages", "USER_UID", "U1001");
            Ui.removeRecords("system", "app_versions", "VRSNNAME", "2.0");
        }
    }

    @Test
    public void companyModulesDecideTheBookingTabs() {
        Activity main = Host.login("2002", "chenjie", "Xyz67890");
        assertEquals(1, ((ViewPager) Ui.v(main, "viewpager")).getAdapter().getCount());
        assertTrue(((com.ellefen.newtmc.adapter.system.TabFragmentAdapter) ((ViewPager) Ui.v(main, "viewpager")).getAdapter())
                .getItem(0) instanceof HomeHotelIndexFragment);
    }

    @Test
    public void noModulesAsksToContactTheAdministrator() {
        Activity main = Host.login("3003", "zhoumin", "Qwe13579");
        Host.until(() -> Host.text(main).contains("请联系管理员配置相关信息"), 10000);
        assertEquals(0, ((ViewGroup) Ui.v(main, "tablayout")).getChildCount());
        Ui.click(main, "dialog_message_show_ok");
        Host.run(500);
        assertTrue(!Host.text(main).contains("请联系管理员配置相关信息"));
    }
}
