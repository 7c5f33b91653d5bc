package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ellefen.newtmc.acivity.order.OrderDetailUserInfoActivity;

import org.junit.Test;

import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertTrue;

/** A train traveller's and a hotel guest's own page. */
public class TravellerInfoTest extends OrderTestBase {

    @Test
    public void trainTravellerAndHotelGuest() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        RecyclerView all = OrderListTest.orders(main, "rbt_train_order", OrderListTest.TRAIN);
        Activity train = Screens.open(main, all, Screens.seek(all, OrderListTest.TRAIN, "T240003"));
        Host.until(() -> Host.text(train).contains("李娜"), 10000);
        Activity traveller = Screens.open(train, (RecyclerView) Host.view(train, "rv_old_user"), 1);
        assertTrue(traveller instanceof OrderDetailUserInfoActivity);
        List<String> shown = Host.text(traveller);
        assertTrue(shown.toString(), shown.contains("乘车人信息") && shown.contains("李娜") && shown.contains("13800000002")
                && shown.contains("身份证/31010119920515****") && !shown.contains("部门"));
        traveller.finish();
        train.finish();

        OrderListTest.pickType(main, "rbt_hotel_order");
        Host.until(() -> !Screens.rows(all, OrderListTest.HOTEL).isEmpty(), 15000);
        Activity hotel = Screens.open(main, all, Screens.seek(all, OrderListTest.HOTEL, "H240002"));
        Host.until(() -> Host.text(hotel).contains("入住人（2人）"), 10000);
        Activity guest = Screens.open(hotel, (RecyclerView) Host.view(hotel, "act_hotel_order_detail_recyc"), 1);
        List<String> guestShown = Host.text(guest);
        assertTrue(guestShown.toString(), guestShown.contains("入住人信息") && guestShown.contains("李娜") && guestShown.contains("研发部")
                && guestShown.contains(Orders.field("Hotel_Orders", "H240002", "HO_IN_DATE")) && !guestShown.contains("证件"));
    }
}
