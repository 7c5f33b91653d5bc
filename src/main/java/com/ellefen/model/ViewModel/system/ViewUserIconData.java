/*
 * Response wrapper whose RET payload carries one Absolute_Path string, set and read through plain
 * accessors.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;


public class ViewUserIconData extends BeanCallOutBase {


    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * Stored as given; no path check or normalizing happens here.
         */
        private String Absolute_Path;

        public void setAbsolute_Path(String Absolute_Path) {
            this.Absolute_Path = Absolute_Path;
        }

        public String getAbsolute_Path() {
            return Absolute_Path;
        }
    }
}
