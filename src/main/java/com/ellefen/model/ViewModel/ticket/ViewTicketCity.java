/*
 * Pairs a list of BeanTicketCity records with a Date and has no base class. It can be built in one
 * step with the two-argument constructor or field by field through the setters.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.BeanTicketCity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ViewTicketCity implements Serializable {

	private  Date CreTime;        //当前最后一条数据的最后修改时间
	
	private  List<BeanTicketCity> BeanTicketCityList;//城市三字码集合

	public ViewTicketCity(){
		
	}
	
	/**
	 * Stores both references as given; neither is copied or checked for null.
	 */
	public ViewTicketCity(Date CreTime,List<BeanTicketCity> BeanTicketCityList){
		     this.CreTime=CreTime;
		     this.BeanTicketCityList=BeanTicketCityList;
	}
	
	public void setCreTime(Date CreTime){
		   this.CreTime=CreTime;
	}
	
	public Date getCreTime(){
		return CreTime;
	}
	
	public void setBeanTicketCityList(List<BeanTicketCity> BeanTicketCityList){
		   this.BeanTicketCityList=BeanTicketCityList;
	}
	
	public List<BeanTicketCity> getBeanTicketCityList(){
		return BeanTicketCityList;
	}
	

}
