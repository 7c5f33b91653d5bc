/*
 * Lets the user pick a passport's issuing country from a server list that can be filtered by
 * search text. The row index received in the "index" extra is returned unchanged. Countries load
 * on start, when the query button is pressed, and whenever the search box becomes empty, and each
 * response replaces the adapter's data. Tapping an item closes the page through
 * Common.PageCloseResult with result code 30 and a bundle holding the country name, code and
 * index, which CertificateActivity reads under request code 12.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.SysNationalCodeListBean;
import com.ellefen.model.ViewModel.system.ViewCountryData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.ChooseCountryAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择护照的签发国
 */
@ContentView(R.layout.activity_choose_country)
public class ChooseCountryActivity extends BaseActivityNew {
    @ViewInject(R.id.choose_country_title)//titlebar
    private TitleBar titleBar;
    @ViewInject(R.id.choose_country_rl)
    private RecyclerView countryRl;
    @ViewInject(R.id.et_where)
    private EditText etWhere;


    /**
     * Starts with no data; each successful response replaces its list.
     */
    private ChooseCountryAdapter adapter;
    /**
     * The calling row's position, or -1 when the extra is missing, in which case
     * CertificateActivity ignores the result.
     */
    private int index;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置titlebar加粗
        etWhere.addTextChangedListener(watcher);

        index = this.getIntent().getIntExtra("index", -1);

        initData();
        getCountryData();
    }

    private void initData() {
        // The list is empty until the first response arrives.
        adapter = new ChooseCountryAdapter(R.layout.item_choose_country_code, null);
        countryRl.setAdapter(adapter);
        countryRl.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position refers to the filtered
                // list on screen.
                List list = adapter.getData();

                Bundle b = new Bundle();
                b.putString("countryName",((SysNationalCodeListBean) list.get(position)).getNC_COUNTRY());
                b.putString("countryCode",((SysNationalCodeListBean) list.get(position)).getNC_CODE());
                b.putInt("index",index);
                Common.PageCloseResult(ChooseCountryActivity.this,30,b);
            }
        });
    }

    /**
     * 查询
     * @param view
     */
    @Event(value = {R.id.tv_query})
    private void queryOnClick(View view) {
        getCountryData();
    }

    private void getCountryData() {
        String country = etWhere.getText().toString();
        // The template gets the user ID twice and then the search text; empty text sends an empty
        // filter.
        String request = String.format(getString(R.string.get_sys_national_code),
                Common.GetUserUID(this),
                Common.GetUserUID(this),
                country
        );

        ActionCommon actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewCountryData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), request, new ActionCallbackListener<ViewCountryData>() {
            @Override
            public void onSuccess(ViewCountryData result) {
                // A null result, RET or country list leaves the list already shown in place.
                if (result != null) {
                    if (result.getRET() != null) {
                        if (result.getRET().getSys_National_CodeList() != null) {
                            adapter.setNewData(result.getRET().getSys_National_CodeList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only clearing the box reloads, which brings back the unfiltered list; other typing
            // waits for the query button.
            if ("".equals(etWhere.getText().toString())) {
                getCountryData();
            }
        }
    };

    @Override
    protected int getTitleBarId() {
        return R.id.choose_country_title;
    }
}
