package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.ellefen.common.config.Constant;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.AboutUsActivity;
import com.ellefen.newtmc.acivity.system.AgreementActivity;
import com.ellefen.newtmc.acivity.system.ConcernWeChatActivity;
import com.ellefen.newtmc.acivity.system.ContactActivity;
import com.ellefen.newtmc.acivity.system.FeedBackActivity;
import com.ellefen.newtmc.acivity.system.HideProtectActivity;
import com.ellefen.newtmc.acivity.system.HomeProtectActivity;
import com.ellefen.newtmc.acivity.system.TravelTipsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import stub.host.Host;

/** Feedback, travel tips with airport phones, about with the update check, contact, agreement and privacy pages, the WeChat QR page. */
public class ServicePagesTest extends SystemTestBase {
    private static String page(Activity a, String id) {
        return Shadows.shadowOf((WebView) Ui.v(a, id)).getLastLoadedUrl();
    }

    @Test
    public void feedbackTipsAboutContactAndPages() {
        try {
            Activity login = Host.launch();
            Ui.click(login, "tv_yhxy");
            Activity terms = Host.next(login, 10000);
            assertEquals(HomeProtectActivity.class, terms.getClass());
            assertEquals("用户协议", Ui.text(terms, "txtTitle"));
            assertEquals(Constant.at("https://app.example/m/help/help_agreement.htm"), page(terms, "webview"));
            Activity main = Ui.login(login, "1001", "zhangwei", "Abc12345");

            // feedback: the app's refusals, then the server keeps it
            Activity feedback = Ui.mine(main, "tv_feedback");
            assertEquals(FeedBackActivity.class, feedback.getClass());
            Ui.click(feedback, "btn_commit");
            assertEquals("请输入反馈意见", Ui.toast());
            Ui.type(feedback, "et_feedback_content", "希望增加高铁选座功能");
            Ui.click(feedback, "btn_commit");
            assertEquals("请选择反馈意见", Ui.toast());
            ((RadioButton) Ui.v(feedback, "rbt_good")).setChecked(true);
            Ui.click(feedback, "btn_commit");
            Ui.toast("感谢您的反馈，我们会尽快处理");
            JsonElement last = null;
            for (JsonElement e : Ui.json("system", "suggestions").getAsJsonArray()) {
                last = e;
            }
            JsonObject s = last.getAsJsonObject();
            assertEquals("希望增加高铁选座功能", s.get("SS_CONTENT").getAsString());
            assertEquals("满意", s.get("SS_TYPE").getAsString());
            assertEquals("U1001", s.get("USER_UID").getAsString());

            // travel tips: the tabs appear with the switch; the airport page lists its phones
            Activity tips = Ui.mine(main, "tv_tips");
            assertEquals(TravelTipsActivity.class, tips.getClass());
            ((CheckBox) Ui.v(tips, "switch_btn")).setChecked(true);
            Host.run(300);
            TabLayout tabs = (TabLayout) Ui.v(tips, "tab_travel_tips");
            assertEquals(View.VISIBLE, tabs.getVisibility());
            assertEquals("机场信息", tabs.getTabAt(1).getText().toString());
            ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
            Host.run(500);
            assertEquals(View.VISIBLE, Ui.v(tips, "vp_travel_tips").getVisibility());
            RecyclerView airports = (RecyclerView) Ui.v(tips, "rv_airport_info");
            assertEquals(4, airports.getAdapter().getItemCount());
            Host.until(() -> airports.getChildCount() > 0, 5000);
            airports.getChildAt(0).findViewById(R.id.tv_airport_phone).performClick();
            Intent dial = Shadows.shadowOf(tips).getNextStartedActivity();
            assertEquals("tel:010-96158", dial.getDataString());
            Ui.click(tips, "tv_phone_bs");
            assertEquals("tel:010-12345680", Shadows.shadowOf(tips).getNextStartedActivity().getDataString());
            assertEquals(Constant.at("https://android.travel-help.example/m/help/Airlines_Liaison.html"), page(tips, "web_hangsi_contact"));

            // about: the manual update check, first with nothing newer, then with a forced version
            Activity about = Ui.mine(main, "tv_about_deo");
            assertEquals(AboutUsActivity.class, about.getClass());
            assertEquals("当前版本1.0", Ui.right(about, "tv_verson"));
            Ui.click(about, "tv_verson");
            Ui.toast("当前已是最新版本");
            Ui.addRecord("system", "app_versions", "{\"VRSNCODE\": 3, \"VRSNNAME\": \"3.0\", \"FORCE\": \"是\", \"APPTYPE\": \"Android\","
                    + " \"DOWNLOADURL\": \"App/newtmc-3.0.apk\", \"INFO\": \"重要安全更新\", \"CREATEDATE\": \"2024-05-01\"}");
            Ui.click(about, "tv_verson");
            Host.until(() -> Host.text(about).contains("v3.0"), 10000);
            assertEquals(View.GONE, Ui.v(about, "dialog_update_message_show_img").getVisibility());

            Activity contact = Ui.mine(main, "tv_contactus");
            assertEquals(ContactActivity.class, contact.getClass());
            Ui.click(contact, "tv_phone");
            assertEquals("tel:010-12345678", Shadows.shadowOf(contact).getNextStartedActivity().getDataString());

            Activity agreement = Ui.mine(main, "tv_protocol");
            assertEquals(AgreementActivity.class, agreement.getClass());
            assertEquals(Constant.help_url + "help_agreement.htm", page(agreement, "webview"));
            Activity privacy = Ui.mine(main, "tv_hide");
            assertEquals(HideProtectActivity.class, privacy.getClass());
            assertEquals(Constant.at("https://app.example/m/help/Privacy_Policy.html"), page(privacy, "webview"));
            assertTrue(page(privacy, "webview").startsWith("https://" + System.getProperty("tmc.server") + "/"));

            Activity wechat = Ui.mine(main, "tv_concern_wx");
            assertEquals(ConcernWeChatActivity.class, wechat.getClass());
            assertTrue(Host.text(wechat).contains("保存二维码"));
        } finally {
            Ui.removeRecords("system", "app_versions", "VRSNNAME", "3.0");
        }
    }
}
