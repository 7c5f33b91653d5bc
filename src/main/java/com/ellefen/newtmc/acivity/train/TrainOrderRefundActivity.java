/*
 * Shows one train order's details and lets the user apply to refund the ticket of a selected
 * passenger. onCreate takes the order number, then bindData fetches the order detail through
 * ActionCommonImpl. On success it fills the header with initOrderInfo and the passenger list with
 * TrainOrderRefundCCRAdapter, and sizes that list to all its rows. Confirming needs passengerId to
 * be set. It asks in an AlertDialog, then refundTrain submits the request. On success it clears
 * passengerId, reloads through bindData and posts "1" on EventBus. The XRefreshView is set up with
 * both pull directions turned off.
 */
package com.ellefen.newtmc.acivity.train;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.train.TrainOrderRefundCCRAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 火车票退票申请
 */
@Deprecated
@ContentView(R.layout.activity_train_order_refund)
public class TrainOrderRefundActivity extends BaseActivity {
    /**
     * Order number from the "orderNumber" extra. It is a parameter of both the detail request and
     * the refund request.
     */
    private String trainCode;
    private ViewTrainOrderDetail trainOrderDetail;
    private SysTrainOrderEntity trainOrderinfo;
    private List<SysTrainPassengersEntity> trainPassengersList;
    @ViewInject(R.id.act_train_order_refund_trainId)
    private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_refund_cfrq)
    private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_refund_cfsj)
    private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_refund_ddsj)
    private TextView tvddsj;
    @ViewInject(R.id.act_train_order_refund_cfcz)
    private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_refund_ddcz)
    private TextView tvddcz;
    @ViewInject(R.id.act_train_order_refund_duration)
    private TextView tvduration;
    @ViewInject(R.id.act_train_order_refund_zje)
    private TextView tvzje;
    @ViewInject(R.id.act_train_order_refund_price)
    private TextView tvzprice;
    @ViewInject(R.id.act_train_order_refund_fwf)
    private TextView tvzfwf;
    @ViewInject(R.id.act_train_order_refund_lvccr)
    private ListView ccrlv;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.tv_order_status)
    private TextView tvstates;
    @ViewInject(R.id.tv_order_pay_status)
    private TextView tvpaystates;
    @ViewInject(R.id.ll_pay_status)
    private LinearLayout ll_pay_status;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tv_train_order_qpnum)
    private TextView tv_qph;
    @ViewInject(R.id.tv_train_order_qpnum_ll)
    private LinearLayout qunum_ll;
    @ViewInject(R.id.img_pay_type)
    private ImageView img_pay_type;
    @ViewInject(R.id.img_order_type)
    private ImageView img_order_type;
    @ViewInject(R.id.act_train_order_refund_week)
    private TextView tvweek;
    /**
     * Raw departure date string from the order. It is used for the date label and for the weekday
     * and today check.
     */
    private String cfrq_str;

    private TrainOrderRefundCCRAdapter adapter;
    private PopupWindowTrainCode menuWindow;
    /**
     * This class only reads this field and resets it to "", so it has to be assigned from outside
     * before confirming a refund.
     */
    public String passengerId;
    private String states;//订单状态
    private XRefreshView xRefreshView;
    /**
     * Saved when a refresh stops and handed back to XRefreshView in resetData.
     */
    private long lastRefreshTime;

    //数据请求及返回处理
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.tv_order_number)
    private TextView tvorderNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(TrainOrderRefundActivity.this);
        trainCode = getIntent().getStringExtra("orderNumber");
        bindTopInfo();
        bindData();
        resetData();
    }

    private void bindTopInfo(){
        tvTitle.setText("退票申请");

        //设置标题高度
        LinearLayout topView = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams mParams = topView.getLayoutParams();
        mParams.height = Util.dip2px(this,44) + Util.getTopHeight(this);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        dialog= Common.LoadingDialogShow(TrainOrderRefundActivity.this, "");
        // The request parameter is the string resource filled with the user UID and the order
        // number, then logged.
        String para = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this), trainCode);
        MyLog.I(para);
        // TypeToken keeps the generic response type so ActionCommonImpl can parse the reply into
        // ViewTrainOrderDetail.
        Type type = new TypeToken<ViewTrainOrderDetail>(){}.getType();
        actionCommon = new ActionCommonImpl<ViewTrainOrderDetail>(TrainOrderRefundActivity.this,type);
        actionCommon.run(getString(R.string.methodname_train), para, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail res) {
                Common.LoadingDialogClose(dialog);
                // Data counts only when the response and its RET are present and FAG is "1".
                // Otherwise the empty-state frame is shown and ll_body is left as it is.
                if(res!=null&& res.getRET()!=null&& res.getFAG().equals("1")) {
                    ll_body.setVisibility(View.VISIBLE);
                    trainOrderDetail = res;
                    trainOrderinfo = res.getRET().getSys_Train_Order();
                    trainPassengersList = res.getRET().getSys_Train_Passengers();
                    initOrderInfo(trainOrderinfo);
                    initCCRInfo();
                }else{
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.I("接口失败-退票界面获取订单信息-fag:"+code+"msg:"+msg);
                initError(code,msg);
            }
        });
    }

    private  void initCCRInfo(){
        // For a null or empty passenger list no adapter is set. That also keeps SetListViewHeight,
        // which needs adapter and at least one row, from running.
        if(trainPassengersList!=null && trainPassengersList.size()>0){
            adapter = new TrainOrderRefundCCRAdapter(TrainOrderRefundActivity.this, trainPassengersList,ccrlv);
            ccrlv.setAdapter(adapter);
            SetListViewHeight();

        }
    }
    private void initOrderInfo(SysTrainOrderEntity trainOrderinfo){
        //支付方式
        if(getString(R.string.zf_yfkzf).equals(trainOrderinfo.getTR_PAY_MENTT())){//预付款支付
            img_pay_type.setImageResource(R.mipmap.icon_yufu);
        }else if(getString(R.string.zf_zxzf).equals(trainOrderinfo.getTR_PAY_MENTT())){//在线支付
            img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
        }else{//月结
            img_pay_type.setImageResource(R.mipmap.icon_yuejie);
        }
        //对公对私标签
        if(getString(R.string.ys).equals(trainOrderinfo.getTR_ISWEB())){
            img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }else if(getString(R.string.yg).equals(trainOrderinfo.getTR_ISWEB())){
            img_order_type.setImageResource(R.mipmap.icon_yingong);
        }
        tvorderNum.setText(trainOrderinfo.getTR_CODE());//订单编号
        tvTrainId.setText(trainOrderinfo.getTR_NUMBER());
        cfrq_str = trainOrderinfo.getTR_FDATE();//日期在空格前
        // Only the part before the first space is shown, so a "yyyy-MM-dd HH:mm" style value is
        // shown as its date part.
        String[] cfrq_end = cfrq_str.split(" ");
        tvcfrq.setText(cfrq_end[0]);
        tvcfsj.setText(trainOrderinfo.getTR_FTIME());
        tvddsj.setText(trainOrderinfo.getTR_TTIME());
        tvcfcz.setText(trainOrderinfo.getTR_FNAME());
        tvddcz.setText(trainOrderinfo.getTR_TNAME());
        tvduration.setText(Util.CalculateTime(trainOrderinfo.getTR_DURATION()));
        tvzje.setText(trainOrderinfo.getTR_SHOULD_FEE()+"");
        tvzprice.setText(trainOrderinfo.getTR_FEE()+"");
        tvzfwf.setText(trainOrderinfo.getTR_SERVICE_FEE()+"");
        states = trainOrderinfo.getTR_STATES();
        // Status text and its color both come from the same status string through
        // Common.getTextColorByStatus. The pay status below is handled the same way.
        tvstates.setTextColor(Common.getTextColorByStatus(this,states));
        tvstates.setText(states);
        tvpaystates.setText(trainOrderinfo.getTR_PAY_STATES());
        tvpaystates.setTextColor(Common.getTextColorByStatus(this,trainOrderinfo.getTR_PAY_STATES()));

        String qph = trainOrderinfo.getTR_NO();
        // The ticket-number row is hidden when the value is null, empty or just "/". When the
        // value contains a slash, its last character is dropped, so "E123/" shows as "E123".
        // Without a slash the row is shown with the value as it is.
        if(qph != null && !"".equals(qph) && !"/".equals(qph)){
            if(trainOrderinfo.getTR_NO().contains("/")){
                tv_qph.setText(qph.substring(0,qph.length()-1));
                qunum_ll.setVisibility(View.VISIBLE);
            }else{
                tv_qph.setText(qph);
                qunum_ll.setVisibility(View.VISIBLE);
            }

        }else {
            qunum_ll.setVisibility(View.GONE);
        }
        Date newDate = null;
        Date cfDate = new Date();
        try {
            // The departure date is parsed with a yyyy-MM-dd pattern. A ParseException is only
            // printed.
            newDate = Util.stringToDate(cfrq_str, new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar dateCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        dateCalendar.setTime(newDate);
        nowCalendar.setTime(cfDate);

        // Year, month and day of month are compared with the current date. A match shows the
        // "today" label, and any other date shows the weekday from Util.getWeekOfDate followed by
        // " 开".
        if(dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)
                && dateCalendar.get(Calendar.DAY_OF_MONTH) == nowCalendar.get(Calendar.DAY_OF_MONTH)){
            tvweek.setText("今日 开");
        }else{
            tvweek.setText(Util.getWeekOfDate(dateCalendar.getTime()) + " 开");
        }
    }


    /**
     * 车次详细信息
     * @param v
     */
    @Event(R.id.img_jing)
    private void OnClickjingimg(View v)
    {

        // Opens the train-number popup centered over ll_body. It reads trainOrderinfo, which is
        // filled only after a successful detail load.
        String TR_NUMBER = trainOrderinfo.getTR_NUMBER();
        menuWindow = new PopupWindowTrainCode(TrainOrderRefundActivity.this, TR_NUMBER);
//显示窗口
        menuWindow.showAtLocation(ll_body, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

    }
    @Event(R.id.tv_cancel)
    private void OnClickCancel(View view){
        // Cancel closes the page with RESULT_OK, the same result as the back row.
        Common.PageCloseResult(TrainOrderRefundActivity.this, RESULT_OK);
    }

    @Event(R.id.tv_confirm)
    private void OnClickConfirm(View view){
        // With no passenger selected, a toast asks the user to choose one and nothing is sent.
        if(passengerId == null || "".equals(passengerId)){
            Common.Toast(this,"请选择乘车人");
            return;
        }

        AlertDialog alert2 = new AlertDialog.Builder(this).create();
        alert2.setTitle("退票确认");
        alert2.setIcon(R.mipmap.icon_warnning);
        alert2.setMessage("您确定要退票吗?");
        // Both buttons share one listener. Only BUTTON_POSITIVE starts the refund. The negative
        // button lands in default and just lets the dialog close.
        alert2.setButton("确定",listener);
        alert2.setButton2("取消", listener);
        alert2.show();
    }

    DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    refundTrain();

                    break;

                default:

                    break;
            }

        }
    };

    private void refundTrain(){
        dialog= Common.LoadingDialogShow(TrainOrderRefundActivity.this, "");
        //退票申请
        String para = String.format(getString(R.string.submit_refound_data), Common.GetUserUID(this), trainCode, passengerId,"");
        MyLog.I(para);
        Type type = new TypeToken<ViewExitTrainOrderData>(){}.getType();
        actionCommon = new ActionCommonImpl<ViewExitTrainOrderData>(this,type);
        actionCommon.run(getString(R.string.methodname_train), para, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData res) {
                Common.LoadingDialogClose(dialog);
                // The outer FAG says the call itself worked. RET's own Fag says whether the refund
                // was accepted. Either way the server's content text is shown as a toast.
                if(res!=null&&res.getRET()!=null&&"1".equals(res.getFAG())) {//有结果
                if("1".equals(res.getRET().getFag())){
                        Common.Toast(TrainOrderRefundActivity.this, res.getRET().getContent());
                        // Clearing the selection forces a new choice before the next refund.
                        // bindData then reloads the order with a new loading dialog and a new
                        // actionCommon, and the EventBus post tells subscribers that a refund
                        // succeeded.
                        passengerId = "";
                        bindData();
                        EventBus.getDefault().post("1");//退票成功
                    }else{
                        Common.Toast(TrainOrderRefundActivity.this, res.getRET().getContent());
                    }
                }else{
                    Common.Toast(TrainOrderRefundActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-退票操作失败-fag:"+code+"msg:"+msg);
                initError(code,msg);
            }
        });
    }

    /**
     * Each row is built by the adapter and measured with unspecified specs (0, 0). The heights are
     * summed and divider heights are added between rows. For example, 3 rows of 120px with a 2px
     * divider give 360 + 2 × 2 = 364px, so the ListView is as tall as all its rows.
     */
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, ccrlv);
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = ccrlv.getLayoutParams();
        params.height = totalHeight+ (ccrlv.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        ccrlv.setLayoutParams(params);
    }

    @Event(value = { R.id.ll_back })
    private void backClick(View view)
    {
        Common.PageCloseResult(this, RESULT_OK);
    }


    /**
     * 刷新操作
     */
    private void resetData() {
        xRefreshView = (XRefreshView)findViewById(R.id.xrefreshview);
        // Auto refresh and both pull gestures are turned off. The listener below only ends a
        // refresh or load after one second and logs the release direction.
        xRefreshView.setAutoRefresh(false);
        //禁止下拉
        xRefreshView.setPullRefreshEnable(false);
        //禁止上拉
        xRefreshView.setPullLoadEnable(false);
        //刷新完成后头部停留的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);

        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // After 1000 ms the refresh stops and its time is saved in lastRefreshTime, which
                // resetData restores on its next call.
                new Handler().postDelayed(new Runnable() {//要执行的操作
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1 * 1000);//1秒后执行
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                new Handler().postDelayed(new Runnable() {//要执行的操作
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1 * 1000);//1秒后执行
            }

            @Override
            public void onRelease(float deltaY) {
                super.onRelease(deltaY);

                // A positive deltaY means a downward pull. The direction is only printed to
                // standard output.
                if (deltaY>0){
                    System.out.print("下拉");
                }else{
                    System.out.print("上拉");
                }
            }
        });
    }

}
