/*
 * Shows the seat and fare choices for one flight segment as step three of six in the ticket flow.
 * onCreate reads the BeanTicketQueryParams passed in the intent under "params", wires the header,
 * finds the views and, through init and bindData, starts one asynchronous request built from those
 * params. When the reply arrives, bindTicketInfo fills the flight summary from the first element
 * of getSeat_Data() and bindBookingList hands the whole list to TicketBookingAdapter. The
 * inherited loading dialog is opened in bindData and closed once the reply has been bound or found
 * empty; a failed request shows the empty-data frame instead.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicketBooking;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.adapter.ticket.TicketBookingAdapter;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TicketBookingActivity extends BaseTicketActivity {


    Thread iThread;
    private ListView listView;
    private XRefreshView xRefreshView;
    private TicketBookingAdapter adapter;
    /*舱位列表信息*/
    private List<AirDataEntity> listData = new ArrayList<>();
    ActionCommon actionCommon;
    /**
     * Holds the last reply; bindTicketInfo and bindBookingList read it instead of taking a
     * parameter, so onSuccess assigns it before calling them.
     */
    ViewTicketBooking entity;
    /*参数*/
    BeanTicketQueryParams params;

    private ImageView iv_hkgs_logo;
    private TextView tv_hkgs;//航空公司
    private TextView tv_hbh;//航班号
    private TextView tv_cfrq;//出发日期
    private TextView tv_cfsj;//起飞时间
    private TextView tv_ddsj;//到达时间
    private TextView tv_cfjc;//出发机场
    private TextView tv_ddjc;//到达机场
    private TextView tv_des;//单程


    private TextView tv_cfcs;//出发城市
    private TextView tv_ddcs;//到达城市
    private TextView tv_lc;//里程

    private TextView tv_home;//返回首页

    /**
     * Starts hidden and is made visible whenever the reply is null, has no seat rows, or the
     * request fails.
     */
    FrameLayout fl_data_null;
    /**
     * Stays hidden until bindTicketInfo finds at least one seat row to summarise.
     */
    LinearLayout ll_top_info;

    private TextView txtDes;//行程描述
    Vector<Thread> threads = new Vector<>();

    TextView txtTitleNumber;

    private String tgqInfo = "";//获取该航段条件信息，退改签

    /**
     * Order matters: params must be read before init, because bindData dereferences it, and init
     * must run before the order log, because it finds txtDes and bindData sets its text
     * synchronously before the request starts, so the log gets e.g. "去程--3/6 选择舱位".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_booking);
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        setTopInfo();
        init();
        resetData();
        bindListener();
        AddOrderLogUtil.AddOrderLog(TicketBookingActivity.this, txtDes.getText().toString()+"--3/6 选择舱位", this.getClass().getName(), "");
    }

    private void setTopInfo(){
        LinearLayout ll_back= (LinearLayout) this.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.PageCloseResult(TicketBookingActivity.this,RESULT_OK);
            }
        });
        TextView txtTitle=(TextView) this.findViewById(R.id.txtTitle);
        txtTitle.setText("3/6 选择舱位");
        txtTitleNumber= (TextView) this.findViewById(R.id.txtTitleNumber);
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);//头部包裹层

        // The header wrapper is a 44 dp row converted to pixels plus whatever Util.getTopHeight
        // returns.
        ll_top_boot.getLayoutParams().height= Util.dip2px(this,44) + Util.getTopHeight(this);

        tv_home=(TextView)findViewById(R.id.img_home);
        tv_home.setVisibility(View.VISIBLE);
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToPage(TicketBookingActivity.this,MainNewActivity.class);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the page is destroyed while the request is still pending, the loading dialog is still
        // showing and is dismissed here with the activity.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

    }

    public void init() {

        txtDes=(TextView) this.findViewById(R.id.txtDes);
        iv_hkgs_logo = (ImageView) findViewById(R.id.iv_hkgs_logo);
        tv_hkgs = (TextView) findViewById(R.id.tv_hkgs);
        tv_hbh = (TextView) findViewById(R.id.tv_hbh);
        tv_cfrq = (TextView) findViewById(R.id.tv_cfrq);
        tv_cfsj = (TextView) findViewById(R.id.tv_cfsj);
        tv_ddsj = (TextView) findViewById(R.id.tv_ddsj);
        tv_cfjc = (TextView) findViewById(R.id.tv_cfjc);
        tv_ddjc = (TextView) findViewById(R.id.tv_ddjc);
        tv_des = (TextView) findViewById(R.id.tv_des);

        tv_cfcs = (TextView) findViewById(R.id.tv_cfcs);
        tv_ddcs = (TextView) findViewById(R.id.tv_ddcs);
        tv_lc = (TextView) findViewById(R.id.tv_lc);
        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);
        fl_data_null.setVisibility(View.GONE);
        ll_top_info = (LinearLayout) findViewById(R.id.ll_top_info);
        ll_top_info.setVisibility(View.GONE);
        // Replaced with an empty list until bindBookingList swaps in the reply's list.
        listData =  new ArrayList<AirDataEntity>();
        listView = (ListView) this.findViewById(R.id.rv_ticket_booking);
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, which is the same list object given to the adapter,
                // so the toast shows the toString of the tapped row.
                String str=listData.get(position).toString();
                Toast.makeText(TicketBookingActivity.this,str,android.widget.Toast.LENGTH_SHORT).show();
            }
        });
        fl_data_null.setVisibility(View.GONE);

        // Runs last because its callbacks write into the views found above.
        bindData();//初始化查询条件
    }

    private void bindData() {
        // FG 1 or any unknown value gives "单程"; FG 2 splits on DS, e.g. FG 2 with DS 2 gives "返程".
        switch (params.getFG()) {
            case 1:
                txtDes.setText("单程");
                break;
            case 2:
                if(params.getDS()==1){
                    txtDes.setText("去程");
                }
                else{
                    txtDes.setText("返程");
                }

                break;
            default:
                txtDes.setText("单程");
                break;
        }
        // A failure while creating the dialog only prints the stack trace; the request below still
        // goes out.
        try {
            //loading提示
            dialog = Common.LoadingDialogShow(this, "");

        } catch(Exception ex){
            ex.printStackTrace();
        }

        // The path template is filled in order with the user UID, the ticket code for segment DS,
        // DS as text and the flight number HBH.
        String path=String.format(getString(R.string.get_ticket_booking)
                ,Common.GetUserUID(this)
                , Common.GetTicketCode(this,params.getDS())
                ,String.valueOf(params.getDS()),params.getHBH());
        MyLog.I(path);

        // The anonymous TypeToken subclass captures ViewTicketBooking as a full type so Gson can
        // parse the reply into it.
        actionCommon = new ActionCommonImpl<ViewTicketBooking>(this, new TypeToken<ViewTicketBooking>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), path, new ActionCallbackListener<ViewTicketBooking>() {
            @Override
            public void onSuccess(ViewTicketBooking data) {
                entity = data;
                // FAG "404" is handled as a timed-out query: the user is sent back to
                // TicketIndexActivity. A null reply falls to the else branch, where both binders
                // show the empty frame.
                if(data!= null && "404".equals(data.getFAG())){
                    Common.Toast(TicketBookingActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketBookingActivity.this, TicketIndexActivity.class);
                }
                else {
                    /*行程信息*/
                    bindTicketInfo();
                    /*舱位列表*/
                    bindBookingList();
                }

            }
            @Override
            public void onFailure(String fag, String message) {
                // Prints fag and message, then passes both to the inherited initError.
                System.out.println("接口失败-获取航班信息-fag:" + fag + "msg:" + message);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, message);
            }
        });


    }


    /**
     * 获取航班信息
     */
    private void bindTicketInfo(){
        /*航班基础信息*/
        if(entity!=null && entity.getRET()!=null && entity.getRET().getSeat_Data()!=null && entity.getRET().getSeat_Data().size()!=0) {
            // Only element 0 is read, so the header shows that row's flight details even when
            // several seat rows exist.
            ll_top_info.setVisibility(View.VISIBLE);
            AirDataEntity item = entity.getRET().getSeat_Data().get(0);
            tv_cfsj.setText(String.valueOf(item.getF3()));
            tv_ddsj.setText(String.valueOf(item.getF5()));
            // Each airport label is two strings joined, P1 with F10 and P11 with F11.
            tv_cfjc.setText(String.valueOf((item.getP1()+item.getF10())));
            tv_ddjc.setText(String.valueOf((item.getP11()+item.getF11())));
            tv_hkgs.setText(String.valueOf((item.getA2())));
            tv_hbh.setText(String.valueOf((item.getKEY())));
            tv_cfrq.setText(String.valueOf((item.get起飞日期())));
            tv_cfcs.setText(String.valueOf(item.getP3()));
            tv_ddcs.setText(String.valueOf(item.getP33()));
            tv_lc.setText(Util.CalculateTime(String.valueOf(item.getF6())));
            //航空公司Logo
            if (!item.getCA().equals("")) {
                // The logo address is the value from Constant.at plus the lowercased CA code and
                // ".png", e.g. CA "XY" ends in "xy.png"; no image is requested when CA is an empty
                // string.
                Common.initImageLoader(this).displayImage(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + item.getCA().toLowerCase() + ".png", iv_hkgs_logo,
                        Common.getDisplayImageOptions(true, true));
            }
        }
        else {
            //提示没有数据
            fl_data_null.setVisibility(View.VISIBLE);
            // The empty case closes the dialog here because the empty branch of bindBookingList
            // does not.
            Common.LoadingDialogClose(dialog);
        }
    }

    /*舱位列表*/
    private void bindBookingList(){
        // Same guard as bindTicketInfo, so both binders agree on whether the reply is empty.
        if(entity!=null && entity.getRET()!=null && entity.getRET().getSeat_Data()!=null && entity.getRET().getSeat_Data().size()!=0) {
            listData = entity.getRET().getSeat_Data();
            adapter = new TicketBookingAdapter(this, listData,listView,params);
            listView.setAdapter(adapter);
            Common.LoadingDialogClose(dialog);
            txtTitleNumber.setVisibility(View.VISIBLE);
            // The seat count goes into the title in brackets, e.g. five rows show "(5)".
            txtTitleNumber.setText("("+listData.size()+")");
        }else {
            fl_data_null.setVisibility(View.VISIBLE);
        }
    }

    public void setTgqInfo(String d) {
        this.tgqInfo = d;
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // With auto refresh, pull refresh and load more all disabled, the listener below fetches
        // nothing; it only stops the indicator after a 1000 ms delay.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);

        // lastRefreshTime is static, so the time saved by one instance's onRefresh is restored by
        // the next instance.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        //设置固定时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);

            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);

                // A positive direction prints 下拉, zero or negative prints 上拉; nothing else
                // happens.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

 /*下拉刷新*/

    public static long lastRefreshTime;
    /**
     * description:阻止连续点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for a quick repeat press keeps that down event from reaching the views,
        // so none of them starts the press a click needs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { //按下
            if (Common.isFastDoubleClick()) {
                return false; //禁止点击
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void bindListener() {
    }

}
