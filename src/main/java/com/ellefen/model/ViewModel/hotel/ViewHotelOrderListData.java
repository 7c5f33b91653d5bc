/*
 * Carries one page of hotel orders together with its paging figures. The outer class holds RET,
 * and RETEntity pairs the list of SysHotelOrderEntity rows with the record count, page count, page
 * index and current page index. All four paging values are Strings stored as given, so nothing
 * here keeps them consistent with each other or with the size of the list.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelOrderListData extends BeanCallOutBase implements Serializable{
	
    private RETEntity RET;
	public void setRET(RETEntity RET){
		 this.RET = RET;
	}
	public RETEntity getRET(){
		return this.RET;
	}
	
	public static class RETEntity { 
        /**
         * Because these are Strings, comparing them or doing arithmetic, such as checking
         * Page_Current_Index against Page_Count, needs parsing by the caller. An unparsable or
         * null value is not caught here.
         */
        private String Record_Count;
        private String Page_Count;
        private String Page_Index;
        private String Page_Current_Index;
        /**
         * Holds the rows for the page by reference. The list may be empty or null, and this class
         * does not tell the two apart.
         */
        private List<SysHotelOrderEntity> Sys_Hotel_Order;
		public void setRecord_Count(String Record_Count){
		 this.Record_Count = Record_Count;
		}
		public void setPage_Count(String Page_Count){
		 this.Page_Count = Page_Count;
		}
		public void setPage_Index(String Page_Index){
		 this.Page_Index = Page_Index;
		}
		public void setPage_Current_Index(String Page_Current_Index){
		 this.Page_Current_Index = Page_Current_Index;
		}
		public void setSys_Hotel_Order(List<SysHotelOrderEntity> Sys_Hotel_Order){
		 this.Sys_Hotel_Order = Sys_Hotel_Order;
		}
		public String getRecord_Count(){
			return this.Record_Count;
		}
		public String getPage_Count(){
			return this.Page_Count;
		}
		public String getPage_Index(){
			return this.Page_Index;
		}
		public String getPage_Current_Index(){
			return this.Page_Current_Index;
		}
		public List<SysHotelOrderEntity> getSys_Hotel_Order(){
			return this.Sys_Hotel_Order;
		}
    }
}
