/*
 * Declares one callback-based operation that fetches a ViewTicket for a named method and JSON
 * input.
 */
package com.ellefen.core.ticket;

import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.model.ViewModel.ticket.ViewTicket;

public interface Action {

    void getTicketList(final String methodName, final String jsonInParam, final ActionCallbackListener<ViewTicket> listener);
}
