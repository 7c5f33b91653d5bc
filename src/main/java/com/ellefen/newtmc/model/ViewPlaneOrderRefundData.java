/*
 * A section-list entry for a flight refund view. Header rows are built from a header string, and
 * content rows wrap one RefundPassengersInfoEntity. Each row also carries segment fields: id,
 * departure and arrival city names, order type, date, and start and end times. These are set
 * through setters after construction.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ViewPlaneOrderRefundData extends SectionEntity<RefundPassengersInfoEntity> {

    /**
     * All segment fields are strings and start null for both kinds of row.
     */
    private String SAIL_ID;
    private String SAIL_SCITYNAME;
    private String SAIL_ECITYNAME;
    private String ORDER_TYPE;
    /**
     * This date is separate from the passenger's own SAIL_SDATE, and the two are never synced.
     */
    private String SAIL_SDATE;
    private String SAIL_STIME;
    private String SAIL_ETIME;


    /**
     * The header constructor sets none of the segment fields, so they remain null until their
     * setters run.
     */
    public ViewPlaneOrderRefundData(boolean isHeader, String header) {
        super(isHeader, header);
    }


    /**
     * The content constructor hands the passenger row to SectionEntity, and the segment fields on
     * it stay null as well.
     */
    public ViewPlaneOrderRefundData(RefundPassengersInfoEntity tripDetailEntity) {
        super(tripDetailEntity);
    }


    public String getSAIL_ID() {
        return SAIL_ID;
    }

    public void setSAIL_ID(String SAIL_ID) {
        this.SAIL_ID = SAIL_ID;
    }

    public String getSAIL_SCITYNAME() {
        return SAIL_SCITYNAME;
    }

    public void setSAIL_SCITYNAME(String SAIL_SCITYNAME) {
        this.SAIL_SCITYNAME = SAIL_SCITYNAME;
    }

    public String getSAIL_ECITYNAME() {
        return SAIL_ECITYNAME;
    }

    public void setSAIL_ECITYNAME(String SAIL_ECITYNAME) {
        this.SAIL_ECITYNAME = SAIL_ECITYNAME;
    }

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    public String getSAIL_SDATE() {
        return SAIL_SDATE;
    }

    public void setSAIL_SDATE(String SAIL_SDATE) {
        this.SAIL_SDATE = SAIL_SDATE;
    }

    /**
     * Start and end times are kept apart from the date, as separate strings.
     */
    public String getSAIL_STIME() {
        return SAIL_STIME;
    }

    public void setSAIL_STIME(String SAIL_STIME) {
        this.SAIL_STIME = SAIL_STIME;
    }

    public String getSAIL_ETIME() {
        return SAIL_ETIME;
    }

    public void setSAIL_ETIME(String SAIL_ETIME) {
        this.SAIL_ETIME = SAIL_ETIME;
    }
}
