package com.mellavo.manager;

import android.content.Intent;

import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
