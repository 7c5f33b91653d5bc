/*
 * A refund passenger row holding name, id, date, fee, sign state, refund value and flight fields.
 * These are set only through the full constructor and exposed through getters alone. Boolean start
 * and end flags, false by default, are the only state that can change after construction.
 */
package com.ellefen.newtmc.model;

/**********
 *
 *  退票乘机人
 *
 *********/
public class RefundPassengersInfoEntity {
   private String PE_NAME;
    private String PE_ID;
    private String SAIL_SDATE;
    //退票费
    private String PE_FEE;

    private String PE_Sign_States;
    private String PE_REFOUND;
    private String SAIL_ACNAME;
    private String SAIL_ACFLIGHTNO;

    /**
     * The no-argument constructor leaves every string null and all flags false.
     */
    public RefundPassengersInfoEntity() {
    }

    /**
     * Fields are assigned by position, and every argument is a String, so swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public RefundPassengersInfoEntity(String PE_NAME, String PE_ID, String SAIL_SDATE, String PE_FEE, String Pe_Sign_States, String PE_REFOUND, String SAIL_ACNAME, String SAIL_ACFLIGHTNO) {
        this.PE_NAME = PE_NAME;
        this.PE_ID = PE_ID;
        this.SAIL_SDATE = SAIL_SDATE;
        this.PE_FEE = PE_FEE;
        // The lowercase-prefixed parameter is stored in PE_Sign_States.
        this.PE_Sign_States = Pe_Sign_States;
        this.PE_REFOUND = PE_REFOUND;
        this.SAIL_ACNAME = SAIL_ACNAME;
        this.SAIL_ACFLIGHTNO = SAIL_ACFLIGHTNO;
    }
    //选中退票乘机人
    private boolean isCheck =false;

    //更新起点
    private boolean isStart;
    //更新终点
    private boolean isEnd;

    public String getPE_NAME() {
        return PE_NAME;
    }

    public String getPE_ID() {
        return PE_ID;
    }

    public String getSAIL_SDATE() {
        return SAIL_SDATE;
    }

    public String getPE_FEE() {
        return PE_FEE;
    }

    public String getPE_Sign_States() {
        return PE_Sign_States;
    }

    public String getPE_REFOUND() {
        return PE_REFOUND;
    }

    /**
     * Start and end are independent flags; nothing stops both being true or both being false.
     */
    public boolean isStart() {
        return isStart;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }


    public String getSAIL_ACNAME() {
        return SAIL_ACNAME;
    }

    public String getSAIL_ACFLIGHTNO() {
        return SAIL_ACFLIGHTNO;
    }

}
