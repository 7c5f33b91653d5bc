// Stand-in for ksoap2's HttpsTransportSE (org.ksoap2.transport), written from HttpHelper's calls:
// POSTs the envelope's SOAP 1.1 request over HTTPS (HttpsURLConnection with the JVM's default
// trust) to https://host:port/file with the SOAPAction header, and hands the reply to the envelope.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsTransportSE {
    private final String host;
    private final int port;
    private final String file;
    private final int timeout;
    /** When true, requestDump and responseDump keep the last request and reply documents. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpsTransportSE(String host, int port, String file, int timeout) {
        this.host = host;
        this.port = port;
        this.file = file.startsWith("/") ? file : "/" + file;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.createRequestData();
        HttpsURLConnection c = (HttpsURLConnection) new URL("https", host, port, file).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            c.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(request);
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    reply.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            if (debug) {
                requestDump = new String(request, "UTF-8");
                responseDump = reply.toString("UTF-8");
            }
            envelope.parseBody(new ByteArrayInputStream(reply.toByteArray()));
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
        } finally {
            c.disconnect();
        }
    }
}
