/*
 * Holds the four values that describe one SOAP call: namespace, method name, SOAP action and URL.
 * HttpHelper fills it in GetBeanKsoap2 and reads the namespace, method and action back when it
 * builds and sends the request.
 */
package com.ellefen.api.net;

/**
 * webService访问实体类
 */
public class BeanKsoap2 {
	private String NameSpace;
	private String MethodName;
	private String SoapAction;
	private String Url;

	public void setNameSpace(String nameSpace) {
		this.NameSpace = nameSpace;
	}

	public String getNameSpace() {
		return this.NameSpace;
	}

	public void setMethodName(String methodName) {
		this.MethodName = methodName;
	}

	public String getMethodName() {
		return this.MethodName;
	}

	public void setSoapAction(String soapAction) {
		this.SoapAction = soapAction;
	}

	public String getSoapAction() {
		return this.SoapAction;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public String getUrl() {
		return this.Url;
	}
}
