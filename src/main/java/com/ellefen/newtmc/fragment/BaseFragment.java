/*
 * A base Fragment that keeps a reference to its host activity, checks the login session before
 * showing anything, inflates and binds its layout with xUtils, and then runs the subclass hooks
 * initView, setData and setEvents in that order. The lifecycle sets the order of work: onAttach
 * stores the host, onCreateView checks the session and injects, and onActivityCreated calls init.
 * The class also turns server error flags into toasts and settles paged lists after a failed or
 * empty page.
 */
package com.ellefen.newtmc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.BaseFragmentActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.infs.UIBaseInf;
import com.ellefen.newtmc.utils.Common.Common;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * 所有Fragment基类
 */
public class BaseFragment extends Fragment implements UIBaseInf {
    public static final String INTENT_KEY_ACTIVITY_EXTRA = "activity_extra";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_1 = "activity_extra_1";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_2 = "activity_extra_2";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_3 = "activity_extra_3";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_4 = "activity_extra_4";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_5 = "activity_extra_5";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_6 = "activity_extra_6";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_7 = "activity_extra_7";

    /**
     * Stays 0 until init runs from onActivityCreated.
     */
    public int mAndroidVersion;
    /**
     * Activity上下文
     */
    protected BaseActivityNew mActivity;

    /**
     * 类名
     */
    protected String TAG;

    protected BaseFragmentActivity mainNewActivity;

    /**
     * Fragment是否初始化注解
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only one host field is set, depending on the host type, so mActivity is null under a
        // BaseFragmentActivity host.
        if (context instanceof BaseActivityNew){
            mActivity = (BaseActivityNew) getActivity();
        }else if (context instanceof BaseFragmentActivity)
            mainNewActivity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets subclasses get the options-menu callbacks without asking for them.
        setHasOptionsMenu (true);
        super.onCreate(savedInstanceState);
    }

    /**
     * 取数据,事件在这里设置，等布局和v已经绑定了
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * 找对应V,先初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The simple class name of the running subclass, not "BaseFragment", so each screen gets
        // its own TAG.
        TAG = ((Object) this).getClass().getSimpleName();
        // Set before the inject call so onViewCreated does not bind the views a second time.
        injected=true;

        // If this check and the user-ID check both fail, each shows its toast and opens
        // LoginActivity, so both happen twice. Inflation still goes ahead after either one.
        if(!Common.GetSessionStatus(getActivity())){
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(getActivity(), "用户会话失效，请重新登录系统");
            Common.ToPage(getActivity(),LoginActivity.class);
        }

        if(Common.GetUserUID(getActivity())==null || Common.GetUserUID(getActivity()).isEmpty()){
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(getActivity(), "用户会话失效，请重新登录系统");
            Common.ToPage(getActivity(),LoginActivity.class);
        }

        // xUtils inflates the layout named by the subclass's annotations and binds its annotated
        // fields, returning the root view.
        return x.view().inject(this, inflater, container);
    }

    /**
     * XUtils初始化
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // injected is already true after the base onCreateView, so this only runs when a subclass
        // replaces onCreateView without calling it.
        if (!injected) {    // 防止重复初始化
            x.view().inject(this, getView());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching the fragment once its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    @Override
    public void init() {
        mAndroidVersion = android.os.Build.VERSION.SDK_INT;
        // Views are set up first, then data is loaded, then listeners are attached.
        this.initView();
        this.setData();
        this.setEvents();

    }


    @Override
    public void initView() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void setEvents() {

    }


    @Override
    public View v(int id) {
        // Returns null unless a subclass overrides it.
        return null;
    }


    @Override
    public void startActivity(Class pClass) {
        // Needs a BaseActivityNew host and must be called between onAttach and onDetach, because
        // mActivity is null at other times.
        this.mActivity.startActivity(pClass);
    }

    @Override
    public Intent getIntent(Class pClass) {
       return this.mActivity.getIntent(pClass);
    }



    /**
     * 错误提示
     */
    public void initError(String flag, String msg) {
        // getString needs an attached fragment, so a late network callback is dropped here.
        if (!isAdded()) {
            return;
        }

        // For example, "0" shows the token message and goes to login, "-2" shows the server's msg,
        // "2" shows nothing, and "1" shows the generic error. A null flag throws
        // NullPointerException here.
        switch (flag) {
            case "0":
                Common.Toast(MyApp.getInstance().getContext(), getString(R.string.error_token_msg));
                Common.ToPage(getActivity(), LoginActivity.class);
                break;
            case "-2":
                Common.Toast(MyApp.getInstance().getContext(), msg);
                break;
            case "2":

                break;
            default:
                Common.Toast(MyApp.getInstance().getContext(), getString(R.string.error_msg));
                break;
        }
    }

    /**
     * Settles a paged list after a page that failed or came back empty ("2": no rows) and returns
     * the page index to keep. Page 1 clears the rows, closes the refresh header and shows the
     * empty view; a later page keeps the rows, ends load-more when empty and, when failed, is
     * asked again on retry.
     */
    protected int onPageFailed(int page, String fag, BaseQuickAdapter adapter,
                               RefreshLayout refreshLayout, View empty) {
        if (page == 1) {
            adapter.setNewData(null);
            refreshLayout.finishRefresh();
            empty.setVisibility(View.VISIBLE);
        } else if ("2".equals(fag)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreFail();
            // For example, if page 3 fails with flag "1", this returns 2, so the caller's next
            // load-more adds one and asks for page 3 again.
            return page - 1;
        }
        return page;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both hosts so the fragment stops holding the activity after detach.
        mActivity = null;
        mainNewActivity = null;
    }

    public IProgressDialog progressDlg() {
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                // Builds a new loading dialog each time it is asked, with an empty message.
                return Common.LoadingDialogShow(getActivity(), "");
            }
        };
    }
}
