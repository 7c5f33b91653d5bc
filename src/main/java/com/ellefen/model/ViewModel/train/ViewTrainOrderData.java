/*
 * Carries, under RET, a flat set of trip and user fields plus nested customer-link,
 * organisation-check, payment and order-rule records. Every scalar, including Service_Fee, is a
 * String, so whoever reads a number or flag must parse it or compare it as text. The outer class
 * holds only RET, so callers go through getRET() and must handle null there before reaching any
 * field.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.SysCustomerLinkEntity;
import com.ellefen.model.Entity.train.SysOrgCheckEntity;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.model.Entity.train.Sys_PayMentEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainOrderData extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * The first seven fields use the same names and String types as the trip fields in
         * ViewTrainCacheData's RETEntity.
         */
        private String IDATE;
        private String number;
        private String F_name;
        private String F_time;
        private String T_name;
        private String T_time;
        private String duration;
        /**
         * SeatContent and EART_DATA are kept as raw text, and this class does not interpret them.
         */
        private String SeatContent;
        private String EART_DATA;
        /**
         * The user and organisation identity fields are all Strings, including User_ID and Org_Id,
         * so comparing ids means comparing text, where "01" and "1" are different.
         */
        private String User_ID;
        private String Org_Id;
        private String Org_Name;
        private String User_Name;
        private String User_Type;
        private String User_No;
        private SysCustomerLinkEntity Sys_Customer_Link;
        /**
         * Text here, while ViewTrainCacheData holds Change_Service_Fee as a double. Combining the
         * two needs Double.parseDouble, which throws on null or non-numeric text.
         */
        private String Service_Fee;
        private String Is_Check;
        /**
         * Here SysOrgCheckEntity comes from the train package, while ViewTrainOrderCache uses the
         * ticket-package type of the same name.
         */
        private List<SysOrgCheckEntity> Sys_Org_Check;
        /**
         * A list, so several payment entries can arrive at once, and an empty list and null are
         * different states for callers.
         */
        private List<Sys_PayMentEntity> Sys_PayMent;
        /**
         * A String flag rather than a boolean, so its value has to be matched as text.
         */
        private String Is_Show_SeatLimit;
        private SysTrainOrderRule Sys_Train_Order_Rule;

        public String getIs_Show_SeatLimit() {
            return Is_Show_SeatLimit;
        }

        public SysTrainOrderRule getSys_Train_Order_Rule() {
            return Sys_Train_Order_Rule;
        }

        /**
         * Assigns without this. because the parameter sys_Train_Order differs in case from the
         * field; renaming the parameter to match the field exactly would make the line assign the
         * parameter to itself.
         */
        public void setSys_Train_Order_Rule(SysTrainOrderRule sys_Train_Order_Rule) {
            Sys_Train_Order_Rule = sys_Train_Order_Rule;
        }

        public List<Sys_PayMentEntity> getSys_PayMent() {
            return Sys_PayMent;
        }

        public void setSys_PayMent(List<Sys_PayMentEntity> Sys_PayMent) {
            this.Sys_PayMent = Sys_PayMent;
        }

        public void setIDATE(String IDATE) {
            this.IDATE = IDATE;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setF_name(String F_name) {
            this.F_name = F_name;
        }

        public void setF_time(String F_time) {
            this.F_time = F_time;
        }

        public void setT_name(String T_name) {
            this.T_name = T_name;
        }

        public void setT_time(String T_time) {
            this.T_time = T_time;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setSeatContent(String SeatContent) {
            this.SeatContent = SeatContent;
        }

        public void setEART_DATA(String EART_DATA) {
            this.EART_DATA = EART_DATA;
        }

        public void setUser_ID(String User_ID) {
            this.User_ID = User_ID;
        }

        public void setOrg_Id(String Org_Id) {
            this.Org_Id = Org_Id;
        }

        public void setOrg_Name(String Org_Name) {
            this.Org_Name = Org_Name;
        }

        public void setUser_Name(String User_Name) {
            this.User_Name = User_Name;
        }

        public void setUser_Type(String User_Type) {
            this.User_Type = User_Type;
        }

        public void setUser_No(String User_No) {
            this.User_No = User_No;
        }

        /**
         * Stores the reference given, with no copy, so the caller and this object share one
         * SysCustomerLinkEntity.
         */
        public void setSys_Customer_Link(SysCustomerLinkEntity Sys_Customer_Link) {
            this.Sys_Customer_Link = Sys_Customer_Link;
        }

        public void setService_Fee(String Service_Fee) {
            this.Service_Fee = Service_Fee;
        }

        public void setIs_Check(String Is_Check) {
            this.Is_Check = Is_Check;
        }

        public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check) {
            this.Sys_Org_Check = Sys_Org_Check;
        }

        public String getIDATE() {
            return IDATE;
        }

        public String getNumber() {
            return number;
        }

        public String getF_name() {
            return F_name;
        }

        public String getF_time() {
            return F_time;
        }

        public String getT_name() {
            return T_name;
        }

        public String getT_time() {
            return T_time;
        }

        public String getDuration() {
            return duration;
        }

        public String getSeatContent() {
            return SeatContent;
        }

        public String getEART_DATA() {
            return EART_DATA;
        }

        public String getUser_ID() {
            return User_ID;
        }

        public String getOrg_Id() {
            return Org_Id;
        }

        public String getOrg_Name() {
            return Org_Name;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public String getUser_Type() {
            return User_Type;
        }

        public String getUser_No() {
            return User_No;
        }

        public SysCustomerLinkEntity getSys_Customer_Link() {
            return Sys_Customer_Link;
        }

        public String getService_Fee() {
            return Service_Fee;
        }

        public String getIs_Check() {
            return Is_Check;
        }

        /**
         * Returns the stored list itself, so a caller that edits it also changes this RET.
         */
        public List<SysOrgCheckEntity> getSys_Org_Check() {
            return Sys_Org_Check;
        }
    }
}
