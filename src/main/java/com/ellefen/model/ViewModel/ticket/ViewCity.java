/*
 * RET holds Sys_CityList, a list of SysCityEntity that is stored and returned by reference. The
 * outer class and RET both implement Serializable.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysCityEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市获取 RootEntity
 */
public class ViewCity extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    //city
    public static class RETEntity implements Serializable {
        /**
         * Java serialization of this list succeeds only if the list implementation and every
         * SysCityEntity in it are serializable; otherwise writeObject throws
         * NotSerializableException.
         */
        private List<SysCityEntity> Sys_CityList;

        public void setSys_CityList(List<SysCityEntity> Sys_CityList) {
            this.Sys_CityList = Sys_CityList;
        }

        public List<SysCityEntity> getSys_CityList() {
            return Sys_CityList;
        }
    }
}
