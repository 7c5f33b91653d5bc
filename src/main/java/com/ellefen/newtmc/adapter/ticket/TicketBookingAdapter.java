/*
 * Shows the fare rows of one flight in a ListView, binding each AirDataEntity through a recycled
 * ViewHolder and handling the two buttons on each row. The rules button sends the user id, ticket
 * code, ds and the row's H9 value to the service and opens a TgqDialog with the returned text. The
 * price button, when the row is selectable, shows a loading dialog and asks the ticket service on
 * a background thread whether another leg follows. The reply either opens the order form or
 * rewrites the shared params for the next leg and opens a new flight list. The host Activity must
 * be a TicketBookingActivity, since the click paths cast myContext to it.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketIsNext;
import com.ellefen.model.ViewModel.ticket.ViewTicketListQCData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TgqDialog;
import com.ellefen.newtmc.acivity.ticket.TicketBookingActivity;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderAddActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: 订票列表适配器
 */
public class TicketBookingAdapter extends BaseAdapter {

    /**
     * Host screen, used for resources, dialogs and starting activities, and cast to
     * TicketBookingActivity in the click paths.
     */
    private Activity myContext;
    private List<AirDataEntity> list = new ArrayList<AirDataEntity>();
    private LayoutInflater mInflater;
    private ListView listView;
    /**
     * A single holder field shared by every getView call; it points only at the holder of the row
     * bound most recently.
     */
    private ViewHolder mHolder;
    /**
     * Loading dialog opened by the price button and closed in GetTicketIsNext, either on an early
     * return or when the reply arrives. A second click before the reply replaces this reference.
     */
    private Dialog dialog;

    ActionCommon actionCommon;
    /**
     * Leg number read once from params in the constructor. GetTgq, the next-leg query and
     * ViewTicketListQCData all use this value, and later params.setDS calls do not change it.
     */
    private int ds;
    //获取筛选条件
    BeanTicketQueryParams params;
    /**
     * Summary of the chosen fare, built only when another leg follows and passed with params to
     * the next list.
     */
    private ViewTicketListQCData listQCData;
    /**
     * Text last shown in a TgqDialog, overwritten on each lookup that returns rules data.
     */
    String allInfo;

    /**
     * params must not be null, since its DS is read here. The data list is kept by reference, not
     * copied.
     */
    public TicketBookingAdapter(Activity context, List<AirDataEntity> data,
                                ListView listView, BeanTicketQueryParams params) {
        this.myContext = context;
        this.listView = listView;
        this.list = data;
        this.params = params;
        ds = params.getDS();
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Sets only the inflater. myContext and params stay null and the list stays empty, so the
     * adapter reports zero rows.
     */
    public TicketBookingAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    /**
     * Replaces the list reference only; the ListView shows the new rows once notifyDataSetChanged
     * is called.
     */
    public void setData(List<AirDataEntity> data) {
        list = data;
    }

    /**
     * Itmes显示
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are inflated and cached only when no recycled view is given; otherwise the
        // holder is read back from the view's tag. For this reason every field below must be set
        // on every call, or values from the row this view showed before would remain.
        View view = null;
        mHolder = null;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_ticket_booking, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = view.findViewById(R.id.view_activity_ticket_booking_item);
            mHolder.tv_cw = (TextView) view.findViewById(R.id.tv_cw);
            mHolder.tv_cw2 = (TextView) view.findViewById(R.id.tv_cw2);
            mHolder.htv_cw = (TextView) view.findViewById(R.id.htv_cw);
            mHolder.tv_tgq = (TextView) view.findViewById(R.id.tv_tgq);
            mHolder.htv_tgq = (TextView) view.findViewById(R.id.htv_tgq);
            mHolder.tv_yp = (TextView) view.findViewById(R.id.tv_yp);
            mHolder.tv_pj = (TextView) view.findViewById(R.id.tv_pj);
            mHolder.tv_fwf = (TextView) view.findViewById(R.id.tv_fwf);
            mHolder.tv_fwfje = (TextView) view.findViewById(R.id.tv_fwfje);
            mHolder.tv_fwf_q = (TextView) view.findViewById(R.id.tv_fwf_q);
            mHolder.btn_yd = (Button) view.findViewById(R.id.btn_yd);

            //节省，奖励
            mHolder.ll_jiangli = (LinearLayout) view.findViewById(R.id.ll_jiangli);
            mHolder.tv_jl_price = (TextView) view.findViewById(R.id.tv_jiangli_price);
            mHolder.ll_sheng = (LinearLayout) view.findViewById(R.id.ll_sheng);
            mHolder.tv_s_price = (TextView) view.findViewById(R.id.tv_sheng_price);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }

        // Captured as final so the click listeners below act on this row's ticket even after the
        // view is reused for another row.
        final AirDataEntity ticket = (AirDataEntity) getItem(position);

        // Object values go through String.valueOf, so a null field shows as the text "null"
        // instead of throwing.
        mHolder.tv_cw.setText(String.valueOf(ticket.get折扣信息()));
        mHolder.htv_cw.setText(String.valueOf(ticket.getH7()));
        mHolder.tv_cw2.setText(String.valueOf(ticket.getH7() + "舱"));
        mHolder.htv_tgq.setText(String.valueOf(ticket.getH9()));
        mHolder.tv_pj.setText(String.valueOf(ticket.get价格()));
        // The button repeats the price with a yuan sign, so a price of 680 reads "￥680".
        mHolder.btn_yd.setText("￥" + String.valueOf(ticket.get价格()));

        mHolder.tv_fwf.setText(String.valueOf("服务费"));
        mHolder.tv_fwfje.setText(String.valueOf(""));

        // A getH6() of "A" hides the count; any other value shows it, so "3" gives "(3张)". A null
        // getH6() is caught, and tv_yp is then hidden.
        try {
            if (ticket.getH6().equals("A"))
                mHolder.tv_yp.setVisibility(View.INVISIBLE);
            else {
                mHolder.tv_yp.setText("(" + ticket.getH6() + "张)");
                mHolder.tv_yp.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHolder.tv_yp.setVisibility(View.INVISIBLE);
        }
        // The reward block appears only when the fee is non-null, is not exactly "0.0" or "0", and
        // Common.GetUserType() returns true. For example, a fee of "25" for such a user shows
        // "25".
        if (ticket.getD_ENCOURAGE_FEE() != null && !"0.0".equals(ticket.getD_ENCOURAGE_FEE()) &&
                !"0".equals(ticket.getD_ENCOURAGE_FEE()) && Common.GetUserType()) {
            mHolder.ll_jiangli.setVisibility(View.VISIBLE);
            mHolder.tv_jl_price.setText("" + ticket.getD_ENCOURAGE_FEE());
        } else {
            mHolder.ll_jiangli.setVisibility(View.GONE);
        }
        // Savings use the same zero test but without the user-type condition.
        if (ticket.get节省() != null && !"0.0".equals(ticket.get节省()) && !"0".equals(ticket.get节省())) {
            mHolder.ll_sheng.setVisibility(View.VISIBLE);
            mHolder.tv_s_price.setText("" + ticket.get节省());
        } else {
            mHolder.ll_sheng.setVisibility(View.GONE);
        }
        //服务费不显示
        mHolder.tv_fwf.setVisibility(View.GONE);
        mHolder.tv_fwfje.setVisibility(View.GONE);
        mHolder.tv_fwf_q.setVisibility(View.GONE);

        // A getIsSelect() of "0" greys the button. The click handler tests the same value again,
        // so a greyed row opens the policy notice instead of booking.
        if ("0".equals(ticket.getIsSelect())) {
            mHolder.btn_yd.setBackgroundResource(R.drawable.xml_button_style_grey);
            mHolder.btn_yd.setTextColor(myContext.getResources().getColor(R.color.text_color_gray));
        } else {
            mHolder.btn_yd.setBackgroundResource(R.drawable.xml_button_style_one);
            mHolder.btn_yd.setTextColor(myContext.getResources().getColor(R.color.white));
        }

        /**
         * 点击事件处理
         */
        mHolder.tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("你点击了退改签按钮" + position);
                // Opens the rules for this row's ticket; the position is only logged.
                GetTgq(ticket);
            }
        });

        // Both listeners are set again on every bind, which replaces the ones left from the row
        // this view showed before.
        mHolder.btn_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(ticket.getIsSelect())) {
                    showDialog();
                } else {
                    // The loading dialog is shown before GetTicketIsNext runs its checks, and each
                    // of its return paths closes it.
                    dialog = Common.LoadingDialogShow(myContext, "");
                    GetTicketIsNext(ticket);
                }
            }
        });

        return view;
    }


    /**
     * 提示信息选择
     */
    private void showDialog() {
        // Policy notice for greyed fares. It cannot be closed by touching outside, only by its
        // single button.
        AlertDialog alertDialog = new AlertDialog.Builder(
                myContext).create();
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("根据本公司差旅政策规定，请优先预订折扣票。");
        alertDialog.setCanceledOnTouchOutside(false);
        // listenerLogin does nothing, so the button only closes the dialog, which AlertDialog does
        // on any button press.
        alertDialog.setButton("确定", listenerLogin);
        alertDialog.show();
    }

    /**
     * 提示框确定按钮
     */
    DialogInterface.OnClickListener listenerLogin = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        }
    };


    /**
     * 判断下一航程接口
     */
    private void GetTicketIsNext(final AirDataEntity ticket) {
        // A missing or empty user id sends the user to LoginActivity and stops before any request
        // is made.
        if (Common.GetUserUID(myContext) == null || Common.GetUserUID(myContext).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage((TicketBookingActivity) myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        // The session is checked after the id and exits the same way.
        if (!Common.GetSessionStatus(myContext)) {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage((TicketBookingActivity) myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }

        // A separate params object carries only this fare's H7 value, its KEY and ds into the
        // query. The shared params stay untouched until a usable reply arrives.
        final BeanTicketQueryParams ps = new BeanTicketQueryParams();
        ps.setSE(ticket.getH7());
        ps.setHBH(ticket.getKEY());
        ps.setDS(ds);
        // The network call blocks, so it runs on a new thread, and only the reply handling is
        // posted back to the UI thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The template is filled with the user id, ticket code, ds, the KEY value, the H7
                // value, an empty slot and the row's CA value, in that order.
                final String s = String.format(myContext.getString(R.string.get_ticket_is_next), Common.GetUserUID(myContext),
                        Common.GetTicketCode((TicketBookingActivity) myContext, ps.getDS()), "" + ps.getDS(),
                        ps.getHBH(), ps.getSE(), "", ticket.getCA());
                MyLog.I(s);
                final String result = HttpHelper.getInstance().RunService(myContext, myContext.getString(R.string.methodname_ticket), s);
                ((TicketBookingActivity) myContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog closes first, so every outcome below, including the
                        // early returns, leaves it closed.
                        Common.LoadingDialogClose(dialog);
                        // Reply codes are found by substring match on the raw JSON and tested in
                        // this order. A FAG of "0" toasts the text in RET.DATA and stops.
                        if (result.contains("\"FAG\":\"\"") || result.contains("\"FAG\":\"-1\"")) {
                            System.out.println("调用服务异常-判断下一航程失败");
                            return;
                        } else if (result.contains("\"FAG\":\"0\"")) {
                            BeanOutString entity = JsonHelper.jsonToObject(result, BeanOutString.class);
                            Common.Toast(myContext, entity.GetRET().getDATA());
                            return;
                        } else if (result.contains("\"FAG\":\"404\"")) { //  操作超时，跳转到首页
                            // Like the other codes, this branch returns, so the DATA checks below
                            // do not run on this reply.
                            Common.Toast(myContext, "操作超时，请重新查询！");
                            Common.ToPage(myContext, MainNewActivity.class);
                            return;
                        } else if (result.equals("-2")) {
                            return;
                        } else if (result.equals("-1")) {
                            return;
                        } else if (result.equals("-3")) {
                            return;
                        }
                        // An empty DATA means no further leg follows: the order form opens with
                        // the shared params, and its result comes back with request code 10.
                        if (result.contains("\"DATA\":\"\"")) {
                            System.out.println("已没有下一航程");
                            /**
                             * 跳转到订单填写页面
                             */
                            Intent intent = new Intent();
                            intent.setClass(myContext, TicketOrderAddActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("params", params);
                            intent.putExtras(bundle);
                            ((TicketBookingActivity) myContext).startActivityForResult(intent, 10);
                            // Build.VERSION.SDK is a string, so it is parsed before the level
                            // test. On level 5 or above the slide animation replaces the default
                            // transition.
                            if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
                                ((TicketBookingActivity) myContext).overridePendingTransition(
                                        R.anim.push_right_in, R.anim.push_left_out);
                            }
                        } else {
                            // Otherwise DATA describes the next leg. If parsing yields null or has
                            // no RET, nothing further happens.
                            ViewTicketIsNext data = JsonHelper.jsonToObject(result, ViewTicketIsNext.class);
                            if (data != null && data.getRET() != null) {
                                // An empty or missing No is treated as an expired search, and the
                                // user is sent back to the main screen.
                                if (data.getRET().getNo() == null || "".equals(data.getRET().getNo())) {
                                    Common.Toast(myContext, "操作超时，请重新查询！");
                                    Common.ToPage(myContext, MainNewActivity.class);
                                } else {
                                    try {
                                        // No becomes the new DS, so "2" gives DS 2. A non-numeric
                                        // No throws here and takes the same timeout path before
                                        // any other params field is changed.
                                        params.setDS(Integer.parseInt(data.getRET().getNo()));
                                    } catch (Exception e) {
                                        Common.Toast(myContext, "操作超时，请重新查询！");
                                        Common.ToPage(myContext, MainNewActivity.class);
                                        return;
                                    }
                                    // The shared params are rewritten in place with the next leg's
                                    // cities, date, airline and seat, with IsOneLoad set to 1 and
                                    // ST cleared. This same object is then passed to the next
                                    // list.
                                    params.setSC(data.getRET().getStartCityCode());
                                    params.setSCName(data.getRET().getStartCityName());
                                    params.setEC(data.getRET().getEndCityCode());
                                    params.setECName(data.getRET().getEndCityName());
                                    params.setSD(data.getRET().getDATE());
                                    params.setIsOneLoad(1);
                                    params.setST("");
                                    params.setCA(data.getRET().getAirLine());
                                    params.setSE(data.getRET().getSeat());
                                    // The summary is built from the row just chosen, joining
                                    // several fields in pairs and using the original ds, so the
                                    // next list can show the first leg.
                                    listQCData = new ViewTicketListQCData("" + ticket.get价格(), ticket.get起飞日期(),
                                            ticket.getA2() + ticket.getKEY(), ticket.getH7() + "舱", ticket.getF3(),
                                            ticket.getP1() + ticket.getF10(), ticket.getF5(),
                                            ticket.getP11() + ticket.getF11(), "机型" + ticket.getF7(),
                                            ticket.getF9(), ds, "" + ticket.getH9());
                                    // The next-leg list opens with the rewritten params and the
                                    // summary. It uses request code 20, so the host can tell its
                                    // result apart from the order form's 10.
                                    Intent intent = new Intent();
                                    intent.setClass(myContext, TicketListOneActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("params", params);
                                    bundle.putSerializable("qcdata", listQCData);
                                    intent.putExtras(bundle);
                                    ((TicketBookingActivity) myContext).startActivityForResult(intent, 20);
                                    if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
                                        ((TicketBookingActivity) myContext).overridePendingTransition(
                                                R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * 获取退改签规定接口
     */
    private void GetTgq(final AirDataEntity entity) {
        // Rules lookup for one fare. The query uses the adapter's ds and the row's H9 value, and
        // no loading dialog is shown.
        String s = String.format(
                myContext.getString(R.string.get_tgq_data), Common.GetUserUID(myContext),
                Common.GetTicketCode((TicketBookingActivity) myContext, ds),
                "" + ds, "" + entity.getH9());
        System.out.println(s);

        // A new ActionCommonImpl is created on each call, typed by the TypeToken, so the reply
        // reaches onSuccess already parsed into ViewTgqInfo.
        actionCommon = new ActionCommonImpl<>(myContext, new TypeToken<ViewTgqInfo>() {
        }.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), s, new ActionCallbackListener<ViewTgqInfo>() {
            @Override
            public void onSuccess(ViewTgqInfo data) {
                try {
                    // The texts T0, T1 and T2 each get a heading and are joined with a blank line
                    // between them. A null RET throws inside the try and is only printed, so no
                    // dialog appears.
                    if (data != null && data.getRET().getTGX_Data() != null) {
                        ViewTgqInfo.RETEntity.TGXDataEntity tgx = data.getRET().getTGX_Data();
                        String s1 = "退票规定：" + "\n" + tgx.getT0();
                        String s2 = "更改规定：" + "\n" + tgx.getT1();
                        String s3 = "签转条件：" + "\n" + tgx.getT2();
                        allInfo = s1 + "\n\n" + s2 + "\n\n" + s3;
                        TgqDialog dialog = new TgqDialog((TicketBookingActivity) myContext, R.style.ThemeShouInfoDialog, allInfo);
                        dialog.show();
                    } else {
                        // When there is no rules data, the dialog still opens but is empty.
                        TgqDialog dialog = new TgqDialog((TicketBookingActivity) myContext, R.style.ThemeShouInfoDialog, "");
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                System.out.println("接口失败-获取退改签信息-fag:" + code + "msg:" + message);
                // Code "0" toasts the message and goes to login, "-2" only toasts, "2" does
                // nothing, and any other code shows the generic error text.
                switch (code) {
                    case "0":
                        Common.Toast(myContext, message);
                        Common.ToPage((TicketBookingActivity) myContext, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(myContext, message);
                        break;
                    case "2":
                        break;
                    default:
                        Common.Toast(myContext, myContext.getString(R.string.error_msg));
                        break;
                }
            }
        });

    }


    /**
     * Child views of one row, cached in the row's tag so findViewById runs only when a row is
     * first inflated.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_cw, tv_yp, tv_pj, htv_cw, tv_cw2;
        public TextView tv_tgq, htv_tgq;
        public Button btn_yd;
        public int position;

        //服务费
        public TextView tv_fwf, tv_fwfje, tv_fwf_q;

        //节省、奖励条目
        LinearLayout ll_jiangli;
        TextView tv_jl_price;
        LinearLayout ll_sheng;
        TextView tv_s_price;
    }
}
