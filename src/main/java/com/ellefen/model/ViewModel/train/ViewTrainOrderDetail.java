/*
 * Carries, under RET, the full detail of one train order. It holds the customer settings, the
 * order, a check flag and check records, three passenger lists (plain, Refound and Endorse), and
 * payment records of unspecified element type. The outer class holds only RET, so every read
 * starts with getRET() and a null check.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainPassengersEndorseEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainOrderDetail extends BeanCallOutBase implements Serializable {

    private RETEntity RET;
    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * Reuses SysCustomerEntity from this package, so its two CR_ISSUE_TRAIN_RETURN values
         * arrive as Strings alongside the order.
         */
        private SysCustomerEntity Sys_Customer;
        private SysTrainOrderEntity Sys_Train_Order;
        private String Is_Check;
        /**
         * The check types are imported from the ticket entity package, whereas ViewTrainCacheData
         * uses train-package types with the same simple names, so objects from one cannot be
         * placed in the other.
         */
        private SysOrderCheckEntity Sys_Order_Check;
        private List<SysTrainPassengersEntity> Sys_Train_Passengers;
        /**
         * A second list with the same element type as Sys_Train_Passengers; the two are stored
         * independently, and nothing here keeps them consistent with each other.
         */
        private List<SysTrainPassengersEntity> Sys_Train_Passengers_Refound;
        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;
        /**
         * List<?> accepts any element type, so readers get Object elements and must cast them,
         * which throws ClassCastException if an element is not the expected type.
         */
        private List<?> Sys_Pay_ment_Ex;
        private List<TrainPassengersEndorseEntity> Sys_Train_Endorse_Passengers;

        public SysCustomerEntity getSys_Customer() {
            return Sys_Customer;
        }

        public void setSys_Customer(SysCustomerEntity sys_Customer) {
            Sys_Customer = sys_Customer;
        }

        public void setSys_Train_Order(SysTrainOrderEntity Sys_Train_Order) {
            this.Sys_Train_Order = Sys_Train_Order;
        }

        /**
         * The parameter is named list rather than after the field, and the caller's list itself is
         * stored, not a copy.
         */
        public void setSys_Train_Passengers(List<SysTrainPassengersEntity> list) {
            this.Sys_Train_Passengers = list;
        }

        public void setSys_Pay_ment_Ex(List<?> Sys_Pay_ment_Ex) {
            this.Sys_Pay_ment_Ex = Sys_Pay_ment_Ex;
        }

        public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check) {
            this.Sys_Order_Check = Sys_Order_Check;
        }

        public void setSys_Order_Check_Ex(List<SysOrderCheckExEntity> Sys_Order_Check_Ex) {
            this.Sys_Order_Check_Ex = Sys_Order_Check_Ex;
        }

        public SysTrainOrderEntity getSys_Train_Order() {
            return Sys_Train_Order;
        }

        public List<SysTrainPassengersEntity> getSys_Train_Passengers() {
            return Sys_Train_Passengers;
        }

        public List<?> getSys_Pay_ment_Ex() {
            return Sys_Pay_ment_Ex;
        }

        public SysOrderCheckEntity getSys_Order_Check() {
            return Sys_Order_Check;
        }

        public List<SysOrderCheckExEntity> getSys_Order_Check_Ex() {
            return Sys_Order_Check_Ex;
        }

        public String getIs_Check() {
            return Is_Check;
        }

        public void setIs_Check(String is_Check) {
            Is_Check = is_Check;
        }

        public List<TrainPassengersEndorseEntity> getSys_Train_Endorse_Passengers() {
            return Sys_Train_Endorse_Passengers;
        }

        public List<SysTrainPassengersEntity> getSys_Train_Passengers_Refound() {
            return Sys_Train_Passengers_Refound;
        }
    }
}
