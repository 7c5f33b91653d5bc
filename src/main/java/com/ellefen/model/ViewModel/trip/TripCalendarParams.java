/*
 * Pairs a DATE string with a list of TripPassengerEntity entries. Both have setters only, and
 * PE_DATA is also public.
 */
package com.ellefen.model.ViewModel.trip;

import java.util.List;

public class TripCalendarParams {
	private String DATE;
	public List<TripPassengerEntity> PE_DATA;
	public void setDATE(String DATE) {
		this.DATE = DATE;
	}
	public void setPE_DATA(List<TripPassengerEntity> PE_DATA) {
		this.PE_DATA = PE_DATA;
	}


}
