/*
 * Wraps a single hotel code string with a getter and setter. It is null until setTHotelStrCode is
 * called.
 */
package com.ellefen.model.ViewModel.ttyhotel;

public class TTYHotelCodeEntity {
    private String THotelStrCode;

    public String getTHotelStrCode() {
        return THotelStrCode;
    }

    public void setTHotelStrCode(String THotelStrCode) {
        this.THotelStrCode = THotelStrCode;
    }
}
