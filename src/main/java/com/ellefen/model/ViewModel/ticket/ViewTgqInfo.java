package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

/**
 * 退改签规定：T0 退票、T1 改期、T2 签转
 */
public class ViewTgqInfo extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {

        private TGXDataEntity TGX_Data;

        public TGXDataEntity getTGX_Data() {
            return TGX_Data;
        }

        public static class TGXDataEntity implements Serializable {
            private String T0;
            private String T1;
            private String T2;

            public String getT0() {
                return T0;
            }

            public String getT1() {
                return T1;
            }

            public String getT2() {
                return T2;
            }
        }
    }
}
