/*
 * Carries the train-order form settings for three codes: cost center, expense type and
 * travel-standard type. Each code has its value, one flag saying whether it is shown, and one
 * saying whether it must be filled in. One more flag controls whether seat class is shown. All ten
 * fields are Strings that the class only stores and returns through plain getters and setters, so
 * the code that reads a flag decides what its value means.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysTrainOrderRule implements Serializable{

	//是否显示席位等级
	private String Is_Show_SeatLimit;
	//成本中心代码
	private String TP_PROJECT_NO;
	//费用类型代码
	private String TP_COST_ID;
	//差标类型代码
	private String TR_TRAVELNO;
	//成本中心代码，是否必填
	private String Is_Write_TP_PROJECT_NO;
	//费用类型代码 是否必填
	private String Is_Write_TP_COST_ID;
	//差标类型代码 是否必填
	private String Is_Write_TR_TRAVELNO;
	//成本中心代码，是否显示
	private String Is_Show_TP_PROJECT_NO;
	//费用类型代码 是否显示   
	private String Is_Show_TP_COST_ID;
	//差标类型代码 是否显示     
	private String Is_Show_TR_TRAVELNO;
	
	/**
	 * Returns null until the matching setter has been called, as with every field here.
	 */
	public String getIs_Show_SeatLimit() {
		return Is_Show_SeatLimit;
	}
	public void setIs_Show_SeatLimit(String is_Show_SeatLimit) {
		Is_Show_SeatLimit = is_Show_SeatLimit;
	}
	public String getTP_PROJECT_NO() {
		return TP_PROJECT_NO;
	}
	public void setTP_PROJECT_NO(String tP_PROJECT_NO) {
		TP_PROJECT_NO = tP_PROJECT_NO;
	}
	public String getTP_COST_ID() {
		return TP_COST_ID;
	}
	public void setTP_COST_ID(String tP_COST_ID) {
		TP_COST_ID = tP_COST_ID;
	}
	public String getTR_TRAVELNO() {
		return TR_TRAVELNO;
	}
	public void setTR_TRAVELNO(String tR_TRAVELNO) {
		TR_TRAVELNO = tR_TRAVELNO;
	}
	/**
	 * Each Is_Write and Is_Show flag pairs with one code field by its suffix; the flags are stored
	 * separately and never checked against each other.
	 */
	public String getIs_Write_TP_PROJECT_NO() {
		return Is_Write_TP_PROJECT_NO;
	}
	public void setIs_Write_TP_PROJECT_NO(String is_Write_TP_PROJECT_NO) {
		Is_Write_TP_PROJECT_NO = is_Write_TP_PROJECT_NO;
	}
	public String getIs_Write_TP_COST_ID() {
		return Is_Write_TP_COST_ID;
	}
	public void setIs_Write_TP_COST_ID(String is_Write_TP_COST_ID) {
		Is_Write_TP_COST_ID = is_Write_TP_COST_ID;
	}
	public String getIs_Write_TR_TRAVELNO() {
		return Is_Write_TR_TRAVELNO;
	}
	public void setIs_Write_TR_TRAVELNO(String is_Write_TR_TRAVELNO) {
		Is_Write_TR_TRAVELNO = is_Write_TR_TRAVELNO;
	}
	public String getIs_Show_TP_PROJECT_NO() {
		return Is_Show_TP_PROJECT_NO;
	}
	public void setIs_Show_TP_PROJECT_NO(String is_Show_TP_PROJECT_NO) {
		Is_Show_TP_PROJECT_NO = is_Show_TP_PROJECT_NO;
	}
	public String getIs_Show_TP_COST_ID() {
		return Is_Show_TP_COST_ID;
	}
	public void setIs_Show_TP_COST_ID(String is_Show_TP_COST_ID) {
		Is_Show_TP_COST_ID = is_Show_TP_COST_ID;
	}
	public String getIs_Show_TR_TRAVELNO() {
		return Is_Show_TR_TRAVELNO;
	}
	public void setIs_Show_TR_TRAVELNO(String is_Show_TR_TRAVELNO) {
		Is_Show_TR_TRAVELNO = is_Show_TR_TRAVELNO;
	}
	
}
