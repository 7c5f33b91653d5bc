/*
 * Holds the data for a hotel order form built around one SysHotelRoomsSignEntity. The outer
 * ViewHotelOrderSignData keeps one RET reference. RETEntity carries the hotel name, grade and
 * address, the stay dates and day count, the pay type, user id, contact and check values as
 * strings. It also holds user, organization, user-number and cost-center entities and a list of
 * organization check entries. Where ViewHotelOrderData has separate room name, bed type and area
 * strings, this class has the single room entity, and it has no rate, fee, Org_Name, User_No,
 * User_Type or order rule field. Every method is a plain accessor, so nothing is derived or
 * validated and unset fields read as null.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;

import java.io.Serializable;
import java.util.List;

public class ViewHotelOrderSignData extends BeanCallOutBase implements Serializable{
	
    private RETEntity RET;
	public void setRET(RETEntity RET){
		 this.RET = RET;
	}
	public RETEntity getRET(){
		return this.RET;
	}
	public static class RETEntity { 
        private String Hotel_Name;
        private String Hotel_Gread;
        private String Hotel_Address;
        /**
         * Room details travel as one entity reference; callers read room properties from that
         * object, and null here means none was set.
         */
        private SysHotelRoomsSignEntity Sys_Hotel_Rooms_Sign;
        /**
         * Day_Count, SDate and EDate are separate strings. The class does not compute Day_Count
         * from the two dates, so a caller that changes one must update the others.
         */
        private String Day_Count;
        private String SDate;
        private String EDate;
        private String Pay_Type;
        private String User_ID;
        /**
         * User_ID is a plain string alongside the Sys_User entity. The two are set independently,
         * and nothing checks that they describe the same user.
         */
        private SysUserEntity Sys_User;
        private SysOrgEntity Sys_Org;
        private SysUserNOEntity Sys_User_NO;
        private Sys_CostCenter Sys_CostCenter;
        private String Link_User;
		private String Is_Check;
        /**
         * Stored and returned as the same list instance, so callers share its contents.
         */
        private List<SysOrgCheckEntity> Sys_Org_Check;
		public void setHotel_Name(String Hotel_Name){
		 this.Hotel_Name = Hotel_Name;
		}
		public void setHotel_Gread(String Hotel_Gread){
		 this.Hotel_Gread = Hotel_Gread;
		}
		public void setHotel_Address(String Hotel_Address){
		 this.Hotel_Address = Hotel_Address;
		}
		public void setSys_Hotel_Rooms_Sign(SysHotelRoomsSignEntity Sys_Hotel_Rooms_Sign){
		 this.Sys_Hotel_Rooms_Sign = Sys_Hotel_Rooms_Sign;
		}
		public void setDay_Count(String Day_Count){
		 this.Day_Count = Day_Count;
		}
		public void setSDate(String SDate){
		 this.SDate = SDate;
		}
		public void setEDate(String EDate){
		 this.EDate = EDate;
		}
		public void setPay_Type(String Pay_Type){
		 this.Pay_Type = Pay_Type;
		}
		public void setUser_ID(String User_ID){
		 this.User_ID = User_ID;
		}

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * bare name on the left resolves to the field.
         */
        public void setSys_User(SysUserEntity sys_User) {
            Sys_User = sys_User;
        }

        public void setSys_Org(SysOrgEntity sys_Org) {
            Sys_Org = sys_Org;
        }

        public void setSys_User_NO(SysUserNOEntity sys_User_NO) {
            Sys_User_NO = sys_User_NO;
        }

        /**
         * The field Sys_CostCenter has the same name as its type. The bare name on the left of the
         * assignment resolves to the field, and the lowercase parameter keeps the two apart.
         */
        public void setSys_CostCenter(Sys_CostCenter sys_CostCenter) {
            Sys_CostCenter = sys_CostCenter;
        }

        public void setLink_User(String Link_User){
		 this.Link_User = Link_User;
		}
		public void setIs_Check(String Is_Check){
			 this.Is_Check = Is_Check;
		}
		public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check){
		 this.Sys_Org_Check = Sys_Org_Check;
		}
		public String getHotel_Name(){
			return this.Hotel_Name;
		}
		public String getHotel_Gread(){
			return this.Hotel_Gread;
		}
		public String getHotel_Address(){
			return this.Hotel_Address;
		}
		public SysHotelRoomsSignEntity getSys_Hotel_Rooms_Sign(){
			return this.Sys_Hotel_Rooms_Sign;
		}
		public String getDay_Count(){
			return this.Day_Count;
		}
		public String getSDate(){
			return this.SDate;
		}
		public String getEDate(){
			return this.EDate;
		}
		public String getPay_Type(){
			return this.Pay_Type;
		}
		public String getUser_ID(){
			return this.User_ID;
		}

        public SysUserEntity getSys_User() {
            return Sys_User;
        }

        public SysOrgEntity getSys_Org() {
            return Sys_Org;
        }

        public SysUserNOEntity getSys_User_NO() {
            return Sys_User_NO;
        }

        public Sys_CostCenter getSys_CostCenter() {
            return Sys_CostCenter;
        }

        public String getLink_User(){
			return this.Link_User;
		}
		public String getIs_Check(){
			return this.Is_Check;
		}
		public List<SysOrgCheckEntity> getSys_Org_Check(){
			return this.Sys_Org_Check;
		}
    }
}
