// Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization), written from
// HttpHelper's calls: writes the SOAP 1.1 request for bodyOut and reads the reply, so that
// getResponse() gives the text of the method's result element (<MethodResult>).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the properties are written in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The request document for bodyOut. */
    public byte[] createRequestData() {
        SoapObject so = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append('<').append(so.getName()).append(" xmlns=\"").append(esc(so.getNamespace())).append("\">");
        for (Map.Entry<String, Object> p : so.getProperties().entrySet()) {
            sb.append('<').append(p.getKey()).append(dotNet ? "" : " xmlns=\"\"").append('>')
                    .append(esc(String.valueOf(p.getValue()))).append("</").append(p.getKey()).append('>');
        }
        sb.append("</").append(so.getName()).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a reply: a Fault is thrown as an IOException, else bodyIn becomes the result text. */
    public void parseBody(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(in);
            Element body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
            Element response = body == null ? null : firstElement(body);
            if (response == null) {
                throw new IOException("SOAP reply without a body");
            }
            if ("Fault".equals(response.getLocalName())) {
                throw new IOException("SOAP fault: " + response.getTextContent().trim());
            }
            Element result = firstElement(response);
            bodyIn = result == null ? null : result.getTextContent();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("unreadable SOAP reply", e);
        }
    }

    public Object getResponse() {
        return bodyIn;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
