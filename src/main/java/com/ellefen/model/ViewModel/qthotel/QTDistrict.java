/*
 * Serializable record of five public string fields, keyed by ID and CityCode, all null until
 * assigned.
 */
package com.ellefen.model.ViewModel.qthotel;

import java.io.Serializable;

public class QTDistrict implements Serializable {
    public String ID;
    public String CityCode;
    public String ElongID;
    public String County;
    public String Remark;
}
