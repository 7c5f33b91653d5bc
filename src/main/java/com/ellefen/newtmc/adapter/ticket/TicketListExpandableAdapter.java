/*
 * Backs an expandable flight list: each group row is one flight from Airlist, and its children are
 * the cabin and fare options for that flight, taken from childData under the same group index.
 * Rows are bound through the GroupHolder and ChildHolder view caches. Taps on a row start server
 * requests, either through ActionCommonImpl or on a background thread with HttpHelper. Their
 * results open DialogPlus dialogs or start the next activity. Booking a fare runs checkInHint,
 * then optionally showCheckInHint, then GetTicketIsNext. That last step uses the query params and
 * ds kept from the constructor to open either the order form or the list for the next leg.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import cn.hutool.core.date.DateUtil;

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
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketIsNext;
import com.ellefen.model.ViewModel.ticket.ViewTicketListQCData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderAddActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * Holds an Activity rather than a plain Context because GetTicketIsNext calls runOnUiThread,
 * startActivityForResult and overridePendingTransition on it.
 */
public class TicketListExpandableAdapter extends BaseExpandableListAdapter {

    private Activity myContext;
    /**
     * Group source: getGroupCount returns its size and getGroup indexes into it directly.
     */
    private List<AirDataEntity> Airlist;
    /**
     * Keyed by group position. Every index from 0 to Airlist.size() - 1 needs a list here, because
     * getChildrenCount, getChild and getChildView call methods on the looked-up value without a
     * null check.
     */
    private Map<Integer, List<AirDataEntity>> childData;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    /**
     * Used only in the flight-stop request built in getGroupView.
     */
    private String date;
    /**
     * The search parameters. They are read to trim airport names and are handed unchanged to the
     * order page. GetTicketIsNext works on a JSON copy of them when it builds the next-leg search.
     */
    private BeanTicketQueryParams params;
    private int ds;
    /**
     * Loading dialog opened by GetTicketIsNext. It is closed on that method's early returns and
     * again in its UI-thread callback.
     */
    private Dialog dialog;

    /**
     * Summary of the chosen first-leg fare. It is rebuilt on each next-leg lookup and sent along
     * with the next-leg search.
     */
    private ViewTicketListQCData listQCData;

    /**
     * With a null context the constructor returns right after storing the lists, image loader,
     * date and context, so mInflater, params and ds keep their defaults. With a non-null context,
     * params must be non-null because getDS is called on it.
     */
    public TicketListExpandableAdapter(Activity context, List<AirDataEntity> list,
                                       Map<Integer, List<AirDataEntity>> mapData, ImageLoader imageLoader,
                                       String date, BeanTicketQueryParams params) {
        this.Airlist = list;
        this.childData = mapData;
        this.imageLoader = imageLoader;
        this.date = date;
        myContext = context;
        if (context == null) {
            return;
        }
        mInflater = LayoutInflater.from(context);
        this.params = params;
        // ds is read only once, here. GetTicketIsNext changes only a copy of params, and never
        // this field.
        this.ds = params.getDS();
    }

    @Override
    public int getGroupCount() {
        return Airlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group position doubles as the map key, so children are found by index, not by the
        // flight object.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because only the child position is returned.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        final int position = groupPosition;
        // Only a fresh inflation looks up views; a recycled convertView carries its GroupHolder in
        // its tag. For that reason each view is written on every branch below, which clears what
        // the previous flight left behind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_list_new, null);
            holder = new GroupHolder();
            holder.rootView = convertView.findViewById(R.id.view_activity_ticket_list_item);

            holder.tv_cfsj = (TextView) convertView.findViewById(R.id.tv_cfsj);
            holder.tv_ddsj = (TextView) convertView.findViewById(R.id.tv_ddsj);

            holder.tv_cfjc = (TextView) convertView.findViewById(R.id.tv_cfjc);
            holder.tv_ddjc = (TextView) convertView.findViewById(R.id.tv_ddjc);

            holder.iv_hkgs_logo = (ImageView) convertView.findViewById(R.id.iv_hkgs_logo);
            holder.tv_hkgs = (TextView) convertView.findViewById(R.id.tv_hkgs);
            holder.tv_hbh = (TextView) convertView.findViewById(R.id.tv_hbh);
            holder.tv_jx = (TextView) convertView.findViewById(R.id.tv_jx);

            holder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);
            holder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);
            holder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);
            holder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
            holder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);

            holder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
            holder.tv_zk = (TextView) convertView.findViewById(R.id.tv_zk);
            holder.tv_lc = (TextView) convertView.findViewById(R.id.tv_lc);
            holder.tv_canshi = (TextView) convertView.findViewById(R.id.tv_canshi);
            holder.tv_jt = (LinearLayout) convertView.findViewById(R.id.tv_jingting);
            holder.ll_tv_jt = (LinearLayout) convertView.findViewById(R.id.ll_tv_jingting);
            holder.tvShare = convertView.findViewById(R.id.tv_share_ca);
            holder.ivOfficerHint = convertView.findViewById(R.id.iv_officer_hint_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Final so the stop listener below can capture the flight bound in this call.
        final AirDataEntity ticket = (AirDataEntity) getGroup(groupPosition);

        // A new listener is made for each bound group so that it captures this group's ticket. The
        // field keeps only the most recent one, and the stop row below is given the instance
        // created in this same call.
        listener = new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The request is the resource format string filled with the user UID, the flight
                // KEY, the adapter's date and a ticket code derived from params' DS.
                String values = String.format(myContext.getString(R.string.get_flight_stop),
                        Common.GetUserUID(myContext), ticket.getKEY(), date,
                        Common.GetTicketCode(myContext, params.getDS()));
                MyLog.I(values);
                // The TypeToken tells ActionCommonImpl to parse the reply into ViewConkeyRightData
                // before onSuccess receives it.
                actionCommon = new ActionCommonImpl<ViewConkeyRightData>(myContext, new TypeToken<ViewConkeyRightData>(){}.getType());
                actionCommon.run(myContext.getString(R.string.methodname_ticket), values, new ActionCallbackListener<ViewConkeyRightData>() {
                    @Override
                    public void onSuccess(ViewConkeyRightData data) {
                        String info = "";
                        // Stop text is built only when data and its RET exist, FAG is "1" and the
                        // message is non-empty. Every other case falls back to the fixed no-stop
                        // message.
                        if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                            if (data.getRET().getMessage() != null
                                    && !"".equals(data.getRET().getMessage()) ) {
                                // Stops are separated by "|". Within a stop, "&" becomes a
                                // full-width colon and "," a line break. For example
                                // "A&10:00,B|C&11:00" becomes "A：10:00\nB\nC：11:00\n".
                                String[] infoStops = data.getRET().getMessage().split("\\|");
                                for (String infoStop : infoStops) {
                                    info += infoStop.replace("&", "：")
                                            .replace(",", "\n") + "\n";
                                }
                            } else {
                                info = "暂无航班经停信息!";
                            }
                        } else {
                            info = "暂无航班经停信息!";
                        }
                        // Called in both branches, so a successful reply always opens the dialog,
                        // even if it only holds the fallback message.
                        showFlightStop(info);
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-查看航班经停信息失败-fag:" + fag + "msg:" + msg);
                        // "-2" shows the server message, "0" shows the token error string, "2" is
                        // silent and any other code shows the generic error string.
                        switch (fag) {
                            case "-2":
                                Common.Toast(MyApp.getInstance().getContext(), msg);
                                break;
                            case "0":
                                Common.Toast(MyApp.getInstance().getContext(),
                                        myContext.getString(R.string.error_token_msg));
                                break;
                            case "2":
                                break;
                            default:
                                Common.Toast(MyApp.getInstance().getContext(),
                                        myContext.getString(R.string.error_msg));
                                break;
                        }
                    }
                });
            }
        };


        holder.tv_cfsj.setText(String.valueOf(ticket.getF3()));
        holder.tv_ddsj.setText(String.valueOf(ticket.getF5()));

        // These defaults remain when params is null, so "机场" is then stripped from both airport
        // names further down.
        String scName = "机场";
        String ecName = "机场";

        // The city name is reduced to the part that airport names start with. Names containing one
        // of the four listed cities are cut to their first two characters; any other name is used
        // whole.
        if (params != null) {
            if (!TextUtils.isEmpty(params.getSCName()) &&
                    (params.getSCName().contains("北京") || params.getSCName().contains("上海")
                            || params.getSCName().contains("成都") || params.getSCName().contains("遵义"))) {
                // For example, a start city name of "北京市" contains "北京" and becomes "北京".
                scName = params.getSCName().substring(0, 2);
            } else {
                scName = params.getSCName();
            }

            if (!TextUtils.isEmpty(params.getECName()) &&
                    (params.getECName().contains("北京") || params.getECName().contains("上海")
                            || params.getECName().contains("成都") || params.getECName().contains("遵义"))) {
                ecName = params.getECName().substring(0, 2);
            } else {
                ecName = params.getECName();
            }

            // The result is the text to strip from the airport name. If the name starts with the
            // city and is exactly city + "机场", nothing is stripped, so the full name stays. If it
            // starts with the city otherwise, the city is stripped, or "机场" when the city is
            // empty. If it does not start with the city, nothing is stripped.
            if (ticket.getP1().indexOf(scName) == 0) {
                // For example, with scName "北京", "北京机场" keeps its full name, while "北京首都机场" is
                // shortened to "首都机场" by the replace below.
                if ((scName+"机场").equals(ticket.getP1())) {
                    scName = "";
                } else {
                    if (TextUtils.isEmpty(scName)) {
                        scName = "机场";
                    }
                }
            } else {
                scName = "";
            }

            // Same rules as for the start airport, applied to the arrival airport name P11 and
            // ecName.
            if (ticket.getP11().indexOf(ecName) == 0) {
                if ((ecName+"机场").equals(ticket.getP11())) {
                    ecName = "";
                } else {
                    if (TextUtils.isEmpty(ecName)) {
                        ecName = "机场";
                    }
                }
            } else {
                ecName = "";
            }
        }

        // String.replace with an empty target returns the text unchanged; a non-empty target is
        // removed at every place it occurs, not only at the start.
        String startPort = ticket.getP1().replace(scName, "");
        String endPort = ticket.getP11().replace(ecName, "");
        // F10 and F11 are appended to the trimmed departure and arrival names.
        holder.tv_cfjc.setText(startPort + ticket.getF10());
        holder.tv_ddjc.setText(endPort + ticket.getF11());

        holder.tv_hkgs.setText(String.valueOf(ticket.getA2()));
        holder.tv_hbh.setText(String.valueOf(ticket.getKEY()));
        holder.tv_jx.setText("机型"+ticket.getF7());


        // F12 is 1 for a meal and 0 for no meal. Any other value clears the text.
        if (ticket.getF12() == 1) {
            holder.tv_canshi.setText("有餐食");
        } else if (ticket.getF12() == 0) {
            holder.tv_canshi.setText("无餐食");
        } else {
            holder.tv_canshi.setText("");
        }

        // F9 is compared through String.valueOf, so the check works whatever type the getter
        // returns; only "1" shows the stop row and wires the listener.
        if ("1".equals(String.valueOf(ticket.getF9()))) {
            holder.tv_jt.setVisibility(View.VISIBLE);
            holder.ll_tv_jt.setClickable(true);
            holder.ll_tv_jt.setOnClickListener(listener);
        } else {
            holder.ll_tv_jt.setClickable(false);
            holder.tv_jt.setVisibility(View.INVISIBLE);
        }

        // "A" clears the seat count; any other value is shown as "(N张)". The catch covers a null
        // H6 and also clears the text.
        try {
            if(ticket.getH6().equals("A")){
                holder.tv_yp.setText("");
            }else{
                holder.tv_yp.setText("("+ticket.getH6() + "张"+")");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_yp.setText("");
        }

        // The service-fee views are hidden on every bind; only their text is reset.
        holder.tv_fwf.setText("服务费");
        holder.tv_fwf.setVisibility(View.GONE);
        holder.tv_fwfje.setText("");
        holder.tv_fwfje.setVisibility(View.GONE);
        holder.tv_fwf_q.setVisibility(View.GONE);


        holder.tv_pj.setText(String.valueOf(ticket.get价格()));
        holder.tv_cw.setText(" "+ticket.getH7()+"舱");
        // F6 is turned into a display duration by Util.CalculateTime.
        holder.tv_lc.setText(Util.CalculateTime(String.valueOf(ticket.getF6())));//路程

        // Exactly 10.0 shows the full-price label; any other value is shown with the discount
        // suffix, so 7.5 becomes "7.5折".
        if(ticket.getH1() == 10.0){
            holder.tv_zk.setText("全价");
        }else{
            holder.tv_zk.setText(ticket.getH1()+"折");
        }

        // The share label appears only when F8 is non-empty, and then wraps F8 in "(共享:...)".
        if (TextUtils.isEmpty(ticket.getF8())) {
            holder.tvShare.setVisibility(View.GONE);
        } else {
            holder.tvShare.setVisibility(View.VISIBLE);
            holder.tvShare.setText("(共享:" + ticket.getF8() + ")");
        }

        // A null or empty supplier hides the hint icon. Otherwise the value is upper-cased before
        // the comparison, so any letter case of the one supplier code shows it.
        if (TextUtils.isEmpty(ticket.getSUPPLIER())) {
            holder.ivOfficerHint.setVisibility(View.GONE);
        } else {
            if ("HUOLI".equals(ticket.getSUPPLIER().toUpperCase())) {
                holder.ivOfficerHint.setVisibility(View.VISIBLE);
            } else {
                holder.ivOfficerHint.setVisibility(View.GONE);
            }
        }

        // Tags the logo view with this row's position.
        holder.iv_hkgs_logo.setTag(position);
        // The logo is loaded only for a non-empty carrier code CA. Its path is the configured base
        // plus the lower-cased code plus ".png". CA itself must be non-null, since equals is
        // called on it.
        if (!ticket.getCA().equals("")) {
            imageLoader.displayImage(com.ellefen.common.config.Constant.at("https://assets.example/Images/Img/Air/")+ ticket.getCA().toLowerCase() + ".png",
                    holder.iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
        }

        return convertView;
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the close icon in its footer is
     * the only way to dismiss it. Title and content are filled in from the holder view after
     * show().
     */
    private void showFlightStop(final String info) {
        final DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_info))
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
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        TextView title = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        title.setText("经停信息");
        TextView content = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        content.setText(info);
    }

    /**
     * Binds one fare option of a flight. Unlike getGroupView, it inflates through
     * LayoutInflater.from(myContext) and does not use mInflater.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder;
        // Same view-holder reuse as for groups. Every view is written on each bind so a recycled
        // row does not keep the previous fare.
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_ticket_booking, null);
            holder = new ChildHolder();
            holder.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);

            holder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
            holder.tv_cw2 = (TextView) convertView.findViewById(R.id.tv_cw2);
            holder.htv_cw = (TextView) convertView.findViewById(R.id.htv_cw);
            holder.tv_tgq = (TextView) convertView.findViewById(R.id.tv_tgq);
            holder.htv_tgq = (TextView) convertView.findViewById(R.id.htv_tgq);
            holder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);
            holder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
            holder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);
            holder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);
            holder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);
            holder.btn_yd = (Button) convertView.findViewById(R.id.btn_yd);

            holder.ll_jiangli = (LinearLayout) convertView.findViewById(R.id.ll_jiangli);
            holder.tv_jl_price = (TextView) convertView.findViewById(R.id.tv_jiangli_price);

            holder.ll_sheng = (LinearLayout) convertView.findViewById(R.id.ll_sheng);
            holder.tv_s_price = (TextView) convertView.findViewById(R.id.tv_sheng_price);

            holder.tvLuggage = convertView.findViewById(R.id.tv_luggage);
            holder.ivOfficerHint = convertView.findViewById(R.id.iv_officer_hint);

            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Final so the click handlers below act on this fare even after the row is recycled for
        // another.
        final AirDataEntity ticket = childData.get(groupPosition).get(childPosition);

        holder.tv_cw.setText(String.valueOf(ticket.get折扣信息()));
        holder.htv_cw.setText(String.valueOf(ticket.getH7()));//舱位
        holder.tv_cw2.setText(String.valueOf(ticket.getH7() + "舱"));
        holder.htv_tgq.setText(String.valueOf(ticket.getH9()));//退改签
        holder.tv_pj.setText(String.valueOf(ticket.get价格()));//票价
        // The book button shows the price with a currency sign; the same price also goes to tv_pj
        // above.
        holder.btn_yd.setText("￥" + ticket.get价格());//预定按钮，current price
        holder.tv_fwf.setText("服务费");//服务费
        holder.tv_fwfje.setText("");//服务费金额
        // Same H6 rule as the group row, but "A", a null value or an error hides the count instead
        // of clearing it.
        try {
            if(ticket.getH6().equals("A")){
                holder.tv_yp.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_yp.setText("("+ticket.getH6()+"张"+")");//余票数
                holder.tv_yp.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_yp.setVisibility(View.INVISIBLE);
        }

        // The reward row needs a non-null fee that is neither "0.0" nor "0", and
        // Common.GetUserType() must return true.
        if(ticket.getD_ENCOURAGE_FEE() != null
                && !"0.0".equals(ticket.getD_ENCOURAGE_FEE())
                && !"0".equals(ticket.getD_ENCOURAGE_FEE())
                && Common.GetUserType()){
            holder.ll_jiangli.setVisibility(View.VISIBLE);
            holder.tv_jl_price.setText(""+ticket.getD_ENCOURAGE_FEE());
        }else{
            holder.ll_jiangli.setVisibility(View.GONE);
        }

        // The saving row uses the same non-null, not "0.0", not "0" test, with no user-type
        // condition.
        if(ticket.get节省() != null
                && !"0.0".equals(ticket.get节省())
                && !"0".equals(ticket.get节省())){
            holder.ll_sheng.setVisibility(View.VISIBLE);
            holder.tv_s_price.setText(""+ticket.get节省());
        }else{
            holder.ll_sheng.setVisibility(View.GONE);
        }

        holder.tv_fwf.setVisibility(View.GONE);

        holder.tv_fwfje.setVisibility(View.GONE);
        holder.tv_fwf_q.setVisibility(View.GONE);

        // IsSelect "0" greys out the book button. The click handler below checks the same value to
        // block booking.
        if ("0".equals(ticket.getIsSelect())) {
            holder.btn_yd.setBackgroundResource(R.drawable.xml_button_style_grey);
            holder.btn_yd.setTextColor(myContext.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.btn_yd.setBackgroundResource(R.drawable.xml_button_style_one);
            holder.btn_yd.setTextColor(myContext.getResources().getColor(R.color.white));
        }

        // Handlers are set again on every bind so that a recycled row acts on the current ticket.
        holder.tv_tgq.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                GetTgq(ticket);
            }
        });

        holder.btn_yd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("0".equals(ticket.getIsSelect())) {
                    // showDialog must run first because it assigns the tvInfo field that the next
                    // line writes to.
                    showDialog();
                    tvInfo.setText("根据本公司差旅政策规定，请优先预订折扣票。");
                } else {
                    // Bookable fares go through the check-in time test before the next-leg lookup.
                    checkInHint(ticket);
                }
            }
        });

        holder.tvLuggage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLuggageInfo(ticket);
            }
        });

        if (TextUtils.isEmpty(ticket.getSUPPLIER())) {
            holder.ivOfficerHint.setVisibility(View.GONE);
        } else {
            if ("HUOLI".equals(ticket.getSUPPLIER().toUpperCase())) {
                holder.ivOfficerHint.setVisibility(View.VISIBLE);
            } else {
                holder.ivOfficerHint.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Departure time and current time are parsed with the same format, and their difference in
     * milliseconds picks the path. More than one hour (3,600,000 ms) goes straight to
     * GetTicketIsNext. An hour or less shows the check-in hint first.
     */
    private void checkInHint(AirDataEntity entity) {
        String flightDate = entity.get起飞时间();
        String currentTime = DateUtil.now();

        try {
            // For example, a takeoff at 10:30 and a current time of 09:45 differ by 2,700,000 ms,
            // which is under an hour, so the hint is shown.
            long diffTime = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(flightDate).getTime()
                    - TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(currentTime).getTime();
            if (diffTime > 60 * 60 * 1000) {
                GetTicketIsNext(entity);
            } else {
                showCheckInHint(entity);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hint dialog for a departure less than an hour away. Cancel only closes it, while next closes
     * it and continues with GetTicketIsNext for the same ticket.
     */
    private void showCheckInHint(final AirDataEntity ticket) {
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_ticket_check_in_hint))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_next:
                                dialog.dismiss();
                                GetTicketIsNext(ticket);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    String allInfo;
    /**
     * Message view of the most recent showDialog dialog. It is assigned there and written by the
     * caller right afterwards.
     */
    TextView tvInfo;

    /**
     * Any click inside this dialog dismisses it. The cancel button and its divider are hidden,
     * leaving a single-message dialog whose text the caller sets through tvInfo.
     */
    private void showDialog(){
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create();

        tvInfo = (TextView) dialog.getHolderView()
                .findViewById(R.id.dialog_message_show_info);
        TextView tvCancel = (TextView) dialog
                .getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View viewLine = dialog.getHolderView().findViewById(
                R.id.dialog_message_show_view);
        tvCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Asks the server whether the chosen fare has a next leg. It then opens either the order form
     * (request code 10) or the next-leg list (request code 20).
     */
    private void GetTicketIsNext(final AirDataEntity ticket){
        // The loading dialog is stored in the field so the UI-thread callback can close it; every
        // early return below closes it too.
        dialog = Common.LoadingDialogShow(myContext, "");

        // A missing or empty UID, or a session reported as invalid, sends the user to login
        // without contacting the server.
        if(Common.GetUserUID(myContext) == null || Common.GetUserUID(myContext).isEmpty()){
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }

        if(Common.GetSessionStatus(myContext) == false){
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }

        // ps holds only the fields the request reads: cabin H7, flight KEY and the adapter's ds.
        final BeanTicketQueryParams ps = new BeanTicketQueryParams();
        ps.setSE(ticket.getH7());//舱位编码
        ps.setHBH(ticket.getKEY());//航班编码
        ps.setDS(ds);

        String strPK = "";
        String strSK = "";
        String strFK = "";

        // Missing or empty price, seat and flight keys are sent as empty strings, so the format
        // never receives null for them.
        if(!TextUtils.isEmpty(ticket.getPriceKey())){
            strPK = ticket.getPriceKey();
        }

        if(!TextUtils.isEmpty(ticket.getSeatKey())){
            strSK = ticket.getSeatKey();
        }

        if(!TextUtils.isEmpty(ticket.getFlightKey())){
            strFK = ticket.getFlightKey();
        }

        final String passkey = strPK;
        final String Seatkey = strSK;
        final String Flightkey = strFK;

        // The blocking HttpHelper call runs on a new thread; everything that touches views is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String values = String.format(myContext.getString(R.string.get_ticket_is_next_gw)
                        , Common.GetUserUID(myContext)
                        , Common.GetTicketCode(myContext, ps.getDS())
                        , ""+ps.getDS()
                        , ps.getHBH()
                        , ps.getSE()
                        , "1"
                        , ticket.getCA()
                        , passkey
                        , Seatkey
                        , Flightkey);

                MyLog.I(values);
                final String result = HttpHelper.getInstance().RunService(myContext,
                        myContext.getString(R.string.methodname_ticket), values);
                MyLog.I(result);
                myContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closing the dialog first means every outcome below, including the silent
                        // ones, removes it.
                        Common.LoadingDialogClose(dialog);

                        // The reply is classified by substring in this order: an empty or "-1" FAG
                        // only logs, "404" sends the user back to the main page, and the bare
                        // replies "-2", "-1" and "-3" end silently.
                        if(result.contains("\"FAG\":\"\"") || result.contains("\"FAG\":\"-1\"")){
                            MyLog.I("调用服务异常-判断下一航程失败");
                            return;
                        }else if(result.contains("\"FAG\":\"404\"")){
                            Common.Toast(myContext, "操作超时，请重新查询！");
                            Common.ToPage(myContext, MainNewActivity.class);
                            return;
                        }else if(result.equals("-2")){
                            return;
                        }else if(result.equals("-1")){
                            return;
                        }else if(result.equals("-3")){
                            return;
                        }

                        // An empty DATA means no further leg, so the order form opens with the
                        // adapter's unchanged params.
                        if(result.contains("\"DATA\":\"\"")){
                            MyLog.I("已没有下一航程");
                            Intent i =new Intent();
                            i.setClass(myContext,TicketOrderAddActivity.class);
                            Bundle bundle =new Bundle();
                            bundle.putSerializable("params", params);
                            i.putExtras(bundle);
                            myContext.startActivityForResult(i, 10);
                            if(Integer.valueOf(Build.VERSION.SDK).intValue() >= 5){
                                myContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }else{
                            ViewTicketIsNext entity = JsonHelper.jsonToObject(result, ViewTicketIsNext.class);
                            // A reply that does not parse, or that has no RET, ends without any
                            // message.
                            if (entity == null || entity.getRET() == null) {
                                return;
                            }

                            // An empty next-leg number is treated like the 404 case: a timeout
                            // message, then the main page.
                            if (entity.getRET().getNo() == null || "".equals(entity.getRET().getNo()))
                            {
                                Common.Toast(myContext, "操作超时，请重新查询！");
                                Common.ToPage(myContext, MainNewActivity.class);
                                return;
                            }

                            // The JSON round trip gives a separate copy, so the adapter's params
                            // stay intact for later taps. The local name hides the field, which is
                            // why the field is reached through TicketListExpandableAdapter.this.
                            final BeanTicketQueryParams params = JsonHelper.jsonToObject(JsonHelper.objectToJson(TicketListExpandableAdapter.this.params), BeanTicketQueryParams.class);
                            // If No is not a number, the message is shown but the flow continues
                            // with the DS copied from the adapter's params.
                            try{
                                params.setDS(Integer.parseInt(entity.getRET().getNo()));
                            }catch (Exception e){
                                Common.Toast(myContext, "操作超时，请重新查询！");
                            }


                            // params is a copy of the adapter's instance and is changed for the
                            // next leg. The city names and airports swap places, while the city
                            // codes, date, airline and cabin come from the response.
                            String temp = params.getSCName();
                            String tempA = params.getSA();
                            params.setSC(entity.getRET().getStartCityCode());
                            params.setSCName(params.getECName());
                            params.setEC(entity.getRET().getEndCityCode());
                            params.setECName(temp);
                            params.setSD(entity.getRET().getDATE());
                            // IsOneLoad is set to 1 for the next-leg search.
                            params.setIsOneLoad(1);

                            // tempA holds the old SA, so this pair swaps the start and end
                            // airports; ST is then cleared.
                            params.setSA(params.getEA());
                            params.setEA(tempA);
                            params.setST("");

                            params.setCA(entity.getRET().getAirLine());
                            params.setSE(entity.getRET().getSeat());

                            // Built from the chosen first-leg ticket, and carries the adapter's
                            // ds, not the DS just parsed for the next leg.
                            listQCData = new ViewTicketListQCData(ticket.get价格() + "", ticket.get起飞日期(), ticket.getA2() + ticket.getKEY(), ticket.getH7() + "舱",
                                    ticket.getF3(), ticket.getP1() + ticket.getF10() , ticket.getF5(), ticket.getP11() + ticket.getF11() ,  "机型"+ ticket.getF7(),
                                    ticket.getF9(), ds, ticket.getH9() + "");//参数传递
                            Intent i = new Intent();
                            i.setClass(myContext, TicketListOneActivity.class);
                            Bundle bundle =new Bundle();
                            bundle.putSerializable("params", params);
                            bundle.putSerializable("qcdata", listQCData);
                            i.putExtras(bundle);
                            myContext.startActivityForResult(i, 20);
                            if(Integer.valueOf(Build.VERSION.SDK).intValue() >= 5){
                                myContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Holds the stop listener of the most recently bound group; getGroupView replaces it on every
     * call.
     */
    private View.OnClickListener listener;
    /**
     * Shared by the stop, refund-rule and luggage requests; each new request replaces the previous
     * instance.
     */
    private ActionCommonImpl actionCommon;

    /**
     * Shows the refund and change rules for a fare's rule id H9.
     */
    private void GetTgq(AirDataEntity entity){

        // A rule id of "-1" opens the rule dialog with empty texts and sends no request.
        if("-1".equals("" + entity.getH9())){
            SpannableStringBuilder tip= Common.formatText("", "", "");
            Common.showRuleDlg(myContext, tip, "退改签政策");
            return;
        }

        // The request carries the user UID, a ticket code for ds, ds itself and the rule id.
        final String values = String.format(myContext.getString(R.string.get_tgq_data)
                , Common.GetUserUID(myContext)
                , Common.GetTicketCode(myContext, ds)
                , ""+ds
                , entity.getH9() + "");

        MyLog.I(values);
        actionCommon = new ActionCommonImpl<ViewTgqInfo>(myContext, new TypeToken<ViewTgqInfo>(){}.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), values, new ActionCallbackListener<ViewTgqInfo>() {
            @Override
            public void onSuccess(ViewTgqInfo entity) {
                // A null RET makes the getter chain throw; the catch swallows that, and no dialog
                // is shown.
                try{
                    if (entity == null || entity.getRET().getTGX_Data() == null) {
                        return;
                    }

                    ViewTgqInfo.RETEntity.TGXDataEntity data = entity.getRET().getTGX_Data();
                    // The three rule texts T0, T1 and T2 are formatted into one styled text for
                    // the dialog.
                    SpannableStringBuilder tip= Common.formatText(data.getT0(), data.getT1(),data.getT2());
                    Common.showRuleDlg(myContext, tip, "退改签政策");
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                // Unlike the stop query, code "0" shows the server message and also opens the
                // login page.
                switch (fag) {
                    case "-2":
                        Common.Toast(myContext, msg);
                        break;
                    case "0":
                        Common.Toast(myContext, msg);
                        Common.ToPage(myContext, LoginActivity.class);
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
     * Requests the free baggage allowance for the fare's cabin H7 and carrier CA.
     */
    private void getLuggageInfo(AirDataEntity entity) {
        final String values = String.format(myContext.getString(R.string.get_base_luggage),
                Common.GetUserUID(myContext), entity.getH7(), entity.getCA());
        MyLog.I(values);
        actionCommon = new ActionCommonImpl<ViewBaseLuggageData>(myContext, new TypeToken<ViewBaseLuggageData>(){}.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), values, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData data) {
                // Called even when data is null; showLuggageInfo then shows the no-info text.
                showLuggageInfo(myContext, data);
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Same failure handling as GetTgq: "0" shows the message and opens login, and "2"
                // is silent.
                switch (fag) {
                    case "-2":
                        Common.Toast(myContext, msg);
                        break;
                    case "0":
                        Common.Toast(myContext, msg);
                        Common.ToPage(myContext, LoginActivity.class);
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
     * Same non-cancelable, close-icon-only dialog as the stop dialog, built from a different
     * content layout.
     */
    private void showLuggageInfo(Context context, ViewBaseLuggageData data) {
        final DialogPlus dialog = DialogPlus.newDialog(context)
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
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        TextView title = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        title.setText("行李额");
        TextView content = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);

        // Baggage details are shown only when data, RET and OBase_Luggage all exist. The text
        // lists the carry-on weight, item limit and remark, then the checked-bag weight and
        // remark.
        if (data != null && data.getRET() != null && data.getRET().getOBase_Luggage() != null) {
            OBaseLuggageEntity entity = data.getRET().getOBase_Luggage();
            content.setText("免费手提行李额重量：" + entity.getCARRYON_KG() + "kg\n手提行李额数量上限："
                    + entity.getCARRYON_NUMBER() + "件\n备注：" + entity.getCARRYON_REMARK()
                    + "\n\n免费托运行李额重量：" + entity.getREGISTERED_KG() + "kg\n备注：" + entity.getREGISTERED_REMARK());
        } else {
            content.setText("暂无行李额信息");
        }
    }

    /**
     * Caches the views of a group row in its tag, so a recycled row is rebound without calling
     * findViewById.
     */
    private class GroupHolder {
        public View rootView;
        public int position;
        public TextView tv_cfsj;
        public TextView tv_ddsj;

        public TextView tv_cfjc;
        public TextView tv_ddjc;

        public ImageView iv_hkgs_logo;
        public TextView tv_hkgs;
        public TextView tv_hbh;
        public TextView tv_jx;

        public TextView tv_cw;
        public TextView tv_zk;
        public TextView tv_lc;
        public TextView tv_yp;
        public TextView tv_fwf;
        public TextView tv_fwfje;
        public TextView tv_pj;
        public TextView tv_fwf_q;

        public TextView tv_canshi;
        public LinearLayout tv_jt;
        public LinearLayout ll_tv_jt;
        TextView tvShare;
        ImageView ivOfficerHint;
    }

    /**
     * Child-row counterpart of GroupHolder, holding the fare, reward, saving, baggage and booking
     * views.
     */
    private class ChildHolder {
        public View rootView;
        public int position;
        public TextView tv_cw;
        public TextView tv_cw2;
        public TextView htv_cw;
        public TextView tv_tgq;
        public TextView htv_tgq;
        public TextView tv_yp;
        public TextView tv_fwf;
        public TextView tv_pj;
        public TextView tv_fwfje;
        public TextView tv_fwf_q;
        public Button btn_yd;

        LinearLayout ll_jiangli;
        TextView tv_jl_price;

        LinearLayout ll_sheng;
        TextView tv_s_price;

        TextView tvLuggage;
        ImageView ivOfficerHint;
    }
}
