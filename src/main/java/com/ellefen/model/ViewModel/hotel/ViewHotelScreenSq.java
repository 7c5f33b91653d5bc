/*
 * Wraps a list of SysHotelLandmarkEntity objects in the usual RET shape: the outer class holds one
 * RETEntity, and that entity holds the list reference, which stays null until
 * setSys_Hotel_Landmark is called.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelLandmarkEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelScreenSq extends BeanCallOutBase implements Serializable{
	
    private RETEntity RET;
	public void setRET(RETEntity RET){
		 this.RET = RET;
	}
	public RETEntity getRET(){
		return this.RET;
	}
	
	public static class RETEntity { 
		/**
		 * The list is kept by reference, so edits made through getSys_Hotel_Landmark change what
		 * this object holds.
		 */
		private List<SysHotelLandmarkEntity> Sys_Hotel_Landmark;
		public void setSys_Hotel_Landmark(List<SysHotelLandmarkEntity> Sys_Hotel_Landmark){
			this.Sys_Hotel_Landmark = Sys_Hotel_Landmark;
		}
		public List<SysHotelLandmarkEntity> getSys_Hotel_Landmark(){
			return this.Sys_Hotel_Landmark;
		}
    }
}
