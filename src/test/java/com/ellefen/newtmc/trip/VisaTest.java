package com.ellefen.newtmc.trip;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ellefen.model.ViewModel.visa.Country;
import com.ellefen.newtmc.adapter.visa.CountryAdapter;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visa countries (list, live filter, paging), my group applications, a country's
 * requirements page and a group's progress timeline. */
public class VisaTest extends TripTestBase {
    @Test
    public void countriesGroupsRequirementsAndTimeline() throws Exception {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        TripHost.tap(Host.view(main, "img_foreign_affairs"));
        Activity visa = Host.next(main, 10000);
        RecyclerView countries = (RecyclerView) Host.view(visa, "rv_country");
        CountryAdapter adapter = (CountryAdapter) countries.getAdapter();
        Host.until(() -> Host.text(Host.view(visa, "tv_total")).contains("共：25个国家"), 10000);
        assertEquals(20, adapter.getData().size());
        // Scrolling to the end asks for page 2: the remaining 5.
        countries.scrollToPosition(adapter.getItemCount() - 1);
        Host.until(() -> adapter.getData().size() == 25, 10000);

        // 张伟 (phone 13800000001) has two group applications.
        RecyclerView groups = (RecyclerView) Host.view(visa, "rv_visa_progress");
        Host.until(() -> groups.isShown() && groups.getAdapter().getItemCount() == 2, 10000);
        assertEquals(Arrays.asList("TZ20240601", "日本", "人数：", "3", "已发函"), Host.text(TripHost.row(groups, 0)));
        assertEquals("已领取", Host.text(TripHost.row(groups, 1)).get(4));

        // Typing filters as it goes.
        ((EditText) Host.view(visa, "et_search")).setText("新");
        Host.until(() -> Host.text(Host.view(visa, "tv_total")).contains("查询结果：2个国家"), 10000);
        List<Country> found = adapter.getData();
        assertEquals(Arrays.asList("新加坡", "新西兰"), Arrays.asList(found.get(0).getCountryName(), found.get(1).getCountryName()));

        // A country's requirements: the page the stand-in serves for the id the screen sends.
        TripHost.tap(TripHost.row(countries, 0));
        Activity info = Host.next(visa, 10000);
        assertTrue(Host.text(info).contains("新加坡"));
        String url = shadowOf((WebView) Host.view(info, "act_visa_country_info_web")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://" + StubServer.address() + "/app/countryVisaDetails?id="));
        try (InputStream in = new URL(url.trim()).openStream()) {
            String page = new String(readAll(in), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("新加坡商务签证须知") && page.contains("办理时长：3个工作日"));
        }

        // A group's progress: the current step (已发函) gets the next step placed before it.
        TripHost.tap(TripHost.row(groups, 0));
        Activity progress = Host.next(visa, 10000);
        RecyclerView steps = (RecyclerView) Host.view(progress, "act_visa_progress_recyc");
        Host.until(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 5, 10000);
        assertEquals("TZ20240601", Host.text(Host.view(progress, "act_visa_progress_tzh")).get(0));
        assertEquals("日本", Host.text(Host.view(progress, "act_visa_progress_country")).get(0));
        assertEquals(Arrays.asList("外交部/使领馆办理中"), Host.text(TripHost.row(steps, 0)));
        assertEquals(Arrays.asList("06-20", "上午", "批准函已发出"), Host.text(TripHost.row(steps, 1)));
        assertEquals(Arrays.asList("06-12", "下午", "已提交：邀请函"), Host.text(TripHost.row(steps, 2)));
        assertEquals(Arrays.asList("06-05", "上午", "请完善资料：护照首页扫描件"), Host.text(TripHost.row(steps, 3)));

        // A collected group (已领取) is complete: its own steps only.
        TripHost.tap(TripHost.row(groups, 1));
        Activity done = Host.next(visa, 10000);
        RecyclerView doneSteps = (RecyclerView) Host.view(done, "act_visa_progress_recyc");
        Host.until(() -> doneSteps.getAdapter() != null, 10000);
        assertEquals(3, doneSteps.getAdapter().getItemCount());
        assertEquals(Arrays.asList("04-16", "下午", "批准函已领取"), Host.text(TripHost.row(doneSteps, 0)));
        // Its timeline runs on in blue below the collected step.
        android.widget.ImageView line = TripHost.view(TripHost.row(doneSteps, 0), "item_visa_progress_line_two");
        assertTrue(line.getDrawable() instanceof android.graphics.drawable.ColorDrawable);
        assertEquals(done.getResources().getColor(com.ellefen.newtmc.R.color.c_0f90fc), ((android.graphics.drawable.ColorDrawable) line.getDrawable()).getColor());
    }

    /** 王芳 has no group applications: no progress section; a filter that matches nothing says so. */
    @Test
    public void noGroupsAndNoMatch() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        TripHost.tap(Host.view(main, "img_foreign_affairs"));
        Activity visa = Host.next(main, 10000);
        Host.until(() -> Host.text(Host.view(visa, "tv_total")).contains("共：25个国家"), 10000);
        ((EditText) Host.view(visa, "et_search")).setText("火星");
        Host.until(() -> Host.text(Host.view(visa, "tv_total")).contains("查询结果：0个国家"), 10000);
        assertEquals(0, ((RecyclerView) Host.view(visa, "rv_country")).getAdapter().getItemCount());
        assertEquals(View.GONE, Host.view(visa, "ll_progress").getVisibility());
        assertEquals(View.GONE, Host.view(visa, "rv_visa_progress").getVisibility());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
