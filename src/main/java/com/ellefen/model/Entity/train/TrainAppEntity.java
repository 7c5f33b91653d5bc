/*
 * Serializable holder for one train listing: a name, a note, an id, duration and number, two
 * parallel groups of code, time and name fields prefixed F_ and T_, a code and name pair, four
 * price slots and a quantity. There is no constructor beyond the implicit no-argument one, so
 * values arrive through the setters and the getters hand them back unchanged, with no checks or
 * conversion, and any field never set reads as null.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * Silences the warning for the missing serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes that ID, and instances serialized before the
 * change will then fail to deserialize.
 */
@SuppressWarnings("serial")
public class TrainAppEntity implements Serializable {
	//火车班次名称
	private String trainName;
	
	private String note;
	
	/**
	 * Writes trainId, which is declared further down the class; because the parameter is named id
	 * rather than trainId, the assignment needs no this qualifier to reach the field.
	 */
	public void setTrainId(String id){
		trainId = id;
	}
	public void setDuration(String duration){
	    this.duration = duration;
	}
	
	public void setNumber(String number){
	    this.number = number;
	}
	private String F_code;

    public void setF_code(String value){
        this.F_code = value;
    }

    private String F_time;

    public void setF_time(String value){
        this.F_time = value;
    }

    private String F_name;

    public void setF_name(String value){
        this.F_name = value;
    }

    private String F_first;

    public void setF_first(String value){
        this.F_first = value;
    }

    private String T_code;

    public void setT_code(String value){
        this.T_code = value;
    }

    private String T_time;

    public void setT_time(String value){
        this.T_time = value;
    }

    private String T_name;

    public void setT_name(String value){
        this.T_name = value;
    }

    private String T_last;

    public void setT_last(String value){
        this.T_last = value;
    }

    private String code;

    public void setCode(String code){
        this.code = code;
    }

    private String name;

    public void setName(String name){
        this.name = name;
    }

    /**
     * price, price1, price2, price3 and qty are typed Object, so any value type is accepted on set
     * and callers must check and cast what they read back.
     */
    private Object price;

    public void setPrice(Object price){
        this.price = price;
    }

    private Object price1;

    public void setPrice1(Object price1){
        this.price1 = price1;
    }

    private Object price2;

    public void setPrice2(Object price2){
        this.price2 = price2;
    }

    private Object price3;

    public void setPrice3(Object price3){
        this.price3 = price3;
    }

    private Object qty;

    public void setQty(Object qty){
        this.qty = qty;
    }
    private String trainId;

    private String duration;
    private String number;
	public String getTrainId(){
		return trainId;
	}
	public String getDuration(){
	    return duration;
	}
	public String getNumber(){
	    return number;
	}
	public String getF_code(){
        return F_code;
    }

    public String getF_time(){
        return F_time;
    }

    public String getF_name(){
        return F_name;
    }

    public String getF_first(){
        return F_first;
    }

    public String getT_code(){
        return T_code;
    }

    public String getT_time(){
        return T_time;
    }

    public String getT_name(){
        return T_name;
    }

    public String getT_last(){
        return T_last;
    }

    public String getCode(){
        return code;
    }

    public String getName(){
        return name;
    }

    public Object getPrice(){
        return price;
    }

    public Object getPrice1(){
        return price1;
    }

    public Object getPrice2(){
        return price2;
    }

    public Object getPrice3(){
        return price3;
    }

    public Object getQty(){
        return qty;
    }
    public String getTrainName() {
		return trainName;
	}
	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}
	public String getNote() {
		return note;
	}
}
