package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Where each area registers its answers (from its Api class's register(Router)):
 * - fun(FunName, handler): a SOAP call to /App_Security/App.asmx with that FunName, whatever the
 *   SOAP method; fun(method, FunName, handler) when one FunName means different things by method.
 * - post(path, FunName, handler): an HTTP POST to path whose body is a FunName request (.ashx, the
 *   trip service...). The handler's value is written as the JSON reply, unencrypted.
 * - path(path, handler) / prefix(prefix, handler): any other request, by exact path or by the
 *   longest matching prefix, answered with an Http.Resp.
 * - messages(kind, source): ids counted by get_message_data (kinds: Check, Ticket, Tain, Hotel,
 *   Sign, Sign_Pay).
 * A FunName handler returns the reply: a Gson tree, Map or List (written by Json.write), or a String
 * sent as it is. Registering a key twice is refused, so two areas cannot silently answer one call.
 */
public final class Router {
    public interface Handler {
        Object handle(Req req, Db db) throws Exception;
    }

    public interface PathHandler {
        Http.Resp handle(Http req, Db db) throws Exception;
    }

    /** The ids (order numbers...) of one message kind for the user uid. */
    public interface MessageSource {
        List<String> ids(String uid, Db db) throws Exception;
    }

    final Map<String, Handler> funs = new LinkedHashMap<>();
    final Map<String, Handler> posts = new LinkedHashMap<>();
    final Map<String, PathHandler> paths = new LinkedHashMap<>();
    final Map<String, PathHandler> prefixes = new LinkedHashMap<>();
    final Map<String, List<MessageSource>> messages = new LinkedHashMap<>();

    public void fun(String funName, Handler h) {
        put(funs, funName, h);
    }

    public void fun(String soapMethod, String funName, Handler h) {
        put(funs, soapMethod + "/" + funName, h);
    }

    public void post(String path, String funName, Handler h) {
        put(posts, path + "#" + funName, h);
    }

    public void path(String path, PathHandler h) {
        put(paths, path, h);
    }

    public void prefix(String prefix, PathHandler h) {
        put(prefixes, prefix, h);
    }

    public void messages(String kind, MessageSource source) {
        messages.computeIfAbsent(kind, k -> new ArrayList<>()).add(source);
    }

    Handler soap(String method, String funName) {
        Handler h = funs.get(method + "/" + funName);
        return h != null ? h : funs.get(funName);
    }

    boolean hasPosts(String path) {
        for (String k : posts.keySet()) {
            if (k.startsWith(path + "#")) {
                return true;
            }
        }
        return false;
    }

    PathHandler prefixFor(String path) {
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : prefixes.get(best);
    }

    private static <T> void put(Map<String, T> m, String key, T h) {
        if (m.put(key, h) != null) {
            throw new IllegalStateException("stub server: " + key + " is registered twice");
        }
    }
}
