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
}
