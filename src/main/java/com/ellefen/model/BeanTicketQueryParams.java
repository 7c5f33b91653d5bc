/*
 * Serializable bean of seventeen values: four ints (FG, ASC, DS, IsOneLoad) and thirteen Strings.
 * Each has a setter and getter, with no validation, so values pass through exactly as set. Because
 * no serialVersionUID is declared, any change to these fields alters the computed one, and
 * instances serialized before the change can no longer be read.
 */
package com.ellefen.model;

import java.io.Serializable;

public class BeanTicketQueryParams implements Serializable {
    /**
     * FG, ASC, DS and IsOneLoad are primitive ints, so they read 0 until set. A zero cannot be
     * told apart from an unset value, and any allowed range is left to callers.
     */
    private int FG;
    /**
     * SC and SCName are separate fields, as are EC and ECName, and no setter updates its partner.
     * A caller that changes SC alone leaves the old SCName in place.
     */
    private String SC;
    private String SCName;
    private String EC;
    private String ECName;
    /**
     * SD and ED are plain text; no date format and no ordering between them is checked.
     */
    private String SD;
    private String ED;
    private String CA;
    private String SE;
    private String ST;
    private String DA;
    private int ASC;
    private int DS;
    /**
     * HBH, SA, EA and the remaining Strings are likewise stored verbatim and read null until set.
     */
    private String HBH;
    private int IsOneLoad;
    private String SA;
    private String EA;

    public void setFG(int FG) {
        this.FG = FG;
    }

    public int getFG() {
        return this.FG;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public String getSC() {
        return this.SC;
    }

    public void setSCName(String SCName) {
        this.SCName = SCName;
    }

    public String getSCName() {
        return this.SCName;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public String getEC() {
        return this.EC;
    }

    public void setECName(String ECName) {
        this.ECName = ECName;
    }

    public String getECName() {
        return this.ECName;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public String getSD() {
        return this.SD;
    }

    public void setED(String ED) {
        this.ED = ED;
    }

    public String getED() {
        return this.ED;
    }

    public void setCA(String CA) {
        this.CA = CA;
    }

    public String getCA() {
        return this.CA;
    }

    public void setSE(String SE) {
        this.SE = SE;
    }

    public String getSE() {
        return this.SE;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public String getST() {
        return this.ST;
    }

    public void setDA(String DA) {
        this.DA = DA;
    }

    public String getDA() {
        return this.DA;
    }

    public void setASC(int ASC) {
        this.ASC = ASC;
    }

    public int getASC() {
        return this.ASC;
    }

    public void setDS(int DS) {
        this.DS = DS;
    }

    public int getDS() {
        return this.DS;
    }

    public void setHBH(String HBH) {
        this.HBH = HBH;
    }

    public String getHBH() {
        return this.HBH;
    }

    public void setIsOneLoad(int IsOneLoad) {
        this.IsOneLoad = IsOneLoad;
    }

    public int getIsOneLoad() {
        return this.IsOneLoad;
    }

    public String getSA() {
        return SA;
    }

    public void setSA(String SA) {
        this.SA = SA;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }


}
