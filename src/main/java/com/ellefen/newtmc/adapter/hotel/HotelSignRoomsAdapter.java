/*
 * Drives an expandable list where each group is a room from roomslist and its children are that
 * room's per-day price entries, looked up in childData by group position. Group rows show the room
 * name, the first day's price cut to an integer and an info line from area, floor and bed type.
 * Child rows show the date, the weekday with breakfast text and the day's price. Each group's
 * booking view gets a click handler that sends the room's HR_GUID with the user UID and cacheCode.
 * On a success reply it opens HotelOrderAddSignActivity with the room's day list for result code
 * 10.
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignDaysListEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddSignActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**酒店签单选房间页面  中间的可展开列表*/
public class HotelSignRoomsAdapter extends BaseExpandableListAdapter {
    private List<SysHotelRoomsSignEntity> roomslist;
    /**
     * Keyed by group index. Every index from zero to the group count minus one needs an entry,
     * since counts and child lookups call methods on the value directly.
     */
    private Map<Integer, List<SysHotelRoomsSignDaysListEntity>> childData;

    /**
     * Shared by all groups and replaced on each click. The callbacks close whichever dialog is
     * stored when they run.
     */
    Dialog dialog;
    /**请求缓存编号*/
    private String cacheCode;
    /**
     * Page-level GUID passed on in the next page's bundle. It is separate from the per-room
     * HR_GUID sent in the request.
     */
    private String GUID;



    private Activity myContext;
    /**
     * Recreated on every click, so it holds only the latest request.
     */
    private ActionCommonImpl actionCommon;
    public HotelSignRoomsAdapter(Activity context,List<SysHotelRoomsSignEntity> roomslist,
                                 Map<Integer, List<SysHotelRoomsSignDaysListEntity>> childData,
                                 String cacheCode,String guid) {
        this.roomslist = roomslist;
        this.childData = childData;
        this.myContext=context;
        this.cacheCode=cacheCode;
        this.GUID=guid;

        mInflater=LayoutInflater.from(myContext);
    }
    private LayoutInflater mInflater;
    @Override
    public int getGroupCount() {
        return roomslist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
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
    public View getGroupView(final  int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_hotel_sign_info_group, null);
            groupHolder = new GroupHolder();
            groupHolder.tv_gname = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_group_type);
            groupHolder.select_img = (ImageView) convertView.findViewById(R.id.item_hotel_sign_info_group_img);
            groupHolder.tv_price = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_group_price);
            groupHolder.tv_yd = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_group_yd);
            groupHolder.tv_info = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_group_info);
            convertView.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The arrow icon is set on every bind because a recycled group view may carry the other
        // state.
        if (isExpanded) {
            groupHolder.select_img.setImageResource(R.mipmap.icon_expand);
        } else {
            groupHolder.select_img.setImageResource(R.mipmap.icon_log_select);
        }
        groupHolder.tv_gname.setText(roomslist.get(groupPosition).getHR_NAME());
        // The price comes from the first day entry, e.g. "358.50" shows 358. A missing day list,
        // an empty list or an unparsable amount all land in the catch and leave the price blank.
        try{
            int price=(int) Double.parseDouble(""+childData.get(groupPosition).get(0).getHR_AMOUNT());
            groupHolder.tv_price.setText(""+price);
        }catch(Exception e){

            groupHolder.tv_price.setText("");
        }

        SysHotelRoomsSignEntity rent=roomslist.get(groupPosition);
        String roominfo="";
        String m = "";
        String floor = "";
        String BEDTYPE = "";
        // Each present part ends with its own comma except bed type. Area 25, floor 3-5 and bed 大床
        // give "25㎡,3-5,大床", and a missing area gives "3-5,大床".
        if (rent.getHR_AREA()==null||rent.getHR_AREA().equals("")){

        }else{
            m=rent.getHR_AREA()+"㎡,";
        }
        if (rent.getHR_FLOOR()==null||rent.getHR_FLOOR().equals("")){

        }else{
            floor=rent.getHR_FLOOR()+",";
        }
        if (rent.getHR_BEDTYPE()==null||rent.getHR_BEDTYPE().equals("")){

        }else{
            BEDTYPE=""+rent.getHR_BEDTYPE();
        }
        // The booking view is hidden on every bind, though the listener below is still attached to
        // it.
        groupHolder.tv_yd.setVisibility(View.GONE);

        roominfo=m+floor+BEDTYPE;

        groupHolder.tv_info.setText(roominfo);
        // A new listener is set on each bind and captures the current groupPosition, so a recycled
        // view acts for the group it now shows.
        groupHolder.tv_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog= Common.LoadingDialogShow(myContext,"");

                String ObtainCode=myContext.getString(R.string.add_hotel_and_room_data_sign);
                String guid=roomslist.get(groupPosition).getHR_GUID();
                // The resource string is a format filled with the user UID, cacheCode and the
                // room's HR_GUID, in that order.
                String inupdata=String.format(ObtainCode,Common.GetUserUID(myContext),cacheCode,guid);
                MyLog.I(inupdata);
                actionCommon =new ActionCommonImpl<ViewSearchData>(myContext,new TypeToken<ViewSearchData>(){}.getType());

                actionCommon.run(myContext.getString(R.string.methodname_hotel), inupdata, new ActionCallbackListener<ViewSearchData>() {
                    @Override
                    public void onSuccess(ViewSearchData data) {
                        Common.LoadingDialogClose(dialog);
                        // Only FAG "1" with a non-empty DATA counts as an answer. DATA "1" opens
                        // the next page, and any other DATA text is shown to the user as is.
                        if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && !"".equals(data.getRET().getDATA())) {
                            if("1".equals(data.getRET().getDATA())){//1标识成功

                                Bundle bundle1=new Bundle();
                                bundle1.putString("GUID",GUID);
                                // The cast requires the stored day list to be Serializable at run
                                // time, or it throws ClassCastException.
                                bundle1.putSerializable("room", (Serializable) childData.get(groupPosition));
                                // Request code 10 is what the calling activity's onActivityResult
                                // will receive.
                                Common.ToPageResult(myContext, HotelOrderAddSignActivity.class, 10,bundle1);
                            }else{
                                Common.Toast(myContext, data.getRET().getDATA());
                            }

                        }else{
                            Common.Toast(myContext, "系统异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-选择酒店房间操作(自签)-fag:"+fag+"msg:"+msg);
                        Common.LoadingDialogClose(dialog);
                        // The dialog is closed first. Then "-2" shows the server message, "2"
                        // stays silent, "0" reports a token error and goes to the login page, and
                        // anything else shows a generic error.
                        switch (fag){
                            case "-2":
                                Common.Toast(myContext,msg);
                                break;
                            case "2":
                                break;
                            case "0":
                                Common.Toast(myContext, myContext.getString(R.string.error_token_msg));
                                Common.ToPage(myContext, LoginActivity.class);
                                break;
                            default:
                                Common.Toast(myContext, myContext.getString(R.string.error_msg));
                                break;
                        }
                    }
                });

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_hotel_sign_info_child, null);
            childHolder = new ChildHolder();
            childHolder.tv_date = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_child_date);
            childHolder.tv_week = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_child_week);
            childHolder.tv_price = (TextView) convertView.findViewById(R.id.item_hotel_sign_info_child_price);
            convertView.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) convertView.getTag();
        }

        SysHotelRoomsSignDaysListEntity book = childData.get(groupPosition).get(childPosition);
        // Drops a midnight time suffix, so a date-time at 00:00:00 shows only its date part. Other
        // times stay.
        String date=book.getHR_DATE().replace(" 00:00:00","");
        childHolder.tv_date.setText(date);
        // Weekday and breakfast text are joined by two spaces. The breakfast text comes from the
        // parent room, so every day of a room shows the same one.
        childHolder.tv_week.setText(book.getHR_WEEK()+"  "+breakfastText(roomslist.get(groupPosition)));
        // Unlike the group price, this parse is not guarded, so a null or non-numeric day amount
        // throws. The shown value is truncated, not rounded.
        double price=Double.parseDouble(book.getHR_AMOUNT());
        childHolder.tv_price.setText(""+(int)price);
        return convertView;
    }

    /**
     * Null or empty gives nothing, the exact text 不含 becomes 不含早, and any other description is
     * returned unchanged.
     */
    private String breakfastText(SysHotelRoomsSignEntity rent){
        if (rent.getHR_DESCRIPTION()==null||rent.getHR_DESCRIPTION().equals("")){
            return "";
        }else if(rent.getHR_DESCRIPTION().equals("不含")){
            return rent.getHR_DESCRIPTION()+"早";
        }
        return ""+rent.getHR_DESCRIPTION();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder{
        TextView tv_gname;
        ImageView select_img;
        TextView tv_price;
        TextView tv_yd;
        TextView tv_info;
    }

    private class ChildHolder{
        TextView tv_date;
        TextView tv_week;
        TextView tv_price;
    }
}
