/*
 * Lets the user search a paged list of base users and pick one as a flight passenger. The user's
 * ID is then used to fetch that user's details. Those details become an IPlanePassengerAddParams
 * that is handed back to the calling screen. The fields pageNum, name and phone hold the current
 * query and feed every list request. The query button, the clearing of the search box and
 * scrolling to the end of the list all change these fields and then call getOrgUserData, whose
 * callbacks either replace the list or add to it.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.hutool.core.collection.CollUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;
import com.ellefen.model.ViewModel.iplane.IPlaneAddUserData;
import com.ellefen.model.ViewModel.iplane.IPlaneUserData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.iplane.IPlaneAddUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_iplane_select_user)
public class IPlaneAddUserActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @ViewInject(R.id.btn_query)
    private Button btnQuery;

    @ViewInject(R.id.et_where)
    private EditText et_where;

    @ViewInject(R.id.rv_passenger)
    private RecyclerView rvOrgUser;

    @ViewInject(R.id.tb_title)
    private TitleBar titleBar;

    /**
     * Created in initAdapter; both callbacks of getOrgUserData call it, so it must exist before
     * the first request is sent.
     */
    private IPlaneAddUserAdapter mUserAdapter;

    /**
     * One-based page sent with each request. A new query or a cleared box sets it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * The query button leaves at most one of name and phone non-empty; a cleared box blanks both.
     */
    private String name = "";
    private String phone = "";

    @Override
    public void initView() {
        super.initView();
        et_where.addTextChangedListener(watcher);
        rvOrgUser.setItemAnimator(new DefaultItemAnimator());
        rvOrgUser.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void setData() {
        super.setData();
        // The adapter is built first because the request's callbacks use mUserAdapter.
        initAdapter();
        getOrgUserData();
    }


    @Override
    public void setEvents() {
        super.setEvents();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                // Digits-only text is a phone search, e.g. "13800" sets phone and blanks name. Any
                // other text, e.g. "Li2", is a name search. Empty text fails the "+" pattern, so
                // both fields end up blank.
                if (et_where.getText().toString().matches("[0-9]+")) {
                    phone = et_where.getText().toString();
                    name = "";
                } else {
                    name = et_where.getText().toString();
                    phone = "";
                }
                getOrgUserData();
            }
        });
    }

    /**
     * 获取基础用户列表
     */
    private void getOrgUserData() {
        // The format arguments are the user UID, the Common.getCrID value, the user UID again,
        // name, phone, page and a fixed page size of 20.
        String requestJson = String.format(getString(R.string.inl_get_base_user), Common.GetUserUID(this),
                Common.getCrID(this), Common.GetUserUID(this), name, phone, pageNum + "", 20 + "");
        HttpManager.iPost(Constant.I_GET_BASE_USER).upJsonString(requestJson).execute(new SimpleCallBack<IPlaneAddUserData>() {
            @Override
            public void onError(ApiException e) {
                initIPlaneError(e.getCode(), e.getMessage());
                // Rolling back keeps the next load-more on the same page: if page 3 fails, pageNum
                // goes back to 2 and the next scroll asks for 3 again.
                if (pageNum > 1) {
                    pageNum--;
                    mUserAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(IPlaneAddUserData userData) {
                // An empty first page clears the list. In every empty case loadMoreFail stops the
                // loading footer.
                if (userData == null || CollUtil.isEmpty(userData.getList())) {
                    if (pageNum == 1) {
                        mUserAdapter.setNewData(null);
                    }
                    mUserAdapter.loadMoreFail();
                    return;
                }
                // Page 1 replaces the list, so a new query never mixes with old rows; later pages
                // are appended.
                if (pageNum == 1) {
                    mUserAdapter.setNewData(userData.getList());
                } else {
                    mUserAdapter.addData(userData.getList());
                    mUserAdapter.loadMoreComplete();
                }
                // A page shorter than 20 is treated as the last one, e.g. 7 rows ends paging,
                // while exactly 20 leaves load-more open.
                if (userData.getList().size() < 20) {
                    mUserAdapter.loadMoreEnd();
                }
            }
        });
    }

    private void initAdapter() {
        mUserAdapter = new IPlaneAddUserAdapter(null);
        mUserAdapter.openLoadAnimation(2);
        mUserAdapter.isFirstOnly(true);
        rvOrgUser.setAdapter(mUserAdapter);
        // When the list scrolls to its end, the adapter calls back onLoadMoreRequested.
        mUserAdapter.setOnLoadMoreListener(this, rvOrgUser);
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IPlaneAddUserData.ListBean> data = adapter.getData();
                // Only the row's userId is used; the full details come from a second request.
                getUserInfo(data.get(position).getUserId());
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and onError lowers it if the request fails.
        pageNum++;
        getOrgUserData();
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
            // Runs after every edit but acts only when the box becomes empty, reloading the
            // unfiltered first page.
            if ("".equals(et_where.getText().toString())) {
                name = "";
                phone = "";
                pageNum = 1;
                getOrgUserData();

            }
        }
    };

    private void getUserInfo(String userId) {
        String requestJson = String.format(getString(R.string.inl_find_user_info), Common.GetUserUID(this),
                Common.getCrID(this), userId, "");
        HttpManager.iPost(Constant.I_FIND_USER_INFO)
                .upJsonString(requestJson).execute(new SimpleCallBack<IPlaneUserData>() {
            @Override
            public void onError(ApiException e) {
                initIPlaneError(e.getCode(), e.getMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(IPlaneUserData userData) {
                if (userData == null) {
                    Common.Toast(IPlaneAddUserActivity.this, getString(R.string.error_msg));
                    return;
                }
                // A user with no ID card can't be added. When cards exist, only the first in the
                // list is passed on.
                if (CollUtil.isEmpty(userData.getCardInfoList())) {
                    Common.Toast(IPlaneAddUserActivity.this, "该乘机人暂无证件信息，请先添加证件");
                    return;
                }
                // The literal "1" and the two empty strings are passed to the constructor
                // unchanged.
                IPlanePassengerAddParams passenger = new IPlanePassengerAddParams(
                        userData.getUserId(), userData.getUserName(), "1", userData.getGender(),
                        userData.getBirthday(), userData.getPhone(), userData.getCardInfoList().get(0),
                        userData.getCpId(), userData.getCpName(), "", "", userData.getEmail());
                pageClose(passenger);
            }
        });
    }

    private void pageClose(IPlanePassengerAddParams passenger) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The passenger goes out as a Serializable under the key "userInfo", with RESULT_OK, so
        // the launching activity receives it in its result.
        bundle.putSerializable("userInfo", passenger);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        // The exit animation is set right after finish so it applies to this screen's closing.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

}
