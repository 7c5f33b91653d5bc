/*
 * Holds a response whose RET payload sits beside the inherited BeanCallOutBase fields and carries
 * two lists of code-table rows, one for port types and one for ticket types, plus a plain string
 * for each of those two kinds. The outer class only wraps RETBean through a getter and a setter.
 * RETBean exposes its four fields through getters alone, so nothing in these classes assigns them.
 * PortTypeBean and TicketTypeBean declare the same ten DC_ fields with matching accessors, so code
 * that reads one list can read the other the same way.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;

import java.util.List;

/**
 * 指定系统参数表中某个字段列表
 *
 */
public class ViewTrainPortData extends BeanCallOutBase {

    /**
     * Null until setRET is called or the field is filled by other means, so getRET can return null
     * and callers must handle that before reaching the lists.
     */
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    /**
     * The strings portType and ticketType sit beside the _temp lists of row objects, and the code
     * keeps no link between a string and its list.
     */
    public static class RETBean {
        private String portType;
        private String ticketType;
        /**
         * getTicketType_temp returns the stored list itself, not a copy made here, so changes made
         * through it are seen by every later reader; the value stays null when no list was
         * assigned.
         */
        private List<TicketTypeBean> ticketType_temp;
        private List<PortTypeBean> portType_temp;

        public String getPortType() {
            return portType;
        }

        public String getTicketType() {
            return ticketType;
        }

        public List<TicketTypeBean> getTicketType_temp() {
            return ticketType_temp;
        }

        public List<PortTypeBean> getPortType_temp() {
            return portType_temp;
        }


        /**
         * One row of the port-type list. Every setter stores its argument with no checks, so null
         * or empty strings are kept as given.
         */
        public static class PortTypeBean {
            private String DC_ID;
            private String DC_CODE;
            private String DC_NAME;
            private String DC_ISUSE;
            private String DC_TYPE;
            private String DC_TYPENAME;
            private String DC_CONTENT;
            private String DC_OPSUSER;
            /**
             * DC_TIME is kept as a string, so no date parsing or format check happens in this
             * class.
             */
            private String DC_TIME;
            /**
             * DC_SORT is the only numeric field and is a primitive double, so an unset value reads
             * as 0.0 and cannot be told apart from an explicit zero.
             */
            private double DC_SORT;

            public String getDC_ID() {
                return DC_ID;
            }

            public void setDC_ID(String DC_ID) {
                this.DC_ID = DC_ID;
            }

            public String getDC_CODE() {
                return DC_CODE;
            }

            public void setDC_CODE(String DC_CODE) {
                this.DC_CODE = DC_CODE;
            }

            public String getDC_NAME() {
                return DC_NAME;
            }

            public void setDC_NAME(String DC_NAME) {
                this.DC_NAME = DC_NAME;
            }

            public String getDC_ISUSE() {
                return DC_ISUSE;
            }

            public void setDC_ISUSE(String DC_ISUSE) {
                this.DC_ISUSE = DC_ISUSE;
            }

            public String getDC_TYPE() {
                return DC_TYPE;
            }

            public void setDC_TYPE(String DC_TYPE) {
                this.DC_TYPE = DC_TYPE;
            }

            public String getDC_TYPENAME() {
                return DC_TYPENAME;
            }

            public void setDC_TYPENAME(String DC_TYPENAME) {
                this.DC_TYPENAME = DC_TYPENAME;
            }

            public String getDC_CONTENT() {
                return DC_CONTENT;
            }

            public void setDC_CONTENT(String DC_CONTENT) {
                this.DC_CONTENT = DC_CONTENT;
            }

            public String getDC_OPSUSER() {
                return DC_OPSUSER;
            }

            public void setDC_OPSUSER(String DC_OPSUSER) {
                this.DC_OPSUSER = DC_OPSUSER;
            }

            public String getDC_TIME() {
                return DC_TIME;
            }

            public void setDC_TIME(String DC_TIME) {
                this.DC_TIME = DC_TIME;
            }

            public double getDC_SORT() {
                return DC_SORT;
            }

            public void setDC_SORT(double DC_SORT) {
                this.DC_SORT = DC_SORT;
            }
        }


        /**
         * Has the same ten fields and accessors as PortTypeBean but is a separate class, so a row
         * of one type cannot go in the other list, and a field added to one class does not appear
         * in the other.
         */
        public static class TicketTypeBean {
            private String DC_ID;
            private String DC_CODE;
            private String DC_NAME;
            private String DC_ISUSE;
            private String DC_TYPE;
            private String DC_TYPENAME;
            private String DC_CONTENT;
            private String DC_OPSUSER;
            private String DC_TIME;
            /**
             * As in PortTypeBean, an unset DC_SORT reads as 0.0 rather than null.
             */
            private double DC_SORT;

            public String getDC_ID() {
                return DC_ID;
            }

            public void setDC_ID(String DC_ID) {
                this.DC_ID = DC_ID;
            }

            public String getDC_CODE() {
                return DC_CODE;
            }

            public void setDC_CODE(String DC_CODE) {
                this.DC_CODE = DC_CODE;
            }

            public String getDC_NAME() {
                return DC_NAME;
            }

            public void setDC_NAME(String DC_NAME) {
                this.DC_NAME = DC_NAME;
            }

            public String getDC_ISUSE() {
                return DC_ISUSE;
            }

            public void setDC_ISUSE(String DC_ISUSE) {
                this.DC_ISUSE = DC_ISUSE;
            }

            public String getDC_TYPE() {
                return DC_TYPE;
            }

            public void setDC_TYPE(String DC_TYPE) {
                this.DC_TYPE = DC_TYPE;
            }

            public String getDC_TYPENAME() {
                return DC_TYPENAME;
            }

            public void setDC_TYPENAME(String DC_TYPENAME) {
                this.DC_TYPENAME = DC_TYPENAME;
            }

            public String getDC_CONTENT() {
                return DC_CONTENT;
            }

            public void setDC_CONTENT(String DC_CONTENT) {
                this.DC_CONTENT = DC_CONTENT;
            }

            public String getDC_OPSUSER() {
                return DC_OPSUSER;
            }

            public void setDC_OPSUSER(String DC_OPSUSER) {
                this.DC_OPSUSER = DC_OPSUSER;
            }

            public String getDC_TIME() {
                return DC_TIME;
            }

            public void setDC_TIME(String DC_TIME) {
                this.DC_TIME = DC_TIME;
            }

            public double getDC_SORT() {
                return DC_SORT;
            }

            public void setDC_SORT(double DC_SORT) {
                this.DC_SORT = DC_SORT;
            }
        }

    }
}
