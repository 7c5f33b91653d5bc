/*
 * Wraps a list of SysCityEntity rows under a RET holder, on top of BeanCallOutBase, with a plain
 * setter and getter at each level.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.gjticket.SysCityEntity;

import java.io.Serializable;
import java.util.List;

public class ViewGJCity extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Implements Serializable so that serializing a ViewGJCity with RET set does not fail on this
     * nested object.
     */
    public static class RETEntity implements Serializable{
        private List<SysCityEntity> Sys_City;

        public void setSys_City(List<SysCityEntity> value) {
            this.Sys_City = value;
        }

        public List<SysCityEntity> getSys_City() {
            return Sys_City;
        }

    }
}
