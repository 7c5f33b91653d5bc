/*
 * Holds one history entry as seven strings: city code, city name, DATA, two dates and the two
 * NAMAL values. The constructor is the only place that sets SDATE, EDATE, SDATENAMAL and
 * EDATENAMAL, since they have getters but no setters. CITYCODE, CITYNAME and DATA can also be
 * changed later.
 */
package com.ellefen.model.ViewModel.hotel;

import java.io.Serializable;

public class ViewIndexHistoryData implements Serializable {
	private String CITYCODE;
	private String CITYNAME;
	private String DATA;
	private String SDATE;
	private String EDATE;
	private String SDATENAMAL;

	private String EDATENAMAL;


	public String getCITYCODE() {
		return CITYCODE;
	}
	public void setCITYCODE(String CITYCODE) {
		this.CITYCODE = CITYCODE;
	}
	public String getCITYNAME() {
		return CITYNAME;
	}
	public void setCITYNAME(String CITYNAME) {
		this.CITYNAME = CITYNAME;
	}
	public String getDATA() {
		return DATA;
	}
	public void setDATA(String DATA) {
		this.DATA = DATA;
	}
	/**
	 * Arguments are assigned by position with no checks, so passing the two date strings in
	 * swapped positions stores them swapped. There is no no-argument constructor, so every
	 * instance needs all seven values.
	 */
	public ViewIndexHistoryData(String cITYCODE, String cITYNAME,
                                String dATA,String SDATE,String EDATE,String SDATENAMAL,String EDATENAMAL) {
		super();
		CITYCODE = cITYCODE;
		CITYNAME = cITYNAME;
		DATA = dATA;
		this.SDATE = SDATE;
		this.EDATE = EDATE;
		this.SDATENAMAL = SDATENAMAL;
        this.EDATENAMAL = EDATENAMAL;
	}
	public String getSDATE() {
		return SDATE;
	}
	public String getEDATE() {
		return EDATE;
	}
	
	
	public String getSDATENAMAL() {
		return SDATENAMAL;
	}
	
	public String getEDATENAMAL() {
		return EDATENAMAL;
	}
	

}
