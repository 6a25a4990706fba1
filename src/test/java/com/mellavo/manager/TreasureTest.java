package com.mellavo.manager;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mellavo.manager.activity.GoShopApplyActivity;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;




import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One-yuan treasure (一元夺宝) (inventory/jobs.md, M: jobs 103–107). The cluster is an orphan: nothing
 * starts GoShopApplyActivity, so each test logs in and opens it as the cluster's entry.
 */
public class TreasureTest extends AppTest {

    /** Registers, gets money into the wallet (a settled order), logs in; returns the treasure entry screen. */
    private GoShopApplyActivity apply(String user, String mobile, double money) throws Exception {
        if (mobile != null) {
            registerAccount(user, "secret", mobile);
        }
        if (money > 0) {
            synchronized (backend.lock()) {
                backend.store().credit(shopOf(user), money, "订单结算");
            }
        }
        logIn(user, "secret");
        return Robolectric.buildActivity(GoShopApplyActivity.class).setup().get();
    }

    private double balance(String user) {
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
        }
    }

    /** Picks a package in the open GoShopPW (none when index is -1) and taps buy. */
    private static void buyPackage(Activity screen, int index) {
        View view = popup(screen).getContentView();
        if (index >= 0) {
            GridView grid = view.findViewById(R.id.type_grid);
            grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        }
        tap(view, R.id.buy_service);
    }

    private static void openPackages(Activity screen, int button) {
        waitUntil("the package window", () -> {
            click(screen, button);
            return popup(screen) instanceof GoShopPW && popup(screen).isShowing();
        });
    }

    private static void waitForToast(String toast) {
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Job 103: buying with no package picked is refused; a year (500 元) with 100 元 in the wallet
     * asks to recharge; a month (50 元) is bought from the wallet, and the screen turns to renewal.
     */
    @Test
    public void job103_buyTreasureService() throws Exception {
        GoShopApplyActivity apply = apply("shop103", "13800000103", 100);
        assertEquals("一元夺宝", text(apply, R.id.header_title));
        openPackages(apply, R.id.join_go_shop);
        buyPackage(apply, -1);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        buyPackage(apply, 1);
        assertTrue(popup(apply) instanceof TextViewPW);
        assertEquals("您的钱包余额不足，是否去充值？",
                ((TextView) popup(apply).getContentView().findViewById(R.id.dialog_msg)).getText().toString());
        assertEquals(100.0, balance("shop103"), 0.001);

        openPackages(apply, R.id.join_go_shop);
        buyPackage(apply, 0);
        waitForToast("加入成功");
        waitUntil("the renewal button", () -> text(apply, R.id.join_go_shop).equals("我要续费"));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.my_go_shop).getVisibility());
        assertEquals(50.0, balance("shop103"), 0.001);
        synchronized (backend.lock()) {
            assertEquals(0, backend.store().table("goShops").first("shopId", shopOf("shop103")).get("isDue"));
        }
    }
}
