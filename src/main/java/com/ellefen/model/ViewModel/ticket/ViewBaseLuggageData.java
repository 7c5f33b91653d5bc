/*
 * Wraps a single OBaseLuggageEntity inside RET. Callers go through getRET().getOBase_Luggage(),
 * and either step may return null.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;

public class ViewBaseLuggageData extends BeanCallOutBase {
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {
        /**
         * Because the accessor name starts with two capitals, it yields the bean property
         * OBase_Luggage, while the field is oBase_Luggage. Accessor-based and field-based mapping
         * therefore use different keys.
         */
        private OBaseLuggageEntity oBase_Luggage;

        public OBaseLuggageEntity getOBase_Luggage() {
            return oBase_Luggage;
        }

        public void setOBase_Luggage(OBaseLuggageEntity oBase_Luggage) {
            this.oBase_Luggage = oBase_Luggage;
        }
    }
}
