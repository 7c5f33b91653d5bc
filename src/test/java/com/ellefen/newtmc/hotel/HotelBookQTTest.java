package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking, QT variant: a room checked (checkprice), the form with its refusals, confirm, submit; the order waits for approval. */
public class HotelBookQTTest extends HotelTestBase {
    @Test
    public void bookChecksConfirmsAndWaitsForApproval() {
        Activity result = bookQT(true);
        assertTrue(all(result), all(result).contains("待审批"));
        JsonObject order = lastOrder("U1001");
        assertEquals("待审批 478 距离办公地点近", str(order, "HO_STATES") + " " + str(order, "HO_TOTAL_FEE") + " " + str(order, "HO_WXZFHBZJDYY"));
        assertEquals("U1003", str(order.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject(), "CHECKEX_USER"));   // zhangwei's approver
    }

    @Test
    public void twinRoomConfirmShowsTheCoOccupant() {
        Activity detail = hotelPage();
        until(detail, "标准双床房", 5000);
        item(detail, "rv_hotel_room", "标准双床房", "ll_expand");
        item(detail, "rv_hotel_room", "含双早", "item_hotel_info_child_qt_yd");
        Activity book = next(detail, 5000);
        until(book, "北京王府井智选假日酒店", 5000);
        Host.run(1000);
        item(book, "act_qthotel_book_recycler_view", "房间1", "item_qthotel_img_add_tuser");     // a twin room takes a co-occupant
        Activity pickUser = next(book, 5000);
        Host.until(() -> Host.view(pickUser, "fl_data_null").getVisibility() == View.VISIBLE
                || ((RecyclerView) Host.view(pickUser, "act_ticket_order_user_list_recyc_cy")).getAdapter() != null, 10000);
        click(pickUser, "ll_org_select");
        until(pickUser, "钱力", 5000);
        item(pickUser, "act_ticket_order_user_list_recyc_org", "钱力", null);
        Host.until(pickUser::isFinishing, 5000);
        back(book, pickUser);
        until(book, "钱力", 5000);
        click(book, "act_hotel_order_add_zwdd");
        pick("lv_yy", "次日1点");
        click(book, "act_hotel_order_add_no_mark_tv");
        pick("lv_yy", "距离办公地点近");
        click(book, "btn_next");
        Activity confirm = next(book, 5000);
        until(confirm, "北京王府井智选假日酒店", 5000);
        until(confirm, "钱力", 5000);                                           // the room's co-occupant is shown before submitting
    }

    /** zhangwei opens 北京王府井智选假日酒店 from the hotel tab's search; returns its page. */
    private static Activity hotelPage() {
        Activity main = hotelTab("1001", "zhangwei", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 8000);
        item(list, "rv_qt_hotel", "北京王府井智选假日酒店", null);
        return next(list, 5000);
    }

    /** zhangwei books a room of 北京王府井智选假日酒店 for himself and submits it (QT variant); returns the result screen. */
    static Activity bookQT(boolean refusals) {
        Activity detail = hotelPage();
        until(detail, "标准大床房", 5000);
        if (refusals) {
            item(detail, "rv_hotel_room", "标准大床房", "item_hotel_info_group_tv_info");   // the room's page
            assertTrue(all(next(detail, 5000)).contains("大床、3-8楼、24平米、"));
        }
        item(detail, "rv_hotel_room", "标准大床房", "ll_expand");
        item(detail, "rv_hotel_room", "含单早", "item_hotel_info_child_qt_yd");     // checkprice, then the form
        Activity book = next(detail, 5000);
        until(book, "北京王府井智选假日酒店", 5000);
        Host.run(1000);
        if (refusals) {
            assertEquals("478", text(book, "act_hotel_order_add_zje"));             // 458 a night and the 20 service fee
            click(book, "btn_next");
            assertEquals("请选择最晚到店时间", toast());
            click(book, "act_hotel_order_add_jia");                                 // a second room has no guest yet
        }
        click(book, "act_hotel_order_add_zwdd");
        pick("lv_yy", "次日1点");        // offered at any hour: a stay from today offers only the times after the hour it is now
        if (refusals) {
            click(book, "btn_next");
            assertEquals("请选择入住人", toast());
            click(book, "act_hotel_order_add_jian");
            click(book, "btn_next");
            assertEquals("请选择未选差旅标准酒店的原因", toast());               // the customer's rule asks for the reason
        }
        click(book, "act_hotel_order_add_no_mark_tv");
        pick("lv_yy", "距离办公地点近");
        click(book, "btn_next");
        Activity confirm = next(book, 5000);
        until(confirm, "北京王府井智选假日酒店", 5000);
        if (refusals) {
            assertEquals("1级审批人：王芳", text(confirm, "act_hotel_order_confirm_sprly"));   // the approval row it shows is filled
        }
        click(confirm, "btn_commit");
        Activity result = next(confirm, 5000);
        until(result, "北京王府井智选假日酒店", 5000);
        return result;
    }

    /** The user's last hotel order on the server. */
    static JsonObject lastOrder(String uid) {
        JsonObject last = null;
        for (JsonElement e : server("hotel").getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "USER_UID").equals(uid)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }
}
