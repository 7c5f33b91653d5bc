/*
 * Shows AirDataEntity flights as ListView rows and, on request, fetches stop information for one
 * flight. getView reuses rows through a ViewHolder in the view tag, fills the text views from the
 * entity's fields and hides the fee views. Rows whose F9 is "1" get a click listener. It formats a
 * request from the user id, the flight KEY and the adapter's date, runs it through
 * ActionCommonImpl, and shows the reply in a TgqDialog or a failure as a toast. The airline logo
 * loads through ImageLoader only when one was given to the constructor.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TgqDialog;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * listview的adapter
 *
 */
public class TicketOrderUpdateListAdapter extends BaseAdapter {

    /**
     * Empty by default, so an adapter from the one-argument constructor reports 0 rows until
     * setData is called.
     */
    private List<AirDataEntity> list = new ArrayList<>();

    private LayoutInflater mInflater;
    private TicketOrderUpdateListAdapter.ViewHolder mHolder;
    /**
     * Rebuilt on each getView for that row's flight. A row's stop layout keeps the listener it was
     * given even after this field moves on.
     */
    private View.OnClickListener listener;
    private Context myContext;
    /**
     * Replaced on each stop click, so it holds only the latest request's instance.
     */
    private ActionCommonImpl actionCommon;
    private ImageLoader imageLoader;
    private String date;
    private ListView listView;


    /**
     * Only the inflater is set, so myContext, imageLoader and date stay null. The stop click and
     * the logo both need one of the other constructors.
     */
    public TicketOrderUpdateListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public TicketOrderUpdateListAdapter(Context context, List<AirDataEntity> list, ListView listView) {
        myContext = context;
        this.listView = listView;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The only constructor that sets imageLoader and date. The date is later formatted into the
     * stop request.
     */
    public TicketOrderUpdateListAdapter(Context context, List<AirDataEntity> list, ListView listView, ImageLoader imageLoader, String date) {
        myContext = context;
        this.listView = listView;
        this.list = list;
        this.imageLoader = imageLoader;
        this.date = date;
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

        return position;
    }

    public void setData(List<AirDataEntity> list) {
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_list_new, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.view_activity_ticket_list_item);
            mHolder.tv_cfsj = (TextView) convertView.findViewById(R.id.tv_cfsj);
            mHolder.tv_ddsj = (TextView) convertView.findViewById(R.id.tv_ddsj);
            mHolder.tv_cfjc = (TextView) convertView.findViewById(R.id.tv_cfjc);
            mHolder.tv_ddjc = (TextView) convertView.findViewById(R.id.tv_ddjc);
            mHolder.iv_hkgs_logo = (ImageView) convertView.findViewById(R.id.iv_hkgs_logo);
            mHolder.tv_hkgs = (TextView) convertView.findViewById(R.id.tv_hkgs);
            mHolder.tv_hbh = (TextView) convertView.findViewById(R.id.tv_hbh);
            mHolder.tv_jx = (TextView) convertView.findViewById(R.id.tv_jx);
            mHolder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);
            mHolder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);
            mHolder.tv_fwfje = (TextView) convertView.findViewById(R.id.tv_fwfje);

            mHolder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
            mHolder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);

            mHolder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
            mHolder.tv_zk = (TextView) convertView.findViewById(R.id.tv_zk);
            mHolder.tv_lc = (TextView) convertView.findViewById(R.id.tv_lc);
            mHolder.tv_canshi = (TextView) convertView.findViewById(R.id.tv_canshi);
            mHolder.tv_jt = (LinearLayout) convertView.findViewById(R.id.tv_jingting);
            mHolder.ll_tv_jt = (LinearLayout) convertView.findViewById(R.id.ll_tv_jingting);
            convertView.setTag(mHolder);
        } else {
            mHolder = (TicketOrderUpdateListAdapter.ViewHolder) convertView.getTag();
        }

        final AirDataEntity ticket = (AirDataEntity) getItem(position);
        // The listener captures this row's ticket as a final local, so a click asks about the
        // flight shown at bind time.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The string resource is a format template, filled in order with the user id, the
                // flight KEY, the adapter's date and an empty string.
                String params = String.format(myContext.getString(R.string.get_flight_stop), Common.GetUserUID(myContext), ticket.getKEY(), date, "");
                System.out.println(params);
                // The Gson TypeToken carries the full type so the reply is parsed into
                // ViewConkeyRightData.
                actionCommon = new ActionCommonImpl<ViewConkeyRightData>(myContext, new TypeToken<ViewConkeyRightData>() {
                }.getType());
                actionCommon.run(myContext.getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewConkeyRightData>() {

                    @Override
                    public void onSuccess(ViewConkeyRightData data) {
                        String message = "";
                        // Any missing piece falls back to the fixed text. That covers a null reply
                        // or RET, a FAG other than "1", or a null or empty message.
                        if (data == null || data.getRET() == null || !"1".equals(data.getFAG()) || data.getRET().getMessage() == null || "".equals(data.getRET().getMessage())) {
                            message = "暂无航班经停信息!";
                        } else {
                            // Entries split on "|". In each, "&" becomes a full-width colon and
                            // "," a line break, and each entry ends with a newline, so "A&B,C|D"
                            // becomes "A：B\nC\nD\n".
                            String[] mlist = data.getRET().getMessage().split("\\|");
                            for (int i = 0; i < mlist.length; i++) {
                                String a = mlist[i].replace("&", "：").replace(",", "\n");
                                message += a + "\n";
                            }
                        }
                        TgqDialog dialog = new TgqDialog(myContext, R.style.ThemeShouInfoDialog, message, "hbjt");
                        dialog.show();
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-查看航班经停信息失败-fag:" + fag + "msg:" + msg);
                        // "-2" shows the server's message, "0" a token error string, and "2" shows
                        // nothing. Any other code shows a general error string.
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

                        }
                    }
                });
            }
        };

        mHolder.tv_cfsj.setText(String.valueOf(ticket.getF3()));
        mHolder.tv_ddsj.setText(String.valueOf(ticket.getF5()));
        mHolder.tv_cfjc.setText(String.valueOf(ticket.getP1() + ticket.getF10()));
        mHolder.tv_ddjc.setText(String.valueOf(ticket.getP11() + ticket.getF11()));
        mHolder.tv_hkgs.setText(String.valueOf(ticket.getA2()));
        mHolder.tv_hbh.setText(String.valueOf(ticket.getKEY()));
        mHolder.tv_jx.setText("机型" + ticket.getF7());
        // F12 values 1 and 0 set the meal text; any other value clears it.
        if (ticket.getF12() == 1) {
            mHolder.tv_canshi.setText("有餐食");
        } else if (ticket.getF12() == 0) {
            mHolder.tv_canshi.setText("无餐食");
        } else {
            mHolder.tv_canshi.setText("");
        }
        // F9 is compared as text, so a numeric 1 and the string "1" both match. INVISIBLE keeps
        // the layout's space. Clearing the listener stops a recycled row from asking about the
        // flight it showed before.
        if ("1".equals(String.valueOf(ticket.getF9()))) {
            mHolder.tv_jt.setVisibility(View.VISIBLE);
            mHolder.ll_tv_jt.setOnClickListener(listener);
        } else {
            mHolder.tv_jt.setVisibility(View.INVISIBLE);
            mHolder.ll_tv_jt.setOnClickListener(null);
        }
        // An H6 of "A" shows no count, and any other value shows as "(N张)". Any exception here,
        // such as from a null H6, is logged and the count is cleared.
        try {
            if (ticket.getH6().equals("A")) {
                mHolder.tv_yp.setText("");
            } else {
                mHolder.tv_yp.setText("(" + ticket.getH6() + "张)");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHolder.tv_yp.setText("");
        }
        // The fee label, amount and third fee view are hidden on every row.
        mHolder.tv_fwf.setText("服务费");
        mHolder.tv_fwf.setVisibility(View.GONE);
        mHolder.tv_fwfje.setText("");
        mHolder.tv_fwfje.setVisibility(View.GONE);
        mHolder.tv_fwf_q.setVisibility(View.GONE);
        mHolder.tv_pj.setText(String.valueOf(ticket.get价格()));
        mHolder.tv_cw.setText(" " + ticket.getH7() + "舱");
        mHolder.tv_lc.setText(Util.CalculateTime(String.valueOf(ticket.getF6())));
        // Exactly 100.0 reads "全价"; any other value prints with "折" after it, so 85.0 shows
        // "85.0折".
        if (ticket.getH1() == 100.0) {
            mHolder.tv_zk.setText("全价");
        } else {
            mHolder.tv_zk.setText(String.valueOf(ticket.getH1()) + "折");
        }
        mHolder.iv_hkgs_logo.setTag(position);
        // Loading is skipped without a loader or with an empty CA. The URL is the base from
        // Constant.at, then CA in lower case, then ".png", so CA "XY" ends in "xy.png".
        if (imageLoader != null && !ticket.getCA().equals("")) {
            imageLoader.displayImage(com.ellefen.common.config.Constant.at("https://android.tmc.example/Images/Img/Air/") + ticket.getCA().toLowerCase() + ".png", mHolder.iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
        }

        return convertView;
    }


    /**
     * Caches a row's child views once per inflation, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_cfsj, tv_ddsj, tv_cfjc, tv_ddjc, tv_hkgs, tv_hbh, tv_jx, tv_cw, tv_lc, tv_zk, tv_canshi;
        public TextView tv_yp, tv_fwf, tv_pj, tv_fwfje, tv_fwf_q;
        public LinearLayout tv_jt, ll_tv_jt;
        public int position;
        public ImageView iv_hkgs_logo;
    }


}
