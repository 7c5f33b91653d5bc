/*
 * Shows the flight ticket list for the intent's query parameters using callback-based actions
 * instead of threads that are joined. onCreate opens a loading dialog and sets up the ListView and
 * XRefreshView, then bindData requests a ticket code through ActionCommonImpl; its success
 * callback stores the code in MyApp and calls getTicketList, whose success callback saves the
 * ViewTicket and calls bindTicketList. Each path that ends the chain, whether by failure, missing
 * code, empty data or a successful bind, closes the dialog. Touch input is filtered so that fast
 * repeated taps are dropped.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.core.ticket.Action;
import com.ellefen.core.ticket.ActionImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicket;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.ticket.TicketListNewAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TicketListNewActivity extends Activity {

    Action action;
    ActionCommon actionCommon;

    /**
     * Query parameters from the intent's "params" extra; bindData and getTicketList both read them
     * to build their request strings.
     */
    BeanTicketQueryParams params;
    ViewTicket entity;

    Thread iThread;
    Vector<Thread> threads = new Vector<>();

    Dialog dialog;

    private ListView listView;
    private TicketListNewAdapter adapter;
    private List<AirDataEntity> listData = new ArrayList<>();

    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time survives when this activity is recreated and is restored
     * into each new XRefreshView.
     */
    public static long lastRefreshTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list_new);

        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        // Returning here skips the loading dialog and every request, leaving only the bare layout.
        if (params == null)
            return;

        //开启动画
        dialog = Common.LoadingDialogShow(this, "");

        listView = (ListView) findViewById(R.id.rv_ticket_list);
        // A cache color hint of 0 is transparent, so scrolling does not paint a solid background
        // behind the rows.
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewTopToBottonAnim());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//给列表添加监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from listData, which bindTicketList replaces with the server list, so
                // positions line up with the adapter's rows.
                String title = listData.get(position).toString();
                Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
            }
        });

        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(2000);
        xRefreshView.setMoveForHorizontal(true);
        // set the Listener of the XRefreshView,
        // you can get the events of the pullRefresh,pullLoadMore
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh and load-more are enabled, but neither callback fetches data; each only
                // stops its indicator after 2000 ms, and refresh also saves the time into the
                // static field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // after refresh
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // after load more
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull down, and any other value as a pull up.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });

        bindData();
    }

    private void bindData() {
        // The request string has the same layout as the list activity's code request: user UID, FG
        // as text, the query fields SC through DA, and three empty strings.
        String param = String.format(getString(R.string.get_ticket_code),
                Common.GetUserUID(TicketListNewActivity.this),
                String.valueOf(params.getFG()),
                params.getSC(),
                params.getEC(),
                params.getSD(),
                params.getCA(),
                params.getSE(),
                params.getST(),
                params.getED(),
                params.getDA(),
                "",
                "",
                "");

        //网络请求
        actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString entity) {
                //保存code
                ((MyApp) getApplication()).setTicketCode(entity.GetRET().getDATA());

                //获取数据
                getTicketList();
            }

            @Override
            public void onFailure(String fag, String errorMsg) {
                System.out.println("接口失败-获取航班信息-fag:" + fag + "msg:" + errorMsg);

                // Failure codes are handled by case: "-2" shows the server message, "2" shows
                // nothing, "0" shows the message and opens LoginActivity, and anything else shows
                // the generic error_msg string.
                switch (fag) {
                    case "-2":
                        Common.Toast(TicketListNewActivity.this, errorMsg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(TicketListNewActivity.this, errorMsg);
                        Common.ToPage(TicketListNewActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(TicketListNewActivity.this, getString(R.string.error_msg));
                        break;
                }

                Common.LoadingDialogClose(dialog);
            }
        });
    }

    private void getTicketList() {
        final String ticketCode = ((MyApp) getApplication()).getTicketCode();
        // A null code ends the chain silently, but the dialog still has to be closed here.
        if (ticketCode == null) {
            Common.LoadingDialogClose(dialog);
            return;
        }

        String param = String.format(getString(R.string.get_ticket_list),
                Common.GetUserUID(TicketListNewActivity.this),
                ticketCode,
                String.valueOf(1),
                params.getSD());

        System.out.println(param);

        action = new ActionImpl(this);
        action.getTicketList(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTicket>() {
            @Override
            public void onSuccess(ViewTicket entity) {
                // A response can reach onSuccess and still report FAG "-1"; the toast then uses
                // the entity's error text, or error_msg when the entity is null.
                if (entity == null || entity.getFAG().equals("-1")) {
                    Common.LoadingDialogClose(dialog);
                    System.out.println("接口失败-获取航班信息-");
                    Common.Toast(TicketListNewActivity.this,
                            entity != null ? entity.getError() : getString(R.string.error_msg));
                    return;
                }

                // The outer field is assigned explicitly because the callback parameter hides it.
                TicketListNewActivity.this.entity = entity;

                bindTicketList();
            }

            @Override
            public void onFailure(String fag, String errorMsg) {
                System.out.println("接口失败-获取航班信息-fag:" + fag + "msg:" + errorMsg);

                // Same mapping as in bindData, except that the default case shows the server's
                // errorMsg instead of the generic string.
                switch (fag) {
                    case "-2":
                        Common.Toast(TicketListNewActivity.this, errorMsg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(TicketListNewActivity.this, errorMsg);
                        Common.ToPage(TicketListNewActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(TicketListNewActivity.this, errorMsg);
                        break;
                }

                Common.LoadingDialogClose(dialog);
            }
        });
    }

    private void bindTicketList() {
        // An empty or missing list shows the fl_data_null frame and closes the dialog, so the
        // spinner does not stay open.
        if (entity == null || entity.getRET().getAir_Data().size() <= 0) {
            FrameLayout fl = findViewById(R.id.fl_data_null);
            fl.setVisibility(View.VISIBLE);

            Common.LoadingDialogClose(dialog);
            return;
        }

        listData = entity.getRET().getAir_Data();
        ImageLoader loader = Common.initImageLoader(this);
        // PauseOnScrollListener with both flags true pauses image loading during scrolling and
        // flinging, and the same loader is handed to the adapter.
        listView.setOnScrollListener(new PauseOnScrollListener(loader, true, true));
        adapter = new TicketListNewAdapter(this, listData, listView, loader, params.getSD());

        listView.setAdapter(adapter);

        Common.LoadingDialogClose(dialog);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is filtered; when Common.isFastDoubleClick reports true, the down event
        // is not dispatched, so that tap never reaches the views, while other actions always go
        // through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
