/*
 * Plain serializable record holding CityCode, CnName and Description as public strings.
 */
package com.ellefen.model.ViewModel.qthotel;

import java.io.Serializable;

public class QTBusiness implements Serializable {
    public String CityCode;
    public String CnName;
    public String Description;
}
