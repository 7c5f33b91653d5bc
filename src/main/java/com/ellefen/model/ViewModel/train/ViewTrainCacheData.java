/*
 * Carries the cached state of a train order in RET. RET holds order-check records, the order
 * itself, its passengers, and a flat set of trip fields: dates, train number, from and to stations
 * and times, and duration. It also holds a change service fee. The outer class holds only RET, so
 * every read goes through getRET() and its nested getters, and callers must check getRET() for
 * null first.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.SysOrderCheckEntity;
import com.ellefen.model.Entity.train.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainCacheData extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * Sys_Order_Check is a single record while Sys_Order_Check_Ex is a list. Both come from
         * the train entity package, unlike the ticket-package types with the same simple names
         * used in ViewTrainOrderDetail.
         */
        private SysOrderCheckEntity Sys_Order_Check;

        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;

        private SysTrainOrderEntity Sys_Train_Order;
        /**
         * A String flag rather than a boolean, so its meaning depends on the exact text it is
         * compared against.
         */
        private String Is_Check;
        private List<SysTrainPassengersEntity> Sys_Train_Passengers;

        /**
         * All trip fields are Strings and nothing here parses them, so any date arithmetic or time
         * ordering must convert them first.
         */
        private String IDATE;
        private String EDATE;
        private String number;
        private String F_name;
        private String F_time;
        private String T_name;
        private String T_time;
        private String duration;
        /**
         * A primitive double, so an absent value reads as 0.0 rather than null, and a caller
         * cannot tell a zero fee from a fee that was never supplied.
         */
        private double Change_Service_Fee;

        public void setIDATE(String IDATE) {
            this.IDATE = IDATE;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * The assignment works without this. because the lowercase parameter f_name does not
         * shadow the field F_name; renaming the parameter to F_name would turn the line into a
         * self-assignment.
         */
        public void setF_name(String f_name) {
            F_name = f_name;
        }

        public void setF_time(String f_time) {
            F_time = f_time;
        }

        public void setT_name(String t_name) {
            T_name = t_name;
        }

        public void setT_time(String t_time) {
            T_time = t_time;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setSys_Train_Order(SysTrainOrderEntity Sys_Train_Order) {
            this.Sys_Train_Order = Sys_Train_Order;
        }

        public void setIs_Check(String Is_Check) {
            this.Is_Check = Is_Check;
        }

        public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check) {
            this.Sys_Order_Check = Sys_Order_Check;
        }

        public void setSys_Train_Passengers(List<SysTrainPassengersEntity> Sys_Train_Passengers) {
            this.Sys_Train_Passengers = Sys_Train_Passengers;
        }

        public void setSys_Order_Check_Ex(List<SysOrderCheckExEntity> Sys_Order_Check_Ex) {
            this.Sys_Order_Check_Ex = Sys_Order_Check_Ex;
        }

        public String getIDATE() {
            return IDATE;
        }

        public String getEDATE() {
            return EDATE;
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

        public SysTrainOrderEntity getSys_Train_Order() {
            return Sys_Train_Order;
        }

        public String getIs_Check() {
            return Is_Check;
        }

        public SysOrderCheckEntity getSys_Order_Check() {
            return Sys_Order_Check;
        }

        public List<SysTrainPassengersEntity> getSys_Train_Passengers() {
            return Sys_Train_Passengers;
        }

        public List<SysOrderCheckExEntity> getSys_Order_Check_Ex() {
            return Sys_Order_Check_Ex;
        }
        public double getChange_Service_Fee() {
            return Change_Service_Fee;
        }

    }
}
