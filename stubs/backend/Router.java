package backend;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The route table. A route is a path such as "shopService/getUser" or "YmUpload_image", matched
 * case-insensitively and whatever the host: the request path is tried whole, then without its
 * leading segments one by one (so a context path such as /api/ in a base URL does not matter).
 * Prefix routes ("captcha/") answer every path that starts with them.
 */
public final class Router {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Call c) throws Exception;
    }

    static final class Route {
        final String path;
        final boolean needsSession;
        final Handler handler;

        Route(String path, boolean needsSession, Handler handler) {
            this.path = path;
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    /** A route the app calls without a session (captcha, login, reference lists, …). */
    public Router open(String path, Handler h) {
        return add(exact, path, false, h);
    }

    /** A route that needs a valid sessionId param; without one it answers code 2. */
    public Router user(String path, Handler h) {
        return add(exact, path, true, h);
    }

    /** Every path starting with the prefix (e.g. "captcha/"); Call.rest() holds the remainder. */
    public Router openPrefix(String prefix, Handler h) {
        return add(prefixes, prefix, false, h);
    }

    private Router add(Map<String, Route> table, String path, boolean session, Handler h) {
        String key = table == prefixes ? normalize(path) + "/" : normalize(path);
        if (table.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        table.put(key, new Route(path, session, h));
        return this;
    }

    /** The route for a request path, or null; sets c.rest for prefix routes. */
    Route match(String requestPath, Call c) {
        String p = normalize(requestPath);
        String original = trimSlashes(requestPath);
        while (true) {
            Route r = exact.get(p);
            if (r != null) {
                return r;
            }
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (p.startsWith(e.getKey())) {
                    c.rest = original.substring(original.length() - p.length() + e.getKey().length());
                    return e.getValue();
                }
            }
            int slash = p.indexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(slash + 1);
        }
    }

    Map<String, Route> routes() {
        return exact;
    }

    static String normalize(String path) {
        return trimSlashes(path).toLowerCase(Locale.ROOT);
    }

    private static String trimSlashes(String path) {
        String p = path == null ? "" : path;
        int semi = p.indexOf(';'); // ;jsessionid=…
        if (semi >= 0) {
            p = p.substring(0, semi);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
