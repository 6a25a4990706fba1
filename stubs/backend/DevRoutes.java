package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dev API: what other actors do (a phone reading its SMS, the platform, buyers) and what
 * tests need to look at; the app never calls these. All answer the usual envelope.
 *
 * <pre>
 * GET /dev/codes?phone=…          → {captcha: {token, code, used} (the latest), sms: [{phone, purpose, code, text, time, used}]}
 * GET /dev/captcha?token=…        → {token, code, used} (the latest captcha without token)
 * GET /dev/sms?phone=…            → {phone, code} of the latest SMS to the phone (code -1 if none)
 * GET /dev/expireSessions?userName=… | sessionId=…  → {closed: n}; the app's next call gets code 2
 * GET /dev/dump?table=…           → the records of one table, or of all tables
 * GET /dev/routes                 → every registered path
 * </pre>
 * Other areas add their own dev routes (a buyer orders or pays, the platform approves…)
 * under dev/ in their own Area class.
 */
final class DevRoutes implements Area {

    private final Backend b;
    private Router router;

    DevRoutes(Backend b) {
        this.b = b;
    }

    @Override
    public void register(Router r) {
        router = r;
        r.open("dev/codes", this::codes);
        r.open("dev/captcha", this::captcha);
        r.open("dev/sms", this::sms);
        r.open("dev/expireSessions", this::expireSessions);
        r.open("dev/dump", this::dump);
        r.open("dev/routes", c -> Reply.ok(new ArrayList<>(routePaths())));
    }

    private List<String> routePaths() {
        List<String> out = new ArrayList<>();
        for (Router.Route route : router.routes().values()) {
            out.add(route.path);
        }
        return out;
    }

    private static Map<String, Object> view(Codes.Captcha cap) {
        return cap == null ? null : Table.row("token", cap.token, "code", cap.code, "used", cap.used);
    }

    private Reply codes(Call c) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("captcha", view(b.codes().lastCaptcha()));
        out.put("sms", b.codes().smsLog(c.param("phone", "mobile")));
        return Reply.ok(out);
    }

    private Reply captcha(Call c) {
        Codes.Captcha cap = c.has("token") ? b.codes().captcha(c.param("token")) : b.codes().lastCaptcha();
        return cap == null ? Reply.none() : Reply.ok(view(cap));
    }

    private Reply sms(Call c) {
        String phone = c.require("phone", "请填写手机号");
        String code = b.codes().lastSmsCode(phone);
        return code == null ? Reply.none() : Reply.ok(Table.row("phone", phone, "code", code));
    }

    private Reply expireSessions(Call c) {
        int closed;
        if (c.has("sessionId")) {
            closed = c.store().closeSession(c.param("sessionId")) ? 1 : 0;
        } else {
            Map<String, Object> user = Accounts.byUserName(c.store(), c.require("userName", "请输入用户名"));
            if (user == null) {
                return Reply.fail("该用户不存在");
            }
            closed = c.store().closeSessions((Long) user.get("id"));
        }
        return Reply.ok(Table.row("closed", closed));
    }

    private Reply dump(Call c) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Table> e : c.store().tables().entrySet()) {
            if (!c.has("table") || e.getKey().equalsIgnoreCase(c.param("table"))) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> r : e.getValue().all()) {
                    Map<String, Object> copy = Table.copy(r);
                    copy.remove("salt");
                    copy.remove("passwordHash");
                    rows.add(copy);
                }
                out.put(e.getKey(), rows);
            }
        }
        return Reply.ok(out);
    }
}
