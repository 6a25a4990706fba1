/*
 * Stands in for the shop-manager app's backend server, which cannot be had here: a plain Java
 * program on the JDK's built-in HTTP server, bound to 127.0.0.1, data in memory, reference data
 * from seed.json beside this file. It answers the three network layers of the app (Retrofit,
 * AQuery, xUtils) with the reply envelope they parse, {code, msg, data} — code 1 ok, 0 error
 * (msg shown), 2 not logged in, -1 no data; a top-level url only on uploads — and does the real
 * work: it stores what the app sends and answers from what it holds.
 *
 * Routing: by path only, whatever the host, case-insensitively; a leading context path is
 * ignored ("/x/shopService/getUser" is shopService/getUser). Params come from the query string,
 * a form-urlencoded, multipart or JSON body alike. Routes marked as needing a session read the
 * sessionId param (issued by login); an unknown one answers code 2 "对不起，您没有登陆".
 * Lists page with pageNo/pagerNo (from 1) and row/pageSize/pagerSize (default 10); an empty page
 * is code -1.
 *
 * Start:  java -cp <classes + gson> backend.Backend [port]      (default 8123; prints the url)
 * In a test:
 *     Backend backend = Backend.start(0);     // 0 = any free port
 *     backend.url();                          // "http://127.0.0.1:<port>/"
 *     backend.lastCaptcha();                  // code of the latest picture captcha
 *     backend.captchaCode(token);             // code of the captcha with that imageCaptchaToken
 *     backend.lastSmsCode("13800000000");     // latest SMS code (or new password) sent to a phone
 *     backend.expireSessions("userName");     // the user's next call gets code 2
 *     backend.store();                        // the data, for checks
 *     backend.stop();
 *     Backend.running();                      // the backend started last in this JVM
 * Every captcha and SMS is also printed to System.out ("[backend] picture captcha 1234 …",
 * "[backend] SMS to 138… : …"). -Dbackend.quiet=true stops the one-line request log.
 *
 * Dev API (what other actors do; the app never calls it), see DevRoutes:
 *     GET /dev/codes?phone=…   /dev/captcha?token=…   /dev/sms?phone=…
 *     GET /dev/expireSessions?userName=…|sessionId=…   /dev/dump?table=…   /dev/routes
 *
 * Areas (one class each, listed in areas()): AuthRoutes, WfRoutes, HomeRoutes, ShopRoutes, ProductRoutes,
 * OrderRoutes, PromotionRoutes, WalletRoutes, MessageRoutes, FreeRoutes, MarketRoutes, AgencyRoutes,
 * TeamRoutes, ActivityRoutes, AppRoutes, TreasureRoutes, DevRoutes. To add routes, write an Area and add it
 * to areas(); a path registered twice stops the start.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private static volatile Backend running;

    private final Object lock = new Object();
    private final Router router = new Router();
    private final Codes codes = new Codes();
    private final boolean quiet = Boolean.getBoolean("backend.quiet");
    private HttpServer server;
    private ExecutorService pool;
    private Store store;
    private String url;

    private Backend() {
    }

    /** The areas whose routes this backend serves. */
    private List<Area> areas() {
        return Arrays.asList(
                new AuthRoutes(this),
                new WfRoutes(this),
                new HomeRoutes(this),
                new ShopRoutes(this),
                new ProductRoutes(this),
                new OrderRoutes(this),
                new PromotionRoutes(this),
                new WalletRoutes(this),
                new MessageRoutes(this),
                new FreeRoutes(this),
                new MarketRoutes(this),
                new AgencyRoutes(this),
                new TeamRoutes(this),
                new ActivityRoutes(this),
                new AppRoutes(this),
                new TreasureRoutes(this),
                new DevRoutes(this));
    }

    /** Starts a backend on 127.0.0.1 at this port (0 = any free port). */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on 127.0.0.1:" + port, e);
        }
        b.url = "http://127.0.0.1:" + b.server.getAddress().getPort() + "/";
        b.store = new Store(b.url);
        for (Area a : b.areas()) {
            a.register(b.router);
        }
        b.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        running = b;
        return b;
    }

    /** The backend started last in this JVM (null before any). */
    public static Backend running() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8123/" */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        if (running == this) {
            running = null;
        }
    }

    /** The data. Handle it only between requests (or inside synchronized (backend.lock())). */
    public Store store() {
        return store;
    }

    public Object lock() {
        return lock;
    }

    Codes codes() {
        return codes;
    }

    // ---- codes and sessions, for tests ---------------------------------------------------------

    /** The code shown by the latest picture captcha, or null. */
    public String lastCaptcha() {
        synchronized (lock) {
            Codes.Captcha c = codes.lastCaptcha();
            return c == null ? null : c.code;
        }
    }

    /** The code of the captcha issued with this imageCaptchaToken, or null. */
    public String captchaCode(String token) {
        synchronized (lock) {
            Codes.Captcha c = codes.captcha(token);
            return c == null ? null : c.code;
        }
    }

    /** The code of the latest SMS to the phone (a verification code, or a reset password), or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return codes.lastSmsCode(phone);
        }
    }

    /** Every SMS sent to the phone (all SMS for null), oldest first. */
    public List<Map<String, Object>> smsLog(String phone) {
        synchronized (lock) {
            return codes.smsLog(phone);
        }
    }

    /** Ends every session of the user, so the app's next call answers code 2; returns how many. */
    public int expireSessions(String userName) {
        synchronized (lock) {
            Map<String, Object> user = Accounts.byUserName(store, userName);
            return user == null ? 0 : store.closeSessions((Long) user.get("id"));
        }
    }

    // ---- serving -------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String routeName = "?";
        try {
            Call c = Call.read(this, ex);
            synchronized (lock) {
                Router.Route route = router.match(c.path(), c);
                if (route == null) {
                    reply = Reply.fail("接口不存在: " + c.path());
                    System.out.println("[backend] unknown route " + c.method() + " " + c.path() + " " + c.params().keySet());
                } else {
                    routeName = route.path;
                    reply = run(route, c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误");
        }
        if (!quiet) {
            System.out.println("[backend] " + ex.getRequestMethod() + " " + routeName + " -> " + reply.code());
        }
        write(ex, reply);
    }

    private Reply run(Router.Route route, Call c) {
        if (route.needsSession) {
            c.session = store.session(c.param("sessionId"));
            if (c.session == null) {
                return Reply.noLogin();
            }
        }
        try {
            Reply r = route.handler.handle(c);
            return r != null ? r : Reply.ok();
        } catch (Reply.Fail f) {
            return f.reply;
        } catch (Exception e) {
            System.out.println("[backend] " + route.path + " failed:");
            e.printStackTrace(System.out);
            return Reply.fail("服务器错误");
        }
    }

    private static void write(HttpExchange ex, Reply r) throws IOException {
        byte[] body = r.envelope != null
                ? Store.GSON.toJson(r.envelope).getBytes(StandardCharsets.UTF_8)
                : r.body;
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(r.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(r.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** java backend.Backend [port]: serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        Backend b = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("[backend] serving at " + b.url());
        Thread.currentThread().join();
    }
}
