/*
 * Shows a travel-tips screen in which a switch toggles between a tips panel and a tab strip, and
 * the tabs drive a four-page ViewPager of airline contacts, airport info and two help web pages.
 * initView builds the airport list from resources before setting up the tabs and pager. Each
 * instantiateItem call looks up widgets across all four page views, wires them and starts the web
 * loads. The activity is the click listener for the phone numbers and adapter rows, and turns each
 * tap into a dial intent; tab views are reached by reflection on TabLayout.Tab.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.system.AirportInfo;
import com.ellefen.newtmc.CustomView.HorizontalProgressView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.AirportInfoAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_tips)
public class TravelTipsActivity extends BaseActivityNew implements View.OnClickListener {

    @ViewInject(R.id.tb_travel_tips)
    private TitleBar titleBar;

    @ViewInject(R.id.tv_start)
    private TextView tvStart;

    @ViewInject(R.id.tab_travel_tips)
    private TabLayout tabLayout;

    @ViewInject(R.id.ll_tips)
    private LinearLayout llTips;

    @ViewInject(R.id.vp_travel_tips)
    private ViewPager viewPager;

    /**
     * Page titles. Their order must match views, because getPageTitle and the adapter both index
     * by position.
     */
    private List<String> titles;
    /**
     * Inflated page views, in the order 0 contact, 1 airport info, 2 ride remind, 3 check remind;
     * instantiateItem reaches into them by these fixed indices.
     */
    private List<View> views;
    private WebView webContact;
    private WebView webCheckRemind;
    private WebView webRideRemind;
    private HorizontalProgressView hpv;
    private RecyclerView recyclerView;
    private AirportInfoAdapter airportInfoAdapter;
    /**
     * Airport rows built by getAirportInfo and handed to AirportInfoAdapter on each
     * instantiateItem call.
     */
    private List<AirportInfo> list;
    /**
     * Dial numbers read from the airport page's TextViews in instantiateItem; onClick reads them,
     * so they stay null until a page has been instantiated.
     */
    private String phone_fwrx;
    private String phone_bj;
    private String phone_bs;

    @Override
    public void initView() {
        super.initView();
        // Runs before initTab so that list is set before any pager page creates the adapter that
        // reads it.
        getAirportInfo();
        initTab();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 获取所有机场信息（logo icon和机场电话）
     */
    private void getAirportInfo() {
        // Entries are paired by index with the logo array. The count comes from the logos, so the
        // phone array needs at least that many entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] airportPhone = getResources().getStringArray(R.array.airport_phone);
        TypedArray logos = getResources().obtainTypedArray(R.array.airport_logo);
        int airportCount = logos.length();
        int[] logoIds = new int[airportCount];
        list = new ArrayList<>();
        for (int i = 0; i < airportCount; i++) {
            // A missing or non-resource entry yields 0 as the logo id.
            logoIds[i] = logos.getResourceId(i, 0);
            AirportInfo airportInfo = new AirportInfo();
            airportInfo.setLogoid(logoIds[i]);
            airportInfo.setPhone(airportPhone[i]);
            list.add(airportInfo);
        }
        // Releases the TypedArray, which the API requires; logos must not be read after this.
        logos.recycle();
    }

    private void initTab() {
        titles = new ArrayList<>();
        titles.add("航司联络");
        titles.add("机场信息");
        titles.add("飞机乘坐提示");
        titles.add("安检提示");

        views = new ArrayList<>();
        views.add(getLayoutInflater().inflate(R.layout.layout_hangsi_contact, null));
        views.add(getLayoutInflater().inflate(R.layout.layout_airport_info, null));
        views.add(getLayoutInflater().inflate(R.layout.layout_ride_remind, null));
        views.add(getLayoutInflater().inflate(R.layout.layout_check_remind, null));

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Whatever the position, each call re-finds the widgets on all four pages, re-attaches
            // listeners, builds a new adapter and reloads all three web pages; only the page at
            // position is added to the container.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                TextView phone_fwrx = ((TextView) views.get(1).findViewById(R.id.tv_phone_fwrx));
                TextView phone_bj = ((TextView) views.get(1).findViewById(R.id.tv_phone_bj));
                TextView phone_bs = ((TextView) views.get(1).findViewById(R.id.tv_phone_bs));
                webContact = (WebView) views.get(0).findViewById(R.id.web_hangsi_contact);
                hpv = (HorizontalProgressView) views.get(0).findViewById(R.id.hpv);
                webCheckRemind = (WebView) views.get(3).findViewById(R.id.web_remind);
                webRideRemind = (WebView) views.get(2).findViewById(R.id.web_ride_remind);

                phone_fwrx.setOnClickListener(TravelTipsActivity.this);
                phone_bj.setOnClickListener(TravelTipsActivity.this);
                phone_bs.setOnClickListener(TravelTipsActivity.this);

                // Stores the displayed texts trimmed so they can be put straight into a tel: URI.
                TravelTipsActivity.this.phone_fwrx = phone_fwrx.getText().toString().trim();
                TravelTipsActivity.this.phone_bj = phone_bj.getText().toString().trim();
                TravelTipsActivity.this.phone_bs = phone_bs.getText().toString().trim();
                // Keeps only the text before the first "/", so "400/800" becomes "400". The text
                // must contain "/", because indexOf returns -1 otherwise and substring then
                // throws.
                TravelTipsActivity.this.phone_bs = TravelTipsActivity.this.phone_bs.substring(0, TravelTipsActivity.this.phone_bs.indexOf("/"));

                recyclerView = (RecyclerView) views.get(1).findViewById(R.id.rv_airport_info);
                airportInfoAdapter = new AirportInfoAdapter(TravelTipsActivity.this, R.layout.item_airport_info, list);
                recyclerView.setLayoutManager(new LinearLayoutManager(TravelTipsActivity.this));
                // Turns off nested scrolling so the list scrolls together with its enclosing page
                // rather than on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(airportInfoAdapter);
                // Rows report taps to this activity's onClick, which dials the AirportInfo stored
                // in the clicked view's tag.
                airportInfoAdapter.setOnClickListener(TravelTipsActivity.this);

                loadHangSiContact();
                loadRideRemindWeb();
                loadCheckRemindWeb();

                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Clears the selected look that setupWithViewPager gives the first tab, so no tab appears
        // active at the start.
        getTabView(0).setSelected(false);
        onTabClick1();
    }

    /**
     * Adds a listener to every tab view that hides the tips panel and shows the pager, so tapping
     * any tab reveals the pages.
     */
    private void onTabClick1() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            getTabView(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llTips.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Does the same as onTabClick1, but reaches each tab's view through a field named "mView" and
     * tags it with its index. It stops at the first null tab or view, and reflection failures are
     * only printed.
     */
    private void onTabClick2() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            try {
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Integer) view.getTag()).intValue();

                        llTips.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadHangSiContact() {
        // JavaScript, DOM storage, database and app cache are turned on so the help page can run
        // its scripts and keep data for offline use.
        webContact.getSettings().setJavaScriptEnabled(true);
        webContact.getSettings().setBuiltInZoomControls(false);
        webContact.getSettings().setDomStorageEnabled(true);
        webContact.getSettings().setDatabaseEnabled(true);
        webContact.getSettings().setAppCacheEnabled(true);
        // When Util.getNetworkType returns 0 only cached content is shown; any other value
        // bypasses the cache and fetches fresh.
        if (Util.getNetworkType(this) == 0) {
            webContact.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webContact.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webContact.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webContact.loadUrl(Constant.at("https://android.travel-help.example/m/help/Airlines_Liaison.html"));
        webContact.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (hpv.getVisibility() == View.GONE) {
                    hpv.setVisibility(View.VISIBLE);
                }
                hpv.setProgress(newProgress);
                hpv.setTextVisible(false);
                hpv.postInvalidate();
                if (newProgress == 100) {
                    hpv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets up the WebView found on page 3 (index 3, R.id.web_remind) with the same settings and
     * cache rule as the contact page, then loads its help page.
     */
    private void loadRideRemindWeb() {
        webCheckRemind.getSettings().setJavaScriptEnabled(true);
        webCheckRemind.getSettings().setBuiltInZoomControls(false);
        webCheckRemind.getSettings().setDomStorageEnabled(true);
        webCheckRemind.getSettings().setDatabaseEnabled(true);
        webCheckRemind.getSettings().setAppCacheEnabled(true);
        if (Util.getNetworkType(this) == 0) {
            webCheckRemind.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webCheckRemind.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webCheckRemind.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webCheckRemind.loadUrl(Constant.at("https://android.travel-help.example/m/help/Travel_Tips.html"));
    }

    /**
     * Sets up the WebView found on page 2 (index 2, R.id.web_ride_remind) in the same way and
     * loads its help page.
     */
    private void loadCheckRemindWeb() {
        webRideRemind.getSettings().setJavaScriptEnabled(true);
        webRideRemind.getSettings().setBuiltInZoomControls(false);
        webRideRemind.getSettings().setDomStorageEnabled(true);
        webRideRemind.getSettings().setDatabaseEnabled(true);
        webRideRemind.getSettings().setAppCacheEnabled(true);
        if (Util.getNetworkType(this) == 0) {
            webRideRemind.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webRideRemind.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webRideRemind.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webRideRemind.loadUrl(Constant.at("https://android.travel-help.example/m/help/Travel_Tip.html"));
    }

    /**
     * xUtils binds this to the switch's checked-change event.
     */
    @Event(value = R.id.switch_btn, type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheck(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows the tab strip with all tabs deselected. INVISIBLE on tvStart keeps its
        // space, so the layout does not shift.
        if (isChecked) {
            tvStart.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                getTabView(i).setSelected(false);
            }
        } else {
            // Unchecked hides the tabs and brings back the tips panel in place of the pager.
            tvStart.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);

            llTips.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is only set on adapter rows. It is null for the three phone TextViews and is
        // read only in the tv_airport_phone case.
        AirportInfo airportInfo = (AirportInfo) v.getTag();
        // The DIAL action opens the dialer with the number filled in and does not place the call
        // itself.
        Intent it = new Intent("android.intent.action.DIAL");
        switch (v.getId()) {
            case R.id.tv_phone_fwrx:
                it.setData(Uri.parse("tel:" + phone_fwrx));
                break;

            case R.id.tv_phone_bj:
                it.setData(Uri.parse("tel:" + phone_bj));
                break;

            case R.id.tv_phone_bs:
                it.setData(Uri.parse("tel:" + phone_bs));
                break;

            case R.id.tv_airport_phone:
                it.setData(Uri.parse("tel:" + airportInfo.getPhone()));
                break;
        }
        // For an id not matched above, the intent is started with no data.
        startActivity(it);
    }

    @Override
    protected int getTitleBarId() {
        // Returns the id of the title bar declared in this activity's layout.
        return R.id.tb_travel_tips;
    }


    /**
     * Returns the internal view behind the tab at position, or null if reading the field fails
     * with IllegalAccessException.
     */
    public View getTabView(int position) {
        View view = null;
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // The tab's view field is not public, so it is read via reflection
        Field view_field;
        try {
            view_field = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            view_field = null;
            e.printStackTrace();
        }
        view_field.setAccessible(true);
        try {
            view = (View) view_field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return view;
    }
}
