package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellefen.common.Util;
import com.ellefen.newtmc.wxapi.WXPayEntryActivity;
import com.ellefen.newtmc.wxapi.WXPayUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Shadows;

import stub.host.Host;

/** WeChat pay's return (the real SDK reads it); the pay state comes from the server and stays unpaid. */
public class WeChatPayTest extends SystemTestBase {
    /** What the WeChat app sends back to the app's WXPayEntryActivity after a payment. */
    private static Intent fromWeChat(Activity app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx" + WXPayUtil.PID;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        int sdk = 0x27000D00;
        return new Intent(app, WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void paidReturnIsCheckedWithTheServerAndStaysUnpaid() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        // an order's pay button asks the server for a WeChat prepay
        WXPayUtil.getSignToPay(main, "T2024001");
        Ui.toast("未检测到微信客户端，请安装重试！");
        String pid = WXPayUtil.PID;
        JsonObject pay = Ui.json("system", "wx_pay").getAsJsonObject().getAsJsonObject(pid);
        assertEquals("T2024001", pay.get("ORDER_ID").getAsString());

        // the user cancels in WeChat: the screen closes at once
        Activity cancelled = Host.start(fromWeChat(main, -2));
        assertTrue(cancelled.isFinishing());
        assertEquals("-2", Util.getWXPayCode(cancelled));

        // WeChat reports success: the app asks the server, which has no payment, ten times a second apart, then gives up
        WXPayEntryActivity entry = Host.start(fromWeChat(main, 0));
        Host.run(3000);
        assertFalse(entry.isFinishing());
        Host.until(entry::isFinishing, 20000);
        assertEquals("0", Util.getWXPayCode(entry));
        assertEquals("0", Ui.json("system", "wx_pay").getAsJsonObject().getAsJsonObject(pid).get("STATE").getAsString());
        assertEquals(pid, WXPayUtil.PID);
        assertNull(Shadows.shadowOf(entry).getNextStartedActivity());
    }
}
