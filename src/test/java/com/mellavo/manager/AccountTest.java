package com.mellavo.manager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.activity.PasswordActivity;
import com.mellavo.manager.activity.RegisterActivity;
import com.mellavo.manager.activity.ShopManagerActivity;
import com.mellavo.manager.activity.WfRegisterActivity;
import com.mellavo.manager.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (inventory/jobs.md, A). */
public class AccountTest extends AppTest {

    /** Job 2: log in with a registered account; home opens and the session is kept. */
    @Test
    public void job2_logInOpensHome() throws Exception {
        registerAccount("shop01", "secret1", "13800000002");
        Intent home = logIn("shop01", "secret1");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(PreferenceUtil.readStringValue(RuntimeEnvironment.getApplication(), "sessionId").isEmpty());
        assertEquals("shop01", PreferenceUtil.readStringValue(RuntimeEnvironment.getApplication(), "loginName"));
    }

    /** Job 2: an empty password is refused on the screen, a wrong one by the server. */
    @Test
    public void job2_loginMistakes() throws Exception {
        registerAccount("shop02", "secret2", "13800000003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_name, "shop02");
        type(login, R.id.login_password, "");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password, "wrong");
        click(login, R.id.login);
        waitUntil("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
    }

    /** Job 3: Login › 注册: picture code, SMS code, register; the new shop is logged in and home opens. */
    @Test
    public void job3_registerFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        Intent open = nextStarted(login);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        replied();
        type(register, R.id.register_phone, "13800000004");
        type(register, R.id.image_number, backend.lastCaptcha());
        click(register, R.id.phone_code);
        waitUntil("the SMS", () -> backend.lastSmsCode("13800000004") != null);
        replied();
        type(register, R.id.register_code, backend.lastSmsCode("13800000004"));
        type(register, R.id.register_name, "shop04");
        type(register, R.id.register_password, "secret4");
        click(register, R.id.register);
        waitUntil("registration and login", register::isFinishing);
        shadowOf(login).receiveResult(open, shadowOf(register).getResultCode(), null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtil.readStringValue(RuntimeEnvironment.getApplication(), "sessionId").isEmpty());
    }

    /** Job 3: a wrong picture code sends no SMS and loads a new picture; an empty password is refused. */
    @Test
    public void job3_registerMistakes() {
        RegisterActivity register = fromLogin(R.id.register);
        type(register, R.id.register_phone, "13800000007");
        type(register, R.id.image_number, "abcd");
        click(register, R.id.phone_code);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        replied();
        assertTrue(backend.smsLog("13800000007").isEmpty());
        type(register, R.id.image_number, backend.lastCaptcha());
        click(register, R.id.phone_code);
        waitUntil("the SMS with the new picture's code", () -> "短信发送成功，请注意查看信息！".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.register_code, backend.lastSmsCode("13800000007"));
        type(register, R.id.register_name, "shop07");
        click(register, R.id.register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    /** Job 4: Login › 忘记密码: user name and picture code; a new password comes by SMS and logs in. */
    @Test
    public void job4_findPasswordFromLogin() throws Exception {
        registerAccount("shop05", "secret5", "13800000005");
        RegisterActivity find = fromLogin(R.id.forget_password);
        assertFalse(find.findViewById(R.id.register_password).isShown());
        type(find, R.id.register_name, "shop05");
        type(find, R.id.image_number, backend.lastCaptcha());
        click(find, R.id.register);
        waitUntil("the new password", find::isFinishing);
        assertEquals("已提交，密码将发送到您的注册手机 ！", ShadowToast.getTextOfLatestToast());
        Intent home = logIn("shop05", backend.lastSmsCode("13800000005"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Job 4: an empty user name is refused on the screen, a wrong picture code by the server. */
    @Test
    public void job4_findPasswordMistakes() throws Exception {
        registerAccount("shop08", "secret8", "13800000008");
        RegisterActivity find = fromLogin(R.id.forget_password);
        type(find, R.id.image_number, backend.lastCaptcha());
        click(find, R.id.register);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        type(find, R.id.register_name, "shop08");
        type(find, R.id.image_number, "abcd");
        click(find, R.id.register);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());
        assertTrue(backend.smsLog("13800000008").stream().noneMatch(sms -> "password".equals(sms.get("purpose"))));
    }

    /** Job 5: Home › 微店管理 › 修改密码: old, new and confirm; the new password logs in. */
    @Test
    public void job5_changePasswordFromHome() throws Exception {
        registerAccount("shop06", "secret6", "13800000006");
        PasswordActivity password = changePassword(shopManager("shop06", "secret6"), "secret6", "newer66", "newer66");
        waitUntil("the change", password::isFinishing);
        assertEquals("修改成功 !", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), logIn("shop06", "newer66").getComponent().getClassName());
    }

    /** Job 5: a wrong old password and a confirmation that differs are refused on the screen. */
    @Test
    public void job5_changePasswordMistakes() throws Exception {
        registerAccount("shop11", "secret11", "13800000011");
        PasswordActivity password = changePassword(shopManager("shop11", "secret11"), "wrong11", "newer11", "newer11");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(password, R.id.password_old, "secret11");
        type(password, R.id.password_confirm, "other11");
        click(password, R.id.header_right);
        assertEquals("确认密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
    }

    /** Job 6: 微店管理 › 退出 shows login with the password cleared; a session the server ended sends the next call to login. */
    @Test
    public void job6_exitAndForcedLogin() throws Exception {
        registerAccount("shop12", "secret12", "13800000012");
        ShopManagerActivity manager = shopManager("shop12", "secret12");
        click(manager, R.id.shop_info_exit_layout);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(manager)).setup().get();
        assertTrue(manager.isFinishing());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());

        manager = shopManager("shop12", "secret12");
        backend.expireSessions("shop12");
        PasswordActivity password = changePassword(manager, "secret12", "newer12", "newer12");
        assertEquals(LoginActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        assertTrue(password.isFinishing() && manager.isFinishing());
        assertEquals(1, PreferenceUtil.readIntValue(RuntimeEnvironment.getApplication(), "loginError"));
    }

    /** Job 7: the WF screen registers a mobile (SMS code after the picture popup) and logs in; then resets its password. */
    @Test
    public void job7_wfRegisterThenResetPassword() {
        WfRegisterActivity register = wfScreen(false, "13800000009");
        submitWf(register, backend.lastSmsCode("13800000009"), "wfpass9");
        waitUntil("registration and login", register::isFinishing);
        assertEquals(10, shadowOf(register).getResultCode());
        assertEquals(1, PreferenceUtil.readIntValue(RuntimeEnvironment.getApplication(), "isWFAccount"));
        assertFalse(PreferenceUtil.readStringValue(RuntimeEnvironment.getApplication(), "wfSessionId").isEmpty());

        WfRegisterActivity reset = wfScreen(true, "13800000009");
        submitWf(reset, backend.lastSmsCode("13800000009"), "wfpass10");
        waitUntil("the reset and login", reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), logIn("13800000009", "wfpass10").getComponent().getClassName());
    }

    /** Job 7: a malformed mobile opens no picture popup; a password under 6 characters is refused. */
    @Test
    public void job7_wfMistakes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WfRegisterActivity.class);
        WfRegisterActivity screen = Robolectric.buildActivity(WfRegisterActivity.class, intent).setup().get();
        type(screen, R.id.ed_name, "1380000");
        click(screen, R.id.phone_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        type(screen, R.id.ed_name, "13800000010");
        submitWf(screen, "123456", "abc");
        assertEquals("请输入至少6位有效密码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Logs in through the login screen and opens Home › 微店管理, its requests answered. */
    private ShopManagerActivity shopManager(String userName, String password) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(userName, password)).setup().get();
        replied();
        ((GridView) home.findViewById(R.id.home_function_grid)).performItemClick(null, 0, 0); // 微店管理
        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class, nextStarted(home)).setup().get();
        replied();
        return manager;
    }

    /** 微店管理 › 修改密码, the three fields typed, 保存 tapped. */
    private static PasswordActivity changePassword(ShopManagerActivity manager, String old, String fresh, String confirm) {
        click(manager, R.id.shop_info_password_layout);
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, nextStarted(manager)).setup().get();
        type(screen, R.id.password_old, old);
        type(screen, R.id.password_new, fresh);
        type(screen, R.id.password_confirm, confirm);
        click(screen, R.id.header_right);
        return screen;
    }

    /**
     * Starts the WF screen by intent, as Android would (nothing in the app starts it), for the mobile, and has the
     * SMS code sent: 发送短信验证码 opens the picture popup, whose code is typed and confirmed.
     */
    private WfRegisterActivity wfScreen(boolean isFind, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WfRegisterActivity.class)
                .putExtra("isFind", isFind).putExtra("loginName", mobile);
        WfRegisterActivity screen = Robolectric.buildActivity(WfRegisterActivity.class, intent).setup().get();
        int sent = backend.smsLog(mobile).size();
        click(screen, R.id.phone_code);
        replied();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.captcha_code)).setText(backend.lastCaptcha());
        popup.findViewById(R.id.sure).performClick();
        waitUntil("the SMS", () -> backend.smsLog(mobile).size() > sent);
        replied();
        return screen;
    }

    private static void submitWf(WfRegisterActivity screen, String code, String password) {
        type(screen, R.id.ed_code, code);
        type(screen, R.id.ed_pass, password);
        click(screen, R.id.tv_register);
    }

    /** Opens the register screen from the login screen's 注册 or 忘记密码, its picture loaded. */
    private static RegisterActivity fromLogin(int tap) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, tap);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();
        replied();
        return screen;
    }

    /** Waits until the screen's loading dialog closes: the server's answer has been handled. */
    private static void replied() {
        waitUntil("the server's answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
