/*
 * Pairs a CODE string with a list of Sys_Passengers_query records; both are null until their
 * setters run.
 */
package com.ellefen.model;

import com.ellefen.model.Entity.ticket.Sys_Passengers_query;

import java.io.Serializable;
import java.util.List;

public class BeanUpdateCheckParams implements Serializable {
	private String CODE;
	private List<Sys_Passengers_query> Sys_Passengers;

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public List<Sys_Passengers_query> getSys_Passengers() {
		return Sys_Passengers;
	}

	/**
	 * Keeps the caller's list reference as is, so later changes to that list show through
	 * getSys_Passengers.
	 */
	public void setSys_Passengers(List<Sys_Passengers_query> sys_Passengers) {
		Sys_Passengers = sys_Passengers;
	}

}
