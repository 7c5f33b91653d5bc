package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class Sys_Passengers_bx implements Serializable
{

	public Sys_Passengers_bx()
	{
	}

	/**
	 * All arguments stay strings, so NUMBER is never parsed or range-checked. The no-argument
	 * constructor leaves every field null.
	 */
	public Sys_Passengers_bx(String userId, String key,String number,String money)
	{
		USER_ID = userId;
		KEY = key;
		NUMBER = number;
		MONEYO = money;

	}

	/** USER_ID 用户ID **/
	private String USER_ID;

	/** KEY 问题项 **/
	private String KEY;

	/** NUMBER 次数 **/
	private String NUMBER;

	private String MONEYO;

	public String getUSER_ID()
	{
		return this.USER_ID;
	}

	public void setUSER_ID(String USER_ID)
	{
		this.USER_ID = USER_ID;
	}

	public String getKEY()
	{
		return this.KEY;
	}

	public void setKEY(String KEY)
	{
		this.KEY = KEY;
	}

	public String getNUMBER()
	{
		return this.NUMBER;
	}

	public void setNUMBER(String NUMBER)
	{
		this.NUMBER = NUMBER;
	}
	public String getMONEYO()
	{
		return this.MONEYO;
	}

	public void setMONEYO(String MONEYO)
	{
		this.MONEYO = MONEYO;
	}


}
