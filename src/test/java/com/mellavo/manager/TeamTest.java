package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.TeamCreateActivity;
import com.mellavo.manager.activity.TeamDetailsActivity;
import com.mellavo.manager.activity.TeamGoodsActivity;
import com.mellavo.manager.activity.TeamGoodsExamineActivity;
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.activity.TeamApplyActivity;
import com.mellavo.manager.activity.TeamManagerActivity;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Table;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group-buy (拼团) (inventory/jobs.md, L: jobs 95–102). */
public class TeamTest extends AppTest {

    /** Registers, gets money into the wallet (a settled order), logs in and opens Home. */
    private HomeActivity home(String user, String mobile, double money) throws Exception {
        if (mobile != null) {
            registerAccount(user, "secret", mobile);
        }
        if (money > 0) {
            synchronized (backend.lock()) {
                backend.store().credit(shopOf(user), money, "订单结算");
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(user, "secret")).setup().get();
        waitUntil("the shop on the home screen", () -> user.equals(text(home, R.id.home_shop_name)));
        popup(home).dismiss(); // the 解决方案 popup
        return home;
    }

    private long shopOf(String user) {
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup(Activity screen) {
        return shadowOf(screen.getApplication()).getLatestPopupWindow();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile with this label (once shown) in a grid of the home screen. */
    private static void tapTile(HomeActivity home, String label) {
        GridView grid = home.findViewById(R.id.home_function_grid);
        View[] cell = new View[1];
        waitUntil("the tile " + label, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.function_name)).getText().toString())) {
                    cell[0] = grid.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        int position = grid.getPositionForView(cell[0]);
        grid.performItemClick(cell[0], position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps an item of a list or grid (its view from the adapter). */
    private static void tapItem(AdapterView<?> list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        list.performItemClick(v, i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a service package in the open GoShopPW (or none when index is -1) and taps buy. */
    private static void buyPackage(Activity screen, int index) {
        View view = popup(screen).getContentView();
        if (index >= 0) {
            tapItem((GridView) view.findViewById(R.id.type_grid), index);
        }
        tap(view, R.id.buy_service);
    }

    /** What another actor does, through the backend's dev API; returns the reply. */
    private String dev(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(backend.url() + pathAndQuery).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.startsWith("{\"code\":1"));
            return body;
        }
    }

    /**
     * Job 95: a shop without the service opens it from Home › 拼了么 (picking no package first is
     * refused), pays 1个月 from the wallet and lands on the group-buy manager with its due date.
     */
    @Test
    public void job95_openGroupBuyService() throws Exception {
        HomeActivity home = home("shop95", "13800000095", 100);
        long id = shopOf("shop95");
        tapTile(home, "拼了么");
        TeamApplyActivity apply = next(home, TeamApplyActivity.class);
        assertEquals("开通拼团功能", text(apply, R.id.apply_fight));
        waitUntil("the package window", () -> {
            click(apply, R.id.apply_fight);
            return popup(apply) instanceof GoShopPW;
        });
        buyPackage(apply, -1);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        buyPackage(apply, 0);
        waitUntil("the pay window", () -> popup(apply) instanceof PayPW);
        tap(popup(apply).getContentView(), R.id.pay_by_purse);
        TeamManagerActivity manager = next(apply, TeamManagerActivity.class);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> team;
        synchronized (backend.lock()) {
            assertEquals(60.0, backend.store().balance(id), 0.001);
            team = Table.copy(backend.store().table("teamShops").first("shopId", id));
        }
        String due = (String) team.get("dueDate");
        waitUntil("the due date", () -> text(manager, R.id.due_time).equals("到期时间：" + due.substring(0, 16)));
    }

    /** A shop whose group-buy service runs for another 30 days (job 95), on the group-buy manager. */
    private TeamManagerActivity manager(String user, String mobile) throws Exception {
        registerAccount(user, "secret", mobile);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 30);
        synchronized (backend.lock()) {
            backend.store().table("teamShops").insert(Table.row("shopId", shopOf(user), "creacteDate", "2026-01-01 10:00:00",
                    "dueDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(due.getTime()), "isShow", 1, "isDue", 0));
        }
        HomeActivity home = home(user, null, 0);
        waitUntil("the group-buy record", () -> GoShopDbManager.getInstance(home).getGoShop(BaseActivity.shopId) != null);
        tapTile(home, "拼了么");
        TeamManagerActivity manager = next(home, TeamManagerActivity.class);
        waitUntil("the due date", () -> text(manager, R.id.due_time).startsWith("到期时间："));
        return manager;
    }

    /** In the album the screen opened, ticks the cells at these positions (0 is the camera tile) and taps 完成. */
    private static void pickInAlbum(Activity from, int... cells) {
        Intent intent = nextStarted(from);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.photo_list);
        waitUntil("the album's pictures", () -> grid.getChildCount() == ProductTest.Gallery.pictures.size() + 1);
        for (int cell : cells) {
            tap(grid.getChildAt(cell), R.id.site_image);
        }
        click(album, R.id.header_right);
        shadowOf(from).receiveResult(intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts pictures in the phone's gallery (the album lists them). */
    private static void galleryHolds(String... names) throws Exception {
        ProductTest.Gallery.pictures.clear();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
            ProductTest.Gallery.pictures.add(file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(ProductTest.Gallery.class, "media");
    }

    private List<Map<String, Object>> rows(String table) {
        synchronized (backend.lock()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : backend.store().table(table).all()) {
                out.add(Table.copy(r));
            }
            return out;
        }
    }

    /** Job 96: create team goods with main and detail pictures (a single-buy price above the market price is refused). */
    @Test
    public void job96_createTeamGoods() throws Exception {
        TeamManagerActivity manager = manager("shop96", "13800000096");
        galleryHolds("apple", "box", "orchard");
        click(manager, R.id.add_team_goods);
        TeamCreateActivity create = next(manager, TeamCreateActivity.class);
        assertEquals("添加商品", text(create, R.id.header_title));
        click(create, R.id.goods_image);
        pickInAlbum(create, 1);
        click(create, R.id.add_pics);
        pickInAlbum(create, 2, 3);
        type(create, R.id.goods_name, "红富士苹果");
        type(create, R.id.market_price, "50");
        type(create, R.id.person_price, "60");
        type(create, R.id.stock_num, "100");
        type(create, R.id.goods_intro, "五斤装");
        click(create, R.id.save);
        assertEquals("单买价格不能高于市场价格", ShadowToast.getTextOfLatestToast());
        type(create, R.id.person_price, "39.90");
        click(create, R.id.save);
        TeamGoodsActivity goods = next(create, TeamGoodsActivity.class);
        assertEquals("红富士苹果", text(goods, R.id.goods_name));
        Map<String, Object> saved = rows("teamGoods").get(0);
        List<Map<String, Object>> uploads = rows("uploads");
        assertEquals(3, uploads.size());
        assertTrue(Table.same(39.9, saved.get("personPrice")) && Table.same(50, saved.get("marketPrice"))
                && Table.same(100, saved.get("stockNum")) && Table.same(1, saved.get("categoryId"))
                && Table.same(-1, saved.get("status")));
        assertEquals(uploads.get(0).get("url"), saved.get("image"));
        assertEquals(uploads.get(1).get("url") + "," + uploads.get(2).get("url"), saved.get("pics"));
    }
}
