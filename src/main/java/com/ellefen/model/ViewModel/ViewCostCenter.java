/*
 * Serializable wrapper that adds a RET object to what BeanCallOutBase carries; RET holds a list of
 * Sys_CostCenter records, reached through plain getters and setters.
 */
package com.ellefen.model.ViewModel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;

import java.io.Serializable;
import java.util.List;

public class ViewCostCenter extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {
        /**
         * The field shares its name with its element type; in the type position
         * List<Sys_CostCenter>, Java still resolves the name as the imported class.
         */
        private List<Sys_CostCenter> Sys_CostCenter;

        public void setSys_CostCenter(List<Sys_CostCenter> Sys_CostCenter) {
            this.Sys_CostCenter = Sys_CostCenter;
        }

        public List<Sys_CostCenter> getSys_CostCenter() {
            return Sys_CostCenter;
        }
    }
}
