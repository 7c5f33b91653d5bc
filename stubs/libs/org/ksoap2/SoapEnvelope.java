// Stand-in for ksoap2's SoapEnvelope (org.ksoap2), written from HttpHelper's calls: holds the SOAP
// version and the outgoing and incoming bodies.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The request's method element (a SoapObject). */
    public Object bodyOut;
    /** The reply's result text, set by the transport. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
