/*
 * Binds flight search results into a two-level expandable list. Each group row summarises one
 * flight, and its children are that flight's bookable cabin fares, looked up in a map keyed by
 * group position. A group row can open a stop-over dialog. A child row can open change/refund
 * rules, baggage allowance, or a booking check. Each of these builds a request from a
 * string-resource template plus the stored user id (and, for most, the ticket update code), sends
 * it under the ticket method name, and shows the reply in a dialog or toast. The booking check
 * calls the service on a background thread and moves back to the UI thread before touching views
 * or the shared loading dialog.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateAddActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateIndexActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;
import java.util.Map;

/**
 * 机票查询列表适配器
 *
 */
public class TicketUpdateListExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Kept as an Activity rather than a Context because the booking check needs runOnUiThread and
     * the handlers open other pages from it.
     */
    private Activity myContext;
    /**
     * Group data: the index of a flight here is its group position and also its key into
     * childData.
     */
    private List<AirDataEntity> Airlist;
    /**
     * Must hold a list for every group position the list asks about; a missing key makes get
     * return null, and the size or get call on it then throws a NullPointerException.
     */
    private Map<Integer, List<AirDataEntity>> childData;

    private LayoutInflater mInflater;
    private ImageLoader imageLoader;

    /**
     * Only inserted into the stop-over request; the fare requests do not send it.
     */
    private String date;
    /**
     * Supplies the departure and arrival names used to trim airport labels in group rows.
     */
    private BeanTicketQueryParams params;
    /**
     * Copied once from params in the constructor and sent with the booking-check and
     * refund/change-rule requests.
     */
    private int ds;

    /**
     * Stores the lists and map by reference, so later changes to them show after
     * notifyDataSetChanged. With a null context it returns early, leaving mInflater and params
     * null and ds at 0.
     */
    public TicketUpdateListExpandableAdapter(Activity context, List<AirDataEntity> group, Map<Integer, List<AirDataEntity>> childs, ImageLoader imageLoader, String date, BeanTicketQueryParams params) {
        this.Airlist = group;
        this.childData = childs;
        this.imageLoader = imageLoader;
        this.date = date;
        this.myContext = context;
        if (context == null)
            return;
        mInflater = LayoutInflater.from(context);
        this.params = params;
        // When context is non-null, params must be non-null, because getDS is called here without
        // a check; getGroupView still tests params for null.
        this.ds = params.getDS();
    }

    @Override
    public int getGroupCount() {
        return Airlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts come straight from the map entry for this group, so an empty list gives a
        // group that expands to nothing.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return Airlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids restart at 0 in each group, so they are unique only
        // within one group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses a recycled row through the holder stored in its tag. Every field is set again on each
     * call, so no text or visibility from the flight that last used the view carries over.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, because the list attaches it itself.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_ticket_list_new, parent, false);

            groupHolder.rootView = convertView.findViewById(R.id.view_activity_ticket_list_item);
            groupHolder.tv_cfsj = (TextView) convertView.findViewById(R.id.tv_cfsj);
            groupHolder.tv_ddsj = (TextView) convertView.findViewById(R.id.tv_ddsj);
            groupHolder.tv_cfjc = (TextView) convertView.findViewById(R.id.tv_cfjc);
            groupHolder.tv_ddjc = (TextView) convertView.findViewById(R.id.tv_ddjc);
            groupHolder.iv_hkgs_logo = (ImageView) convertView.findViewById(R.id.iv_hkgs_logo);
            groupHolder.tv_hkgs = (TextView) convertView.findViewById(R.id.tv_hkgs);
            groupHolder.tv_hbh = (TextView) convertView.findViewById(R.id.tv_hbh);
            groupHolder.tv_jx = (TextView) convertView.findViewById(R.id.tv_jx);
            groupHolder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);
            groupHolder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);
            groupHolder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);
            groupHolder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
            groupHolder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);
            groupHolder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
            groupHolder.tv_zk = (TextView) convertView.findViewById(R.id.tv_zk);
            groupHolder.tv_lc = (TextView) convertView.findViewById(R.id.tv_lc);
            groupHolder.tv_canshi = (TextView) convertView.findViewById(R.id.tv_canshi);
            groupHolder.tv_jt = (LinearLayout) convertView.findViewById(R.id.tv_jingting);
            groupHolder.ll_tv_jt = (LinearLayout) convertView.findViewById(R.id.ll_tv_jingting);
            groupHolder.tvShare = (TextView) convertView.findViewById(R.id.tv_share_ca);

            // The holder cached in the tag lets later binds of a recycled view skip the
            // findViewById lookups.
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Final so the stop-over listener built just below captures this row's flight.
        final AirDataEntity ticket = (AirDataEntity) getGroup(groupPosition);
        // A new listener is built on each bind. The field keeps only the latest one, but the
        // stop-over area registers the instance made in this same call, so each row queries its
        // own flight.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the user id, the flight KEY, the search date and the ticket
                // update code, in the order the template expects.
                String data = String.format(myContext.getString(R.string.get_flight_stop),
                        Common.GetUserUID(myContext), ticket.getKEY(), date, Common.GetTicketUpdateCode(myContext));
                MyLog.I(data);
                // The Gson TypeToken tells ActionCommonImpl to parse the reply into
                // ViewConkeyRightData. The shared field is replaced by each new request.
                actionCommon = new ActionCommonImpl<>(myContext, new TypeToken<ViewConkeyRightData>() {
                }.getType());
                actionCommon.run(myContext.getString(R.string.methodname_ticket), data, new ActionCallbackListener<ViewConkeyRightData>() {
                    @Override
                    public void onSuccess(ViewConkeyRightData result) {
                        StringBuilder stopInfoBuilder = new StringBuilder();
                        // Three cases end in the same "no stop-over" text: a null result or RET, a
                        // FAG other than "1", and a null or empty message.
                        if (result != null && result.getRET() != null) {
                            if ("1".equals(result.getFAG())) {
                                if (result.getRET().getMessage() != null && !"".equals(result.getRET().getMessage())) {
                                    String stopInfo = result.getRET().getMessage();
                                    // Segments are split on "|". In each one "&" becomes a
                                    // full-width colon and "," a line break, and a newline follows
                                    // each segment; for example "A&B,C|D&E" gives "A：B\nC\nD：E\n".
                                    String[] stopInfos = stopInfo.split("\\|");
                                    for (String info : stopInfos) {
                                        stopInfoBuilder.append(info.replace("&", "：").replace(",", "\n"));
                                        stopInfoBuilder.append("\n");
                                    }
                                } else {
                                    stopInfoBuilder = new StringBuilder("暂无航班经停信息!");
                                }
                            } else {
                                stopInfoBuilder = new StringBuilder("暂无航班经停信息!");
                            }
                        } else {
                            stopInfoBuilder = new StringBuilder("暂无航班经停信息!");
                        }
                        showFlightStop(stopInfoBuilder.toString());
                    }

                    @Override
                    public void onFailure(String resultCode, String msg) {
                        MyLog.I("接口失败-查看航班经停信息失败-fag:" + resultCode + "msg:" + msg);
                        // The failure code picks the feedback. "-2" shows the server message, "2"
                        // is silent, "0" shows the token error string, and any other code shows
                        // the generic error string.
                        switch (resultCode) {
                            case "-2":
                                Common.Toast(myContext, msg);
                                break;
                            case "2":
                                break;
                            case "0":
                                Common.Toast(myContext, myContext.getString(R.string.error_token_msg));
                                break;
                            default:
                                Common.Toast(myContext, myContext.getString(R.string.error_msg));
                                break;
                        }
                    }
                });
            }
        };
        // Departure and arrival times are shown exactly as the entity holds them.
        groupHolder.tv_cfsj.setText(String.valueOf(ticket.getF3()));
        groupHolder.tv_ddsj.setText(String.valueOf(ticket.getF5()));

        // Without params, or with an empty name, the text "机场" is what gets stripped from the
        // airport names.
        String sc = "机场", ec = "机场";
        if (this.params != null) {
            sc = !TextUtils.isEmpty(params.getSCName()) ? params.getSCName() : "机场";
            ec = !TextUtils.isEmpty(params.getECName()) ? params.getECName() : "机场";
        }
        // Removes the city name from the airport name before F10 is appended; for example, with
        // SCName "北京" and P1 "北京首都机场", the label starts with "首都机场".
        String fplac = ticket.getP1().replace(sc, "");
        String toAirPlac = ticket.getP11().replace(ec, "");
        groupHolder.tv_cfjc.setText(String.valueOf(fplac + ticket.getF10()));
        groupHolder.tv_ddjc.setText(String.valueOf(toAirPlac + ticket.getF11()));
        groupHolder.tv_hkgs.setText(String.valueOf(ticket.getA2()));
        groupHolder.tv_hbh.setText(String.valueOf(ticket.getKEY()));
        // Aircraft type is shown behind the fixed prefix "机型".
        groupHolder.tv_jx.setText("机型" + ticket.getF7());
        //餐食
        if (ticket.getF12() == 1) {
            groupHolder.tv_canshi.setText("有餐食");
        } else if (ticket.getF12() == 0) {
            groupHolder.tv_canshi.setText("无餐食");
        } else {
            groupHolder.tv_canshi.setText("");
        }
        // F9 goes through String.valueOf, so only a value that prints as "1" shows the stop-over
        // marker and wires the listener. INVISIBLE keeps the marker's space, and the listener is
        // set to null so a recycled row does not open another flight's stop-overs.
        if (String.valueOf(ticket.getF9()).equals("1")) {
            groupHolder.tv_jt.setVisibility(View.VISIBLE);
            groupHolder.ll_tv_jt.setOnClickListener(listener);
        } else {
            groupHolder.tv_jt.setVisibility(View.INVISIBLE);
            groupHolder.ll_tv_jt.setOnClickListener(null);
        }
        try {
            // "A" clears the count text, and any other value shows as "(n张)". A null H6 throws, is
            // caught and logged, the count is cleared, and the rest of the row is still bound.
            if (ticket.getH6().equals("A"))
                groupHolder.tv_yp.setText("");
            else {
                groupHolder.tv_yp.setText("(" + ticket.getH6() + "张)");
            }
        } catch (Exception e) {
            e.printStackTrace();
            groupHolder.tv_yp.setText("");
        }
        //服务费
        groupHolder.tv_fwf.setText("服务费");
        // The service-fee label, amount and its companion view are hidden on every group row, so
        // the fee text set here is never seen.
        groupHolder.tv_fwf.setVisibility(View.GONE);

        groupHolder.tv_fwfje.setText("");
        groupHolder.tv_fwfje.setVisibility(View.GONE);
        groupHolder.tv_fwf_q.setVisibility(View.GONE);

        //票价
        groupHolder.tv_pj.setText(String.valueOf(ticket.get价格()));
        //仓位
        groupHolder.tv_cw.setText(" " + ticket.getH7() + "舱");
        //飞行时长
        groupHolder.tv_lc.setText(Util.CalculateTime(String.valueOf(ticket.getF6())));
        //折扣数
        if (ticket.getH1() == 10.0) {
            // Only an H1 of exactly 10.0 shows as full fare; any other value prints with the
            // suffix, for example 8.5 becomes "8.5折".
            groupHolder.tv_zk.setText("全价");
        } else {
            groupHolder.tv_zk.setText(String.valueOf(ticket.getH1()) + "折");
        }

        //共享航空公司
        if (TextUtils.isEmpty(ticket.getF8())) {
            // The code-share carrier line appears only when F8 is non-empty, shown as "(共享:F8)".
            groupHolder.tvShare.setVisibility(View.GONE);
        } else {
            groupHolder.tvShare.setVisibility(View.VISIBLE);
            groupHolder.tvShare.setText("(共享:" + ticket.getF8() + ")");
        }

        //航空公司logo
        groupHolder.iv_hkgs_logo.setTag(groupPosition);
        // The image view is tagged with the group position just before this. A logo is requested
        // only for a non-empty carrier code, which is lowercased into the file name: "MU" becomes
        // "mu.png" after the base path that Constant.at returns.
        if (!ticket.getCA().equals("")) {
            this.imageLoader.displayImage(com.ellefen.common.config.Constant.at("https://android.airline-logos.example/Images/Img/Air/") + ticket.getCA().toLowerCase() + ".png",
                    groupHolder.iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
        }

        return convertView;

    }

    /**
     * Holds the stop-over listener most recently built by getGroupView; rows keep their own
     * instances through setOnClickListener.
     */
    private View.OnClickListener listener;

    /**
     * Shows stop-over text in a centred dialog with slide-in and slide-out animations and a shared
     * footer.
     */
    private void showFlightStop(String stopInfo) {
        DialogPlus dlg = DialogPlus.newDialog(myContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_info))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The dialog is not cancelable, so back and outside taps are ignored, and
                        // only a click on the close icon dismisses it.
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dlg.show();
        //填充conteng内容
        TextView stopView = (TextView) dlg.getHolderView().findViewById(R.id.tv_window_title);
        // Title and content are filled through the holder view after show, using the ids from the
        // dialog_show_info layout.
        stopView.setText("经停信息");
        TextView textView = (TextView) dlg.getHolderView().findViewById(R.id.tv_window_content);
        textView.setText(stopInfo);
    }

    /**
     * Caches a group row's views in the convertView tag so rebinding avoids repeated lookups.
     */
    private class GroupHolder {
        public View rootView;
        public int position;
        public TextView tv_cfsj,//出发时间
                tv_ddsj,//到达时间
                tv_cfjc,//出发机场
                tv_ddjc,//到达机场
                tv_hkgs,//航空公司
                tv_hbh,//航班号
                tv_jx,//机型
                tv_yp,//余票
                tv_fwf, tv_fwfje, tv_fwf_q,//服务费的内容
                tv_pj,//票价
                tv_cw, tv_zk, tv_lc;//仓位、折扣、飞行时常
        public TextView tvShare;//共享航空公司

        public LinearLayout tv_jt;//经停

        public ImageView iv_hkgs_logo;
        public TextView tv_canshi; //是否有餐食
        public LinearLayout ll_tv_jt;
    }

    /**
     * Binds one cabin fare of a flight. Click handlers are replaced on every bind, so a recycled
     * row always acts on the fare it currently shows.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root takes default layout params rather than the
            // list's.
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_ticket_booking, null);
            ChildHolder holder = new ChildHolder();
            holder.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);

            // The holder stored in the tag is the one whose fields get filled; later binds read it
            // back from getTag.
            childHolder = new ChildHolder();
            childHolder.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);
            childHolder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
            childHolder.tv_cw2 = (TextView) convertView.findViewById(R.id.tv_cw2);
            childHolder.htv_cw = (TextView) convertView.findViewById(R.id.htv_cw);
            childHolder.tv_tgq = (TextView) convertView.findViewById(R.id.tv_tgq);//退改签
            childHolder.htv_tgq = (TextView) convertView.findViewById(R.id.htv_tgq);//查看退改签规则
            childHolder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);//余票
            childHolder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);//票价
            childHolder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);//服务费
            childHolder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);//服务费金额
            childHolder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);//服务费
            childHolder.btn_yd = (Button) convertView.findViewById(R.id.btn_yd);//预定按钮
            childHolder.ll_jiangli = (LinearLayout) convertView.findViewById(R.id.ll_jiangli);//奖励
            childHolder.tv_jl_price = (TextView) convertView.findViewById(R.id.tv_jiangli_price);
            childHolder.ll_sheng = (LinearLayout) convertView.findViewById(R.id.ll_sheng);//省钱
            childHolder.tv_s_price = (TextView) convertView.findViewById(R.id.tv_sheng_price);
            childHolder.tvLuggage = (TextView) convertView.findViewById(R.id.tv_luggage);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Final so the three click handlers below capture this fare.
        final AirDataEntity data = childData.get(groupPosition).get(childPosition);

        // Shows the discount text, the bare cabin code, and the cabin code with the "舱" suffix in
        // three separate views.
        childHolder.tv_cw.setText(String.valueOf(data.get折扣信息()));
        childHolder.htv_cw.setText(String.valueOf(data.getH7()));
        childHolder.tv_cw2.setText(String.valueOf(data.getH7() + "舱"));
        childHolder.htv_tgq.setText(String.valueOf(data.getH9()));
        childHolder.tv_pj.setText(String.valueOf(data.get价格()));
        // The same price appears both as a label and on the book button, prefixed with "￥".
        childHolder.btn_yd.setText("￥" + String.valueOf(data.get价格()));


        childHolder.tv_fwf.setText(String.valueOf("服务费"));
        childHolder.tv_fwfje.setText(String.valueOf(""));

        //余票
        try {
            // H6 value "A" hides the count but keeps its space. Any other value shows "(n张)" and
            // makes the view visible again, since a recycled row may have been hidden.
            if (data.getH6().equals("A")) {
                childHolder.tv_yp.setVisibility(View.INVISIBLE);
            } else {
                childHolder.tv_yp.setText("(" + data.getH6() + "张)");
                childHolder.tv_yp.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            childHolder.tv_yp.setText("");
        }
        // Savings are hidden for null, "0.0" or "0" by exact string match. Any other string, for
        // example "150", shows as the savings amount.
        if (data.get节省() == null || "0.0".equals(data.get节省()) || "0".equals(data.get节省())) {
            childHolder.ll_sheng.setVisibility(View.GONE);
        } else {
            childHolder.ll_sheng.setVisibility(View.VISIBLE);
            childHolder.tv_s_price.setText(data.get节省() + "");
        }
        // Service-fee views are hidden in child rows as in group rows.
        childHolder.tv_fwf.setVisibility(View.GONE);
        childHolder.tv_fwfje.setVisibility(View.GONE);
        childHolder.tv_fwf_q.setVisibility(View.GONE);

        //退改签
        childHolder.tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("你点击了退改签按钮" + childPosition);
                // Opens the refund/change rules for the fare captured when this row was last
                // bound.
                GetTgq(data);
            }
        });
        //预定
        childHolder.btn_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is stored in the shared field so GetTicketIsNext can close it
                // from its early returns and from its UI-thread reply handler.
                dialog = Common.LoadingDialogShow(myContext, "");
                GetTicketIsNext(data);
            }
        });
        childHolder.tvLuggage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the baggage allowance of this fare's cabin and carrier.
                getLuggageInfo(data);
            }
        });
        return convertView;
    }

    String allInfo;
    /**
     * The body is empty because the AlertDialog button already dismisses the dialog without help.
     */
    DialogInterface.OnClickListener listenerLogin = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    /**
     * Shows a modal tip that asks for discounted fares first. Outside touches do not dismiss it,
     * so the OK button is the way out.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(myContext).create();
        dialog.setTitle("温馨提示");
        String dialogStr = "根据本公司差旅政策规定，请优先预订折扣票。";
        dialog.setMessage(dialogStr);

        dialog.setCanceledOnTouchOutside(false); // 点击外部不让dialog消失
        dialog.setButton("确定", listenerLogin);
        dialog.show();
    }

    /**
     * 判断是否可以预定
     */
    private void GetTicketIsNext(final AirDataEntity data) {
        // A null or empty user id counts as an expired session: the user sees a toast and is sent
        // to the login page.
        if (Common.GetUserUID(myContext) == null || Common.GetUserUID(myContext).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            // Closing here matters because the book button opened the loading dialog before
            // calling this method.
            Common.LoadingDialogClose(dialog);
            return;
        }
        //判断是否过期（SessionStatus）
        if (!Common.GetSessionStatus(myContext)) {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            // Session status is checked after the user id, and a lapsed session takes the same
            // login route and closes the loading dialog.
            Common.LoadingDialogClose(dialog);
            return;
        }
        // Only the cabin code, flight number and ds are needed; the carrier code is read straight
        // from the fare entity.
        final BeanTicketQueryParams ps = new BeanTicketQueryParams();
        ps.setSE(data.getH7());
        ps.setHBH(data.getKEY());
        ps.setDS(ds);
        // RunService returns the reply synchronously, so it runs on a worker thread to keep
        // network work off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Template arguments in order: user id, ticket update code, ds as text, flight
                // number, cabin code, an empty string, and the carrier code.
                String data_s = String.format(myContext.getString(R.string.get_ticket_is_next),
                        Common.GetUserUID(myContext), Common.GetTicketUpdateCode(myContext), ps.getDS() + "",
                        ps.getHBH(), ps.getSE(), "", data.getCA());
                MyLog.I(data_s);
                final String result = HttpHelper.getInstance().RunService(myContext, myContext.getString(R.string.methodname_ticket), data_s);
                MyLog.I(result);
                // Views, toasts and navigation must run on the UI thread, so the reply is handed
                // back through the Activity.
                myContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closed before any branch so each reply outcome dismisses the loading
                        // dialog.
                        Common.LoadingDialogClose(dialog);
                        // The raw response is tested by substring matching, and the order matters.
                        // FAG "" or "-1" stops silently. FAG "0" shows the DATA message. FAG "404"
                        // shows a timeout toast and opens the query page. Bare "-2", "-1" or "-3"
                        // stops silently.
                        if (result.contains("\"FAG\":\"\"") || result.contains("\"FAG\":\"-1\"")) {
                            return;
                        } else if (result.contains("\"FAG\":\"0\"")) {
                            // For FAG "0" the reply is parsed as BeanOutString, and its DATA text
                            // is shown as the explanation.
                            BeanOutString bo = JsonHelper.jsonToObject(result, BeanOutString.class);
                            Common.Toast(myContext, bo.GetRET().getDATA());
                            return;
                        } else if (result.contains("\"FAG\":\"404\"")) {
                            Common.Toast(myContext, "操作超时，请重新查询！");
                            // A timed-out session sends the user back to the order-update query
                            // page to search again.
                            Common.ToPage(myContext, TicketOrderUpdateIndexActivity.class);
                            return;
                        } else if (result.equals("-2")) {
                            return;
                        } else if (result.equals("-1")) {
                            return;
                        } else if (result.equals("-3")) {
                            return;
                        }
                        // Only a reply with an empty DATA field books. The fare entity goes in the
                        // Bundle under "info", and request code 12 lets the calling Activity get
                        // the add page's result. Any other reply does nothing more.
                        if (result.contains("\"DATA\":\"\"")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", data);
                            Common.ToPageResult(myContext, TicketOrderUpdateAddActivity.class, 12, bundle);
                        }
                    }
                });
            }
        }).start();


    }

    /**
     * Shared by the stop-over, refund/change-rule and baggage requests; each new request replaces
     * it.
     */
    private ActionCommonImpl actionCommon;

    /**
     * Shows refund and change rules for a fare, with or without a service call depending on H9.
     */
    private void GetTgq(AirDataEntity data) {
        // H9 is turned into a string, so any type that prints as "-1" shows an empty rules dialog
        // without a request.
        if ("-1".equals(data.getH9() + "")) {
            SpannableStringBuilder sb = Common.formatText("", "", "");
            Common.showRuleDlg(myContext, sb, "退改签政策");
        } else {
            // The rule request sends the user id, the ticket update code, ds and the H9 value.
            String req = String.format(myContext.getString(R.string.get_tgq_data), Common.GetUserUID(myContext), Common.GetTicketUpdateCode(myContext), ds + "", data.getH9() + "");
            MyLog.I(req);
            actionCommon = new ActionCommonImpl<>(myContext, new TypeToken<ViewTgqInfo>() {
            }.getType());
            actionCommon.run(myContext.getString(R.string.methodname_ticket), req, new ActionCallbackListener<ViewTgqInfo>() {
                @Override
                public void onSuccess(ViewTgqInfo result) {
                    //返回结果处理
                    try {
                        // A null RET throws inside the try and is only logged, and a null TGX_Data
                        // shows nothing. Either way no dialog opens.
                        if (result != null) {
                            if (result.getRET().getTGX_Data() != null) {
                                ViewTgqInfo.RETEntity.TGXDataEntity data = result.getRET().getTGX_Data();
                                SpannableStringBuilder sb = Common.formatText(data.getT0(), data.getT1(), data.getT2());
                                Common.showRuleDlg(myContext, sb, "退改签政策");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String resultCode, String msg) {
                    MyLog.I("接口失败-获取退改签信息-fag:" + resultCode + "msg:" + msg);
                    // Here "0" shows the server message and then opens the login page, unlike the
                    // stop-over handler, which only shows a toast for "0".
                    switch (resultCode) {
                        case "-2":
                            Common.Toast(myContext, msg);
                            break;
                        case "2":
                            break;
                        case "0":
                            Common.Toast(myContext, msg);
                            Common.ToPage(myContext, LoginActivity.class);
                            break;
                        default:
                            Common.Toast(myContext, myContext.getString(R.string.error_msg));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Loading dialog opened by the book button and closed by GetTicketIsNext.
     */
    private Dialog dialog;

    /**
     * Caches a child row's views in the convertView tag, including the reward and savings blocks.
     */
    private class ChildHolder {
        public View rootView;
        public int position;
        public TextView tv_cw, tv_cw2;
        public TextView htv_cw;
        public TextView tv_tgq, htv_tgq;
        public TextView tv_yp;
        public TextView tv_pj;
        public TextView tv_fwf, tv_fwfje, tv_fwf_q;
        public Button btn_yd;

        LinearLayout ll_jiangli;
        TextView tv_jl_price;
        LinearLayout ll_sheng;
        TextView tv_s_price;
        TextView tvLuggage;
    }

    /**
     * The baggage request sends the user id, the cabin code and the carrier code, without the
     * update code or ds.
     */
    private void getLuggageInfo(AirDataEntity entity) {
        String input = String.format(myContext.getString(R.string.get_base_luggage), Common.GetUserUID(myContext),
                entity.getH7(), entity.getCA());
        MyLog.I(input);
        actionCommon = new ActionCommonImpl<>(myContext, new TypeToken<ViewBaseLuggageData>() {
        }.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), input, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData result) {
                // The result is passed on even when null; showLuggageInfo falls back to a "no
                // information" text.
                showLuggageInfo(myContext, result);
            }

            @Override
            public void onFailure(String resultCode, String msg) {
                // Same code mapping as the rule request, except that failures here are not logged.
                switch (resultCode) {
                    case "-2":
                        Common.Toast(myContext, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(myContext, msg);
                        Common.ToPage(myContext, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(myContext, myContext.getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * The parameter shadows the myContext field; callers pass the same Activity.
     */
    private void showLuggageInfo(Context myContext, ViewBaseLuggageData bean) {
        DialogPlus dlg = DialogPlus.newDialog(myContext)
                .setContentHolder(new ViewHolder(R.layout.dlg_change_rule))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dlg.show();
        //填充conteng内容
        TextView tvTile = (TextView) dlg.getHolderView().findViewById(R.id.tv_window_title);
        tvTile.setText("行李额");
        TextView tvContent = (TextView) dlg.getHolderView().findViewById(R.id.tv_window_content);
        // Each level is checked, so a missing result, RET or luggage entity shows the "no baggage
        // information" text instead of throwing.
        if (bean != null && bean.getRET() != null && bean.getRET().getOBase_Luggage() != null) {
            OBaseLuggageEntity entity = bean.getRET().getOBase_Luggage();
            // Values are joined as they come, for example a CARRYON_KG of 5 reads "免费手提行李额重量：5kg".
            // A blank line separates the carry-on part from the checked-baggage part.
            String info = "免费手提行李额重量：" + entity.getCARRYON_KG() + "kg\n" +
                    "手提行李额数量上限：" + entity.getCARRYON_NUMBER() + "件\n" +
                    "备注：" + entity.getCARRYON_REMARK() + "\n\n" +
                    "免费托运行李额重量：" + entity.getREGISTERED_KG() + "kg\n" +
                    "备注：" + entity.getREGISTERED_REMARK();
            tvContent.setText(info);
        } else {
            tvContent.setText("暂无行李额信息");
        }
    }

}
