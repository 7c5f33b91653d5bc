/*
 * Standalone Serializable holder for an order's code and seat text, the order object, a check flag
 * with its content, the passenger list and an organisation check list. It does not extend
 * BeanCallOutBase and has no RET wrapper, so all its fields sit at the top level.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.Sys_Train_Order;

import java.io.Serializable;
import java.util.List;

public class ViewTrainOrderCache implements Serializable {

    private String CODE;
    private String SEAT;
    /**
     * The field shares its name with its type Sys_Train_Order; Java keeps the two apart because
     * the type appears only in type positions. Renaming either one also means editing the getter
     * and setter signatures.
     */
    private Sys_Train_Order Sys_Train_Order;
    private String Is_Check;
    private String Check_Content;
    private List<SysTrainPassengersEntity> Sys_Train_Passengers;
    /**
     * Here SysOrgCheckEntity is the ticket-package type, not the train-package one used by
     * ViewTrainOrderData, so lists from the two classes are not interchangeable.
     */
    private List<SysOrgCheckEntity> Sys_Org_Check;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getSEAT() {
        return SEAT;
    }

    public void setSEAT(String SEAT) {
        this.SEAT = SEAT;
    }

    public List<SysTrainPassengersEntity> getSys_Train_Passengers() {
        return Sys_Train_Passengers;
    }

    public void setSys_Train_Passengers(List<SysTrainPassengersEntity> Sys_Train_Passengers) {
        this.Sys_Train_Passengers = Sys_Train_Passengers;
    }

    public Sys_Train_Order getSys_Train_Order() {
        return Sys_Train_Order;
    }

    public void setSys_Train_Order(Sys_Train_Order Sys_Train_Order) {
        this.Sys_Train_Order = Sys_Train_Order;
    }

    public String getIs_Check() {
        return Is_Check;
    }

    public void setIs_Check(String Is_Check) {
        this.Is_Check = Is_Check;
    }


    public List<SysOrgCheckEntity> getSys_Org_Check() {
        return Sys_Org_Check;
    }

    public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check) {
        this.Sys_Org_Check = Sys_Org_Check;
    }

    public String getCheck_Content() {
        return Check_Content;
    }

    public void setCheck_Content(String Check_Content) {
        this.Check_Content = Check_Content;
    }

}
