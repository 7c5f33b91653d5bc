/*
 * Shows the result page after a flight ticket booking, with one or two orders (outbound and
 * return) fetched by order code. onCreate reads the intent extras, binds views and listeners, and
 * calls bindData. bindData loads the order list and passes it to bindTicketInfo, which fills the
 * rows, shows or hides buttons and picks the banner. While an online payment is pending, a
 * one-second TimerTask counts down and reloads when time runs out. Cancelling an order, returning
 * from order details, and WeChat payment results all end in another bindData call; the
 * shouldCountDown flag keeps those reloads from scheduling the task again.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Covers the deprecated AlertDialog setButton/setButton2 calls and Resources.getColor used below.
 */
@SuppressWarnings("deprecation")
public class TicketOrderOkActivity extends BaseActivity {

	/**
	 * Fields ending in _q describe the first order (list index 0, outbound); fields ending in _f
	 * describe the second order (index 1, return), which is only shown when the list holds two
	 * orders.
	 */
	EditText tv_ddh_q, tv_ddh_f;
	/**
	 * Filled by bindTicketInfo and used as the order numbers that the two online-pay buttons send.
	 */
	String OrderNum_q, OrderNum_f;
	TextView tv_zje_q, tv_zje_f;
	TextView tv_fkfs_q, tv_fkfs_f;
	TextView tv_status_q, tv_status_f;
	TextView btn_query_f, btn_query_q;
	TextView btn_jcfw_f, btn_jcfw_q;
	TextView btn_zw_f, btn_zw_q;
	Button btn_order_list;
	Button btn_zxzf_q, btn_zxzf_f;
	Button btn_qxdd_q, btn_qxdd_f;
	/**
	 * Latest response from bindData; bindTicketInfo reads its order list.
	 */
	ViewOrderList orderList;
	/**
	 * All four come from the intent. orderNum marks the order just booked and is set to "" when a
	 * details page opens, so later reloads skip its countdown and failure dialog. sailType "1" is
	 * one-way and "2" is round trip. A type of "success" makes bindData keep polling while the
	 * first order is unpaid.
	 */
	String orderCode, orderNum, sailType, type;
	LinearLayout ll_order_info_q, ll_order_info_f;
	TextView tv_sail_type_q, tv_sail_type_value_q;
	TextView tv_sail_type_f, tv_sail_type_value_f, tv_sail_type_value_one_f;
	LinearLayout ll_sail_f;
	TextView tv_des_f, tv_des_q;
	LinearLayout ll_f, ll_body;
	LinearLayout ll_btn_fc, ll_btn_qc;
	View view_fc, view_qc;
	ImageView img_view;
	FrameLayout fl_data_null;
	ActionCommon actionCommon;
	/**
	 * Passed through unchanged to the payment page in queryOrderData.
	 */
	boolean isCheck = true;
	boolean isOneOrder = true;
	TextView tv_ok,tv_cancel;
	/**
	 * Non-null after the first TimeCountDown call, which stops bindTicketInfo from starting a
	 * second button countdown on later reloads.
	 */
	CountDownTimer timer;
	/**
	 * Replaced by the first order's ORDER_SUBPMTYPE in bindTicketInfo and then compared against
	 * payment-type string resources.
	 */
	String zfType = "网上支付"; // 支付方式
	BeanTicketQueryParams params;
	private TextView time_down;
	/**
	 * 1 cancels the outbound order and 2 the return order; set by the cancel buttons before the
	 * confirm dialog opens.
	 */
	int cancelType = 1;
	/**
	 * Seconds left to pay; stays -1 until bindTicketInfo computes it from the first order's accept
	 * date.
	 */
	private int recLen = -1;

	/**
	 * A java.util.Timer cannot schedule anything once cancel() has run, so after any of the cancel
	 * calls below the pay countdown cannot restart in this activity instance.
	 */
	private Timer timer_pay = new Timer();
	private XRefreshView xRefreshView;
	/**
	 * Cleared once the task is scheduled, and before reloads triggered by cancelling or returning
	 * from order details, so reloads do not schedule the task a second time.
	 */
	private boolean shouldCountDown = true;
	private LinearLayout view_count_down;
	/**
	 * Scheduled once by bindTicketInfo at a one-second rate. Each tick hops to the UI thread,
	 * lowers recLen and redraws the message. Once recLen drops below zero, it stops the timer,
	 * hides the countdown row and reloads, so the page shows the order state the server now holds.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			/**
			 * TimerTask 是个抽象类,实现了Runable接口,
			 * 所以要操作UI需要使用Activity的runOnUiThread(Runnable)方法 来更新,
			 */
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {
					// Example: with recLen at 1, two ticks give 0 ("00分00秒") and then -1, and only
					// the second of these reloads the page.
					recLen--;
					setTimeDown(recLen);
					if (recLen < 0) {
						timer_pay.cancel();
						view_count_down.setVisibility(View.GONE);
						bindData();
					}
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_order_ok);
		// Extras read before any view work, because bindData and bindTicketInfo use params,
		// orderCode, sailType and type.
		params = (BeanTicketQueryParams) this.getIntent().getSerializableExtra(
				"params");
		isCheck = getIntent().getBooleanExtra("isCheck", true);
		orderCode = this.getIntent().getStringExtra("orderCode");
		orderNum = this.getIntent().getStringExtra("orderNum");
		sailType = this.getIntent().getStringExtra("sailType");
		type = this.getIntent().getStringExtra("type");
		// Order matters: init must find the views before bindListener and bindData touch them.
		setTopInfo();
		init();
		bindListener();
		bindData();
		resetData();

	}

	private void setTopInfo() {
		// 返回首页
		LinearLayout home = (LinearLayout) findViewById(R.id.ll_home);
		// Both home and back, and the hardware back key in onKeyDown, go to the main page instead
		// of just finishing this activity.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Common.ToPage(TicketOrderOkActivity.this,
						MainNewActivity.class);
			}
		});

		LinearLayout back = (LinearLayout) findViewById(R.id.ll_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.ToPage(TicketOrderOkActivity.this, MainNewActivity.class);
			}
		});

		// 布局增加顶部距离
		LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
		ViewGroup.LayoutParams mParams = ll_top_boot.getLayoutParams();
		// Header height is 44dp plus the value from Util.getTopHeight, so content sits below the
		// status area.
		mParams.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
	}

	/**
	 * Looks up every view once; all later methods rely on these references being set.
	 */
	private void init() {
		tv_ddh_q = (EditText) findViewById(R.id.tv_ddh_q);
		tv_ddh_f = (EditText) findViewById(R.id.tv_ddh_f);
		tv_zje_q = (TextView) findViewById(R.id.tv_zje_q);
		tv_zje_f = (TextView) findViewById(R.id.tv_zje_f);
		tv_fkfs_q = (TextView) findViewById(R.id.tv_fkfs_q);
		tv_fkfs_f = (TextView) findViewById(R.id.tv_fkfs_f);
		btn_query_q = (TextView) findViewById(R.id.btn_query_q);
		btn_query_f = (TextView) findViewById(R.id.btn_query_f);
		btn_jcfw_q = (TextView) findViewById(R.id.btn_jcfw_q);
		btn_jcfw_f = (TextView) findViewById(R.id.btn_jcfw_f);
		btn_zw_q = (TextView) findViewById(R.id.btn_zw_q);
		btn_zw_f = (TextView) findViewById(R.id.btn_zw_f);
		btn_order_list = (Button) findViewById(R.id.btn_order_list);
		btn_zxzf_q = (Button) findViewById(R.id.btn_zxzf_q);
		btn_zxzf_f = (Button) findViewById(R.id.btn_zxzf_f);
		btn_qxdd_q = (Button) findViewById(R.id.btn_qxdd_q);
		btn_qxdd_f = (Button) findViewById(R.id.btn_qxdd_f);
		tv_status_q = (TextView) findViewById(R.id.tv_status_q);
		tv_status_f = (TextView) findViewById(R.id.tv_status_f);
		tv_des_q = (TextView) findViewById(R.id.tv_des_q);
		tv_des_f = (TextView) findViewById(R.id.tv_des_f);
		ll_f = (LinearLayout) findViewById(R.id.ll_f);
		ll_body = (LinearLayout) findViewById(R.id.ll_body);

		ll_order_info_q = (LinearLayout) findViewById(R.id.ll_order_info_q);
		ll_order_info_f = (LinearLayout) findViewById(R.id.ll_order_info_f);
		tv_sail_type_q = (TextView) findViewById(R.id.tv_sail_type_q);
		tv_sail_type_value_q = (TextView) findViewById(R.id.tv_sail_type_value_q);
		tv_sail_type_f = (TextView) findViewById(R.id.tv_sail_type_f);
		tv_sail_type_value_f = (TextView) findViewById(R.id.tv_sail_type_value_f);
		ll_sail_f = (LinearLayout) findViewById(R.id.ll_sail_f);
		tv_sail_type_value_one_f = (TextView) findViewById(R.id.tv_sail_type_value_one_f);

		ll_btn_qc = (LinearLayout) findViewById(R.id.ll_btn_qc);
		ll_btn_fc = (LinearLayout) findViewById(R.id.ll_btn_fc);

		view_qc = findViewById(R.id.view_qc);
		view_fc = findViewById(R.id.view_fc);

		img_view = (ImageView) findViewById(R.id.img_ok_or_cel);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);
		
		time_down = (TextView) findViewById(R.id.time_down);

		view_count_down = (LinearLayout) findViewById(R.id.view_count_down);
	}

	/**
	 * Builds the order-list URL from the user UID and orderCode and runs the request typed as
	 * ViewOrderList. The success callback either polls again or hands off to bindTicketInfo; the
	 * failure callback shows the empty-state overlay.
	 */
	private void bindData() {
		// Hides the empty-state overlay on every attempt; only onFailure makes it visible again.
		fl_data_null.setVisibility(View.GONE);
		String url = String.format(getString(R.string.get_order_list),
				Common.GetUserUID(this), orderCode);
		MyLog.I(url);
		actionCommon = new ActionCommonImpl<ViewOrderList>(this,
				new TypeToken<ViewOrderList>() {
				}.getType());
		actionCommon.run(getString(R.string.methodname_ticket), url,
				new ActionCallbackListener<ViewOrderList>() {
					@Override
					public void onSuccess(ViewOrderList viewOrderList) {
						try {
							Common.SetTicketCode(TicketOrderOkActivity.this,
									params.getDS(), null); // 重置验证码
							orderList = viewOrderList;
							List<SysOrderEntity> sysOrderList = orderList
									.getRET().getSys_Order();
							// A missing list still goes to bindTicketInfo, which shows a toast and
							// moves to TicketOrderNoActivity.
							if (sysOrderList == null) {
								bindTicketInfo();
							} else {
								// When the page opened with type "success" and the first order is
								// still unpaid (status_wfk), it shows a loading dialog and asks
								// again 5000 ms later. This repeats until the payment status
								// changes.
								if ("success".equals(type)
										&& sysOrderList.get(0)
												.getORDER_PAYSTATIS()
												.equals(getString(R.string.status_wfk))) {
									dialog = Common.LoadingDialogShow(
											TicketOrderOkActivity.this, "");
									// Runs on the Timer's own thread; the isFinishing check ends
									// the polling after the user has left the page.
									new Timer().schedule(new TimerTask() {
										@Override
										public void run() {

											Common.LoadingDialogClose(dialog);
											if (!isFinishing()) {
												bindData();
											}
										}
									}, 5000);
								} else {
									bindTicketInfo();
								}

							}
						} catch (Exception ex) {
							// Any exception while reading the response, such as get(0) on an empty
							// list, ends here with an error toast, and the loading dialog is
							// closed.
							Common.Toast(TicketOrderOkActivity.this,
									getString(R.string.error_msg));
							System.out.println("接口失败-获取订单信息-");
							Common.LoadingDialogClose(dialog);
							ex.printStackTrace();
						}

					}

					@Override
					public void onFailure(String fag, String msg) {
						MyLog.I("接口失败-获取订单信息-" + "fag:" + fag + "msg:" + msg);
						fl_data_null.setVisibility(View.VISIBLE);
						initError(fag, msg);
					}
				});
	}

	/**
	 * Fills the outbound row from order 0 and, when there are two orders, the return row from
	 * order 1. It then sets status text and button visibility by payment type, starts the
	 * pay-button and pay-deadline countdowns when they apply, and picks the success, pending or
	 * cancelled banner.
	 */
	private void bindTicketInfo() {
		List<SysOrderEntity> sysOrderList = orderList.getRET().getSys_Order();

		if (sysOrderList == null) {
			System.out.println("调用服务异常-获取订单信息失败");
			Common.Toast(this, "获取订单信息失败");
			Common.LoadingDialogClose(dialog);
			Common.ToPage(this, TicketOrderNoActivity.class);
			return;
		}
		OrderNum_q = sysOrderList.get(0).getORDER_NO();
		// More than one order means the outbound and return legs were booked as separate orders.
		if (sysOrderList.size() > 1) {
			isOneOrder = false;
		} else {
			isOneOrder = true;
		}
		zfType = sysOrderList.get(0).getORDER_SUBPMTYPE();
		if (sailType.equals("1")) {
			// 单程机票
			tv_sail_type_q.setText("单        程:");
		} else if (sailType.equals("2")) {
			tv_sail_type_q.setText("去        程:");
			// A round trip stored as one order holds both legs in ORDER_SAIL, so the second leg
			// (index 1) is read from order 0.
			if (sysOrderList.size() == 1) {
				tv_sail_type_value_one_f.setText(getSail(sysOrderList, 0, 1));
			}

		}
		tv_ddh_q.setText(""+sysOrderList.get(0).getORDER_NO());
		tv_zje_q.setText(""+sysOrderList.get(0).getORDER_SHOULD_FEE());
		tv_fkfs_q.setText(""+sysOrderList.get(0).getORDER_SUBPMTYPE());
		tv_sail_type_value_q.setText(getSail(sysOrderList, 0, 0));
		// 第一条订单的状态和付款状态
		String f_status = "", f_pay = "";
		// 第二条订单的状态和付款状态
		String s_status = "", s_pay = "";
		// With one order, the return-order row and the two description labels are hidden. The
		// separate return-leg line stays visible only for a round trip.
		if (isOneOrder) {  //支付横屏一条
			tv_des_q.setVisibility(View.GONE);
			tv_des_f.setVisibility(View.GONE);
			ll_f.setVisibility(View.GONE);
			if (sailType.equals("1")) {
				// 单程机票
				ll_sail_f.setVisibility(View.GONE);
			} else {
				ll_sail_f.setVisibility(View.VISIBLE);
			}
			f_status = sysOrderList.get(0).getORDER_STATES();
			f_pay = sysOrderList.get(0).getORDER_PAYSTATIS();
		} else { // 支付横屏两条
			tv_des_q.setVisibility(View.VISIBLE);
			tv_des_f.setVisibility(View.VISIBLE);
			ll_f.setVisibility(View.VISIBLE);
			ll_sail_f.setVisibility(View.GONE);
			OrderNum_f = sysOrderList.get(1).getORDER_NO();

			tv_ddh_f.setText(""+sysOrderList.get(1).getORDER_NO());
			tv_zje_f.setText(""+sysOrderList.get(1).getORDER_SHOULD_FEE());
			tv_fkfs_f.setText(""+sysOrderList.get(1).getORDER_SUBPMTYPE());
			tv_sail_type_value_f.setText(getSail(sysOrderList, 1, 0));
			f_status = sysOrderList.get(0).getORDER_STATES();
			f_pay = sysOrderList.get(0).getORDER_PAYSTATIS();
			s_status = sysOrderList.get(1).getORDER_STATES();
			s_pay = sysOrderList.get(1).getORDER_PAYSTATIS();
		}
		// The 5-second pay-button countdown runs only for the order named by orderNum, and only
		// once, because timer stays set afterwards.
		if (orderNum != null && timer == null) {
			if (orderNum.equals(OrderNum_q)) {
				TimeCountDown(btn_zxzf_q);
			} else if (orderNum.equals(OrderNum_f)) {
				TimeCountDown(btn_zxzf_f);
			}
		}

		// 订单状态  处理单 未付款/已超时--显示在线支付
		if(zfType.equals(getString(R.string.zf_zxzf_id)) || zfType.equals(getString(R.string.zf_ybzf_id)) || zfType.equals(getString(R.string.wxpay))){
			// An order that is not cancelled (status_yqx) or invalid (status_wx) shows its payment
			// status. Once it is paid (status_yfk), its action buttons are hidden; otherwise, if
			// it is the order just booked, the payment-failed dialog opens. A cancelled or invalid
			// order shows its order state and loses its buttons.
			if(!getString(R.string.status_yqx).equals(sysOrderList.get(0).getORDER_STATES()) && !getString(R.string.status_wx).equals(sysOrderList.get(0).getORDER_STATES())){
				String pay = sysOrderList.get(0).getORDER_PAYSTATIS();
				tv_status_q.setText(pay);
				if (getString(R.string.status_yfk).equals(pay)) {
					ll_btn_qc.setVisibility(View.GONE);
					view_qc.setVisibility(View.INVISIBLE);
				} else {
					if (orderNum != null && orderNum.equals(sysOrderList.get(0).getORDER_NO()))
						dialogToast();
				}
			}else{
				tv_status_q.setText(sysOrderList.get(0).getORDER_STATES());
				ll_btn_qc.setVisibility(View.GONE);
				view_qc.setVisibility(View.INVISIBLE);
			}
			if (!isOneOrder) {
				if(!getString(R.string.status_yqx).equals(sysOrderList.get(1).getORDER_STATES()) && !getString(R.string.status_wx).equals(sysOrderList.get(1).getORDER_STATES())){
					String pay= sysOrderList.get(1).getORDER_PAYSTATIS();
					tv_status_f.setText(pay);
					if (getString(R.string.status_yfk).equals(pay)) {
						ll_btn_fc.setVisibility(View.GONE);
						view_fc.setVisibility(View.INVISIBLE);
					} else {
						if (orderNum != null && orderNum.equals(sysOrderList.get(1).getORDER_NO()))
							dialogToast();
					}
				}else{
					tv_status_f.setText(sysOrderList.get(1).getORDER_STATES());
					ll_btn_fc.setVisibility(View.GONE);
					view_fc.setVisibility(View.INVISIBLE);
				}
			}
		}else {
			// Payment type zf_qyzf_id never shows the online-pay buttons. Its rows show the order
			// state and hide their buttons only when the order is cancelled.
			if(zfType.equals(getString(R.string.zf_qyzf_id))){
				tv_status_q.setText(sysOrderList.get(0).getORDER_STATES());
				btn_zxzf_q.setVisibility(View.GONE);
				if (getString(R.string.status_yqx).equals(sysOrderList.get(0).getORDER_STATES())) {
					ll_btn_qc.setVisibility(View.GONE);
					view_qc.setVisibility(View.INVISIBLE);
				}
				if (!isOneOrder) {
					tv_status_f.setText(sysOrderList.get(1).getORDER_STATES());
					btn_zxzf_f.setVisibility(View.GONE);
					if (getString(R.string.status_yqx).equals(sysOrderList.get(1).getORDER_STATES())) {
						ll_btn_fc.setVisibility(View.GONE);
						view_fc.setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		// The body only becomes visible once the data is bound, so no half-filled page shows while
		// loading.
		ll_body.setVisibility(View.VISIBLE);
		// Util.CalculateDownTime turns the first order's accept date into seconds; setTimeDown
		// splits this value into minutes and seconds.
		recLen = Util.CalculateDownTime(sysOrderList.get(0).getORDER_ACCEPTDATE());
		// 结束判断
		if((getString(R.string.status_ys).equals(f_status)||getString(R.string.status_ys).equals(s_status))&&(getString(R.string.zf_zxzf).equals(zfType)||getString(R.string.zf_ybzf_id).equals(zfType)||getString(R.string.wxpay).equals(zfType))&&(getString(R.string.status_wfk).equals(f_pay)||getString(R.string.status_wfk).equals(s_pay))&&recLen > 0){ //判断实时，是否待付款
			tv_ok.setText("您的订单已生成，请尽快支付！");
			tv_ok.setTextColor(getResources().getColor(R.color.text_color_one));
			img_view.setImageResource(R.mipmap.icon_warnning);

			setTimeDown(recLen);
			// Only the first qualifying load schedules the task; scheduling the same TimerTask
			// twice would throw.
			if(shouldCountDown){
				timer_pay.schedule(task, 1000, 1000);
				shouldCountDown = false;
			}

			view_count_down.setVisibility(View.VISIBLE);

		}else{
			tv_ok.setText("恭喜您,航班预定成功！");
			tv_ok.setTextColor(getResources().getColor(R.color.text_color_orange));
			img_view.setImageResource(R.mipmap.icon_selected);
			timer_pay.cancel();
			view_count_down.setVisibility(View.GONE);
		}
		// Two orders where one is paid and the other cancelled replace the banner with a two-line
		// note saying which leg was paid and which was cancelled.
		if (!isOneOrder
				&& (getString(R.string.status_yfk).equals(f_pay) || getString(
						R.string.status_yfk).equals(s_pay))
				&& (getString(R.string.status_yqx).equals(f_status)||getString(R.string.status_yqx).equals(s_status))) {
			img_view.setImageResource(R.mipmap.icon_selected);
			tv_ok.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.VISIBLE);
			view_count_down.setVisibility(View.GONE);
			if(getString(R.string.status_yfk).equals(f_pay)&&getString(R.string.status_yqx).equals(s_status)){
				tv_cancel.setText("去程订单已付款\n返程订单已取消");
			}else if(getString(R.string.status_yqx).equals(f_status)&&getString(R.string.status_yfk).equals(s_pay)){
				tv_cancel.setText("去程订单已取消\n返程订单已付款");
			}
		}

		// A single cancelled or invalid order, or two orders that are both cancelled or invalid,
		// switch to the cancelled banner and stop the pay countdown.
		if (isOneOrder
				&& (getString(R.string.status_yqx).equals(sysOrderList.get(0).getORDER_STATES()) || getString(
						R.string.status_wx).equals(
						sysOrderList.get(0).getORDER_STATES()))) {
			tv_cancel.setVisibility(View.VISIBLE);
			tv_ok.setVisibility(View.GONE);
			img_view.setImageResource(R.mipmap.icon_pay_wrong);
			timer_pay.cancel();
		}else if(!isOneOrder
				&& (getString(R.string.status_yqx).equals(
				sysOrderList.get(0).getORDER_STATES()) || getString(R.string.status_wx).equals(
				sysOrderList.get(0).getORDER_STATES()))&&(
				getString(R.string.status_yqx).equals(
						sysOrderList.get(1).getORDER_STATES()) || getString(R.string.status_wx).equals(
						sysOrderList.get(1).getORDER_STATES()))){
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText("您的订单已取消！");
			tv_ok.setVisibility(View.GONE);
			img_view.setImageResource(R.mipmap.icon_pay_wrong);
			timer_pay.cancel();
		}
	}

	/**
	 * Example: 125 seconds gives minute 2 and second 5, so the text reads
	 * 请您在02分05秒之内进行支付，否则此订单将被取消。
	 */
	private void setTimeDown(int recLen) {
		int minute = recLen / 60;
		int second = recLen % 60;

		String minuteStr = minute < 10 ? ("0" + minute) : ("" + minute);
		String secondStr = second < 10 ? ("0" + second) : ("" + second);
		String prefix = "请您在";
		String message = prefix + minuteStr + "分" + secondStr + "秒" + "之内进行支付，" + "否则此订单将被取消。";
		SpannableString ss = new SpannableString(message);
		ForegroundColorSpan colorSapn = new ForegroundColorSpan(getResources()
				.getColor(R.color.text_color_red));
		// The prefix is 3 characters, so characters 3 to 8 cover "MM分SS", which gets the red
		// colour while minutes stay below 100.
		ss.setSpan(colorSapn, 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		time_down.setText(ss);
	}

	/**
	 * Wires every clickable view. The detail links open TicketOrderInfoActivity with request code
	 * 28, the cancel buttons open the confirm dialog, and the pay buttons either start WeChat pay
	 * or check the order before opening the payment page.
	 */
	private void bindListener() {
		ll_order_info_q.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing orderNum stops the reload after returning (onActivityResult, code 28)
				// from showing the payment-failed dialog or the button countdown again.
				orderNum = "";
				Bundle b = new Bundle();
				b.putString("orderNumber", tv_ddh_q.getText() + "");
				Common.ToPageResult(TicketOrderOkActivity.this, TicketOrderInfoActivity.class, 28, b);
			}
		});
		ll_order_info_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderNum = "";
				Bundle b = new Bundle();
				b.putString("orderNumber", tv_ddh_f.getText() + "");
				Common.ToPageResult(TicketOrderOkActivity.this, TicketOrderInfoActivity.class, 28, b);
			}
		});
		btn_query_q.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderNum = "";
				Bundle b = new Bundle();
				b.putString("orderNumber", tv_ddh_q.getText() + "");
				Common.ToPageResult(TicketOrderOkActivity.this, TicketOrderInfoActivity.class, 28, b);
			}
		});
		btn_query_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderNum = "";
				Bundle b = new Bundle();
				b.putString("orderNumber", tv_ddh_f.getText() + "");
				Common.ToPageResult(TicketOrderOkActivity.this, TicketOrderInfoActivity.class, 28, b);
			}
		});
		// Opens the main page with toPageType "toOrder" instead of starting a list page here.
		btn_order_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putString("toPageType", "toOrder");
				Common.ToPage(TicketOrderOkActivity.this, MainNewActivity.class, bundle);
			}
		});

		// The four service and seat buttons only show a "coming soon" toast.
		btn_jcfw_q.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(TicketOrderOkActivity.this,
								"此项功能敬请期待", Toast.LENGTH_SHORT).show();
					}
				});
		btn_jcfw_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast.makeText(TicketOrderOkActivity.this,
						"此项功能敬请期待", Toast.LENGTH_SHORT).show();
			}
		});
		btn_zw_q.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast.makeText(TicketOrderOkActivity.this,
						"此项功能敬请期待", Toast.LENGTH_SHORT).show();
			}
		});
		btn_zw_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast.makeText(TicketOrderOkActivity.this,
						"此项功能敬请期待", Toast.LENGTH_SHORT).show();
			}
		});
		btn_qxdd_q.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancelType = 1;
				cancelDialog();
			}
		});
		btn_qxdd_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancelType = 2;
				cancelDialog();
			}
		});
		btn_zxzf_q.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// WeChat pay stores this activity, orderCode, params and sailType in the app
				// instance before requesting the signed payment for the outbound order. onRestart
				// checks the outcome when the user comes back.
				if(getString(R.string.wxpay).equals(zfType)){
					BeanSaveCachePay saveCachePay = new BeanSaveCachePay();
					saveCachePay.setActivity(TicketOrderOkActivity.this);
					saveCachePay.setCode(orderCode);
					saveCachePay.setParams(params);
					saveCachePay.setSailType(sailType);
					MyApp.getInstance().setCachePay(saveCachePay);
					WXPayUtil.getSignToPay(TicketOrderOkActivity.this, OrderNum_q);
				}else {
					// Other payment types grey out and disable the button, then query the order
					// 500 ms later. queryOrderData only turns the buttons back on when the order
					// is still unpaid.
					btn_zxzf_q.setClickable(false);
					btn_zxzf_q.setBackgroundResource(R.drawable.xml_button_style_grey);
					final Timer queryTimer = new Timer();
					queryTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							// The one-shot Timer cancels itself so its background thread does not
							// linger.
							queryTimer.cancel();
							queryOrderData(OrderNum_q);
						}
					}, 500);
				}
			}
		});
		btn_zxzf_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(getString(R.string.wxpay).equals(zfType)){
					BeanSaveCachePay saveCachePay = new BeanSaveCachePay();
					saveCachePay.setActivity(TicketOrderOkActivity.this);
					saveCachePay.setCode(orderCode);
					saveCachePay.setParams(params);
					saveCachePay.setSailType(sailType);
					MyApp.getInstance().setCachePay(saveCachePay);
					WXPayUtil.getSignToPay(TicketOrderOkActivity.this, OrderNum_f);
				}else {
					btn_zxzf_f.setClickable(false);
					btn_zxzf_f.setBackgroundResource(R.drawable.xml_button_style_grey);
					final Timer queryTimer = new Timer();
					queryTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							queryTimer.cancel();
							queryOrderData(OrderNum_f);
						}
					}, 500);

				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the main page; returning false means super.onKeyDown is not called for this
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Common.ToPage(this, MainNewActivity.class);
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * A booking-success prompt whose two buttons only close the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("机票预定成功！现在就去支付？");
		builder.setIcon(R.mipmap.ico_selected);
		builder.setTitle("预定成功");
		builder.setPositiveButton("去支付",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("稍后再去",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Sets up the XRefreshView with auto-refresh, pull-up and pull-down all off. The listeners
	 * just stop the refresh or load after 500 ms if one is ever started.
	 */
	private void resetData() {
		xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		// 设置是否自动刷新
		xRefreshView.setAutoRefresh(false);
		// 设置是否可以上拉加载
		xRefreshView.setPullLoadEnable(false);
		// 设置是否可以下拉刷新
		xRefreshView.setPullRefreshEnable(false);
		xRefreshView.setPinnedTime(500);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// 延迟500毫秒后停止刷新
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						xRefreshView.stopRefresh();
					}
				}, 500);
			}

			@Override
			public void onLoadMore(boolean isSlience) {
				// 延迟500毫秒后停止加载
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						xRefreshView.stopLoadMore();
					}
				}, 500);
			}
		});
	}

	private void cancelDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("系统提示");
		dialog.setIcon(R.mipmap.icon_warnning);
		dialog.setMessage("确定要取消订单吗");
		// The deprecated setButton and setButton2 register the positive and negative buttons, so
		// only 确定 reaches cancelOrder through listener.
		dialog.setButton("确定", listener);
		dialog.setButton2("取消", listener);
		dialog.show();
	}

	/**
	 * Cancels the order chosen by cancelType through the set_cannel_order request. On success it
	 * hides that cancel button and reloads the page.
	 */
	private void cancelOrder() {
		// Cleared before the reload so bindTicketInfo does not schedule the pay task again.
		shouldCountDown = false;
		dialog = Common.LoadingDialogShow(this, "加载中");
		// Defaults to the outbound order number, so any cancelType other than 1 or 2 cancels the
		// outbound order.
		String orderNo = String.valueOf(tv_ddh_q.getText());
		switch (cancelType) {
		case 1:
			orderNo = String.valueOf(tv_ddh_q.getText());
			break;
		case 2:
			orderNo = String.valueOf(tv_ddh_f.getText());
			break;
		}
		String url = String.format(getString(R.string.set_cannel_order),
				Common.GetUserUID(this), orderNo);
		MyLog.I(url);
		actionCommon = new ActionCommonImpl<BeanOutString>(this,
				new TypeToken<BeanOutString>() {
				}.getType());
		actionCommon.run(getString(R.string.methodname_ticket), url,
				new ActionCallbackListener<BeanOutString>() {
					@Override
					public void onSuccess(BeanOutString fagString) {
						Common.Toast(
								TicketOrderOkActivity.this, "已成功取消订单");
						switch (cancelType) {
							case 1:
								btn_qxdd_q.setVisibility(View.GONE);
								break;
							case 2:
								btn_qxdd_f.setVisibility(View.GONE);
								break;
							default:
								btn_qxdd_q.setVisibility(View.GONE);
								break;
						}
						// The reload re-reads both orders, so banners and buttons match the server
						// after the cancel.
						bindData();
						Common.LoadingDialogClose(dialog);
					}

					@Override
					public void onFailure(String fag, String msg) {
						System.out.println("接口失败-取消订单-fag:" + fag + "msg:"
								+ msg);
						initError(fag, msg);
					}
				});

	}

	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button acts; the negative and neutral cases fall through with
			// nothing to do.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				cancelOrder();
				break;
			case DialogInterface.BUTTON_NEGATIVE:

				break;
			case DialogInterface.BUTTON_NEUTRAL:
				break;
			}
		}
	};

	/**
	 * Payment-failed notice with a single dismiss button, shown from bindTicketInfo for the order
	 * just booked when it is still unpaid.
	 */
	private void dialogToast() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("订单支付失败!");
		builder.setIcon(R.mipmap.icon_pay_wrong);
		builder.setTitle("系统提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Fetches one order's detail on the query timer's thread. If the order is still unpaid, it
	 * re-enables both pay buttons and opens TicketOrderPayActivity with request code 10 and the
	 * current params, orderCode and payment type. The orderNum parameter shadows the field, so the
	 * bundle carries the number that was queried.
	 */
	private void queryOrderData(String orderNum) {
		String url = String.format(getString(R.string.get_ticket_order_detail),
				Common.GetUserUID(this), orderNum);
		MyLog.I(url);
		actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(this,
				new TypeToken<ViewTicketOrderDetails>() {
				}.getType());
		actionCommon.run(getString(R.string.methodname_ticket), url,
				new ActionCallbackListener<ViewTicketOrderDetails>() {
					@Override
					public void onSuccess(
							ViewTicketOrderDetails ticketOrderDetails) {
						// A null detail at any level leaves the pay buttons greyed and does
						// nothing else.
						if (ticketOrderDetails == null
								|| ticketOrderDetails.getRET() == null
								|| ticketOrderDetails.getRET().getSys_Order() == null) {
							return;
						}
						if ("未付款".equals(ticketOrderDetails.getRET()
								.getSys_Order().getORDER_PAYSTATIS())) {
							btn_zxzf_q.setClickable(true);
							btn_zxzf_q
									.setBackgroundResource(R.drawable.xml_button_style_one);
							btn_zxzf_f.setClickable(true);
							btn_zxzf_f
									.setBackgroundResource(R.drawable.xml_button_style_one);
							
							Bundle bundle = new Bundle();
							bundle.putSerializable("params", params);
							bundle.putBoolean("isCheck", isCheck);
							bundle.putString("orderCode", orderCode);
							bundle.putString("orderNum", orderNum);
							bundle.putString("paytype", zfType);
							// onActivityResult only handles code 28, so returning from the payment
							// page with code 10 does not reload by itself.
							Common.ToPageResult(TicketOrderOkActivity.this,
									TicketOrderPayActivity.class, 10, bundle);
						}

					}

					@Override
					public void onFailure(String fag, String msg) {
						System.out.println("接口失败-获取订单信息-" + "fag:" + fag + "msg:"
								+ msg);
						initError(fag, msg);
					}
				});
	}

	// 线上支付倒计时
	private void TimeCountDown(final Button btn_zxzf) {
		// Counts down 5000 ms in 1000 ms ticks; each tick shows the whole seconds left (4999 ms
		// shows "4s") and keeps the button disabled. onFinish restores the label and enables the
		// button.
		timer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_zxzf.setText(millisUntilFinished / 1000 + "s");
				btn_zxzf.setEnabled(false);
			}

			@Override
			public void onFinish() {
				btn_zxzf.setText("在线支付");
				btn_zxzf.setEnabled(true);
			}
		}.start();
	}

	/**
	 * Reads one leg of ORDER_SAIL from the order at indexData. Legs are separated by "|" and
	 * fields within a leg by ",". A leg with more than eight fields returns fields 1 and 2 joined
	 * by "-"; anything shorter, a missing order, or an empty value returns "".
	 */
	private String getSail(List<SysOrderEntity> list, int indexData, int indexSail){
		String txt = "";
		try {
			if(list.size() > indexData){
				SysOrderEntity entity=list.get(indexData);
				String orderSail=entity.getORDER_SAIL();
				if(orderSail!=null&&!orderSail.isEmpty()){
					String fl[]=null;
					if(orderSail.contains("|")){
						fl=orderSail.split("\\|");
					}else{
						fl=new String[1];
						fl[0]=orderSail;
					}
					// Example: a leg "a,b,c,d,e,f,g,h,i" gives "b-c". An indexSail equal to the
					// leg count throws on fl[indexSail], the catch handles it, and "" is returned.
					if(fl.length>=indexSail&&!fl[indexSail].equals("")){
						String cl[]=fl[indexSail].split(",");
						if(cl.length>8){
							txt = cl[1] + "-" + cl[2];
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return txt;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// Returning from order details (code 28) reloads without restarting the pay countdown.
			case 28:
				shouldCountDown = false;
				bindData();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the pay TimerTask so it cannot post view updates after the activity is gone.
		timer_pay.cancel();
		super.onDestroy();
	}

	/**
	 * 微信支付获取信息
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// A saved WeChat pay code of "-2" shows the payment-cancelled toast and resets the code to
		// "". Otherwise a non-empty WXPayUtil.PID means a payment was started, so its state is
		// queried.
		if("-2".equals(Util.getWXPayCode(this))){
			Common.Toast(this, "您已经取消支付");
			Util.saveWXPayCode(this, "");
		}else if(WXPayUtil.PID != null && !"".equals(WXPayUtil.PID)){
			getOrderStates();
		}

	}

	/**
	 * 微信查询订单状态
	 */
	public void getOrderStates(){
		// Queries the state of the payment identified by WXPayUtil.PID. Only when FAG is "1" and
		// DATA is "1" is PID cleared and the page reloaded, so other results leave PID set for the
		// next onRestart.
		String url = String.format(getString(R.string.get_order_state),Common.GetUserUID(TicketOrderOkActivity.this),WXPayUtil.PID);
		MyLog.I(url);
		actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>(){}.getType());
		actionCommon.run(this.getString(R.string.methodname_ticket), url,
				new ActionCallbackListener<BeanOutString>() {

					@Override
					public void onSuccess(BeanOutString viewResult) {
						if (viewResult != null
								&& viewResult.GetRET() != null
								&& viewResult.GetRET().getDATA() != null
								&& viewResult.getFAG().equals("1")) {
							String states = viewResult.GetRET().getDATA();
							if ("1".equals(states)) {
								WXPayUtil.PID = "";
								bindData();
							}
						}
					}

					@Override
					public void onFailure(String fag, String msg) {
						// On failure it only closes the shared loading dialog; PID stays set.
						Common.LoadingDialogClose(dialog);

					}
				});
	}
}
