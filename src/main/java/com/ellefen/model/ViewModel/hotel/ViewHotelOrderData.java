/*
 * Holds the data for a hotel order form as a plain bean. The outer wrapper has one RET field that
 * points to a nested RETEntity. That entity carries room and stay details as strings, plus several
 * related entity objects and a list. No method here computes, validates or converts anything: each
 * getter returns the field as stored and each setter overwrites it. A caller builds the RETEntity,
 * passes it to setRET and later reads values back through getRET, and any field never set reads as
 * null.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;

import java.io.Serializable;
import java.util.List;

/**
 * The only field this class adds is RET; anything else the object carries comes from
 * BeanCallOutBase.
 */
public class ViewHotelOrderData extends BeanCallOutBase implements Serializable{
	
    /**
     * Null until setRET is called. getRET returns this same RETEntity instance, so a change made
     * through it is seen by every holder of this wrapper.
     */
    private RETEntity RET;
	public void setRET(RETEntity RET){
		 this.RET = RET;
	}
	public RETEntity getRET(){
		return this.RET;
	}
	
	/**
	 * Being static, a RETEntity can be created without an outer ViewHotelOrderData and attached
	 * afterwards.
	 */
	public static class RETEntity { 
        /**
         * Every plain value below, including counts, rates, fees and dates, is held as a String.
         * Nothing here parses or checks the format, so a caller must convert values itself, for
         * example turning a Day_Count of "3" into the number 3.
         */
        private String Hotel_Name;
        private String Hotel_Gread;
        private String Hotel_Address;
        private String Room_Name;
        private String BedType;
        private String Area;
        private String Day_Count;
        private String Hotel_ZC;
        /**
         * AverageRate and Total_Fee are independent strings. Total_Fee is not worked out here from
         * AverageRate and Day_Count, so a caller that changes one has to keep the others in step.
         */
        private String AverageRate;
        private String Total_Fee;
        /**
         * IS_DB, DB_Price and DB_Content are stored independently; no code ties DB_Price or
         * DB_Content to the value of IS_DB.
         */
        private String IS_DB;
        private String DB_Price;
        private String DB_Content;
        private String SDate;
        private String EDate;
        private String Pay_Type;
        private String User_ID;
        private String Org_Name;
        private String User_No;
        private String User_Type;
        private String Link_User;
		private String Is_Check;
        /**
         * Sys_User, Sys_Org, Sys_User_NO, Sys_CostCenter and Sys_Order_Rule hold whole entity
         * references. User_ID, Org_Name, User_No and User_Type above are separate strings that
         * this class never syncs with those entities.
         */
        private SysUserEntity Sys_User;
        private SysOrgEntity Sys_Org;
        private SysUserNOEntity Sys_User_NO;
        /**
         * The list reference is stored and returned as is, so adding to the list returned by
         * getSys_Org_Check changes what this entity holds.
         */
        private List<SysOrgCheckEntity> Sys_Org_Check;
        private Sys_CostCenter Sys_CostCenter;
        /**
         * This field has the same name as its type. In an expression the simple name resolves to
         * the field, while in a type position it still means the class.
         */
        private Sys_Order_Rule Sys_Order_Rule;

        public Sys_CostCenter getSys_CostCenter() {
            return Sys_CostCenter;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * name on the left resolves to the field. Giving the parameter exactly the field's name
         * would turn this line into a self-assignment.
         */
        public void setSys_CostCenter(Sys_CostCenter sys_CostCenter) {
            Sys_CostCenter = sys_CostCenter;
        }

        public SysUserEntity getSys_User() {
            return Sys_User;
        }

        public void setSys_User(SysUserEntity sys_User) {
            Sys_User = sys_User;
        }

        public SysOrgEntity getSys_Org() {
            return Sys_Org;
        }

        public void setSys_Org(SysOrgEntity sys_Org) {
            Sys_Org = sys_Org;
        }

        public SysUserNOEntity getSys_User_NO() {
            return Sys_User_NO;
        }

        public void setSys_User_NO(SysUserNOEntity sys_User_NO) {
            Sys_User_NO = sys_User_NO;
        }
        public void setHotel_Name(String Hotel_Name){
		 this.Hotel_Name = Hotel_Name;
		}
		public void setHotel_Gread(String Hotel_Gread){
		 this.Hotel_Gread = Hotel_Gread;
		}
		public void setHotel_Address(String Hotel_Address){
		 this.Hotel_Address = Hotel_Address;
		}
		public void setRoom_Name(String Room_Name){
		 this.Room_Name = Room_Name;
		}
		public void setBedType(String BedType){
		 this.BedType = BedType;
		}
		public void setArea(String Area){
		 this.Area = Area;
		}
		public void setDay_Count(String Day_Count){
		 this.Day_Count = Day_Count;
		}
		public void setHotel_ZC(String Hotel_ZC){
		 this.Hotel_ZC = Hotel_ZC;
		}
		public void setAverageRate(String AverageRate){
		 this.AverageRate = AverageRate;
		}
		public void setTotal_Fee(String Total_Fee){
		 this.Total_Fee = Total_Fee;
		}
		public void setIS_DB(String IS_DB){
		 this.IS_DB = IS_DB;
		}
		public void setDB_Price(String DB_Price){
		 this.DB_Price = DB_Price;
		}
		public void setDB_Content(String DB_Content){
		 this.DB_Content = DB_Content;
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
		public void setOrg_Name(String Org_Name){
		 this.Org_Name = Org_Name;
		}
		public void setUser_Type(String User_Type){
		 this.User_Type = User_Type;
		}
		public void setUser_No(String User_No){
		 this.User_No = User_No;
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
		public String getRoom_Name(){
			return this.Room_Name;
		}
		public String getBedType(){
			return this.BedType;
		}
		public String getArea(){
			return this.Area;
		}
		public String getDay_Count(){
			return this.Day_Count;
		}
		public String getHotel_ZC(){
			return this.Hotel_ZC;
		}
		public String getAverageRate(){
			return this.AverageRate;
		}
		public String getTotal_Fee(){
			return this.Total_Fee;
		}
		public String getIS_DB(){
			return this.IS_DB;
		}
		public String getDB_Price(){
			return this.DB_Price;
		}
		public String getDB_Content(){
			return this.DB_Content;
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
		public String getOrg_Name(){
			return this.Org_Name;
		}
		public String getUser_Type(){
			return this.User_Type;
		}
		public String getUser_No(){
			return this.User_No;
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

        public Sys_Order_Rule getSys_Order_Rule() {
            return Sys_Order_Rule;
        }

        public void setSys_Order_Rule(Sys_Order_Rule sys_Order_Rule) {
            Sys_Order_Rule = sys_Order_Rule;
        }
    }
}
