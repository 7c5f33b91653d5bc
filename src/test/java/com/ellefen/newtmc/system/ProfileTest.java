package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.CertificateActivity;
import com.ellefen.newtmc.acivity.system.ChooseCountryActivity;
import com.ellefen.newtmc.acivity.system.PersonalInfoActivity;
import com.ellefen.newtmc.acivity.system.TrainAccountAddActivity;
import com.ellefen.newtmc.acivity.system.UpdatePersonalInfoActivity;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.host.Host;

/** The profile (get_user), its edits (save_user), the avatar, documents with a country, the 12306 account. */
public class ProfileTest extends SystemTestBase {
    private static void picture(OutputStream out) {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(0x43, 0xA0, 0x47));
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    @Test
    public void profileEditsAvatarDocumentsAndTrainAccount() throws Exception {
        JsonObject before = Ui.user("U1001");
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            // what the home's train tab keeps from the server for a 12306-ticket company
            AppSharedUtil.put(main, "tickettype", "1");
            Activity info = Ui.mine(main, "tv_personal_info");
            assertEquals(PersonalInfoActivity.class, info.getClass());
            Host.until(() -> "张伟".equals(Ui.right(info, "act_personal_nick")), 10000);
            assertEquals("男", Ui.right(info, "act_personal_gender"));
            assertEquals("星途科技有限公司", Ui.right(info, "act_personal_company"));
            assertEquals("销售部", Ui.right(info, "act_personal_department"));
            assertEquals("110101199003071234", Ui.right(info, "act_personal_certificate"));

            // e-mail through the edit screen
            Ui.click(info, "act_personal_email");
            Activity edit = Host.next(info, 10000);
            assertEquals(UpdatePersonalInfoActivity.class, edit.getClass());
            assertEquals("修改邮箱", ((TitleBar) Ui.v(edit, "tb_update_personal_info")).getTitleView().getText().toString());
            Ui.type(edit, "et_content", "zhangwei@xingtu.cn");
            ((TitleBar) Ui.v(edit, "tb_update_personal_info")).getRightView().performClick();
            Host.until(edit::isFinishing, 10000);
            assertEquals("zhangwei@xingtu.cn", Ui.user("U1001").getAsJsonObject("Sys_User").get("USER_EMAIL").getAsString());
            Ui.resume(info);
            Host.until(() -> "zhangwei@xingtu.cn".equals(Ui.right(info, "act_personal_email")), 10000);

            // gender from the bottom sheet
            Ui.click(info, "act_personal_gender");
            java.lang.reflect.Field f = PersonalInfoActivity.class.getDeclaredField("bpw");
            f.setAccessible(true);
            ((PopupWindow) f.get(info)).getContentView().findViewById(R.id.tv_woman).performClick();
            Ui.toast("修改成功！");
            assertEquals("女", Ui.user("U1001").getAsJsonObject("Sys_User").get("USER_SEX").getAsString());

            // avatar: the gallery gives a picture, the crop app writes the cropped one
            Ui.click(info, "rl_user_head");
            Ui.click(info, "tv_choose_photo");
            ShadowActivity shadow = Shadows.shadowOf(info);
            Intent gallery = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            File picked = new File(android.os.Environment.getExternalStorageDirectory(), "picked.png");
            try (OutputStream out = new FileOutputStream(picked)) {
                picture(out);
            }
            shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent crop = shadow.getNextStartedActivityForResult().intent;
            // the output Uri is the app's FileProvider path "external/..." (external storage)
            Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File cropped = new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
            try (OutputStream out = new FileOutputStream(cropped)) {
                picture(out);
            }
            shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
            Ui.toast("保存成功");
            String head = Ui.user("U1001").get("HEAD_IMG").getAsString();
            assertTrue(head, head.startsWith("Images/Head/U1001-"));
            assertTrue(Ui.json("system", "head_images").getAsJsonObject().has(head));

            // a passport with its issuing country, added to the documents
            Ui.click(info, "act_personal_certificate");
            Activity cert = Host.next(info, 10000);
            assertEquals(CertificateActivity.class, cert.getClass());
            LinearLayout rows = (LinearLayout) Ui.v(cert, "tl_root");
            Host.until(() -> rows.getChildCount() == 1, 10000);
            Ui.click(cert, "img_add_certificate");
            View row = rows.getChildAt(1);
            Ui.docType(row, "护照");
            assertEquals("护照", ((android.widget.TextView) row.findViewById(R.id.tv_zjlx)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_country).getVisibility());
            ((android.widget.TextView) row.findViewById(R.id.et_name)).setText("ZHANG/WEI");
            ((android.widget.TextView) row.findViewById(R.id.et_zjh)).setText("E87654321");
            // the new passport's issuing country, chosen from the server's list
            row.findViewById(R.id.ll_country).performClick();
            Activity country = Host.next(cert, 10000);
            assertEquals(ChooseCountryActivity.class, country.getClass());
            RecyclerView rv = (RecyclerView) Ui.v(country, "choose_country_rl");
            // the whole list the page loads as it opens comes first, so that it can't replace the query's answer
            Host.until(() -> rv.getAdapter().getItemCount() > 1, 10000);
            Ui.type(country, "et_where", "japan");
            Ui.click(country, "tv_query");
            Host.until(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1, 10000);
            rv.getChildAt(0).performClick();
            Ui.result(cert, country);
            ((TitleBar) Ui.v(cert, "tb_ecrtificate")).getRightView().performClick();
            Host.until(cert::isFinishing, 10000);
            JsonArray nos = Ui.user("U1001").getAsJsonArray("Sys_User_NO");
            assertEquals(2, nos.size());
            assertEquals("JP", nos.get(1).getAsJsonObject().get("USER_COUNTRY_CODE").getAsString());
            assertEquals("E87654321", nos.get(1).getAsJsonObject().get("USERNO_NO").getAsString());

            // the 12306 account
            Host.until(() -> Ui.v(info, "sb_train_no").getVisibility() == View.VISIBLE, 10000);
            Ui.click(info, "sb_train_no");
            Activity train = Host.next(info, 10000);
            assertEquals(TrainAccountAddActivity.class, train.getClass());
            assertEquals("", Ui.text(train, "et_account"));
            Ui.type(train, "et_account", "zhangwei12306");
            Ui.type(train, "et_pwd_x", "Train456");
            Ui.type(train, "et_pwd_q", "Train457");
            Ui.click(train, "btn_confirm_update");
            assertEquals("确认密码与账号密码不同", Ui.toast());
            Ui.type(train, "et_pwd_q", "Train456");
            Ui.click(train, "btn_confirm_update");
            Host.until(train::isFinishing, 10000);
            assertEquals("Train456", Ui.user("U1001").getAsJsonObject("Sys_User").get("USER_TRAINPWD").getAsString());
        } finally {
            Ui.restoreUser(before);
        }
    }

    /** A user with no documents gets a blank row; a passport row added beside it gets its country, and can be removed again. */
    @Test
    public void firstDocumentOfAUserWithNone() {
        Activity info = Ui.mine(Host.login("1001", "qianli", "Abc12345"), "tv_personal_info");
        Host.until(() -> "钱力".equals(Ui.right(info, "act_personal_nick")), 10000);
        Ui.click(info, "act_personal_certificate");
        Activity cert = Host.next(info, 10000);
        LinearLayout rows = (LinearLayout) Ui.v(cert, "tl_root");
        Host.until(() -> rows.getChildCount() == 1, 10000);
        Ui.click(cert, "img_add_certificate");
        // the added row as a passport with its issuing country: the rows are rebuilt, the blank one's entry with no type
        Ui.docType(rows.getChildAt(1), "护照");
        Ui.country(cert, rows.getChildAt(1));
        assertEquals("中国", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.tv_country)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.imb_delete).performClick();
        assertEquals(1, rows.getChildCount());
        // a passport in the first of two rows gets its country there
        Ui.click(cert, "img_add_certificate");
        Ui.docType(rows.getChildAt(0), "护照");
        Ui.country(cert, rows.getChildAt(0));
        assertEquals("中国", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_country)).getText().toString());
    }
}
