package stub.server;

import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's server stand-in: a plain server on one loopback port that lets the app's code run
 * against records it keeps (seed data from resources seed/*.json, and what requests add). The
 * backend it stands in for can't be had. One port speaks both HTTPS and plain HTTP (the first byte
 * tells: 0x16 starts a TLS handshake), so a single tmc.server "host:port" covers the app's https://
 * and http:// addresses.
 *
 * Routing: POST /App_Security/App.asmx is the SOAP 1.1 service (method element, one strInData
 * holding the request JSON under DES/CBC + Base64, see Des); its FunName picks the handler, whose
 * reply goes back encrypted as <MethodResult>. Other requests go by path (Router). Unknown FunNames
 * and paths are answered as failures ({"FAG": "-1"...} / 404) and logged with "[stub]".
 *
 * TLS: a self-signed certificate for localhost and 127.0.0.1, made once with
 *   keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 36500 \
 *     -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
 *     -keystore server.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass
 *   keytool -exportcert -alias stub -keystore server.p12 -storepass stubpass -rfc -file stub.pem
 *   keytool -importcert -noprompt -alias stub -file stub.pem -keystore truststore.jks \
 *     -storetype JKS -storepass stubpass
 * (in resources tls/). Clients trust it through -Djavax.net.ssl.trustStore=<truststore.jks>
 * (trustStore() gives the path); nothing skips certificate checks.
 *
 * Use: String addr = StubServer.start(); System.setProperty("tmc.server", addr); ... stop().
 * Or: java stub.server.StubServer [port] (prints the address and serves until killed).
 */
public final class StubServer {
    /** The areas, each with its seed file seed/AREA.json. */
    static final String[] AREAS = {"system", "ticket", "hotel", "train", "order", "iplane", "tripvisa"};
    static final boolean VERBOSE = Boolean.getBoolean("stub.verbose");

    private static StubServer running;

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final SSLSocketFactory tls;
    final Db db;
    final Router router = new Router();

    private StubServer(int port) throws Exception {
        db = Db.load(AREAS);
        SystemApi.register(router);
        TicketApi.register(router);
        HotelApi.register(router);
        TrainApi.register(router);
        OrderApi.register(router);
        IPlaneApi.register(router);
        TripVisaApi.register(router);
        pages(router);
        tls = tlsContext().getSocketFactory();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    /** Starts the server on a free loopback port; returns "127.0.0.1:port" for tmc.server. */
    public static String start() throws Exception {
        return start(0);
    }

    public static synchronized String start(int port) throws Exception {
        if (running == null) {
            running = new StubServer(port);
        }
        return address();
    }

    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.socket.close();
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** "127.0.0.1:port" of the running server. */
    public static synchronized String address() {
        return "127.0.0.1:" + running.socket.getLocalPort();
    }

    /** The running server's store (lock it while reading or changing it from outside). */
    public static synchronized Db db() {
        return running.db;
    }

    /** A file path of the client trust store (tls/truststore.jks), for javax.net.ssl.trustStore. */
    public static String trustStore() throws IOException {
        URL u = StubServer.class.getResource("/tls/truststore.jks");
        if ("file".equals(u.getProtocol())) {
            return new File(u.getPath()).getAbsolutePath();
        }
        File f = File.createTempFile("stub-truststore", ".jks");
        f.deleteOnExit();
        try (InputStream in = u.openStream(); OutputStream out = new FileOutputStream(f)) {
            out.write(Db.readAll(in));
        }
        return f.getAbsolutePath();
    }

    public static void main(String[] args) throws Exception {
        String addr = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + addr + "  (clients: -Dtmc.server=" + addr
                + " -Djavax.net.ssl.trustStore=" + trustStore() + ")");
        Thread.currentThread().join();
    }

    static void log(String msg) {
        System.out.println("[stub] " + msg);
    }

    private static SSLContext tlsContext() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/tls/server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        // SunJSSE by name: its factory layers TLS over a socket whose first byte was already read.
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket s) {
        try (Socket plain = s) {
            plain.setSoTimeout(120_000);
            InputStream raw = plain.getInputStream();
            int first = raw.read();
            if (first < 0) {
                return;
            }
            boolean https = first == 0x16;
            Socket io = https ? tls.createSocket(plain, new ByteArrayInputStream(new byte[]{0x16}), true) : plain;
            InputStream in;
            if (https) {
                in = new BufferedInputStream(io.getInputStream());
            } else {
                PushbackInputStream pb = new PushbackInputStream(raw, 1);
                pb.unread(first);
                in = new BufferedInputStream(pb);
            }
            OutputStream out = new BufferedOutputStream(io.getOutputStream());
            while (exchange(in, out, https)) {
                // keep-alive: next request on the same connection
            }
            io.close();
        } catch (IOException | RuntimeException e) {
            if (VERBOSE) {
                log("connection ended: " + e);
            }
        }
    }

    /** Reads one request and writes its response; false when the connection should close. */
    private boolean exchange(InputStream in, OutputStream out, boolean https) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return false;
        }
        String[] rl = line.split(" ");
        if (rl.length < 3) {
            respond(out, Http.text(400, "text/plain", "bad request line\n"), false, false);
            return false;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int c = h.indexOf(':');
            if (c > 0) {
                headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body;
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                b.write(readFully(in, n));
                readLine(in);
            }
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                // trailers are ignored
            }
            body = b.toByteArray();
        } else {
            body = readFully(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
        }
        Http req = new Http(rl[0], rl[1], headers, body, https);
        Http.Resp resp = route(req);
        boolean keep = "HTTP/1.1".equals(rl[2]) ? !"close".equalsIgnoreCase(headers.get("connection"))
                : "keep-alive".equalsIgnoreCase(headers.get("connection"));
        respond(out, resp, keep, "HEAD".equals(req.method));
        return keep;
    }

    private static void respond(OutputStream out, Http.Resp r, boolean keep, boolean head) throws IOException {
        String h = "HTTP/1.1 " + r.status + (r.status < 300 ? " OK" : r.status == 404 ? " Not Found" : " Error")
                + "\r\nContent-Type: " + r.type + "\r\nContent-Length: " + r.body.length
                + "\r\nConnection: " + (keep ? "keep-alive" : "close") + "\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
        if (!head) {
            out.write(r.body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (b.size() > 65536) {
                throw new IOException("line too long");
            }
            b.write(c);
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        String s = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(b, off, n - off)) < 0) {
                throw new IOException("body cut short");
            }
        }
        return b;
    }

    Http.Resp route(Http req) {
        try {
            if ("POST".equals(req.method) && "/App_Security/App.asmx".equalsIgnoreCase(req.path)) {
                return soap(req);
            }
            Router.PathHandler h = router.paths.get(req.path);
            if (h == null && "POST".equals(req.method) && router.hasPosts(req.path)) {
                return funPost(req);
            }
            if (h == null) {
                h = router.prefixFor(req.path);
            }
            if (h == null) {
                log("no answer for " + req.method + " " + req.path);
                return Http.notFound(req.path);
            }
            synchronized (db) {
                return h.handle(req, db);
            }
        } catch (Exception e) {
            log("failed on " + req.method + " " + req.path + ": " + e);
            e.printStackTrace(System.out);
            return Http.text(500, "text/plain; charset=utf-8", "stub server error: " + e + "\n");
        }
    }

    /** The SOAP service: decrypt strInData, dispatch on FunName, answer <MethodResult> encrypted. */
    private Http.Resp soap(Http req) throws Exception {
        String method;
        String data = "";
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(req.body));
            Element call = firstElement(doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0));
            method = call.getLocalName();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if ("strInData".equals(n.getLocalName())) {
                    data = n.getTextContent();
                }
            }
        } catch (Exception e) {
            log("unreadable SOAP request: " + e);
            return Http.text(500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                    + "<faultcode>soap:Client</faultcode><faultstring>unreadable request</faultstring>"
                    + "</soap:Fault></soap:Body></soap:Envelope>");
        }
        String reply = answer(method, Des.decrypt(data), req);
        return Http.text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                + Des.encrypt(reply) + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    /** A FunName request posted over HTTP (JSON body, plain or DES + Base64): plain JSON reply. */
    private Http.Resp funPost(Http req) throws Exception {
        String body = req.text().trim();
        if (!body.startsWith("{")) {
            body = Des.decrypt(body);
        }
        JsonObject json = Json.parse(body).getAsJsonObject();
        String fun = Db.str(json, "FunName");
        Router.Handler h = router.posts.get(req.path + "#" + fun);
        if (h == null) {
            log("no answer for FunName " + fun + " posted to " + req.path);
            return new Http.Resp(404, "application/json; charset=utf-8",
                    Json.write(Json.fail("stub server: no answer for FunName " + fun + " at " + req.path)).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (db) {
            Object r = h.handle(new Req(req.path, json, req), db);
            return Http.text(200, "application/json; charset=utf-8", r instanceof String ? (String) r : Json.write(r));
        }
    }

    /** The reply text for one SOAP request JSON. */
    private String answer(String method, String requestJson, Http req) {
        String text;
        String fun = "?";
        try {
            JsonObject json = Json.parse(requestJson).getAsJsonObject();
            Req r = new Req(method, json, req);
            fun = r.funName;
            Router.Handler h = router.soap(method, fun);
            if (h == null) {
                log("no answer for FunName " + fun + " (SOAP " + method + ")");
                text = Json.write(Json.fail("stub server: no answer for FunName " + fun));
            } else {
                synchronized (db) {
                    Object reply = h.handle(r, db);
                    text = reply instanceof String ? (String) reply : Json.write(reply);
                }
            }
        } catch (Exception e) {
            log("failed on FunName " + fun + " (SOAP " + method + "): " + e);
            e.printStackTrace(System.out);
            text = Json.write(Json.fail("stub server: " + e));
        }
        if (VERBOSE) {
            log(method + " " + fun + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        }
        return text;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty element");
    }

    /** Pages and pictures the app loads from its hosts: plain pages and solid placeholder squares. */
    private static void pages(Router r) {
        Router.PathHandler picture = (req, db) -> Http.png(colour(req.path), 48);
        Router.PathHandler page = (req, db) -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.\\w+$", "");
            return Http.html(name.isEmpty() ? req.path : name, "Placeholder page from the stand-in server for " + req.path);
        };
        r.prefix("/Images/", picture);
        r.prefix("/flags", picture);
        r.prefix("/m/help/", page);
        r.prefix("/BizFunction/", page);
    }

    /** One of eight distinct colours, picked by the path, so different pictures look different. */
    static int colour(String path) {
        int[] palette = {0x1E88E5, 0x43A047, 0xE53935, 0xFB8C00, 0x8E24AA, 0x00897B, 0x6D4C41, 0x3949AB};
        return palette[(path.hashCode() & 0x7fffffff) % palette.length];
    }
}
