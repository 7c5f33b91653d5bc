/*
 * Carries the result of an order cancellation as four strings: a result value, two order codes and
 * a message, exposed through getters only.
 */
package com.ellefen.model.ViewModel.ttyhotel;

public class TTYHotelOrderCancelEntity {

    private String cancelResult;
    private String coOrderCode;
    private String fcOrderCode;
    private String message;

    public String getCancelResult() {
        return cancelResult;
    }

    public String getCoOrderCode() {
        return coOrderCode;
    }

    public String getFcOrderCode() {
        return fcOrderCode;
    }


    public String getMessage() {
        return message;
    }


}
