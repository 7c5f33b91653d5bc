/*
 * Binds flight results to an expandable list: each group row shows one flight from Airlist, and
 * its child rows, read from childData under the same group position, show the bookable cabins with
 * prices. Group rows can fetch stop information. Child rows can fetch the refund and change policy
 * or the baggage allowance, or check whether the next step may go ahead. When these lookups reach
 * the server, they go through ActionCommonImpl requests whose parameters come from string-resource
 * formats filled with the user UID and ticket values. Results open DialogPlus dialogs or move on
 * to TicketOfficialSignAddActivity, and each request replaces the shared actionCommon field.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;
import com.ellefen.model.ViewModel.ticket.OfficialUpdateAddData;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOfficialSignAddActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;
import java.util.Map;

/**
 * 类名：TicketOffUpdateExpandableAdapter
 * 功能： 可展开的listview适配器
 */
public class TicketOffUpdateExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * One entry per group row; getGroupCount returns its size and getGroup reads from it by
     * position.
     */
    private List<AirDataEntity> Airlist;
    /**
     * Children keyed by group position. Every index from 0 to Airlist.size()-1 needs an entry,
     * because getChildrenCount, getChild and getChildView call size or get on the mapped list
     * directly.
     */
    private  Map<Integer, List<AirDataEntity>> childData ;
    /**
     * Loads the carrier logo into each group row.
     */
    private ImageLoader imageLoader;
    private LayoutInflater mInflater;
    /**
     * Context for inflation, string resources, requests, toasts, navigation and dialogs throughout
     * the adapter.
     */
    private Activity myContext;
    /**
     * Holds the most recent request; each lookup replaces it with a new ActionCommonImpl typed for
     * that response.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Loading dialog opened by the booking button and closed by GetTicketIsNext on every exit
     * path, whether it returns early, succeeds or fails.
     */
    private Dialog dialog;
    /**
     * Inserted into the flight-stop request parameters.
     */
    private String date;
    private String peID;//下一步，生成单据要使用
    /**
     * Read from params.getDS() and passed as text into the get_tgq_data request.
     */
    private int ds;
    /**
     * Supplies the departure and arrival names that are removed from the airport text in group
     * rows.
     */
    private BeanTicketQueryParams params;
    /**
     * Stores the data and settings. When context is null it returns after storing the first five
     * fields, so mInflater, params, ds and peID stay unset. Otherwise params must be non-null,
     * because getDS is called on it.
     */
    public TicketOffUpdateExpandableAdapter(Activity context, List<AirDataEntity> list, Map<Integer, List<AirDataEntity>> lists, ImageLoader imageLoader, String date, BeanTicketQueryParams params, String peID){
        this.Airlist=list;
        this.childData=lists;
        this.imageLoader = imageLoader;
        this.date=date;
        this.myContext = context;
        if(context==null){
            return;
        }
        mInflater = LayoutInflater.from(context);
        this.params=params;
        this.ds=params.getDS();
        this.peID=peID;
    }



    // 外面的list中存放的是 父项
    @Override
    public int getGroupCount() {
        return Airlist.size();
    }

    // Map 中存放的是子项
    @Override
    public int getChildrenCount(int groupPosition) {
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
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Fills one group row from the flight at groupPosition, reusing the recycled row when one is
     * given.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Reuses the holder stored as the tag of a recycled row, so findViewById runs only when a
        // new row is inflated.
        GroupHolder holder;
        if (convertView == null) {
            holder=new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_ticket_list_new,parent,false);
            holder.rootView = convertView.findViewById(R.id.view_activity_ticket_list_item);
            holder.tv_cfsj =  convertView.findViewById(R.id.tv_cfsj);
            holder.tv_ddsj =  convertView.findViewById(R.id.tv_ddsj);
            holder.tv_cfjc =  convertView.findViewById(R.id.tv_cfjc);
            holder.tv_ddjc =  convertView.findViewById(R.id.tv_ddjc);
            holder.iv_hkgs_logo =  convertView.findViewById(R.id.iv_hkgs_logo);
            holder.tv_hkgs = convertView.findViewById(R.id.tv_hkgs);
            holder.tv_hbh =  convertView.findViewById(R.id.tv_hbh);
            holder.tv_jx =  convertView.findViewById(R.id.tv_jx);
            holder.tv_yp =  convertView.findViewById(R.id.tv_yp);
            holder.tv_fwf = convertView.findViewById(R.id.tv_fwf);
            holder.tv_fwfje =  convertView.findViewById(R.id.tv_fwfje);
            holder.tv_pj =  convertView.findViewById(R.id.tv_pj);
            holder.tv_fwf_q = convertView.findViewById(R.id.tv_fwf_q);
            holder.tv_cw =  convertView.findViewById(R.id.tv_cw);
            holder.tv_zk=convertView.findViewById(R.id.tv_zk);
            holder.tv_lc=convertView.findViewById(R.id.tv_lc);
            holder.tv_canshi=convertView.findViewById(R.id.tv_canshi);
            holder.tv_jt= convertView.findViewById(R.id.tv_jingting);
            holder.ll_tv_jt=convertView.findViewById(R.id.ll_tv_jingting);
            holder.tvShare=convertView.findViewById(R.id.tv_share_ca);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The flight for this row. The stop listener built below captures it, so a click queries
        // this row's flight key.
        final AirDataEntity ticket= (AirDataEntity) getGroup(groupPosition);

        // Built on every bind but attached only when String.valueOf(getF9()) is "1".
        View.OnClickListener onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parameters come from the get_flight_stop format filled with the user UID, this
                // flight's KEY, the stored date and the ticket update code.
                String tokenParams = String.format(myContext.getString(R.string.get_flight_stop),
                        Common.GetUserUID(myContext), ticket.getKEY(), date, Common.GetTicketUpdateCode(myContext));
                MyLog.I(tokenParams);
                actionCommon = new ActionCommonImpl<ViewConkeyRightData>(myContext, new TypeToken<ViewConkeyRightData>() {
                }.getType());
                actionCommon.run(myContext.getString(R.string.methodname_ticket), tokenParams, new ActionCallbackListener<ViewConkeyRightData>() {
                    @Override
                    public void onSuccess(ViewConkeyRightData info) {
                        StringBuilder builder = new StringBuilder();
                        // The message is parsed only when FAG is "1" and the message is non-empty;
                        // anything else shows the fallback text saying there is no stop
                        // information. Parts are split on "|", each "&" becomes a full-width colon
                        // and each comma a line break, so "A&1,B&2|C&3" yields "A：1", "B：2" and
                        // "C：3" on separate lines.
                        if (info != null && info.getRET() != null && "1".equals(info.getFAG()) && info.getRET().getMessage()!= null && !"".equals(info.getRET().getMessage())) {
                            String[] message = info.getRET().getMessage().split("\\|");
                            for (String tem : message) {
                                tem = tem.replace("&","：");
                                tem = tem.replace(",", "\n");
                                builder.append(tem).append("\n");
                            }
                        }else {
                            builder =new StringBuilder("暂无航班经停信息!");
                        }
                        showFlightStop(builder.toString());
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-查看航班经停信息失败-fag:"+fag+"msg:"+msg);
                        // Failure codes: "-2" shows the server message, "0" shows the token error
                        // string, "2" stays silent, and any other code shows the generic error.
                        switch (fag) {
                            case "-2":
                                Common.Toast(myContext, msg);
                                break;
                            case "0":
                                Common.Toast(myContext, myContext.getString(R.string.error_token_msg));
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
        };
        holder.tv_cfsj.setText(String.valueOf(ticket.getF3()));
        holder.tv_ddsj.setText(String.valueOf(ticket.getF5()));
        //计算机场名字
        String Scname="机场";
        String Ecname="机场";
        // Both names default to "机场" when params is null or gives an empty name.
        if (params!=null){
            if (!TextUtils.isEmpty(params.getSCName())){
                Scname=params.getSCName();
            }
            if (!TextUtils.isEmpty(params.getECName())){
                Ecname=params.getECName();
            }
        }
        // The chosen name is removed from the airport text before F10 or F11 is appended. For
        // example, with SCName "AB", the text "AB机场" becomes "机场"; with the default, it becomes
        // "AB".
        String sc=ticket.getP1().replace(Scname,"");
        String ec=ticket.getP11().replace(Ecname,"");
        holder.tv_cfjc.setText(sc+ticket.getF10());
        holder.tv_ddjc.setText(ec+ticket.getF11());
        holder.tv_hkgs.setText(String.valueOf(ticket.getA2()));
        holder.tv_hbh.setText(String.valueOf(ticket.getKEY()));
        holder.tv_jx.setText("机型"+String.valueOf(ticket.getF7()));
        // 1 and 0 set the meal text; any other value clears it.
        if (ticket.getF12()==1){
            holder.tv_canshi.setText("有餐食");
        }else if (ticket.getF12()==0){
            holder.tv_canshi.setText("无餐食");
        }else {
            holder.tv_canshi.setText("");
        }

        // String.valueOf makes the comparison work whatever type F9 has. For any other value the
        // stop label keeps its space (INVISIBLE), and the listener is cleared so a recycled row
        // does not keep another flight's listener.
        if("1".equals(String.valueOf(ticket.getF9()))){
            holder.tv_jt.setVisibility(View.VISIBLE);
            holder.ll_tv_jt.setOnClickListener(onClickListener);
        }else {
            holder.tv_jt.setVisibility(View.INVISIBLE);
            holder.ll_tv_jt.setOnClickListener(null);
        }

        // "A" and any count above 9 leave the label blank, while 0 to 9 show as "(n张)". A null or
        // non-numeric value throws into the catch, so the label is cleared.
        try {
            if (ticket.getH6().equals("A")){
                holder.tv_yp.setText("");
            }else {
                if (Integer.parseInt(ticket.getH6())>9){
                    holder.tv_yp.setText("");
                }else{
                    holder.tv_yp.setText("("+String.valueOf(ticket.getH6())+"张)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_yp.setText("");
        }

        // The service fee views are reset to hidden on every bind, so they stay hidden even in a
        // recycled row.
        holder.tv_fwf.setText("服务费");
        holder.tv_fwf.setVisibility(View.GONE);
        holder.tv_fwfje.setText("");
        holder.tv_fwfje.setVisibility(View.GONE);
        holder.tv_fwf_q.setVisibility(View.GONE);
        holder.tv_pj.setText(String.valueOf(ticket.get价格()));
        holder.tv_cw.setText(" "+ticket.getH7()+"舱");
        // The duration label shows whatever Util.CalculateTime returns for F6 converted to a
        // string.
        holder.tv_lc.setText(Util.CalculateTime(String.valueOf(ticket.getF6())));
        // Exactly 10 shows 全价 (full price). Any other value is shown followed by 折, so 6 shows as
        // 6折.
        if (ticket.getH1()==10){
            holder.tv_zk.setText("全价");
        }else {
            holder.tv_zk.setText(ticket.getH1()+"折");
        }
        // The share label appears only when F8 is non-empty, shown as (共享:value).
        if (TextUtils.isEmpty(ticket.getF8())){
            holder.tvShare.setVisibility(View.GONE);
        }else {
            holder.tvShare.setVisibility(View.VISIBLE);
            holder.tvShare.setText("(共享:"+ticket.getF8()+")");
        }
        holder.iv_hkgs_logo.setTag(groupPosition);
        // The logo is requested only when CA is non-empty. The file name is CA in lower case plus
        // .png, appended to the base path returned by Constant.at.
        if(!ticket.getCA().equals("")){
            imageLoader.displayImage(com.ellefen.common.config.Constant.at("https://android.tmc.example/Images/Img/Air/")+ticket.getCA().toLowerCase()+".png",holder.iv_hkgs_logo, Common.getDisplayImageOptions(true,true));
        }

        return convertView;
    }

    /**
     * Shows the stop text in a centered dialog that cannot be cancelled. Its click listener
     * dismisses it when the iv_close view is clicked, and the title and content are filled through
     * the holder view after show().
     */
    private void showFlightStop(String info){
        DialogPlus dialog = DialogPlus.newDialog(myContext)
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
                        if(view.getId() == R.id.iv_close){
                            dialog.dismiss();
                        }

                    }
                })
                .create();
        dialog.show();
        TextView tvTitle= (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        tvTitle.setText("经停信息");
        TextView tvInfo = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        tvInfo.setText(info);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Child rows use the same holder pattern as group rows, inflating item_ticket_booking only
        // when no recycled view is given.
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_ticket_booking, null);
            ChildHolder holder1 = new ChildHolder();
            holder1.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);
            holder = new ChildHolder();
            holder.rootView = convertView.findViewById(R.id.view_activity_ticket_booking_item);
            holder.tv_cw = convertView.findViewById(R.id.tv_cw);
            holder.tv_cw2 = convertView.findViewById(R.id.tv_cw2);
            holder.htv_cw = convertView.findViewById(R.id.htv_cw);
            holder.tv_tgq = convertView.findViewById(R.id.tv_tgq);
            holder.htv_tgq = convertView.findViewById(R.id.htv_tgq);
            holder.tv_yp = convertView.findViewById(R.id.tv_yp);
            holder.tv_pj = convertView.findViewById(R.id.tv_pj);
            holder.tv_fwf = convertView.findViewById(R.id.tv_fwf);
            holder.tv_fwfje = convertView.findViewById(R.id.tv_fwfje);
            holder.tv_fwf_q = convertView.findViewById(R.id.tv_fwf_q);
            holder.btn_yd = convertView.findViewById(R.id.btn_yd);
            holder.ll_jiangli = convertView.findViewById(R.id.ll_jiangli);
            holder.tv_jl_price= convertView.findViewById(R.id.tv_jiangli_price);
            holder.ll_sheng = convertView.findViewById(R.id.ll_sheng);
            holder.tv_s_price = convertView.findViewById(R.id.tv_sheng_price);
            holder.tvLuggage= convertView.findViewById(R.id.tv_luggage);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Read directly from childData. The three listeners below are set on every bind, not only
        // when a row is inflated, so each one captures the ticket of the row now shown rather than
        // one from an earlier use of the view.
        final AirDataEntity ticket =childData.get(groupPosition).get(childPosition);
        holder.tv_cw.setText(String.valueOf(ticket.get折扣信息()));
        holder.htv_cw.setText(String.valueOf(ticket.getH7()));
        holder.tv_cw2.setText(ticket.getH7() + "舱");
        holder.htv_tgq.setText(String.valueOf(ticket.getH9()));
        holder.tv_pj.setText(String.valueOf(ticket.get价格()));
        // The booking button shows the price with a ￥ prefix.
        holder.btn_yd.setText("￥"+ticket.get价格());
        holder.tv_fwf.setText("服务费");
        holder.tv_fwfje.setText("");

        // Works like the group row, except that "A" hides the count view instead of clearing it.
        // Other values make the view visible again, which a recycled, hidden row needs. For
        // example, "12" gives empty text and "3" gives "(3张)". A non-numeric value is caught and
        // clears the text.
        try {
            if (ticket.getH6().equals("A")) {
                holder.tv_yp.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_yp.setVisibility(View.VISIBLE);
                if (Integer.parseInt(ticket.getH6()) > 9) {
                    holder.tv_yp.setText("");
                } else {
                    holder.tv_yp.setText("(" + String.valueOf(ticket.getH6()) + "张)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_yp.setText("");
        }
        // The saving block is hidden for null, "0.0" or "0", compared as exact strings. Any other
        // value, such as "15", is shown as is.
        if (ticket.get节省()==null||"0.0".equals(ticket.get节省())||"0".equals(ticket.get节省())){
            holder.ll_sheng.setVisibility(View.GONE);

        }else {
            holder.ll_sheng.setVisibility(View.VISIBLE);
            holder.tv_s_price.setText(""+ticket.get节省());

        }
        // As in group rows, the service fee views are forced hidden on every bind.
        holder.tv_fwf.setVisibility(View.GONE);
        holder.tv_fwfje.setVisibility(View.GONE);
        holder.tv_fwf_q.setVisibility(View.GONE);
        //获取政策
        holder.tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(ticket);
            }
        });
        //立即预定
        holder.btn_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog must be stored before GetTicketIsNext runs, because each exit
                // path of that method closes this field.
                dialog = Common.LoadingDialogShow(myContext, "");
                GetTicketIsNext(ticket);
            }
        });
        holder.tvLuggage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLuggageInfo(ticket);
            }
        });
        return convertView;
    }

    /**
     * 判断是否可以下一步
     */
    private void GetTicketIsNext(AirDataEntity ticket) {
        // Two session checks run before any request. A null or empty UID and a false session
        // status each toast, open LoginActivity, close the loading dialog and return.
        if (Common.GetUserUID(myContext) == null || Common.GetUserUID(myContext).isEmpty()) {
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        if (!Common.GetSessionStatus(myContext)) {
            Common.ToastCenter(myContext, "用户会话失效，请重新登录系统");
            Common.ToPage(myContext, LoginActivity.class);
            Common.LoadingDialogClose(dialog);
            return;
        }
        // Parameters come from the get_sign_confirm format filled with the UID, peID and the
        // ticket's H8, H7, H12 and H13 values.
        String IsExistPra = String.format(myContext.getString(R.string.get_sign_confirm), Common.GetUserUID(myContext), peID, ticket.getH8(), ticket.getH7(),ticket.getH12(), ticket.getH13() );
        MyLog.I(IsExistPra);
        actionCommon = new ActionCommonImpl<OfficialUpdateAddData>(myContext, new TypeToken<OfficialUpdateAddData>() {}.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), IsExistPra, new ActionCallbackListener<OfficialUpdateAddData>() {
            @Override
            public void onSuccess(OfficialUpdateAddData info) {
                // Both callbacks close the loading dialog first, whatever the outcome.
                Common.LoadingDialogClose(dialog);
                // Moves on only when FAG is "1" and RET is present. RET.isSuccess() then decides
                // between opening TicketOfficialSignAddActivity, with RET bundled under the key
                // "info", and showing the sign error dialog. Any other response shows the generic
                // error.
                if (info != null && info.getRET() != null && "1".equals(info.getFAG())) {
                    if (info.getRET().isSuccess()){
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("info",info.getRET());
                        Common.ToNextPage(myContext, TicketOfficialSignAddActivity.class,bundle);

                    }else {
                        showSignErrorInfo(myContext);
                    }
                } else {
                    Common.Toast(myContext, myContext.getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                // Unlike the stop query, a "0" code here shows the server message and also opens
                // LoginActivity; "2" stays silent.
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

    private void GetTgq(AirDataEntity ticket) {
        // Concatenating with "" lets the check work whatever type H9 has. "-1" skips the request
        // and opens the rule dialog with the text Common.formatText builds from three empty
        // strings.
        if ("-1".equals(""+ticket.getH9())) {
            SpannableStringBuilder builder = Common.formatText("", "", "");
            Common.showRuleDlg(myContext,builder,"退改签政策");
        } else {
            // Parameters come from the get_tgq_data format filled with the UID, the update code,
            // ds and H9, all as strings.
            String pra = String.format(myContext.getString(R.string.get_tgq_data), Common.GetUserUID(myContext), Common.GetTicketUpdateCode(myContext), ""+ds, ""+ticket.getH9());
            MyLog.I(pra );
            actionCommon = new ActionCommonImpl<ViewTgqInfo>(myContext, new TypeToken<ViewTgqInfo>() {
            }.getType());
            actionCommon.run(myContext.getString(R.string.methodname_ticket), pra, new ActionCallbackListener<ViewTgqInfo>() {
                @Override
                public void onSuccess(ViewTgqInfo info) {
                    // getRET() is not null-checked before getTGX_Data, so a missing RET ends in
                    // the catch. In that case, or when info or TGX_Data is null, no dialog opens.
                    try {
                        if (info != null && info.getRET().getTGX_Data() != null) {
                            ViewTgqInfo.RETEntity.TGXDataEntity tgxData = info.getRET().getTGX_Data();
                            // T0, T1 and T2 are passed to Common.formatText in that order to build
                            // the dialog text.
                            SpannableStringBuilder builder = Common.formatText(tgxData.getT0(), tgxData.getT1(), tgxData.getT2());
                            Common.showRuleDlg(myContext,builder,"退改签政策");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String strFagE, String strMsgE) {
                    MyLog.I("接口失败-获取退改签信息-fag:"+strFagE+"msg:"+strMsgE);
                    // Handles codes the same way as GetTicketIsNext, after logging the failure.
                    switch (strFagE) {
                        case "-2":
                            Common.Toast(myContext, strMsgE);
                            break;
                        case "0":
                            Common.Toast(myContext, strMsgE);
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
    }

    /**
     * Requests the baggage allowance for this ticket's H7 and CA with the user UID. Any success
     * response opens the dialog, even an empty one, which then shows the no-data text.
     */
    private void getLuggageInfo(final AirDataEntity ticket) {
        String pra=String.format(myContext.getString(R.string.get_base_luggage), Common.GetUserUID(myContext), ticket.getH7(),ticket.getCA());
        MyLog.I(pra);
        actionCommon = new ActionCommonImpl<ViewBaseLuggageData>(myContext, new TypeToken<ViewBaseLuggageData>() {
        }.getType());
        actionCommon.run(myContext.getString(R.string.methodname_ticket), pra, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData info) {
                showLuggageInfo(myContext,info);
            }

            @Override
            public void onFailure(String strFagE, String strMsgE) {
                // Handles codes as GetTgq does, without the log line.
                switch (strFagE) {
                    case "-2":
                        Common.Toast(myContext, strMsgE);
                        break;
                    case "0":
                        Common.Toast(myContext, strMsgE);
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
     * Shows the dialog first, then fills it. The detailed text needs info, RET and OBase_Luggage
     * all non-null; otherwise it reads 暂无行李额信息 (no baggage information).
     */
    private void showLuggageInfo(Context context, ViewBaseLuggageData info) {
        DialogPlus dialog = DialogPlus.newDialog(context)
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
                        if(view.getId() == R.id.iv_close){
                            dialog.dismiss();
                        }

                    }
                })
                .create();
        dialog.show();
        TextView tvTitle= (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        tvTitle.setText("行李额");
        TextView tvInfo = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        if (info != null && info.getRET()!= null && info.getRET().getOBase_Luggage() != null){
            OBaseLuggageEntity base=info.getRET().getOBase_Luggage();
            // Lists carry-on weight, carry-on piece limit and remark, then a blank line, then
            // checked weight and remark, with each value concatenated as returned.
            tvInfo.setText("免费手提行李额重量："+base.getCARRYON_KG()+"kg\n"
                    +"手提行李额数量上限："+base.getCARRYON_NUMBER()+"件\n"
                    +"备注："+ base.getCARRYON_REMARK()+"\n\n"
                    +"免费托运行李额重量："+base.getREGISTERED_KG()+"kg\n"
                    +"备注："+base.getREGISTERED_REMARK());
        }else {
            tvInfo.setText("暂无行李额信息");
        }
    }

    /**
     * 显示签转信息
     * @param context
     */
    private void showSignErrorInfo(Context context){
        // Shows a fixed message that the change fee cannot be worked out automatically. It reuses
        // a generic message layout, hides the cancel view and dialog_message_show_view, puts the
        // text into the view held as btnOk, and dismisses on a click on dialog_message_show_ok.
        DialogPlus dialog= DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId()==R.id.dialog_message_show_ok){
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        TextView btnOk= (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView btnCancle= (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view=dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        btnCancle.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        btnOk.setText("抱歉，无法自动计算改签费用，请选择其它航班或舱位，或联系客服！");
        dialog.show();
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable.
        return true;
    }

    /**
     * Caches a child row's views so getChildView looks them up once per inflated row.
     */
    private static class ChildHolder {
        public View rootView;
        public int position;
        TextView tvLuggage;
        public TextView tv_cw, htv_cw, tv_tgq, tv_yp;
        TextView htv_tgq, tv_cw2;
        public TextView tv_pj, tv_fwf, tv_fwfje, tv_fwf_q;
        Button btn_yd;
        LinearLayout ll_jiangli,ll_sheng;
        TextView tv_jl_price,tv_s_price;
    }
    /**
     * Caches a group row's views. tv_jt and ll_tv_jt are held as LinearLayout and the logo as
     * ImageView; the other text fields are TextView.
     */
    private static class GroupHolder {
        public View rootView;
        public int position;
        public TextView tv_cfsj, tv_ddsj, tv_cfjc, tv_ddjc, tv_hkgs, tv_hbh;
        public TextView tv_jx, tv_yp, tv_fwf, tv_fwfje, tv_pj, tv_fwf_q,tv_cw;
        LinearLayout  tv_jt ,ll_tv_jt;
        public TextView tv_lc;
        TextView tv_zk,tv_canshi;
        public ImageView iv_hkgs_logo;
        TextView tvShare;
    }
}
