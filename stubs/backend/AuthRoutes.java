package backend;

import java.util.Map;

/**
 * Account routes: picture captcha, registration SMS, registration, login, user info,
 * change password, find password.
 *
 * <pre>
 * GET  weidian/findImageCaptcha                                  → {imageCaptchaToken, imageCaptchaUrl}
 * GET  captcha/&lt;token&gt;.png                                        → the PNG (imageCaptchaUrl)
 * POST shopWeidian/getCaptcha   mobile, imageCaptchaToken, imageCaptchaCode → SMS code sent
 * POST shopWeidian/shopRegist   userName, password, mobile, code  → user + shop + wallet 0
 *      (shopService/regist, the old name, is the same route)
 * POST shopService/checkUserName userName                         → ok when the name is free
 * POST shopService/shoplogin    userName, password, deviceType, deviceCode, channelId → UserInfo
 *      (shopService/login, the old name, is the same route; it also takes device; a WF account's
 *      mobile and WF password log in as in WfRoutes)
 * POST shopService/getUser      sessionId, userId                 → UserInfo
 * POST shopService/editPassWord sessionId, userId, password, newPassword
 * POST shopService/findPassWord userName, imageCaptchaToken, imageCaptchaCode → new password by SMS
 * </pre>
 * UserInfo = {id, name, userName, password, sessionId, registTime, money, shopId, mobile,
 * wfUserId, wfSessionId, shop: ShopInfo}.
 */
final class AuthRoutes implements Area {

    private final Backend b;

    AuthRoutes(Backend b) {
        this.b = b;
    }

    @Override
    public void register(Router r) {
        r.open("weidian/findImageCaptcha", this::imageCaptcha);
        r.openPrefix("captcha/", this::captchaPicture);
        r.open("shopWeidian/getCaptcha", this::registerSms);
        r.open("shopWeidian/shopRegist", this::register);
        r.open("shopService/regist", this::register);
        r.open("shopService/checkUserName", this::checkUserName);
        r.open("shopService/shoplogin", this::login);
        r.open("shopService/login", this::login);
        r.user("shopService/getUser", this::getUser);
        r.user("shopService/editPassWord", this::editPassword);
        r.open("shopService/findPassWord", this::findPassword);
    }

    private Reply imageCaptcha(Call c) {
        Codes.Captcha cap = b.codes().newCaptcha();
        return Reply.ok(Table.row(
                "imageCaptchaToken", cap.token,
                "imageCaptchaUrl", c.baseUrl() + "captcha/" + cap.token + ".png"));
    }

    private Reply captchaPicture(Call c) throws Exception {
        String token = c.rest().replaceAll("\\.png$", "");
        byte[] png = b.codes().png(token);
        return png == null ? Reply.raw(404, "text/plain;charset=UTF-8", "no such captcha".getBytes("UTF-8"))
                : Reply.raw(200, "image/png", png);
    }

    /** The SMS code for registration: needs the right picture code and a number not yet used. */
    private Reply registerSms(Call c) {
        String mobile = c.require("mobile", "请填写手机号");
        if (!Accounts.isMobile(mobile)) {
            return Reply.none("短信发送失败，请检测您的手机号是否正确！");
        }
        b.codes().checkCaptcha(c.param("imageCaptchaToken"), c.param("imageCaptchaCode"));
        if (Accounts.byMobile(c.store(), mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        b.codes().sendCode(mobile, "regist");
        return Reply.ok();
    }

    private Reply register(Call c) {
        String userName = c.require("userName", "请输入用户名");
        String password = c.require("password", "请输入密码");
        String mobile = c.require("mobile", "请输入手机号");
        if (!Accounts.isMobile(mobile)) {
            return Reply.fail("手机号格式错误");
        }
        String code = c.require("code", "请输入校验码");
        if (Accounts.byUserName(c.store(), userName) != null) {
            return Reply.fail("用户名已存在");
        }
        if (Accounts.byMobile(c.store(), mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        b.codes().checkCode(mobile, "regist", code);
        Accounts.create(c.store(), userName, password, mobile);
        return Reply.ok();
    }

    private Reply checkUserName(Call c) {
        String userName = c.require("userName", "请输入用户名");
        return Accounts.byUserName(c.store(), userName) == null ? Reply.ok() : Reply.fail("用户名已存在");
    }

    private Reply login(Call c) {
        String userName = c.require("userName", "请输入帐号");
        String password = c.require("password", "请输入密码");
        if (Accounts.passwordMatches(WfRoutes.account(c, userName), password)) {
            return WfRoutes.login(c); // a WF account, by its mobile
        }
        Map<String, Object> user = Accounts.byUserName(c.store(), userName);
        if (!Accounts.passwordMatches(user, password)) {
            return Reply.fail("用户名或密码错误");
        }
        return Reply.ok(startSession(c, user));
    }

    /** Opens a session for the user, notes the device and push id sent, returns the UserInfo. */
    static Map<String, Object> startSession(Call c, Map<String, Object> user) {
        user.put("deviceType", c.param("deviceType"));
        user.put("deviceCode", c.param("deviceCode", "device"));
        user.put("channelId", c.param("channelId"));
        user.put("lastLogin", Store.now());
        Store.Session s = c.store().openSession((Long) user.get("id"), ((Number) user.get("shopId")).longValue());
        return Accounts.userInfo(c.store(), user, s.id);
    }

    /** The user of the session; a userId param naming someone else is refused. */
    static Map<String, Object> sessionUser(Call c) {
        return c.store().table("users").get(c.ownUserId());
    }

    private Reply getUser(Call c) {
        return Reply.ok(Accounts.userInfo(c.store(), sessionUser(c), c.session().id));
    }

    private Reply editPassword(Call c) {
        Map<String, Object> user = sessionUser(c);
        String old = c.require("password", "请输入原密码");
        String fresh = c.require("newPassword", "请输入新密码");
        if (!Accounts.passwordMatches(user, old)) {
            return Reply.fail("原密码错误");
        }
        if (fresh.equals(old)) {
            return Reply.fail("新密码和原密码相同，不用修改");
        }
        Accounts.setPassword(user, fresh);
        return Reply.ok();
    }

    /** Sets a new random password and sends it by SMS to the account's mobile. */
    private Reply findPassword(Call c) {
        String userName = c.require("userName", "请输入用户名");
        b.codes().checkCaptcha(c.param("imageCaptchaToken"), c.param("imageCaptchaCode"));
        Map<String, Object> user = Accounts.byUserName(c.store(), userName);
        if (user == null) {
            return Reply.fail("该用户不存在");
        }
        String password = Store.digits(6);
        Accounts.setPassword(user, password);
        b.codes().sendPassword((String) user.get("mobile"), password);
        return Reply.ok();
    }
}
