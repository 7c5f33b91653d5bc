/*
 * Wraps a cost-centre response on top of BeanCallOutBase. The records sit two levels down, in RET
 * and then the Sys_CostCenter list.
 */
package com.ellefen.newtmc.utils.tree.bean;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;
import java.util.List;

public class ViewCostCenter extends BeanCallOutBase implements Serializable{

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * The list getter returns the stored reference itself, or null if it was never set.
     */
    public static class RETEntity {
        private List<Sys_CostCenter> Sys_CostCenter;

        public void setSys_CostCenter(List<Sys_CostCenter> Sys_CostCenter) {
            this.Sys_CostCenter = Sys_CostCenter;
        }

        public List<Sys_CostCenter> getSys_CostCenter() {
            return Sys_CostCenter;
        }
    }

}
