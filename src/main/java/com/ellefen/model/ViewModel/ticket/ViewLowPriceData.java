/*
 * RET bundles a DateRange String, an IsOpen String and a list of OLowestAirListEntity. Values are
 * kept as set with no parsing, so IsOpen is not a boolean and callers decide how its text is read.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.OLowestAirListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 最低价格 RootEntity
 */
public class ViewLowPriceData extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    //lowprice
    public static class RETEntity implements Serializable {
        private String DateRange;
        private String IsOpen;
        /**
         * The accessors getOLowestAirList and setOLowestAirList give the property OLowestAirList,
         * while the field is oLowestAirList.
         */
        private List<OLowestAirListEntity> oLowestAirList;

        public void setDateRange(String DateRange) {
            this.DateRange = DateRange;
        }

        public void setOLowestAirList(List<OLowestAirListEntity> oLowestAirList) {
            this.oLowestAirList = oLowestAirList;
        }

        public String getDateRange() {
            return DateRange;
        }

        public String getIsOpen() {
            return IsOpen;
        }

        /**
         * The parameter isOpen differs from the field IsOpen only in letter case, which is why the
         * assignment needs no this.
         */
        public void setIsOpen(String isOpen) {
            IsOpen = isOpen;
        }

        public List<OLowestAirListEntity> getOLowestAirList() {
            return oLowestAirList;
        }
    }
}
