/*
 * Carries one hotel guest record as strings only: identity and contact data, cost and fee data,
 * refund data, stay details and order links. Callers build it through one of four constructors,
 * each of which fills a different subset, then change or complete it through setters and read it
 * through getters. No method validates or converts any value. Several fields have a getter but no
 * setter, and no constructor assigns them, so within this class they can only be read.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SysHotelPassengersEntity implements Serializable {

	/**
	 * Has only a getter below; no constructor or setter in this class writes it.
	 */
	private String HP_GUID;
    private String HP_USER_ID;
    private String HP_USER_NAME;
    private String HP_USER_NO;
    private String HP_USER_SEX;
    private String HP_USER_COUNTRY;
    private String HP_USER_ORG;
    private String HP_USER_GRADE;
    private String HP_USER_PHONE;
    private String HP_USER_EMAIL;
    private String HP_COST_ID;
    /**
     * Fee is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String HP_FEE;
    private String HP_STATES;
    private String HP_CONTENT;
    /**
     * Refund user and refund time are set together by the 21-argument constructor, or separately
     * by their setters; nothing ties one to the other.
     */
    private String HP_REFOUND_USER;
    private String HP_REFOUND_TIME;
    private String HP_PROJECT_NO;
    private String HP_FX;
    private String HP_FJH;
    private String HP_JX;
    private String HP_COST_NAME;       //费用类别名称
    private String HP_USER_ZJNAME;      //证件
    
    private String HP_TONG_USER;      //同住人
    private String HP_USER_TYPE;      //入住类别
    private String HP_IN_DATE;      //入住时间
    private String HP_OUT_DATE;     //离店时间
    private String HP_USER_STANDARD;	//入住标准
    private String HP_TUSER_COSTNAME;	//同住人费用类别名称
    
    private String HP_HO_ORDERID;		//订单ID
    /**
     * Like the two date fields after it and the order ID before it, this field is only readable:
     * no setter or constructor here assigns it.
     */
    private String HP_TZR;
    /**
     * A second check-in and check-out pair beside HP_IN_DATE and HP_OUT_DATE; only the earlier
     * pair has setters.
     */
    private String HP_HO_IN_DATE;      //入住时间
    private String HP_HO_OUT_DATE;     //离店时间
    
    /**
     * Starts with every field null, so setters must fill whatever is needed.
     */
    public SysHotelPassengersEntity() {
		super();
	}


	/**
	 * Fills only the user name and leaves every other field null.
	 */
	public SysHotelPassengersEntity(String hP_USER_NAME) {
		super();
		HP_USER_NAME = hP_USER_NAME;
	}


	/**
	 * Sets 21 fields, but the parameter order differs from the field declaration order:
	 * HP_USER_ZJNAME comes third, right after the name, and HP_COST_NAME comes right after
	 * HP_COST_ID. All parameters are String, so a shifted argument goes unnoticed. GUID,
	 * room-share, check-in type, stay-date, standard and order fields stay null.
	 */
	public SysHotelPassengersEntity(String hP_USER_ID, String hP_USER_NAME,
			String hP_USER_ZJNAME, String hP_USER_NO, String hP_USER_SEX,
			String hP_USER_COUNTRY, String hP_USER_ORG, String hP_USER_GRADE,
			String hP_USER_PHONE, String hP_USER_EMAIL, String hP_COST_ID,
			String hP_COST_NAME, String hP_FEE, String hP_STATES,
			String hP_CONTENT, String hP_REFOUND_USER, String hP_REFOUND_TIME,
			String hP_PROJECT_NO, String hP_FX, String hP_FJH, String hP_JX) {
		super();
		HP_USER_ID = hP_USER_ID;
		HP_USER_NAME = hP_USER_NAME;
		HP_USER_ZJNAME = hP_USER_ZJNAME;
		HP_USER_NO = hP_USER_NO;
		HP_USER_SEX = hP_USER_SEX;
		HP_USER_COUNTRY = hP_USER_COUNTRY;
		HP_USER_ORG = hP_USER_ORG;
		HP_USER_GRADE = hP_USER_GRADE;
		HP_USER_PHONE = hP_USER_PHONE;
		HP_USER_EMAIL = hP_USER_EMAIL;
		HP_COST_ID = hP_COST_ID;
		HP_COST_NAME = hP_COST_NAME;
		HP_FEE = hP_FEE;
		HP_STATES = hP_STATES;
		HP_CONTENT = hP_CONTENT;
		HP_REFOUND_USER = hP_REFOUND_USER;
		HP_REFOUND_TIME = hP_REFOUND_TIME;
		HP_PROJECT_NO = hP_PROJECT_NO;
		HP_FX = hP_FX;
		HP_FJH = hP_FJH;
		HP_JX = hP_JX;
	}


	/**
	 * Sets only the nine personal and contact fields and skips the document name that the
	 * 21-argument form takes. Cost, fee, status, refund, project and all other fields stay null.
	 */
	public SysHotelPassengersEntity(String hP_USER_ID, String hP_USER_NAME,
			String hP_USER_NO, String hP_USER_SEX, String hP_USER_COUNTRY,
			String hP_USER_ORG, String hP_USER_GRADE, String hP_USER_PHONE,
			String hP_USER_EMAIL) {
		super();
		HP_USER_ID = hP_USER_ID;
		HP_USER_NAME = hP_USER_NAME;
		HP_USER_NO = hP_USER_NO;
		HP_USER_SEX = hP_USER_SEX;
		HP_USER_COUNTRY = hP_USER_COUNTRY;
		HP_USER_ORG = hP_USER_ORG;
		HP_USER_GRADE = hP_USER_GRADE;
		HP_USER_PHONE = hP_USER_PHONE;
		HP_USER_EMAIL = hP_USER_EMAIL;
	}

	/**
	 * Returns null for objects built by these constructors, since neither they nor any setter here
	 * assigns HP_GUID.
	 */
	public String getHP_GUID() {
		return HP_GUID;
	}

	
	public String getHP_USER_ID() {
        return HP_USER_ID;
    }
    public void setHP_USER_ID(String hP_USER_ID) {
        HP_USER_ID = hP_USER_ID;
    }
    public String getHP_USER_NAME() {
        return HP_USER_NAME;
    }
    public void setHP_USER_NAME(String hP_USER_NAME) {
        HP_USER_NAME = hP_USER_NAME;
    }

    public String getHP_USER_NO() {
        return HP_USER_NO;
    }
    public void setHP_USER_NO(String hP_USER_NO) {
        HP_USER_NO = hP_USER_NO;
    }
    public String getHP_USER_SEX() {
        return HP_USER_SEX;
    }
    public void setHP_USER_SEX(String hP_USER_SEX) {
        HP_USER_SEX = hP_USER_SEX;
    }
    public String getHP_USER_COUNTRY() {
        return HP_USER_COUNTRY;
    }
    public void setHP_USER_COUNTRY(String hP_USER_COUNTRY) {
        HP_USER_COUNTRY = hP_USER_COUNTRY;
    }
    public String getHP_USER_ORG() {
        return HP_USER_ORG;
    }
    public void setHP_USER_ORG(String hP_USER_ORG) {
        HP_USER_ORG = hP_USER_ORG;
    }
    public String getHP_USER_GRADE() {
        return HP_USER_GRADE;
    }
    public void setHP_USER_GRADE(String hP_USER_GRADE) {
        HP_USER_GRADE = hP_USER_GRADE;
    }
    public String getHP_USER_PHONE() {
        return HP_USER_PHONE;
    }
    public void setHP_USER_PHONE(String hP_USER_PHONE) {
        HP_USER_PHONE = hP_USER_PHONE;
    }
    public String getHP_USER_EMAIL() {
        return HP_USER_EMAIL;
    }
    public void setHP_USER_EMAIL(String hP_USER_EMAIL) {
        HP_USER_EMAIL = hP_USER_EMAIL;
    }
    public String getHP_COST_ID() {
        return HP_COST_ID;
    }
    public void setHP_COST_ID(String hP_COST_ID) {
        HP_COST_ID = hP_COST_ID;
    }
    public String getHP_FEE() {
        return HP_FEE;
    }
    public void setHP_FEE(String hP_FEE) {
        HP_FEE = hP_FEE;
    }
    public String getHP_STATES() {
        return HP_STATES;
    }
    public void setHP_STATES(String hP_STATES) {
        HP_STATES = hP_STATES;
    }
    public String getHP_CONTENT() {
        return HP_CONTENT;
    }
    public void setHP_CONTENT(String hP_CONTENT) {
        HP_CONTENT = hP_CONTENT;
    }
    public String getHP_REFOUND_USER() {
        return HP_REFOUND_USER;
    }
    public void setHP_REFOUND_USER(String hP_REFOUND_USER) {
        HP_REFOUND_USER = hP_REFOUND_USER;
    }
    public String getHP_REFOUND_TIME() {
        return HP_REFOUND_TIME;
    }
    public void setHP_REFOUND_TIME(String hP_REFOUND_TIME) {
        HP_REFOUND_TIME = hP_REFOUND_TIME;
    }
    public String getHP_PROJECT_NO() {
        return HP_PROJECT_NO;
    }
    public void setHP_PROJECT_NO(String hP_PROJECT_NO) {
        HP_PROJECT_NO = hP_PROJECT_NO;
    }
    public String getHP_FX() {
        return HP_FX;
    }
    public void setHP_FX(String hP_FX) {
        HP_FX = hP_FX;
    }
    public String getHP_FJH() {
        return HP_FJH;
    }
    public void setHP_FJH(String hP_FJH) {
        HP_FJH = hP_FJH;
    }
    public String getHP_JX() {
        return HP_JX;
    }
    public void setHP_JX(String hP_JX) {
        HP_JX = hP_JX;
    }
    
    /**
     * Getter and setter for the document field; they are declared after the others but behave the
     * same way.
     */
    public String getHP_USER_ZJNAME() {
		return HP_USER_ZJNAME;
	}


	public void setHP_USER_ZJNAME(String hP_USER_ZJNAME) {
		HP_USER_ZJNAME = hP_USER_ZJNAME;
	}

	public String getHP_COST_NAME() {
		return HP_COST_NAME;
	}


	public void setHP_COST_NAME(String hP_COST_NAME) {
		HP_COST_NAME = hP_COST_NAME;
	}


	/**
	 * The room-share and stay fields below are set only through these setters, since no
	 * constructor takes them.
	 */
	public String getHP_TONG_USER() {
		return HP_TONG_USER;
	}


	public void setHP_TONG_USER(String hP_TONG_USER) {
		HP_TONG_USER = hP_TONG_USER;
	}


	public String getHP_USER_TYPE() {
		return HP_USER_TYPE;
	}


	public void setHP_USER_TYPE(String hP_USER_TYPE) {
		HP_USER_TYPE = hP_USER_TYPE;
	}


	public String getHP_IN_DATE() {
		return HP_IN_DATE;
	}


	public void setHP_IN_DATE(String hP_IN_DATE) {
		HP_IN_DATE = hP_IN_DATE;
	}


	public String getHP_OUT_DATE() {
		return HP_OUT_DATE;
	}


	public void setHP_OUT_DATE(String hP_OUT_DATE) {
		HP_OUT_DATE = hP_OUT_DATE;
	}


	public String getHP_USER_STANDARD() {
		return HP_USER_STANDARD;
	}


	public void setHP_USER_STANDARD(String hP_USER_STANDARD) {
		HP_USER_STANDARD = hP_USER_STANDARD;
	}


	public String getHP_TUSER_COSTNAME() {
		return HP_TUSER_COSTNAME;
	}


	public void setHP_TUSER_COSTNAME(String hP_TUSER_COSTNAME) {
		HP_TUSER_COSTNAME = hP_TUSER_COSTNAME;
	}


	/**
	 * Read-only accessors for the order ID, HP_TZR and the second date pair; no matching setters
	 * exist in this class.
	 */
	public String getHP_HO_ORDERID() {
		return HP_HO_ORDERID;
	}

	public String getHP_TZR() {
		return HP_TZR;
	}

	public String getHP_HO_IN_DATE() {
		return HP_HO_IN_DATE;
	}

	public String getHP_HO_OUT_DATE() {
		return HP_HO_OUT_DATE;
	}
   
}
