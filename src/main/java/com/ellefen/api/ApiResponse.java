/*
 * Holds the outcome of one API call: an optional typed payload in obj, a status code string in fag
 * and a message. isSuccess is true only when fag equals "1", and the two-argument constructor
 * builds payload-less error results.
 */
package com.ellefen.api;

public class ApiResponse<T> {

	private T obj;

	private String fag;

	private String msg;


	public ApiResponse(T obj) {
		super();
		this.obj = obj;
	}

	public ApiResponse(String fag, String msg) {
		super();
		this.fag = fag;
		this.msg = msg;
	}

	public ApiResponse(T obj, String fag, String message) {
		super();
		this.obj = obj;
		this.fag = fag;
		this.msg = message;
	}

	public boolean isSuccess() {
		if (fag.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public String getFag() {
		return fag;
	}

	public void setFag(String fag) {
		this.fag = fag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String message) {
		this.msg = message;
	}

	public T getObj() {
		return obj;
	}

	public void setObj(T obj) {
		this.obj = obj;
	}

}
