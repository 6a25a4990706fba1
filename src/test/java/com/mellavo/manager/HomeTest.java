/*
 * Robolectric tests that register a shop account, seed the backend store, then drive the home
 * screen, its more page, the sharing popups and the feedback forms. Assertions check views,
 * toasts, the clipboard, broadcasts and the intents each tap starts. Every store write or read is
 * wrapped in synchronized on backend.lock(). Loads that finish later are polled with waitUntil
 * before asserting. Robolectric only records started activities, so a test takes the next started
 * intent and builds the target activity from it itself.
 */
package com.mellavo.manager;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mellavo.manager.activity.AboutActivity;
import com.mellavo.manager.activity.AdsWebActivity;
import com.mellavo.manager.activity.FeedbackActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.ShopManagerActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.db.CityDbManager;
import com.mellavo.manager.listener.DemoIntentService;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Store;
import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home dashboard, sharing, preview, more page and feedback (inventory/jobs.md, B and P). */
public class HomeTest extends AppTest {

    /** Home › 更多: the more page, from the intent the tile starts. */
    private static AboutActivity more(HomeActivity home) {
        // The 更多 tile starts the about screen.
        tapTile(home, R.id.home_bottom_grid, "更多");
        // setup() drives the activity through create, start and resume, so its views and loads
        // exist before the caller uses it.
        return Robolectric.buildActivity(AboutActivity.class, nextStarted(home)).setup().get();
    }

    /** Job 8: the dashboard shows the shop, wallet, frozen money, today's visitors, ads and tiles. */
    @Test
    public void job8_dashboardShowsShopCountsAdsAndTiles() throws Exception {
        registerAccount("shop08", "secret", "13800000008");
        long id = shopOf("shop08");
        // Two visits are dated now and one in 2020, so today's count must be 2, not 3. The credit
        // of 30 and the held 12.5 come back formatted to two places as "30.00" and "12.50".
        synchronized (backend.lock()) { // buyers visited, money was settled and held
            backend.store().table("shops").get(id).put("weixin", "wx_shop08");
            backend.store().credit(id, 30, "订单结算");
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", Store.now()));
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", Store.now()));
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", "2020-01-01 10:00:00"));
            backend.store().table("frozen").insert(Table.row("shopId", id, "type", 0, "money", 12.5, "isDelete", 0));
        }
        HomeActivity home = home("shop08");
        // Both counts must be present before the asserts, because the screen fills them in after
        // the activity is built.
        waitUntil("the shop's counts", () -> "2".equals(text(home, R.id.home_shop_visit))
                && "12.50".equals(text(home, R.id.home_shop_frozen)));
        assertEquals("微信号：wx_shop08", text(home, R.id.home_shop_weixin));
        assertEquals("30.00", text(home, R.id.home_shop_price));
        ViewPager ads = home.findViewById(R.id.home_viewpager);
        // The ad pager's adapter is set only once the ad list arrives, so its count can be read
        // only after this wait.
        waitUntil("the ads", () -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());
        // Clicking the first page's image opens the ad's page in AdsWebActivity, which is built
        // here to read the URL its web view loaded.
        ads.getChildAt(0).findViewById(R.id.imageview).performClick();
        AdsWebActivity ad = Robolectric.buildActivity(AdsWebActivity.class, nextStarted(home)).setup().get();
        assertEquals(backend.url() + "page/promotion.html", shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
        // The function grid is expected to hold 12 tiles.
        assertEquals(12, ((GridView) home.findViewById(R.id.home_function_grid)).getAdapter().getCount());
        // push started: Getui hands its client id to the app's intent service
        Intent push = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), push.getComponent().getClassName());
        // the city list is read from assets/ycscity.xml a second after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, CityDbManager.getInstance(home).getCityCount());

        // The help tile passes its page to WebActivity in the webUrl extra rather than loading it
        // itself.
        tapTile(home, R.id.home_bottom_grid, "帮助中心");
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "page/help.html", web.getStringExtra("webUrl"));

        // a single back press only warns
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: share the shop's link (copied), its QR code (no share app here); a QR code cannot be copied. */
    @Test
    public void job9_shareShopLinkAndQrCode() throws Exception {
        registerAccount("shop09", "secret", "13800000009");
        long id = shopOf("shop09");
        synchronized (backend.lock()) { // the shop has its logo (job 11)
            backend.store().table("shops").get(id).put("image", backend.url() + "img/i/YM0000-logo09.png");
        }
        HomeActivity home = home("shop09");

        // Copying the share link puts the storefront address plus the shop id on the clipboard.
        tapTile(home, R.id.home_function_grid, "微店分享");
        tapShare(popup(home), "复制链接");
        assertEquals("复制成功.", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.storefront.example/" + id, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The QR popup is opened only after the logo background is set, so it is built with the
        // logo in place.
        waitUntil("the logo", () -> home.findViewById(R.id.home_shop_logo).getBackground() != null);
        click(home, R.id.home_shop_qr_code);
        PopupWindow qr = popup(home);
        assertTrue(qr instanceof QRCodePW);
        // The QR popup's share button opens a SharePW. The same 复制链接 entry then gives "二维码无法复制"
        // instead of a copied link.
        qr.getContentView().findViewById(R.id.share).performClick();
        PopupWindow share = popup(home);
        assertTrue(share instanceof SharePW);
        tapShare(share, "复制链接");
        assertEquals("二维码无法复制", ShadowToast.getTextOfLatestToast());
        // WeChat sharing reports failure because no share app is present in the test.
        tapShare(share, "微信");
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());

        click(home, R.id.home_shop_qr_code);
        // Saving the QR image writes a file and broadcasts a media-scanner request for it. The
        // last broadcast is therefore the one to check, and its path must name a non-empty file.
        popup(home).getContentView().findViewById(R.id.save).performClick();
        List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
        Intent saved = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saved.getAction());
        assertTrue(new File(saved.getData().getPath()).length() > 0);
    }

    /** Job 10: 微店管理 › 预览 opens the shop's public page. */
    @Test
    public void job10_previewStorefront() throws Exception {
        registerAccount("shop10", "secret", "13800000010");
        HomeActivity home = home("shop10");
        // 微店管理 starts ShopManagerActivity, which is built from that intent so its preview row can
        // be clicked.
        tapTile(home, R.id.home_function_grid, "微店管理");
        Intent manage = nextStarted(home);
        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class, manage).setup().get();
        click(manager, R.id.shop_info_preview_layout);
        Intent web = nextStarted(manager);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The preview title is the shop name, which here is the registered user name. The URL is
        // the public shop site followed by the shop id.
        assertEquals("shop10", web.getStringExtra("webTitle"));
        assertEquals("http://www.shop-site.example/" + shopOf("shop10"), web.getStringExtra("webUrl"));
    }

    /** Job 117: 更多 lists the about-us links, opens one, and offers the newer version for download. */
    @Test
    public void job117_morePageLinksAndVersionCheck() throws Exception {
        registerAccount("shop117", "secret", "13800000117");
        AboutActivity about = more(home("shop117"));
        ListView links = about.findViewById(R.id.about_list);
        // The about list fills in after the page loads, so it is read only once it has 3 entries.
        waitUntil("the about-us links", () -> links.getAdapter().getCount() == 3);
        // Position 0 is 关于我们. Its click starts WebActivity with that title and the about page URL.
        links.performItemClick(null, 0, 0);
        Intent web = nextStarted(about);
        assertEquals("关于我们", web.getStringExtra("webTitle"));
        assertEquals(backend.url() + "page/about.html", web.getStringExtra("webUrl"));

        click(about, R.id.about_check_version);
        // The check finds version 1.1. The dialog's positive button starts an intent whose data is
        // the apk download URL.
        AlertDialog dialog = showing(AlertDialog.class); // the new version
        assertEquals("发现新版本 V1.1", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(backend.url() + "download/manager-1.1.apk", nextStarted(about).getDataString());
    }

    /**
     * Job 118: 更多 › 需求反馈 sends the text to the platform; so does the feedback screen (an orphan,
     * opened by intent), which refuses the same text twice.
     */
    @Test
    public void job118_sendFeedback() throws Exception {
        registerAccount("shop118", "secret", "13800000118");
        AboutActivity about = more(home("shop118"));
        click(about, R.id.about_feedback);
        // 需求反馈 opens a popup form. Its sure button sends the text typed into dialog_msg.
        View form = popup(about).getContentView();
        ((EditText) form.findViewById(R.id.dialog_msg)).setText("希望能批量上架商品");
        form.findViewById(R.id.sure).performClick();
        // The popup's thanks has no final "！" and the feedback screen's has one, so each wait
        // matches its own form.
        waitUntil("the thanks", () -> "感谢您的反馈！我们会努力做得更好".equals(ShadowToast.getTextOfLatestToast()));

        // FeedbackActivity is built with no intent, since no screen here starts it.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.morefeed_back_et, "希望增加订单导出");
        click(feedback, R.id.more_feed_back_btn_suggestion);
        waitUntil("the thanks", () -> "感谢您的反馈！我们会努力做得更好！".equals(ShadowToast.getTextOfLatestToast()));
        // A second send of unchanged text only sets an error on the field, so the table keeps
        // exactly 2 rows.
        click(feedback, R.id.more_feed_back_btn_suggestion);
        assertEquals("您已提交过这条信息！", ((EditText) feedback.findViewById(R.id.morefeed_back_et)).getError().toString());
        synchronized (backend.lock()) {
            List<Map<String, Object>> sent = backend.store().table("feedback").all();
            assertEquals(2, sent.size());
            assertEquals("希望能批量上架商品", sent.get(0).get("content"));
            assertEquals("希望增加订单导出", sent.get(1).get("content"));
            Object user = backend.store().table("users").first("userName", "shop118").get("id");
            // Table.same compares each stored userId with the user's id, tying both rows to
            // shop118.
            assertTrue(Table.same(sent.get(0).get("userId"), user) && Table.same(sent.get(1).get("userId"), user));
        }
    }
}
