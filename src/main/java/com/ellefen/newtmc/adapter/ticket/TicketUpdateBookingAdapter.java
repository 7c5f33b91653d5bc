/*
 * Binds a list of AirDataEntity rows to booking items that show fare, cabin text, remaining count
 * and savings, each with two actions. Tapping the tgq text formats a request from the user UID,
 * the stored update code, ds and the row's H9. It runs that request through ActionCommonImpl and
 * shows the returned rules in a TgqDialog. Tapping the price button opens a loading dialog and
 * checks the login, session and update code. It then posts a request from a worker thread and
 * reads the raw reply on the UI thread, and some replies open TicketOrderUpdateAddActivity. Both
 * requests share ds, taken once from the constructor params.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketListQCData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TgqDialog;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateAddActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateIndexActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one ListView; the fields below are shared by every row's click handlers, so
 * the latest booking tap owns the dialog field.
 */
public class TicketUpdateBookingAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference once the constructor or setData assigns it, so getCount
     * and getItem always reflect that same list object.
     */
    private List<AirDataEntity> list = new ArrayList<AirDataEntity>();
    private LayoutInflater mInflater;
    /**
     * Reset and filled on each getView call, so it is only meaningful inside that call.
     */
    private ViewHolder mHolder;
    private ListView listView;
    private Activity myContext;
    /**
     * Opened by the booking button and closed on each early return of GetTicketIsNext and when the
     * reply reaches the UI thread.
     */
    private Dialog dialog;
    private ViewTicketListQCData listQCData;
    /**
     * Copied from params at construction and sent unchanged as the DS value in both the next-leg
     * check and the tgq request.
     */
    private int ds;
    BeanTicketQueryParams params;
    /**
     * params must be non-null because its DS value is read here.
     */
    public TicketUpdateBookingAdapter(Activity myContext, List<AirDataEntity> list, ListView listView, BeanTicketQueryParams params) {
        this.myContext = myContext;
        this.listView = listView;
        this.list = list;
        this.params = params;
        this.ds = params.getDS();
        mInflater = LayoutInflater.from(myContext);
    }

    /**
     * Sets only the inflater; list stays the empty ArrayList until setData, while myContext,
     * params and ds keep their default values.
     */
    public TicketUpdateBookingAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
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
        // Positions double as ids, so ids change whenever the list order changes.
        return position;
    }

    /**
     * Only swaps the reference; redrawing depends on the caller.
     */
    public void setData(List<AirDataEntity> list) {
        this.list = list;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // A new row is inflated and its views cached in the tag once; recycled rows reuse that
        // holder so findViewById runs only on first creation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_booking, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);
            mHolder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);//舱位
            mHolder.tv_cw2 = (TextView) convertView.findViewById(R.id.tv_cw2);//舱位
            mHolder.htv_cw = (TextView) convertView.findViewById(R.id.htv_cw);//舱位
            mHolder.tv_tgq = (TextView) convertView.findViewById(R.id.tv_tgq);//退改签
            mHolder.htv_tgq = (TextView) convertView.findViewById(R.id.htv_tgq);//退改签
            mHolder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);//余票信息
            mHolder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);//票价
            mHolder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);//服务费
            mHolder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);//服务费金额
            mHolder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);//服务费~
            mHolder.btn_yd = (Button) convertView.findViewById(R.id.btn_yd);//预定按钮
            mHolder.ll_jiangli = (LinearLayout) convertView.findViewById(R.id.ll_jiangli);//奖励
            mHolder.tv_jl_price = (TextView) convertView.findViewById(R.id.tv_jiangli_price);//奖励金额
            mHolder.ll_sheng = (LinearLayout) convertView.findViewById(R.id.ll_sheng);//节省
            mHolder.tv_s_price = (TextView) convertView.findViewById(R.id.tv_sheng_price);//节省金额

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final AirDataEntity ticket = (AirDataEntity) getItem(position);
        // tv_cw shows the discount field, while htv_cw and tv_cw2 both show H7, the second with
        // the cabin suffix appended.
        mHolder.tv_cw.setText(String.valueOf(ticket.get折扣信息()));
        mHolder.htv_cw.setText(String.valueOf(ticket.getH7()));
        mHolder.tv_cw2.setText(String.valueOf(ticket.getH7() + "舱"));
        // The same H9 value shown here is what GetTgq sends as the rule key.
        mHolder.htv_tgq.setText(String.valueOf(ticket.getH9()));
        mHolder.tv_pj.setText(String.valueOf(ticket.get价格()));
        mHolder.btn_yd.setText("￥" + String.valueOf(ticket.get价格()));
        mHolder.tv_fwf.setText(String.valueOf("服务费"));
        mHolder.tv_fwfje.setText(String.valueOf(""));
        try {
            // "A" or a missing value hides the count; any other value shows as e.g. "(5张)".
            if (ticket.getH6() == null || ticket.getH6().equals("A")) {
                mHolder.tv_yp.setVisibility(View.INVISIBLE);
            } else {
                mHolder.tv_yp.setText("(" + ticket.getH6() + "张)");
                mHolder.tv_yp.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only null and the exact strings "0" and "0.0" hide the savings row; a value such as "12"
        // shows the row with text 12.
        if (ticket.get节省() == null || "0.0".equals(ticket.get节省()) || "0".equals(ticket.get节省())) {
            mHolder.ll_sheng.setVisibility(View.GONE);
        } else {
            mHolder.ll_sheng.setVisibility(View.VISIBLE);
            mHolder.tv_s_price.setText("" + ticket.get节省());
        }
        //隐藏服务费
        mHolder.tv_fwf.setVisibility(View.GONE);
        mHolder.tv_fwfje.setVisibility(View.GONE);
        mHolder.tv_fwf_q.setVisibility(View.GONE);
        // Listeners are set again on every bind so a recycled row acts on the ticket and position
        // captured for its current item.
        mHolder.tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                System.out.println("你点击了退改签按钮" + position);
                GetTgq(ticket);
            }
        });
        // The loading dialog is shown before the checks so that each exit path of GetTicketIsNext
        // has a dialog to close.
        mHolder.btn_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog = Common.LoadingDialogShow(myContext, "");
                GetTicketIsNext(ticket);
            }
        });
        return convertView;
    }

    /**
     * Runs three guards in order (user UID present, session valid, update code present); the first
     * that fails shows a toast, navigates to login or the update index page, closes the dialog and
     * returns without any request.
     */
    private void GetTicketIsNext(final AirDataEntity ticket) {
        if (Common.GetUserUID(myContext) == null || Common.GetUserUID(myContext).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        if (!Common.GetSessionStatus(myContext)) {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        if (Common.GetTicketUpdateCode(myContext) == null || "".equals(Common.GetTicketUpdateCode(myContext))) {
            Common.ToastCenter(myContext, "航班查询失败，请重新查询航班");
            Common.ToPage(myContext, TicketOrderUpdateIndexActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        // ps only carries SE (from H7), HBH (from the row KEY) and DS into the format arguments
        // below.
        final BeanTicketQueryParams ps = new BeanTicketQueryParams();
        ps.setSE(ticket.getH7());
        ps.setHBH(ticket.getKEY());
        ps.setDS(ds);
        // 判断下一航程，成功时进入改签预订页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Arguments fill the get_ticket_is_next template in this order: UID, update code,
                // DS, HBH, SE, an empty string, then the row's CA.
                final String jsonParam1 = String.format(myContext.getString(R.string.get_ticket_is_next),
                        Common.GetUserUID(myContext), Common.GetTicketUpdateCode(myContext), ps.getDS() + "",
                        ps.getHBH(), ps.getSE(), "", ticket.getCA());
                System.out.println(jsonParam1);
                // The blocking service call stays on the worker thread; closing the dialog, toasts
                // and starting activities happen in runOnUiThread.
                final String result =
                        HttpHelper.getInstance().RunService(myContext,
                                myContext.getString(R.string.methodname_ticket), jsonParam1);
                System.out.println(result);
                myContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closed first so the spinner ends whatever the reply turns out to be.
                        Common.LoadingDialogClose(dialog);
                        // The reply is matched as raw text in this order: an FAG of "" or "-1" is
                        // only logged, an FAG of "0" is parsed and its DATA toasted, the bare
                        // strings "-2", "-1" and "-3" do nothing, and anything else goes on to the
                        // DATA check.
                        if (result.contains("\"FAG\":\"\"") || result.contains("\"FAG\":\"-1\"")) {
                            System.out.println("调用服务异常-判断下一航程失败");
                        } else if (result.contains("\"FAG\":\"0\"")) {
                            BeanOutString qr = JsonHelper.jsonToObject(result, BeanOutString.class);
                            Common.Toast(myContext, qr.GetRET().getDATA());
                        } else if (result.equals("-2")) {
                        } else if (result.equals("-1")) {
                        } else if (result.equals("-3")) {
                        } else {
                            // For example a reply with "FAG":"1" and "DATA":"" opens the add page
                            // with this ticket as "info" and request code 12, while the same FAG
                            // with non-empty DATA does nothing.
                            if (result.contains("\"DATA\":\"\"")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", ticket);
                                Common.ToPageResult(myContext, TicketOrderUpdateAddActivity.class, 12, bundle);
                            }

                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Replaced on every GetTgq call; allInfo keeps the text of the last rule set shown.
     */
    ActionCommon actionCommon;
    String allInfo;
    /**
     * Builds the request from UID, update code, ds and H9, and hands it to ActionCommonImpl, which
     * parses the reply into ViewTgqInfo and calls back onSuccess or onFailure.
     */
    private void GetTgq(final AirDataEntity entity) {
        ActionCallbackListener<ViewTgqInfo> actionCallbackListener = new ActionCallbackListener<ViewTgqInfo>() {
            @Override
            public void onSuccess(ViewTgqInfo domainTgq) {
                try {
                    // A null reply or missing TGX_Data still opens the dialog, with empty text.
                    if (domainTgq == null || domainTgq.getRET().getTGX_Data() == null) {
                        new TgqDialog(myContext, R.style.ThemeShouInfoDialog, "").show();
                    } else {
                        ViewTgqInfo.RETEntity.TGXDataEntity data = domainTgq.getRET().getTGX_Data();
                        String tpz;//退票规定
                        String gaih;//更改规定
                        String qzss;//签转条件

                        // T0, T1 and T2 become refund, change and endorsement sections, each
                        // headed and separated by a blank line.
                        tpz = "退票规定：\n" + data.getT0();
                        gaih = "更改规定：\n" + data.getT1();
                        qzss = "签转条件：\n" + data.getT2();

                        allInfo = tpz + "\n\n" + gaih + "\n\n" + qzss;
                        TgqDialog tgqDialog = new TgqDialog(myContext, R.style.ThemeShouInfoDialog, allInfo);
                        tgqDialog.show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                // "-2" only toasts the message, "0" toasts and goes to login, "2" is silent, and
                // any other code shows the generic error string.
                switch (fag) {
                    case "-2": {
                        Common.Toast(myContext, msg);
                        break;
                    }
                    //会话失效
                    case "0": {
                        Common.Toast(myContext, msg);
                        Common.ToPage(myContext, LoginActivity.class);
                        break;
                    }
                    case "2":
                        break;
                    default: {
                        Common.Toast(myContext, myContext.getString(R.string.error_msg));
                        break;
                    }
                }
            }
        };
        // Arguments fill the get_tgq_data template in order: UID, update code, ds, then H9 as
        // text.
        String jsonParam = String.format(myContext.getString(R.string.get_tgq_data),
                Common.GetUserUID(myContext),
                Common.GetTicketUpdateCode(myContext),
                ds + "",
                entity.getH9() + "");
        System.out.println(jsonParam);
        // The anonymous TypeToken subclass keeps the generic type ViewTgqInfo so Gson can build
        // that class from the reply.
        actionCommon = new ActionCommonImpl<ViewTgqInfo>(myContext, new TypeToken<ViewTgqInfo>() {
        }.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), jsonParam, actionCallbackListener);
    }

    /**
     * One holder per inflated row, stored in the row's tag; the reward views are looked up but not
     * filled by this adapter.
     */
    public static class ViewHolder {
        public TextView tv_cw;
        public TextView tv_cw2;
        public TextView htv_cw;
        public TextView tv_tgq;
        public TextView htv_tgq;
        public TextView tv_yp;
        public TextView tv_pj;
        public TextView tv_fwf;
        public TextView tv_fwfje;
        public TextView tv_fwf_q;
        public Button btn_yd;
        public View rootView;
        public int position;
        TextView tv_jl_price, tv_s_price;
        LinearLayout ll_jiangli, ll_sheng;
    }
}
