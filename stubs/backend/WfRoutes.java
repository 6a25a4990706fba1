package backend;

import java.util.Map;

/**
 * WF accounts: a second login service keyed by mobile number, reached by the app's
 * WF layer. The api/Shoper_* paths are the ones the app's http/HttpWFService names (written
 * with the Api classes that were missing); the login is the app's shop login:
 *
 * <pre>
 * POST api/Shoper_registCaptcha   userName (the mobile), imageCaptchaToken, imageCaptchaCode → SMS code
 * POST api/Shoper_findPassCaptcha userName, imageCaptchaToken, imageCaptchaCode              → SMS code
 * POST api/Shoper_regist          userName, captcha (SMS code), passWord (≥ 6)               → WF account
 * POST api/Shoper_findPassWord    userName, captcha, passWord                                → new password
 * POST shopService/shoplogin      userName (the mobile), password, deviceType, deviceCode, channelId
 *                                 → UserInfo with wfUserId and wfSessionId (the app's wfShoploginApi
 *                                   sends the shop login; AuthRoutes hands a WF account's login here)
 * GET  shopwdapi/SelfSupport_getWfLoginInfo  sessionId, shopId → {wfUserId, wfSessionId}, -1 if none
 * </pre>
 * The first WF login opens the shop account bound to the WF account: the shop user with that
 * mobile as user name, created (with shop and wallet) when there is none.
 */
final class WfRoutes implements Area {

    private final Backend b;

    WfRoutes(Backend b) {
        this.b = b;
    }

    @Override
    public void register(Router r) {
        r.open("api/Shoper_registCaptcha", c -> sendCode(c, false));
        r.open("api/Shoper_findPassCaptcha", c -> sendCode(c, true));
        r.open("api/Shoper_regist", this::register);
        r.open("api/Shoper_findPassWord", this::resetPassword);
        r.user("shopwdapi/SelfSupport_getWfLoginInfo", this::loginInfo);
    }

    static Map<String, Object> account(Call c, String phone) {
        return c.store().table("wfUsers").first("phone", phone);
    }

    private static String phone(Call c) {
        String phone = c.require("userName", "请填写手机号");
        if (!Accounts.isMobile(phone)) {
            throw new Reply.Fail("手机号格式错误");
        }
        return phone;
    }

    private Reply sendCode(Call c, boolean forReset) {
        String phone = phone(c);
        b.codes().checkCaptcha(c.param("imageCaptchaToken"), c.param("imageCaptchaCode"));
        Map<String, Object> acc = account(c, phone);
        if (!forReset && acc != null) {
            return Reply.fail("该手机号已注册");
        }
        if (forReset && acc == null) {
            return Reply.fail("该手机号未注册");
        }
        b.codes().sendCode(phone, forReset ? "wfFind" : "wfRegist");
        return Reply.ok();
    }

    private static String newPassword(Call c) {
        String password = c.param("passWord", "password");
        if (password.length() < 6) {
            throw new Reply.Fail("请输入至少6位有效密码");
        }
        return password;
    }

    private Reply register(Call c) {
        String phone = phone(c);
        String code = c.require("captcha", "请输入短信验证码");
        String password = newPassword(c);
        if (account(c, phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        b.codes().checkCode(phone, "wfRegist", code);
        Map<String, Object> acc = c.store().table("wfUsers").insert(Table.row(
                "phone", phone, "userId", 0L, "createDate", Store.now()));
        Accounts.setPassword(acc, password);
        return Reply.ok();
    }

    private Reply resetPassword(Call c) {
        String phone = phone(c);
        String code = c.require("captcha", "请输入短信验证码");
        String password = newPassword(c);
        Map<String, Object> acc = account(c, phone);
        if (acc == null) {
            return Reply.fail("该手机号未注册");
        }
        b.codes().checkCode(phone, "wfFind", code);
        Accounts.setPassword(acc, password);
        Map<String, Object> user = c.store().table("users").get(((Number) acc.get("userId")).longValue());
        if (user != null) {
            Accounts.setPassword(user, password);
        }
        return Reply.ok();
    }

    /** shopService/shoplogin of a WF account (AuthRoutes sends it here when the WF password matches). */
    static Reply login(Call c) {
        String phone = c.require("userName", "请输入帐号");
        String password = c.require("password", "请输入密码");
        Map<String, Object> acc = account(c, phone);
        if (!Accounts.passwordMatches(acc, password)) {
            return Reply.fail("用户名或密码错误");
        }
        Map<String, Object> user = boundUser(c, acc, password);
        Map<String, Object> info = AuthRoutes.startSession(c, user);
        info.put("wfUserId", acc.get("id"));
        info.put("wfSessionId", newWfSession(c, acc));
        return Reply.ok(info);
    }

    /**
     * The shop user of the WF account: the one bound before, else the user named by the phone
     * (the SMS proved the phone is the caller's, so only a user registered with that same
     * mobile is taken over), else a new one.
     */
    private static Map<String, Object> boundUser(Call c, Map<String, Object> acc, String password) {
        Store s = c.store();
        Map<String, Object> user = s.table("users").get(((Number) acc.get("userId")).longValue());
        if (user != null) {
            return user;
        }
        String phone = (String) acc.get("phone");
        user = Accounts.byUserName(s, phone);
        if (user != null && !phone.equals(user.get("mobile"))) {
            throw new Reply.Fail("该手机号已被其他帐号使用");
        }
        if (user == null) {
            user = Accounts.byMobile(s, phone);
        }
        if (user == null) {
            user = Accounts.create(s, phone, password, phone);
        }
        if (((Number) user.get("wfUserId")).longValue() != 0) {
            throw new Reply.Fail("该帐号已绑定其他WF帐号");
        }
        user.put("wfUserId", acc.get("id"));
        acc.put("userId", user.get("id"));
        return user;
    }

    private static String newWfSession(Call c, Map<String, Object> acc) {
        String token = Store.token();
        c.store().table("wfSessions").insert(Table.row(
                "wfUserId", acc.get("id"), "wfSessionId", token, "created", Store.now()));
        return token;
    }

    private Reply loginInfo(Call c) {
        c.ownShopId();
        Map<String, Object> user = c.store().table("users").get(c.userId());
        long wfUserId = ((Number) user.get("wfUserId")).longValue();
        Map<String, Object> acc = c.store().table("wfUsers").get(wfUserId);
        if (acc == null) {
            return Reply.none();
        }
        String token = null;
        for (Map<String, Object> s : c.store().table("wfSessions").where("wfUserId", wfUserId)) {
            token = (String) s.get("wfSessionId"); // the latest one
        }
        return Reply.ok(Table.row("wfUserId", wfUserId,
                "wfSessionId", token != null ? token : newWfSession(c, acc)));
    }
}
