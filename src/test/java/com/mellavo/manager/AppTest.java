package com.mellavo.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: each test gets its own backend stand-in on a free port of 127.0.0.1, and the
 * app's server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("mellavo.server", backend.url());
        // the user allows what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Each test is a fresh install: the app's database singletons start again, as in a new process. */
    @Before
    public void freshDatabases() throws Exception {
        File dir = new File(AppTest.class.getClassLoader().getResource("com/mellavo/manager/db").toURI());
        for (String name : dir.list()) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName("com.mellavo.manager.db." + name.substring(0, name.length() - 6));
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }

    @After
    public void stopBackend() {
        System.clearProperty("mellavo.server");
        backend.stop();
    }

    /** Runs the main looper until the condition holds: replies come back from other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start its next activity and returns that intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("the next screen of " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // lets ButterKnife's click debouncing take the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and opens Home from its intent, once it shows the shop. */
    protected HomeActivity home(String user) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(user, "secret")).setup().get();
        // the 解决方案 popup shows once the shop is loaded and shown
        waitUntil("the shop on the home screen", () -> popup(home) != null);
        popup(home).dismiss();
        return home;
    }

    /** The id of the user's shop, read from the backend. */
    protected long shopOf(String user) {
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup(Activity screen) {
        return shadowOf(screen.getApplication()).getLatestPopupWindow();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile with this label (once shown) in a grid. */
    protected static void tapTile(Activity screen, int gridId, String label) {
        GridView grid = screen.findViewById(gridId);
        View[] cell = new View[1];
        int[] position = new int[1];
        waitUntil("the tile " + label, () -> {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View v = grid.getAdapter().getView(i, null, grid);
                if (label.equals(((TextView) v.findViewById(R.id.function_name)).getText().toString())) {
                    cell[0] = v;
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        grid.performItemClick(cell[0], position[0], position[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What another actor does, through the backend's dev API; returns the reply. */
    protected String dev(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(backend.url() + pathAndQuery).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.startsWith("{\"code\":1"));
            return body;
        }
    }

    /** Registers a shop account through the server routes the register screen calls (setup for other jobs). */
    protected void registerAccount(String userName, String password, String mobile) throws Exception {
        JsonObject captcha = call("weidian/findImageCaptcha", new FormBody.Builder().build());
        String token = captcha.getAsJsonObject("data").get("imageCaptchaToken").getAsString();
        call("shopWeidian/getCaptcha", new FormBody.Builder().add("mobile", mobile)
                .add("imageCaptchaToken", token).add("imageCaptchaCode", backend.captchaCode(token)).build());
        JsonObject reply = call("shopWeidian/shopRegist", new FormBody.Builder().add("userName", userName)
                .add("password", password).add("mobile", mobile).add("code", backend.lastSmsCode(mobile)).build());
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
    }

    /** Logs in through the login screen and returns the home screen's intent. */
    protected Intent logIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_name, userName);
        type(login, R.id.login_password, password);
        click(login, R.id.login);
        return nextStarted(login);
    }

    protected JsonObject call(String path, FormBody body) throws Exception {
        Request request = new Request.Builder().url(backend.url() + path).post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
