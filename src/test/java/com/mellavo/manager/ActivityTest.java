package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.FactoryActivity;
import com.mellavo.manager.activity.FactoryApplyActivity;
import com.mellavo.manager.activity.FactoryResultActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.RegistrationActivity;
import com.mellavo.manager.widows.PayPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Table;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activity sign-up and market entry (inventory/jobs.md, J: jobs 77–85). */
public class ActivityTest extends AppTest {

    /** Gives the shop money from a settled order, logs in and opens Home. */
    private HomeActivity home(String user, double money) {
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

    /** Home › the tile (活动报名 or 入驻市场). */
    private static RegistrationActivity hub(HomeActivity home, String tile) {
        GridView grid = home.findViewById(R.id.home_function_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) v.findViewById(R.id.function_name)).getText().toString())) {
                grid.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return next(home, RegistrationActivity.class);
    }

    private long shopOf(String user) {
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    private Map<String, Object> row(String table, String user) {
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table(table).first("shopId", shopOf(user)));
        }
    }

    private double balance(String user) {
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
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

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the wallet in the open pay window. */
    private static void payFromWallet(Activity screen) {
        waitUntil("the pay window", () -> popup(screen) instanceof PayPW && popup(screen).isShowing());
        tap(popup(screen).getContentView(), R.id.pay_by_purse);
    }

    private static void waitForToast(String toast) {
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What another actor does, through the backend's dev API. */
    private void dev(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(backend.url() + pathAndQuery).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.startsWith("{\"code\":1"));
        }
    }

    /** Hub › 工厂直销 › 同意 → the apply form, once its categories are in. */
    private static FactoryApplyActivity factoryForm(RegistrationActivity hub) {
        click(hub, R.id.entry_factory_linear);
        FactoryActivity terms = next(hub, FactoryActivity.class);
        click(terms, R.id.agree);
        FactoryApplyActivity form = next(terms, FactoryApplyActivity.class);
        waitUntil("the categories", () -> ((Spinner) form.findViewById(R.id.select_type)).getAdapter() != null);
        return form;
    }

    /**
     * Job 77: a short wallet is refused by the pay window; with 500 元 the shop applies for factory
     * direct sale in 美妆个护 (300 元 from the wallet); refused by the platform, it re-applies from
     * the result screen.
     */
    @Test
    public void job77_factoryDirectSale() throws Exception {
        registerAccount("shop77", "secret", "13800000077");
        FactoryApplyActivity form = factoryForm(hub(home("shop77", 100), "活动报名"));
        click(form, R.id.agree);
        payFromWallet(form);
        assertEquals("钱包余额不足，请使用支付宝、微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row("cbrlShops", "shop77"));

        HomeActivity home = home("shop77", 400);
        form = factoryForm(hub(home, "活动报名"));
        ((Spinner) form.findViewById(R.id.select_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.agree);
        payFromWallet(form);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertTrue(form.isFinishing());
        Map<String, Object> cbrl = row("cbrlShops", "shop77");
        assertEquals(2L, cbrl.get("categoryId"));
        assertEquals(0, cbrl.get("isPass"));
        assertEquals(200.0, balance("shop77"), 0.001);

        dev("dev/review?table=cbrlShops&isPass=2&remark=%E8%90%A5%E4%B8%9A%E6%89%A7%E7%85%A7%E4%B8%8D%E6%B8%85&id=" + cbrl.get("id"));
        RegistrationActivity hub = hub(home, "活动报名");
        waitUntil("审核失败", () -> "审核失败".equals(text(hub, R.id.entry_factory)));
        click(hub, R.id.entry_factory_linear);
        FactoryResultActivity result = next(hub, FactoryResultActivity.class);
        assertEquals("营业执照不清", text(result, R.id.fail_resonse));
        click(result, R.id.checked_2_back);
        FactoryApplyActivity update = next(result, FactoryApplyActivity.class);
        assertEquals("更新", text(update, R.id.agree));
        waitUntil("the categories", () -> ((Spinner) update.findViewById(R.id.select_type)).getAdapter() != null);
        click(update, R.id.agree);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertEquals(0, row("cbrlShops", "shop77").get("isPass"));
        assertEquals(200.0, balance("shop77"), 0.001);
    }
}
