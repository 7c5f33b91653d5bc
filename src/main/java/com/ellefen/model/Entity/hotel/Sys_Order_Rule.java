/*
 * Holds order-form rules as three triples of strings, each made of a show flag, a write flag and a
 * default value for one input, stored and returned with no checks. The flags are text rather than
 * booleans, so whatever value means yes is decided by the code that reads them. Unlike the
 * neighbouring hotel entity classes it does not implement Serializable, so standard Java
 * serialization of it fails.
 */
package com.ellefen.model.Entity.hotel;

public class Sys_Order_Rule {
	/**
	 * First triple, in the same show, write and default layout that the comments on the
	 * travel-matter triple spell out; the name is used as it stands.
	 */
	private String Is_Show_WXZFHBZJDYY;
	private String Is_Write_WXZFHBZJDYY;
	private String Is_Show_WXZFHBZJDYY_Data;
	
	/**
	 * Second triple, for the travel number, in the same layout.
	 */
	private String Is_Show_TRAVELNUM;
	private String Is_Write_TRAVELNUM;
	private String Is_Show_TRAVELNUM_Data;
	
	private String Is_Show_TRAVELMATTER;      //是否显示差旅事由
	private String Is_Write_TRAVELMATTER;     //是否允许输入差旅事由  
	private String Is_Show_TRAVELMATTER_Data; //差旅事由缺省值 
	
	public String getIs_Show_WXZFHBZJDYY() {
		return Is_Show_WXZFHBZJDYY;
	}
	public void setIs_Show_WXZFHBZJDYY(String is_Show_WXZFHBZJDYY) {
		Is_Show_WXZFHBZJDYY = is_Show_WXZFHBZJDYY;
	}
	public String getIs_Write_WXZFHBZJDYY() {
		return Is_Write_WXZFHBZJDYY;
	}
	public void setIs_Write_WXZFHBZJDYY(String is_Write_WXZFHBZJDYY) {
		Is_Write_WXZFHBZJDYY = is_Write_WXZFHBZJDYY;
	}
	public String getIs_Show_WXZFHBZJDYY_Data() {
		return Is_Show_WXZFHBZJDYY_Data;
	}
	public void setIs_Show_WXZFHBZJDYY_Data(String is_Show_WXZFHBZJDYY_Data) {
		Is_Show_WXZFHBZJDYY_Data = is_Show_WXZFHBZJDYY_Data;
	}
	public String getIs_Show_TRAVELNUM() {
		return Is_Show_TRAVELNUM;
	}
	public void setIs_Show_TRAVELNUM(String is_Show_TRAVELNUM) {
		Is_Show_TRAVELNUM = is_Show_TRAVELNUM;
	}
	public String getIs_Write_TRAVELNUM() {
		return Is_Write_TRAVELNUM;
	}
	public void setIs_Write_TRAVELNUM(String is_Write_TRAVELNUM) {
		Is_Write_TRAVELNUM = is_Write_TRAVELNUM;
	}
	public String getIs_Show_TRAVELNUM_Data() {
		return Is_Show_TRAVELNUM_Data;
	}
	public void setIs_Show_TRAVELNUM_Data(String is_Show_TRAVELNUM_Data) {
		Is_Show_TRAVELNUM_Data = is_Show_TRAVELNUM_Data;
	}
	public String getIs_Show_TRAVELMATTER() {
		return Is_Show_TRAVELMATTER;
	}
	public void setIs_Show_TRAVELMATTER(String is_Show_TRAVELMATTER) {
		Is_Show_TRAVELMATTER = is_Show_TRAVELMATTER;
	}
	public String getIs_Write_TRAVELMATTER() {
		return Is_Write_TRAVELMATTER;
	}
	public void setIs_Write_TRAVELMATTER(String is_Write_TRAVELMATTER) {
		Is_Write_TRAVELMATTER = is_Write_TRAVELMATTER;
	}
	public String getIs_Show_TRAVELMATTER_Data() {
		return Is_Show_TRAVELMATTER_Data;
	}
	public void setIs_Show_TRAVELMATTER_Data(String is_Show_TRAVELMATTER_Data) {
		Is_Show_TRAVELMATTER_Data = is_Show_TRAVELMATTER_Data;
	}
	
	

}
