package com.mellavo.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.activity.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /**
     * Each test is a fresh install: the app's database singletons and its in-app broadcasts (with
     * the receivers of earlier tests' screens) start again, as in a new process.
     */
    @Before
    public void freshDatabases() throws Exception {
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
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

    /** The network drops (requests go to a closed port of this machine) or comes back. */
    protected void offline(boolean off) throws Exception {
        String server = backend.url();
        if (off) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                server = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            }
        }
        System.setProperty("mellavo.server", server);
    }

    /** Scrolls the list to its bottom and lets it come to rest (its next page loads). */
    protected static void scrollToEnd(ListView list) throws Exception {
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
        int n = list.getAdapter().getCount();
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps the save button (again while the screen says it is still compressing the picked pictures). */
    protected static void saveOnceCompressed(Activity screen, int id) {
        waitUntil("the pictures compressed", () -> {
            ShadowToast.reset();
            click(screen, id);
            return !"正在压缩图片...".equals(ShadowToast.getTextOfLatestToast());
        });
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

    /** Registers the user (unless mobile is null: registered already) and gets money into the wallet (a settled order). */
    protected void account(String user, String mobile, double money) throws Exception {
        if (mobile != null) {
            registerAccount(user, "secret", mobile);
        }
        if (money > 0) {
            synchronized (backend.lock()) {
                backend.store().credit(shopOf(user), money, "订单结算");
            }
        }
    }

    /** Registers (unless mobile is null), gets money into the wallet, logs in and opens Home once it shows the shop's name. */
    protected HomeActivity home(String user, String mobile, double money) throws Exception {
        account(user, mobile, money);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(user, "secret")).setup().get();
        waitUntil("the shop on the home screen", () -> user.equals(text(home, R.id.home_shop_name)));
        popup(home).dismiss(); // the 解决方案 popup
        return home;
    }

    /** Logs in, then Home › 我的订单: the order hub, from the intent the tile starts. */
    protected OrderActivity orderHub(String user) throws Exception {
        HomeActivity home = home(user, null, 0);
        tapTile(home, R.id.home_function_grid, "我的订单");
        return next(home, OrderActivity.class);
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

    /** The newest showing dialog of this type, once shown (a progress dialog of another request may come after it). */
    protected static <T extends Dialog> T showing(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitUntil("a " + type.getSimpleName(), () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && !(d instanceof ProgressDialog) && d.isShowing())
                .reduce((older, newer) -> newer).orElse(null)) != null);
        return type.cast(found[0]);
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
        // tapped as soon as it is found, before a late reply can move the tiles
        waitUntil("the tile " + label, () -> {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View v = grid.getAdapter().getView(i, null, grid);
                if (label.equals(((TextView) v.findViewById(R.id.function_name)).getText().toString())) {
                    grid.performItemClick(v, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    /** Taps the item with this label in a popup's grid (the share sheet). */
    protected static void tapShare(PopupWindow share, String label) {
        GridView grid = share.getContentView().findViewById(R.id.share_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) cell.findViewById(R.id.share_btn_name)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no share item " + label);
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

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's picture gallery: the rows the album screen reads from MediaStore. */
    public static class Gallery extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : pictures) {
                cursor.newRow().add(MediaStore.Images.Media.DATA, path);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo (noise, so it is not too small to upload) written where the camera or the gallery keeps it. */
    protected static String photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(file.getName().hashCode());
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Puts pictures in the phone's gallery (the album lists the newest first). */
    protected static void galleryHolds(String... names) throws Exception {
        Gallery.pictures.clear();
        for (String name : names) {
            Gallery.pictures.add(photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png")));
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /**
     * In the album the screen opened, ticks the cells at these positions (0 is the camera tile; a row
     * fills the album's height, so it scrolls to each) and taps 完成.
     */
    protected static void pickInAlbum(Activity from, int... cells) {
        AlbumActivity album = next(from, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.photo_list);
        waitUntil("the album's pictures", () -> grid.getAdapter().getItemCount() == Gallery.pictures.size() + 1);
        for (int cell : cells) {
            grid.scrollToPosition(cell);
            waitUntil("the album's cell " + cell, () -> grid.findViewHolderForAdapterPosition(cell) != null);
            tap(grid.findViewHolderForAdapterPosition(cell).itemView, R.id.site_image);
        }
        click(album, R.id.header_right);
        returnTo(from, album.getIntent(), album);
    }
}
