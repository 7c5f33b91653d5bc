package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ellefen.newtmc.acivity.hotel.HotelApproveDetailActivity;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The approver opens a hotel order from the approval list and agrees; the order goes on to the hotel. */
public class HotelApproveTest extends HotelTestBase {
    @Test
    public void approverAgrees() {
        HotelBookQTTest.bookQT(false);
        String id = str(HotelBookQTTest.lastOrder("U1001"), "HO_GUID");
        Activity main = relogin("1001", "wangfang", "Abc12345");
        // as the approval list's row does: HO_GUID under activity_extra
        Activity detail = Host.start(new Intent(main, HotelApproveDetailActivity.class).putExtra("activity_extra", id));
        until(detail, "北京王府井智选假日酒店", 5000);
        assertEquals("1级审批人 | 王芳 | (未审批)", all(v(detail, "rv_shenpi_info")));     // her step waits: no time, no remark
        click(detail, "ll_commit");
        assertEquals("请选择审批意见", toast());
        click(detail, "rd_true");
        String clock = System.getProperty("stub.clock");
        System.setProperty("stub.clock", "13:38:00");      // the server answers at 13:38
        click(detail, "ll_commit");
        Host.run(1500);
        if (clock == null) System.clearProperty("stub.clock"); else System.setProperty("stub.clock", clock);
        assertEquals("审批成功", toast());
        JsonObject order = HotelBookQTTest.lastOrder("U1001");
        assertEquals("未确认 审批通过", str(order, "HO_STATES") + " " + str(order, "HO_CHECK_STATES"));
        Activity after = Host.start(new Intent(main, HotelApproveDetailActivity.class).putExtra("activity_extra", id));
        until(after, "1级审批人 | 王芳 | (已通过) | " + date(0) + " 13:38", 5000);       // her answer, with its time
    }
}
