/*
 * Holds one public hotel code string and does not implement Serializable.
 */
package com.ellefen.model.ViewModel.qthotel;

public class QTHotelCodeEntity {
    public String THotelStrCode;
}
