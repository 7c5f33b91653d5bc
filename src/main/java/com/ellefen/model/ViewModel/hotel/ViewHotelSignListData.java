/*
 * Carries one page of hotel sign-list rows in the RET wrapper: RETEntity holds the
 * SysHotelOrderEntity list along with the record count, page count, page index and current page
 * index. Page_Count and Page_Current_Index are ints, while Record_Count and Page_Index are
 * Strings, so the first pair defaults to 0 when unset and the second to null.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelSignListData extends BeanCallOutBase implements Serializable{
	
    private RETEntity RET;
	public void setRET(RETEntity RET){
		 this.RET = RET;
	}
	public RETEntity getRET(){
		return this.RET;
	}
	
	public static class RETEntity { 
        private List<SysHotelOrderEntity> Select_HotelSign_Data;
        /**
         * A String, as in ViewHotelOrderListData, while the page count below is an int. Copying
         * values between the two classes needs conversion for the int fields.
         */
        private String Record_Count;
        /**
         * Because this is an int, an unset page count reads as 0 rather than null, so callers
         * cannot tell a missing value from a real zero.
         */
        private int Page_Count;
        private String Page_Index;
        private int Page_Current_Index;
		public void setSelect_HotelSign_Data(List<SysHotelOrderEntity> Select_HotelSign_Data){
		 this.Select_HotelSign_Data = Select_HotelSign_Data;
		}
		public List<SysHotelOrderEntity> getSelect_HotelSign_Data(){
			return this.Select_HotelSign_Data;
		}
		public String getRecord_Count() {
			return Record_Count;
		}
		public void setRecord_Count(String record_Count) {
			Record_Count = record_Count;
		}
		public int getPage_Count() {
			return Page_Count;
		}
		public void setPage_Count(int page_Count) {
			Page_Count = page_Count;
		}
		public String getPage_Index() {
			return Page_Index;
		}
		public void setPage_Index(String page_Index) {
			Page_Index = page_Index;
		}
		public int getPage_Current_Index() {
			return Page_Current_Index;
		}
		public void setPage_Current_Index(int page_Current_Index) {
			Page_Current_Index = page_Current_Index;
		}
    }
}
