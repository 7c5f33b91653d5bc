/*
 * Serializable response wrapper whose RET payload carries the customer's delivery address entries
 * as one list.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;

import java.io.Serializable;
import java.util.List;

public class ViewDeliveryAddressData extends BeanCallOutBase implements Serializable {


    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Static nested, so it can be created alone. setSys_Customer_Delivery stores the caller's list
     * reference, so later changes to that list show through the getter.
     */
    public static class RETEntity {
        private List<SysCustomerDeliveryEntity> Sys_Customer_Delivery;

        public void setSys_Customer_Delivery(List<SysCustomerDeliveryEntity> Sys_Customer_Delivery) {
            this.Sys_Customer_Delivery = Sys_Customer_Delivery;
        }

        public List<SysCustomerDeliveryEntity> getSys_Customer_Delivery() {
            return Sys_Customer_Delivery;
        }
    }
}
