/*
 * Wraps a RETBean payload beside the inherited BeanCallOutBase fields that gathers, for one
 * record, the from and to names and times, a duration, seat text, user and organisation fields, a
 * contact entity, a service fee, a list of payment entities and a passenger entity. All values
 * except the three entity-typed fields are strings, so times, fees and numbers get no type or
 * range checks here. Nearly every field has a getter and setter pair with no validation. EDATE is
 * the one field with only a getter, so nothing in this class assigns it.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.SysCustomerLinkEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.Sys_PayMentEntity;

import java.util.List;

/**
 * 指定订单参数表中某个字段列表
 */
public class ViewTrainUpdateInfoData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {
        /**
         * The F_ and T_ fields each pair a name with a time, but each is set on its own, so
         * nothing keeps a name and its time in step.
         */
        private String F_name;
        private String F_time;
        private String T_name;
        private String T_time;
        /**
         * duration is a separate string set independently of F_time and T_time, so it is not
         * recomputed when either time changes.
         */
        private String duration;
        private String SeatContent;
        private String EART_DATA;
        private String User_ID;
        private String Org_Id;
        private String Org_Name;
        private String User_Name;
        private String User_Type;
        private String User_No;

        private SysCustomerLinkEntity Sys_Customer_Link;
        /**
         * Service_Fee is a string, so callers must parse it before any arithmetic, and a null or
         * empty value reaches them unchanged.
         */
        private String Service_Fee;
        /**
         * setSys_PayMent keeps the caller's list and getSys_PayMent returns that same list, so
         * edits made on either side are shared.
         */
        private List<Sys_PayMentEntity> Sys_PayMent;
        private String EDATE;
        /**
         * Despite the List in its name, this field holds a single SysTrainPassengersEntity, not a
         * collection.
         */
        private SysTrainPassengersEntity Sys_Train_PassengersList;
        private String IDATE;
        private String number;

        public SysTrainPassengersEntity getSys_Train_PassengersList() {
            return Sys_Train_PassengersList;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, which is
         * why the bare field name on the left refers to the field; giving the parameter the
         * field's exact name would turn this into a self-assignment that leaves the field
         * unchanged. The same pattern is used by the other setters that omit this.
         */
        public void setSys_Train_PassengersList(SysTrainPassengersEntity sys_Train_PassengersList) {
            Sys_Train_PassengersList = sys_Train_PassengersList;
        }

        public String getIDATE() {
            return IDATE;
        }

        public void setIDATE(String IDATE) {
            this.IDATE = IDATE;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getF_name() {
            return F_name;
        }

        public void setF_name(String f_name) {
            F_name = f_name;
        }

        public String getF_time() {
            return F_time;
        }

        public void setF_time(String f_time) {
            F_time = f_time;
        }

        public String getT_name() {
            return T_name;
        }

        public void setT_name(String t_name) {
            T_name = t_name;
        }

        public String getT_time() {
            return T_time;
        }

        public void setT_time(String t_time) {
            T_time = t_time;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getSeatContent() {
            return SeatContent;
        }

        public void setSeatContent(String seatContent) {
            SeatContent = seatContent;
        }

        public String getEART_DATA() {
            return EART_DATA;
        }

        public void setEART_DATA(String EART_DATA) {
            this.EART_DATA = EART_DATA;
        }

        public String getUser_ID() {
            return User_ID;
        }

        public void setUser_ID(String user_ID) {
            User_ID = user_ID;
        }

        public String getOrg_Id() {
            return Org_Id;
        }

        public void setOrg_Id(String org_Id) {
            Org_Id = org_Id;
        }

        public String getOrg_Name() {
            return Org_Name;
        }

        public void setOrg_Name(String org_Name) {
            Org_Name = org_Name;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String user_Name) {
            User_Name = user_Name;
        }

        public String getUser_Type() {
            return User_Type;
        }

        public void setUser_Type(String user_Type) {
            User_Type = user_Type;
        }

        public String getUser_No() {
            return User_No;
        }

        public void setUser_No(String user_No) {
            User_No = user_No;
        }

        public SysCustomerLinkEntity getSys_Customer_Link() {
            return Sys_Customer_Link;
        }

        public void setSys_Customer_Link(SysCustomerLinkEntity sys_Customer_Link) {
            Sys_Customer_Link = sys_Customer_Link;
        }

        public String getService_Fee() {
            return Service_Fee;
        }

        public void setService_Fee(String service_Fee) {
            Service_Fee = service_Fee;
        }


        public List<Sys_PayMentEntity> getSys_PayMent() {
            return Sys_PayMent;
        }

        public void setSys_PayMent(List<Sys_PayMentEntity> sys_PayMent) {
            Sys_PayMent = sys_PayMent;
        }

        /**
         * The only accessor for EDATE, so its value comes from outside this class and is null if
         * never filled.
         */
        public String getEDATE() {
            return EDATE;
        }
    }
}
