package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer of the backend stand-in. Almost every answer is the app's envelope
 * {code, msg, data}: code 1 ok (with data), 0 error (msg is toasted by the app), 2 not logged in,
 * -1 no data. Only uploads carry a top-level {@code url} (the Retrofit layer returns {@code url}
 * instead of {@code data} whenever it is present). Raw answers (PNG, HTML) skip the envelope.
 */
public final class Reply {

    /** Text the app compares to spot an expired session (code 0) or shows with code 2. */
    public static final String NOT_LOGGED_IN = "对不起，您没有登陆";

    final int status;
    final String contentType;
    final Map<String, Object> envelope;
    final byte[] body;

    private Reply(int status, String contentType, Map<String, Object> envelope, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.envelope = envelope;
        this.body = body;
    }

    private static Reply envelope(int code, String msg, Object data, String url) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("msg", msg == null ? "" : msg);
        if (data != null) {
            e.put("data", data);
        }
        if (url != null) {
            e.put("url", url);
        }
        return new Reply(200, "application/json;charset=UTF-8", e, null);
    }

    /** code 1 with data (an object, a list or a scalar). */
    public static Reply ok(Object data) {
        return envelope(1, "", data, null);
    }

    /** code 1 without data. */
    public static Reply ok() {
        return envelope(1, "", null, null);
    }

    /** code 0: the msg is what the app shows. */
    public static Reply fail(String msg) {
        return envelope(0, msg, null, null);
    }

    /** code -1: nothing there (an empty list page, no such record). */
    public static Reply none() {
        return envelope(-1, "无数据", null, null);
    }

    /** code -1 with a message of its own (e.g. "SMS could not be sent"). */
    public static Reply none(String msg) {
        return envelope(-1, msg, null, null);
    }

    /** code 2: the session is unknown or expired; the app goes back to its login screen. */
    public static Reply noLogin() {
        return envelope(2, NOT_LOGGED_IN, null, null);
    }

    /** code 1 with a top-level url: for uploads only. */
    public static Reply url(String url) {
        return envelope(1, "", null, url);
    }

    /**
     * One page of a list, read from the paging params the app sends (pageNo or pagerNo from 1;
     * row, pageSize or pagerSize, default 10). An empty page is code -1, as the screens expect.
     */
    public static Reply page(List<?> all, Call c) {
        List<?> page = c.page(all);
        return page.isEmpty() ? none() : ok(page);
    }

    /** A non-JSON answer (an image, a web page). */
    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, null, body);
    }

    public static Reply html(String html) {
        return raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The code of an envelope answer (for the request log); the HTTP status for raw ones. */
    int code() {
        return envelope == null ? status : (Integer) envelope.get("code");
    }

    /**
     * Thrown by a handler (or by the checks in {@link Call}) to answer code 0 with this message,
     * so input checks read as one line each.
     */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        public Fail(String msg) {
            this(Reply.fail(msg));
        }

        public Fail(Reply reply) {
            super((String) reply.envelope.get("msg"), null, false, false);
            this.reply = reply;
        }
    }
}
