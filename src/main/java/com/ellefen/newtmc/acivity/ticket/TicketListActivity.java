/*
 * Shows a list of flight tickets for the query parameters passed in the intent, using two network
 * requests that run off the main thread. bindData asks for a ticket code and stores it in MyApp. A
 * worker started in init joins every thread in threads, calls getTicketList to fetch the list with
 * that code, joins again, and then binds the parsed ViewTicket to the RecyclerView on the UI
 * thread. The MyApp ticket code and the entity field are the state the steps share, so the code
 * request has to finish before the list request reads the code. The UIThread/UIHandler and
 * UIThreadTwo/UIHandlerTwo pairs send a raw response through a Message Bundle to a Handler instead
 * of using runOnUiThread.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicket;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.ticket.TicketListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TicketListActivity extends Activity {

    /**
     * Most recently started request thread; bindData and getTicketList each overwrite it before
     * adding it to threads.
     */
    Thread iThread;
    /**
     * Every request thread is added here so the worker in init can join them all; a Vector is used
     * because the worker iterates it while getTicketList, called from that worker, appends to it.
     */
    Vector<Thread> threads = new Vector<>();

    TicketListAdapter adapter;
    BeanTicketQueryParams params;
    /**
     * Parsed list response, assigned on the UI thread by the getTicketList runnable or by
     * UIHandlerTwo; it stays null when any request fails, which bindTicketList turns into the
     * empty view.
     */
    ViewTicket entity;

    XRefreshView xRefreshView;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    List<AirDataEntity> airDataList = new ArrayList<>();
    int lastVisibleItem = 0;
    XRefreshViewFooter viewFooter;

    private boolean isBottom = false;
    /**
     * Read by onLoadMore to choose between finishing the load and appending placeholder rows; only
     * the appending branch increments it.
     */
    private int mLoadCount = 0;

    UIHandler handler;
    UIHandlerTwo handlerTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);

        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        // Without query parameters the layout is shown but init never runs, so no views are wired
        // and no requests start.
        if (params == null)
            return;

        init();
    }

    private void init() {
        //滑动加载更多
        viewFooter = new XRefreshViewFooter(this);

        recyclerView = findViewById(R.id.rv_ticket_list);

        // 创建布局管理
        layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        // 设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //下拉刷新 & 滑动加载更多
        xRefreshView = findViewById(R.id.xrefreshview);
        // Pull-down refresh is turned off and load-more is on and automatic, so the footer's load
        // callback is the only paging path; the pinned time keeps the header shown for 2000 ms.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(2000);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveForHorizontal(true);

        // bindData starts the code request. Joining every thread in threads holds the worker below
        // until that request has stored its code in MyApp, which getTicketList reads next.
        bindData();
        // The joins block, so this coordination runs on its own thread rather than the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Thread thread : threads) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                getTicketList(params);
                // This second pass waits for the list request thread that getTicketList just
                // added; if the ticket code was null, no thread was added and the join on the
                // finished code thread returns at once.
                for (Thread thread : threads) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Posted after the list thread's own UI runnable, so entity is already assigned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When any step has failed, entity is still null here and bindTicketList
                        // shows the empty-data frame.
                        bindTicketList(entity);
                    }
                });
            }
        }).start();
    }

    private void bindData() {
        // The request runs on a plain thread because HttpHelper.RunService is called synchronously
        // and returns the raw response string.
        iThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The get_ticket_code format string gets the user UID, the FG flag as text, the
                // nine query fields from SC to DA, and three empty strings as its last arguments.
                String param = String.format(getString(R.string.get_ticket_code),
                        Common.GetUserUID(TicketListActivity.this),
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

                String result = HttpHelper.getInstance().
                        RunService(TicketListActivity.this, getString(R.string.methodname_ticket), param);

                // Failure is detected by a FAG of -1 in either quote style, without parsing. Such
                // a response clears the stored ticket code.
                if (result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                    ((MyApp) getApplication()).setTicketCode(null);
                    System.out.println("调用服务异常-获取航班信息失败");
                    return;
                }

                // Only a response without FAG -1 reaches this point; if jsonToObject returns null,
                // the previously stored ticket code is left unchanged.
                BeanOutString model = JsonHelper.jsonToObject(result, BeanOutString.class);
                if (model != null) {
                    ((MyApp) getApplication()).setTicketCode(model.GetRET().getDATA());
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                            Log.i(getString(R.string.error_tag), "调用服务异常-获取航班信息失败");
                            System.out.println("调用服务异常-获取航班信息失败");
                            Toast.makeText(TicketListActivity.this, "调用服务异常，请于管理员联系", Toast.LENGTH_SHORT).show();

                            return;
                        }
                    }
                });
            }
        });

        threads.add(iThread);
        iThread.start();
    }

    private void getTicketList(BeanTicketQueryParams params) {
        // The code is read on the coordinating worker after the bindData thread has been joined,
        // so it holds that request's result, or null after a FAG -1 failure.
        final String ticketCode = ((MyApp) getApplication()).getTicketCode();
        // With no code, no request thread is started and entity stays null, which leads to the
        // empty-data view.
        if (ticketCode == null)
            return;

        iThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list request sends the user UID, the stored ticket code, a fixed "1" and the
                // query's SD value.
                String param = String.format(getString(R.string.get_ticket_list),
                        Common.GetUserUID(TicketListActivity.this),
                        ticketCode,
                        String.valueOf(1),
                        params.getSD());

                System.out.println(param);

                String result = HttpHelper.getInstance().
                        RunService(TicketListActivity.this, getString(R.string.methodname_ticket), param);
                System.out.println(result);
                // An empty response is treated as a failure here as well, unlike the code request;
                // returning without posting leaves entity null.
                if (result.equals("") || result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                    System.out.println("调用服务异常-获取航班信息失败");
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.equals("") || result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                            Log.i(getString(R.string.error_tag), "调用服务异常-获取航班信息失败");
                            System.out.println("调用服务异常-获取航班信息失败");
                            Toast.makeText(TicketListActivity.this, "调用服务异常，请于管理员联系", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        // Parsing happens on the UI thread, and the bind runnable posted later by
                        // the worker in init is queued behind this one.
                        entity = JsonHelper.jsonToObject(result, ViewTicket.class);
                    }
                });
            }
        });

        threads.add(iThread);
        iThread.start();
    }

    private void bindTicketList(ViewTicket entity) {
        // A null entity or an empty Air_Data list shows the fl_data_null frame and returns before
        // any adapter is set.
        if (entity == null || entity.getRET().getAir_Data().size() <= 0) {
            FrameLayout fl = findViewById(R.id.fl_data_null);
            fl.setVisibility(View.VISIBLE);

            return;
        }

        // The adapter shows the Air_Data list straight from the response, and the click listener
        // below indexes into the same list by adapter position.
        adapter = new TicketListAdapter(entity.getRET().getAir_Data());
        recyclerView.setAdapter(adapter);

        // 为RecyclerView设置点击事件
        adapter.setOnItemClickLitener(new TicketListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row toasts the get起飞日期 value of that row's entity.
                String title = entity.getRET().getAir_Data().get(position).get起飞日期();
                Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //TicketListAdapter的加载更多视图
        adapter.setCustomLoadMoreView(viewFooter);
        // The listener is attached only once data exists, so load-more events cannot reach a
        // missing adapter.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is fetched here; the header is just stopped after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Each load-more event is handled after a 1000 ms delay on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("到页脚");
                        System.out.println("加载总数:" + mLoadCount);
                        if (mLoadCount >= 0) {
                            // In this branch the footer is marked complete, then after one more
                            // second it is hidden and the view is told loading is complete, so no
                            // further load-more events follow.
                            viewFooter.onStateComplete();
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        sleep(1000);
                                        ((Activity) TicketListActivity.this).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewFooter.hide();
                                                xRefreshView.setLoadComplete(true);
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            // This branch appends six empty AirDataEntity rows at the end of the
                            // adapter, counts the load and stops the load-more indicator.
                            for (int i = 0; i < 6; i++) {
                                adapter.insert(new AirDataEntity(), adapter.getAdapterItemCount());
                            }
                            mLoadCount++;
                            xRefreshView.stopLoadMore();
                        }
                    }
                }, 1000);
            }

        });
    }

    /**
     * Requests the ticket code using the same inputs as bindData but with a single trailing empty
     * string, and passes the raw response to handler under the "result" key.
     */
    private class UIThread extends Thread {
        @Override
        public void run() {
            String param = String.format(getString(R.string.get_ticket_code),
                    Common.GetUserUID(TicketListActivity.this),
                    String.valueOf(params.getFG()),
                    params.getSC(),
                    params.getEC(),
                    params.getSD(),
                    params.getCA(),
                    params.getSE(),
                    params.getST(),
                    params.getED(),
                    params.getDA(),
                    "");

            String result = HttpHelper.getInstance().
                    RunService(TicketListActivity.this, getString(R.string.methodname_ticket), param);

            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    public class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The result string comes from the Bundle that UIThread built; a FAG of -1 in either
            // quote style ends the chain with a toast.
            String result = msg.getData().getString("result");
            if (result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                Log.i(getString(R.string.error_tag), "调用服务异常-获取航班信息失败");
                System.out.println("调用服务异常-获取航班信息失败");
                Toast.makeText(TicketListActivity.this, "调用服务异常，请于管理员联系", Toast.LENGTH_SHORT).show();
                return;
            }

            final BeanOutString model = JsonHelper.jsonToObject(result, BeanOutString.class);
            if (model != null) {
                ((MyApp) getApplication()).setTicketCode(model.GetRET().getDATA());
            }

            // Once the code is stored, the chain continues by calling getTicketList, which starts
            // its own request thread.
            getTicketList(params);
        }
    }

    /**
     * Sends the same code request as UIThread, but to handlerTwo, whose handler parses the reply
     * as a ViewTicket.
     */
    private class UIThreadTwo extends Thread {
        @Override
        public void run() {
            String param = String.format(getString(R.string.get_ticket_code),
                    Common.GetUserUID(TicketListActivity.this),
                    String.valueOf(params.getFG()),
                    params.getSC(),
                    params.getEC(),
                    params.getSD(),
                    params.getCA(),
                    params.getSE(),
                    params.getST(),
                    params.getED(),
                    params.getDA(),
                    "");

            String result = HttpHelper.getInstance().
                    RunService(TicketListActivity.this, getString(R.string.methodname_ticket), param);

            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            handlerTwo.sendMessage(msg);
        }
    }

    public class UIHandlerTwo extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            // Empty or FAG -1 responses stop here with a toast, so bindTicketList is not called
            // and the empty-data frame is not shown on this path.
            if (result.equals("") || result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                Log.i(getString(R.string.error_tag), "调用服务异常-获取航班信息失败");
                System.out.println("调用服务异常-获取航班信息失败");
                Toast.makeText(TicketListActivity.this, "调用服务异常，请于管理员联系", Toast.LENGTH_SHORT).show();

                return;
            }
            System.out.println(result);
            entity = JsonHelper.jsonToObject(result, ViewTicket.class);

            // Unlike the init path, this handler binds directly after parsing, with no thread
            // joining.
            bindTicketList(entity);
        }
    }
}
