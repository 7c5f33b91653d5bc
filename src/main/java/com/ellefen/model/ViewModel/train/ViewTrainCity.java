/*
 * Holds a list of train city records under RET.Sys_Tarin_City, shaped like the sample below with
 * an ID, number, name and code per entry.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.SysTarinCityEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainCity extends BeanCallOutBase implements Serializable {

    /**
     * RET : {"Sys_Tarin_City":[{"C_ID":2,"C_No":"798a65e0-9101-4db1-bd10-90b8dfb10a74","C_Name":"北京","C_Code":"BJP"},{"C_ID":3,"C_No":"164be5c8-ecb4-47b8-975c-da8e7a145f56","C_Name":"上海","C_Code":"SHH"},{"C_ID":4,"C_No":"164be5c8-ecb4-47b8-975c-da8e7a145f56","C_Name":"南昌","C_Code":"NCG"}]}
     */

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Unlike the nested classes of the other views, RETEntity is itself Serializable, so Java
     * serialization of a ViewTrainCity reaches into the city list, whose elements then also need
     * to be serializable.
     */
    public static class RETEntity implements Serializable{
        private List<SysTarinCityEntity> Sys_Tarin_City;

        public void setSys_Tarin_City(List<SysTarinCityEntity> Sys_Tarin_City) {
            this.Sys_Tarin_City = Sys_Tarin_City;
        }

        public List<SysTarinCityEntity> getSys_Tarin_City() {
            return Sys_Tarin_City;
        }
    }
}
