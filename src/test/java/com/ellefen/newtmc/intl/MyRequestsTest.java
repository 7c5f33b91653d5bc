package com.ellefen.newtmc.intl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ellefen.newtmc.fragment.system.HomeIntTicketIndexFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import stub.host.Host;

import static com.ellefen.newtmc.intl.Intl.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My requests (from the request form's list button) and a request's detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRequestsTest extends IntlTestBase {
    @Test
    public void requestListAndDetail() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        view(homeTab(main, HomeIntTicketIndexFragment.class).getView(), "btn_query").performClick();
        Activity form = Host.next(main, 5000);
        Host.run(500);
        assertEquals("列表", text(form, "btn_ok"));
        click(form, "ll_top_other");

        Activity list = Host.next(form, 5000);
        RecyclerView rows = (RecyclerView) Host.view(list, "rv_require_order");
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2, 10000);
        Host.run(300);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Host.text(rows.getChildAt(i)).contains("GJ20240301001")) {
                row = rows.getChildAt(i);
            }
        }
        List<String> shown = Host.text(row);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("已处理", "上海", "伦敦", "张伟", "03-18 00:00")));
        assertEquals(View.VISIBLE, view(row, "item_gjticket_order_list_fc").getVisibility());
        Host.png(list.getWindow().getDecorView(), new File("target/screens/intl-requests.png"));
        row.performClick();
        Host.run(350);

        Activity detail = Host.next(list, 5000);
        Host.until(() -> Host.view(detail, "ll_body").getVisibility() == View.VISIBLE, 10000);
        assertEquals("GJ20240301001", text(detail, "act_gjticket_order_info_number"));
        assertEquals("已处理", text(detail, "act_gjticket_order_info_states"));
        assertEquals("03/18/2024", text(detail, "act_gjticket_order_info_sdate"));
        assertEquals("03/25/2024", text(detail, "act_gjticket_order_info_edate"));
        assertEquals(View.VISIBLE, Host.view(detail, "act_gjticket_order_list_fc").getVisibility());
        List<String> body = Host.text(detail);
        assertTrue(body.toString(), body.containsAll(java.util.Arrays.asList("张伟", "13800000001", "上海-伦敦-巴黎-上海", "靠过道座位")));
        Host.png(detail.getWindow().getDecorView(), new File("target/screens/intl-request-detail.png"));

        click(detail, "act_gjticket_order_info_lxr_info");
        Activity contact = Host.next(detail, 5000);
        assertTrue(Host.text(contact).contains("zhangwei@example.com"));

        ListView people = (ListView) Host.view(detail, "act_gjticket_order_info_lvcjr");
        assertEquals(1, people.getCount());
        people.getChildAt(0).findViewById(id("item_hotel_order_rzr_userinfo")).performClick();
        Activity passenger = Host.next(detail, 5000);
        List<String> p = Host.text(passenger);
        assertTrue(p.toString(), p.containsAll(java.util.Arrays.asList("张伟", "2036-05-01", "中国", "男")));
    }
}
