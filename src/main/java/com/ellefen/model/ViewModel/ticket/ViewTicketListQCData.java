package com.ellefen.model.ViewModel.ticket;

import java.io.Serializable;

/**
 * Holds one row of flight list data as ten String fields, an int NO and a String H9, with no base
 * class. It can be filled all at once by the twelve-argument constructor or step by step through
 * the setters. The getters return each value unchanged.
 */
public class ViewTicketListQCData implements Serializable {

	private String price,date,airline,cw,s_time,scity,e_time,ecity,airtype,stopover;
	/**
	 * NO is a primitive int, so after the no-argument constructor it is 0, while the String fields
	 * are null.
	 */
	private int NO;
	private String H9;
	public ViewTicketListQCData(){
		
	}
	/**
	 * Arguments are positional and ten of them are Strings. Swapping two of them, such as s_time
	 * and e_time or scity and ecity, still compiles, so callers must keep this exact order.
	 */
	public ViewTicketListQCData(String price,String date,String airline,String cw,String s_time,String scity,
			                    String e_time,String ecity,String airtype,String stopover,int NO,String H9){
		  this.price=price;
		  this.date=date;
		  this.airline=airline;
		  this.cw=cw;
		  this.s_time=s_time;
		  this.scity=scity;
		  this.e_time=e_time;
		  this.ecity=ecity;
		  this.airtype=airtype;
		  this.stopover=stopover;
		  this.NO=NO;
		  this.H9=H9;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getAirline() {
		return airline;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getS_time() {
		return s_time;
	}
	public void setS_time(String s_time) {
		this.s_time = s_time;
	}
	public String getScity() {
		return scity;
	}
	public void setScity(String scity) {
		this.scity = scity;
	}
	public String getE_time() {
		return e_time;
	}
	public void setE_time(String e_time) {
		this.e_time = e_time;
	}
	public String getEcity() {
		return ecity;
	}
	public void setEcity(String ecity) {
		this.ecity = ecity;
	}
	public String getAirtype() {
		return airtype;
	}
	public void setAirtype(String airtype) {
		this.airtype = airtype;
	}
	public String getStopover() {
		return stopover;
	}
	public void setStopover(String stopover) {
		this.stopover = stopover;
	}
	public int getNO() {
		return NO;
	}
	public void setNO(int nO) {
		NO = nO;
	}
	public String getH9() {
		return H9;
	}
	public void setH9(String h9) {
		H9 = h9;
	}
	
	
	
}
