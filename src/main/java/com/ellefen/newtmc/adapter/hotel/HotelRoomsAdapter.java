/*
 * Feeds an ExpandableListView in which each group is a room from roomslist, and its children are
 * that room's rate plans, found in childData by group index. Group rows show the room name and the
 * lowest plan fee and open HotelRoomInfoActivity. Child rows show each plan's fee, a guarantee
 * link and a booking button. Booking first sends the plan and cacheCode to the server through
 * ActionCommonImpl, and only a reply whose DATA is "1" opens HotelOrderAddActivity. Both pages
 * start for a result, with request code 11 for room info and 10 for booking.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.HotelRoomPlansEntity;
import com.ellefen.model.Entity.hotel.HotelRoomsEntity;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddActivity;
import com.ellefen.newtmc.acivity.hotel.HotelRoomInfoActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HotelRoomsAdapter extends BaseExpandableListAdapter {

    private List<HotelRoomsEntity> roomslist;
    /**
     * Keyed by group position, not by room ID: each index from 0 to roomslist.size() - 1 needs a
     * non-null list, because the value is used without a check.
     */
    private Map<Integer, List<HotelRoomPlansEntity>> childData;
    private Activity myContext;
    private LayoutInflater mInflater;
    /**
     * Holds the constructor's isHotelInfo argument, which is forwarded unchanged as "GUID" when
     * booking.
     */
    private String GUID;
    private String cacheCode;
    /**
     * When this equals "1", the tv_jun marker on every plan row is hidden; otherwise it is shown.
     */
    private String count;
    /**
     * Shared loading dialog: each booking click replaces it, and the callback closes whichever
     * dialog the field holds when the reply arrives.
     */
    Dialog dialog;
    private ActionCommonImpl actionCommon;

    public HotelRoomsAdapter(Activity context, List<HotelRoomsEntity> g, Map<Integer, List<HotelRoomPlansEntity>> data, String cacheCode, String isHotelInfo, String count) {
        this.roomslist = g;
        this.childData = data;
        this.myContext = context;
        this.cacheCode = cacheCode;
        this.GUID = isHotelInfo;
        this.count = count;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return this.roomslist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childData.get(groupPosition).size();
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

    @Override
    public Object getGroup(int groupPosition) {
        return roomslist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_hotel_info_group, null);
            holder = new GroupHolder();
            holder.tv_gname = (TextView) convertView.findViewById(R.id.item_hotel_info_group_room);
            holder.select_img = (ImageView) convertView.findViewById(R.id.item_hotel_info_group_img);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_hotel_info_group_price);
            holder.ll_info = (LinearLayout) convertView.findViewById(R.id.item_hotel_info_group_info);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The arrow icon is set on every bind because a recycled group view may carry the other
        // state.
        if (isExpanded) {
            holder.select_img.setImageResource(R.mipmap.icon_expand);
        } else {
            holder.select_img.setImageResource(R.mipmap.icon_log_select);
        }

        // Shows the cheapest plan: the fees are parsed, sorted ascending and the first is
        // truncated to an int, so fees "320.5" and "288" display 288. Each group needs at least
        // one plan, since array[0] is read, and every fee must parse as a number.
        List<HotelRoomPlansEntity> hotelRoomPlansEntities = childData.get(groupPosition);
        double[] array = new double[hotelRoomPlansEntities.size()];//定义一个double类型的数组
        for (int i = 0; i < hotelRoomPlansEntities.size(); i++) {
            array[i] = Double.parseDouble(hotelRoomPlansEntities.get(i).getRatePlanFee());
        }
        Arrays.sort(array);
        holder.tv_price.setText((int) array[0] + "");
        holder.tv_gname.setText(roomslist.get(groupPosition).getRoom_Name());
        final HotelRoomsEntity roomsEntity = roomslist.get(groupPosition);
        // Opens HotelRoomInfoActivity for a result with request code 11, passing the whole room
        // entity as the serializable "room".
        holder.ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("room", roomsEntity);
                Common.ToPageResult(myContext, HotelRoomInfoActivity.class, 11, bundle);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_hotel_info_child, null);
            holder = new ChildHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.item_hotel_info_child_plans);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_hotel_info_child_price);
            holder.db_ll = (LinearLayout) convertView.findViewById(R.id.item_hotel_info_child_db);
            holder.but_yd = (TextView) convertView.findViewById(R.id.item_hotel_info_child_yd);
            holder.tv_jun = (TextView) convertView.findViewById(R.id.item_hotel_info_child_jun);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final HotelRoomPlansEntity roomplans = childData.get(groupPosition).get(childPosition);

        holder.tv_name.setText(roomplans.getRatePlanName());
        // The cast drops the fraction instead of rounding, so a fee of "299.9" shows as 299.
        double price = Double.parseDouble(roomplans.getRatePlanFee());
        holder.tv_price.setText((int) price + "");

        // The guarantee link appears only when RatePlanDB is non-empty; its text is what the click
        // handler below shows.
        String db = roomplans.getRatePlanDB();
        if ("".equals(db)) {
            holder.db_ll.setVisibility(View.GONE);
        } else {
            holder.db_ll.setVisibility(View.VISIBLE);
        }

        if ("1".equals(count)) {
            holder.tv_jun.setVisibility(View.GONE);
        } else {
            holder.tv_jun.setVisibility(View.VISIBLE);
        }

        holder.db_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the first five characters of RatePlanDB and removes every "<br />" before
                // showing it under a fixed title.
                String dbmsg = roomplans.getRatePlanDB().substring(5, roomplans.getRatePlanDB().length()).replace("<br />", "");
                Common.showDBDlg(myContext, dbmsg, "担保条件");
            }
        });

        // Only a plan whose status text equals "预订" gets the active style and an enabled button;
        // any other status is greyed and disabled, so its click listener cannot fire.
        if ("预订".equals(roomplans.getRatePlanHas())) {//预定中
            holder.but_yd.setBackgroundResource(R.drawable.xml_button_style);
            holder.but_yd.setTextColor(myContext.getResources().getColor(R.color.white));
            holder.but_yd.setText(roomplans.getRatePlanHas());
            holder.but_yd.setEnabled(true);
        } else {
            holder.but_yd.setBackgroundResource(R.drawable.xml_button_style_grey);
            holder.but_yd.setTextColor(myContext.getResources().getColor(R.color.text_color_gray));
            holder.but_yd.setText(roomplans.getRatePlanHas());
            holder.but_yd.setEnabled(false);
        }

        holder.but_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows a loading dialog, then fills the add_hotel_and_room_data format string
                // with the user UID, cacheCode, room ID, rate plan ID and room type ID, in that
                // order.
                dialog = Common.LoadingDialogShow(myContext, "");
                String params = String.format(myContext.getString(R.string.add_hotel_and_room_data),
                        Common.GetUserUID(myContext),
                        cacheCode,//查询数据时返回的CACHECODE值
                        roomplans.getRoom_ID(),//房间ID，
                        roomplans.getRatePlanId(),//rateplanid
                        roomplans.getRomeTypeId());//房间价格类型id
                MyLog.I(params);

                // Each click creates a new ActionCommonImpl, typed so that the reply to
                // methodname_hotel is parsed as ViewSearchData.
                actionCommon = new ActionCommonImpl<>(myContext, new TypeToken<ViewSearchData>() {
                }.getType());
                actionCommon.run(myContext.getString(R.string.methodname_hotel),
                        params, new ActionCallbackListener<ViewSearchData>() {
                            @Override
                            public void onSuccess(ViewSearchData data) {
                                Common.LoadingDialogClose(dialog);
                                // Any missing piece counts as a system error: a null reply, a FAG
                                // other than "1", no RET, or an empty DATA.
                                if (null == data || !"1".equals(data.getFAG()) || data.getRET() == null || "".equals(data.getRET().getDATA())) {
                                    Common.Toast(myContext, "系统异常，请稍后重试！");
                                } else {
                                    // DATA "1" means the plan was accepted and the booking page
                                    // opens with request code 10; any other DATA text is itself
                                    // the message shown to the user.
                                    if ("1".equals(data.getRET().getDATA())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("GUID", GUID);
                                        bundle.putString("Room_ID", roomplans.getRoom_ID());
                                        // The plan's price list is passed as "mxdata", so it must
                                        // be an ArrayList at runtime for the cast to succeed.
                                        bundle.putStringArrayList("mxdata", (ArrayList) roomplans.getOHotel_Room_Plan_PriceList());
                                        Common.ToPageResult(myContext, HotelOrderAddActivity.class, 10, bundle);
                                    } else {
                                        Common.Toast(myContext, data.getRET().getDATA());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String fag, String msg) {
                                System.out.println("接口失败-选择酒店房间操作-fag:" + fag + "msg:" + msg);
                                // The dialog is closed before branching, so every failure code
                                // ends the loading state.
                                Common.LoadingDialogClose(dialog);
                                // Code "-2" shows the server message, "2" shows nothing, "0" shows
                                // the token error and sends the user to LoginActivity, and any
                                // other code shows the generic error.
                                switch (fag) {
                                    case "-2": {
                                        Common.Toast(myContext, msg);
                                    }
                                    break;
                                    case "2": {
                                    }
                                    break;
                                    case "0": {
                                        Common.Toast(myContext, myContext.getString(R.string.error_token_msg));
                                        Common.ToPage(myContext, LoginActivity.class);
                                    }
                                    break;
                                    default: {
                                        Common.Toast(myContext, myContext.getString(R.string.error_msg));
                                    }
                                    break;
                                }
                            }
                        });
            }
        });

        return convertView;
    }

    /**
     * Holds a group row's views, found once at inflation and reused through the view tag.
     */
    private class GroupHolder {
        TextView tv_gname;
        ImageView select_img;
        TextView tv_price;
        LinearLayout ll_info;
    }

    /**
     * Holds a plan row's views the same way; but_yd is the booking button and db_ll the guarantee
     * link.
     */
    private class ChildHolder {
        TextView tv_name;
        TextView tv_price;
        LinearLayout db_ll;
        TextView but_yd;
        TextView tv_jun;
    }
}
