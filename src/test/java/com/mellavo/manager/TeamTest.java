/*
 * Exercises the group-buy screens from end to end under Robolectric. Each test seeds shops, goods
 * or orders through the UI, through direct inserts into backend tables or through dev endpoints,
 * then drives the activities and popups and checks both the views and the stored rows. Backend
 * tables are touched only inside synchronized(backend.lock()), and rows() reads them through
 * Table.copy under that lock. Started activities are rebuilt from their intents with
 * Robolectric.buildActivity, and returnTo hands a finished screen's result back to the one before
 * it. Lists with pull-to-refresh count their header as a row, so a count of 2 means one item.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.ExpressageActivity;
import com.mellavo.manager.activity.OrderActivity;
import com.mellavo.manager.activity.SingleGoodsTeamActivity;
import com.mellavo.manager.activity.TeamCreateActivity;
import com.mellavo.manager.activity.TeamOrderActivity;
import com.mellavo.manager.activity.TeamOrderBackActivity;
import com.mellavo.manager.activity.TeamOrderBackAddrActivity;
import com.mellavo.manager.activity.TeamOrderBackDetailActivity;
import com.mellavo.manager.activity.TeamOrderDetailActivity;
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
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group-buy (拼团) (inventory/jobs.md, L: jobs 95–102). */
public class TeamTest extends AppTest {

    /** Taps an item of a list or grid (its view from the adapter). */
    private static void tapItem(AdapterView<?> list, int i) {
        // getView with a null convertView inflates a new row rather than the one on screen. It
        // only serves as the view argument, so the item-click listener gets the same position and
        // id a real tap would give.
        View v = list.getAdapter().getView(i, null, list);
        list.performItemClick(v, i, list.getAdapter().getItemId(i));
        // Idling the main looper runs whatever the click listener posted, such as a started
        // activity or a shown popup, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a service package in the open GoShopPW (or none when index is -1) and taps buy. */
    private static void buyPackage(Activity screen, int index) {
        // The package grid and the buy button both live in the content view of the popup currently
        // shown on the screen.
        View view = popup(screen).getContentView();
        // Skipping the grid is how job 95 provokes the toast asking for a service time.
        if (index >= 0) {
            tapItem((GridView) view.findViewById(R.id.type_grid), index);
        }
        tap(view, R.id.buy_service);
    }

    /**
     * Job 95: a shop without the service opens it from Home › 拼了么 (picking no package first is
     * refused), pays 1个月 from the wallet and lands on the group-buy manager with its due date;
     * there it renews for another month.
     */
    @Test
    public void job95_openGroupBuyService() throws Exception {
        // The balance checks below show each month costing 40: the balance reads 60 after opening
        // and 20 after renewing.
        HomeActivity home = home("shop95", "13800000095", 100);
        long id = shopOf("shop95");
        tapTile(home, R.id.home_function_grid, "拼了么");
        TeamApplyActivity apply = next(home, TeamApplyActivity.class);
        assertEquals("开通拼团功能", text(apply, R.id.apply_fight));
        // The click sits inside the condition, so every evaluation taps the button again until the
        // package popup is up.
        waitUntil("the package window", () -> {
            click(apply, R.id.apply_fight);
            return popup(apply) instanceof GoShopPW;
        });
        // A buy with nothing picked is refused, and the next call picks index 0 in the popup that
        // is still open.
        buyPackage(apply, -1);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        buyPackage(apply, 0);
        waitUntil("the pay window", () -> popup(apply) instanceof PayPW);
        tap(popup(apply).getContentView(), R.id.pay_by_purse);
        TeamManagerActivity manager = next(apply, TeamManagerActivity.class);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> team;
        // The balance and the shop's teamShops row are read under one hold of backend.lock().
        synchronized (backend.lock()) {
            assertEquals(60.0, backend.store().balance(id), 0.001);
            team = Table.copy(backend.store().table("teamShops").first("shopId", id));
        }
        String due = (String) team.get("dueDate");
        // Only the first 16 characters of the stored date are shown, dropping the seconds: a value
        // in yyyy-MM-dd HH:mm:ss form shows as yyyy-MM-dd HH:mm.
        waitUntil("the due date", () -> text(manager, R.id.due_time).equals("到期时间：" + due.substring(0, 16)));

        waitUntil("the renewal window", () -> { // renew from the manager: another month
            click(manager, R.id.buy_service);
            return popup(manager) instanceof GoShopPW;
        });
        // Renewal reuses the same popup type; its buy button carries a different label, which
        // tells it apart from the opening flow.
        assertEquals("续费", ((TextView) popup(manager).getContentView().findViewById(R.id.buy_service)).getText().toString());
        buyPackage(manager, 0);
        waitUntil("the pay window", () -> popup(manager) instanceof PayPW);
        tap(popup(manager).getContentView(), R.id.pay_by_purse);
        waitUntil("续费成功", () -> "续费成功".equals(ShadowToast.getTextOfLatestToast()));
        // Renewal extends from the previous due date, not from today. The expected value is the
        // old dueDate plus 30 days in the same format, so a due date 30 days away becomes 60 days
        // away.
        Calendar renewed = Calendar.getInstance();
        renewed.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(due));
        renewed.add(Calendar.DATE, 30);
        synchronized (backend.lock()) {
            assertEquals(20.0, backend.store().balance(id), 0.001);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(renewed.getTime()),
                    backend.store().table("teamShops").first("shopId", id).get("dueDate"));
        }
    }

    /** A shop whose group-buy service runs for another 30 days (job 95), on the group-buy manager. */
    private TeamManagerActivity manager(String user, String mobile) throws Exception {
        serviceRuns(user, mobile);
        return manager(home(user, null, 0));
    }

    /** Registers a shop whose group-buy service runs for another 30 days (job 95). */
    private void serviceRuns(String user, String mobile) throws Exception {
        registerAccount(user, "secret", mobile);
        // The due date is the current clock plus 30 days, so the service is still running whenever
        // the test runs.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 30);
        synchronized (backend.lock()) {
            // Keys follow the backend table's column names exactly as written, including
            // creacteDate.
            backend.store().table("teamShops").insert(Table.row("shopId", shopOf(user), "creacteDate", "2026-01-01 10:00:00",
                    "dueDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(due.getTime()), "isShow", 1, "isDue", 0));
        }
    }

    /** Home › 拼了么 for a shop whose service runs. */
    private TeamManagerActivity manager(HomeActivity home) {
        // The shop's group-buy record must be readable from GoShopDbManager under
        // BaseActivity.shopId before the tile is tapped, so the test waits for it rather than
        // tapping at once.
        waitUntil("the group-buy record", () -> GoShopDbManager.getInstance(home).getGoShop(BaseActivity.shopId) != null);
        tapTile(home, R.id.home_function_grid, "拼了么");
        TeamManagerActivity manager = next(home, TeamManagerActivity.class);
        // The due-time label fills in after a load, so its prefix confirms that the manager has
        // the service record.
        waitUntil("the due date", () -> text(manager, R.id.due_time).startsWith("到期时间："));
        return manager;
    }

    /**
     * Collects every row of the named table through Table.copy while holding backend.lock(), so
     * the list can be inspected after the lock is released. Row order is the table's own order.
     */
    private List<Map<String, Object>> rows(String table) {
        synchronized (backend.lock()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : backend.store().table(table).all()) {
                out.add(Table.copy(r));
            }
            return out;
        }
    }

    /**
     * Job 96: create team goods with main and detail pictures (a single-buy price above the
     * market price is refused), then edit them again (重新编辑).
     */
    @Test
    public void job96_createTeamGoods() throws Exception {
        TeamManagerActivity manager = manager("shop96", "13800000096");
        // Three gallery images are staged. The album picks 1, then 2 and 3, become the main
        // picture and the two detail pictures, which matches the three uploads checked below.
        galleryHolds("apple", "box", "orchard");
        click(manager, R.id.add_team_goods);
        TeamCreateActivity create = next(manager, TeamCreateActivity.class);
        assertEquals("添加商品", text(create, R.id.header_title));
        // The category control gets its adapter only after the categories load. The saved
        // categoryId is then 1.
        waitUntil("the categories", () -> ((AdapterView<?>) create.findViewById(R.id.product_type)).getAdapter() != null);
        click(create, R.id.goods_image);
        pickInAlbum(create, 1);
        click(create, R.id.add_pics);
        pickInAlbum(create, 2, 3);
        type(create, R.id.goods_name, "红富士苹果");
        // A market price of 50 against a single-buy price of 60 trips the rule that the single-buy
        // price may not be higher.
        type(create, R.id.market_price, "50");
        type(create, R.id.person_price, "60");
        type(create, R.id.stock_num, "100");
        type(create, R.id.goods_intro, "五斤装");
        click(create, R.id.save);
        assertEquals("单买价格不能高于市场价格", ShadowToast.getTextOfLatestToast());
        type(create, R.id.person_price, "."); // a lone decimal point counts as no price
        click(create, R.id.save);
        assertEquals("请填写单买价格", ShadowToast.getTextOfLatestToast());
        type(create, R.id.person_price, "39.90");
        saveOnceCompressed(create, R.id.save);
        Intent goodsIntent = nextStarted(create);
        TeamGoodsActivity goods = Robolectric.buildActivity(TeamGoodsActivity.class, goodsIntent).setup().get();
        assertEquals("红富士苹果", text(goods, R.id.goods_name));
        Map<String, Object> saved = rows("teamGoods").get(0);
        List<Map<String, Object>> uploads = rows("uploads");
        assertEquals(3, uploads.size());
        // Prices are stored as numbers, so the typed 39.90 becomes 39.9. New goods start at status
        // -1, before any review.
        assertTrue(Table.same(39.9, saved.get("personPrice")) && Table.same(50, saved.get("marketPrice"))
                && Table.same(100, saved.get("stockNum")) && Table.same(1, saved.get("categoryId"))
                && Table.same(-1, saved.get("status")));
        assertEquals(uploads.get(0).get("url"), saved.get("image"));
        // Detail pictures are joined with a comma in upload order, so pics holds the second
        // upload's url, a comma, then the third upload's url.
        assertEquals(uploads.get(1).get("url") + "," + uploads.get(2).get("url"), saved.get("pics"));

        // The create form is reused with its state, so only the name changes. The save updates the
        // existing row: one teamGoods row remains and the pictures are unchanged.
        click(goods, R.id.edit_again); // 重新编辑: back to the form, which now updates the goods
        returnTo(create, goodsIntent, goods);
        type(create, R.id.goods_name, "烟台红富士苹果");
        click(create, R.id.save);
        TeamGoodsActivity edited = next(create, TeamGoodsActivity.class);
        assertEquals("烟台红富士苹果", text(edited, R.id.goods_name));
        assertEquals(1, rows("teamGoods").size());
        assertEquals("烟台红富士苹果", rows("teamGoods").get(0).get("name"));
        assertEquals(uploads.get(0).get("url"), rows("teamGoods").get(0).get("image"));
        assertEquals(saved.get("pics"), rows("teamGoods").get(0).get("pics"));
    }

    /** Stores team goods of the user's shop (as job 96 leaves them), with these fields set. */
    private long goods(String user, String name, Object... fields) {
        // The defaults mirror what job 96 saves: status -1, no team of either kind, and picture
        // URLs built from backend.url().
        synchronized (backend.lock()) {
            Map<String, Object> g = Table.row("shopId", shopOf(user), "categoryId", 1, "name", name,
                    "image", backend.url() + "img/i/YM0000-apple.png", "pics", backend.url() + "img/i/YM0000-box.png",
                    "description", "五斤装", "marketPrice", 50.0, "personPrice", 39.9, "stockNum", 100, "salesNum", 0,
                    "specs", "", "status", -1, "isOpen", 1, "fixedTeam", 0, "rebateTeam", 0, "teamSum", 0,
                    "teamPrice", 0.0, "teamDueHour", 0, "rebateDueHour", 0, "createTime", "2026-01-02 10:00:00");
            // Fields come as name, value pairs that override the defaults. The test i + 1 < length
            // drops a trailing name that has no value, so the last element of an odd-length list
            // is ignored.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                g.put((String) fields[i], fields[i + 1]);
            }
            // insert returns the stored row with its generated id, which is read as any Number and
            // widened to long.
            return ((Number) backend.store().table("teamGoods").insert(g).get("id")).longValue();
        }
    }

    /**
     * Job 97: new team goods get a headcount team (no due time and a team price above the
     * single-buy price are refused) and a rebate team, and go for review (refused before any team
     * is on).
     */
    @Test
    public void job97_headcountTeamAndReview() throws Exception {
        TeamManagerActivity manager = manager("shop97", "13800000097");
        long id = goods("shop97", "红富士苹果");
        click(manager, R.id.manager_linear); // 管理 › 新建
        ListView list = manager.findViewById(R.id.manager_goods_list);
        waitUntil("the new goods", () -> list.getAdapter().getCount() == 1);
        tapItem(list, 0);
        Intent goodsIntent = nextStarted(manager);
        TeamGoodsActivity goods = Robolectric.buildActivity(TeamGoodsActivity.class, goodsIntent).setup().get();
        assertEquals("请添加人数团", text(goods, R.id.common_team_status));
        // Submitting before any team is set up is refused, and the goods screen stays open.
        click(goods, R.id.save);
        assertEquals("至少开通一种拼团方可提交审核", ShadowToast.getTextOfLatestToast());

        click(goods, R.id.common_team_relative);
        Intent examineIntent = nextStarted(goods);
        TeamGoodsExamineActivity examine = Robolectric.buildActivity(TeamGoodsExamineActivity.class, examineIntent).setup().get();
        assertEquals("开通人数团", text(examine, R.id.header_title));
        // The form shows the single-buy price with two decimals; this is the bound a team price
        // must stay under.
        assertEquals("39.90", text(examine, R.id.person_price));
        type(examine, R.id.team_price, "45");
        type(examine, R.id.team_sum, "3");
        click(examine, R.id.save);
        // With a price and a headcount filled in but no validity picked, the validity check fires
        // before the price check.
        assertEquals("请选择团有效期", ShadowToast.getTextOfLatestToast());
        click(examine, R.id.due_hour);
        // Item 1 of the validity list is 24 hours and is saved as teamDueHour 24. Item 2, used for
        // the rebate team below, is stored as 72.
        tapItem((ListView) popup(examine).getContentView().findViewById(R.id.pws_list_view), 1);
        assertEquals("24小时", text(examine, R.id.due_hour));
        click(examine, R.id.save);
        // The price 45 is above the single-buy price of 39.90, so it is refused; 29.90 then
        // passes.
        assertEquals("团购价格不能高于单买价格", ShadowToast.getTextOfLatestToast());
        type(examine, R.id.team_price, "29.90");
        click(examine, R.id.save);
        waitUntil("the headcount team", () -> examine.isFinishing());
        assertEquals("您已开通人数团！", ShadowToast.getTextOfLatestToast());
        // Handing the result back makes the goods screen reload, which turns the headcount status
        // into the submit-for-review prompt.
        returnTo(goods, examineIntent, examine);
        waitUntil("the goods reloaded", () -> "请提交审核".equals(text(goods, R.id.common_team_status)));
        assertEquals("3人团", text(goods, R.id.team_sum));
        assertEquals("￥29.90", text(goods, R.id.team_price));

        click(goods, R.id.rebate_team_relative); // a rebate team too: one tier, valid 3 days
        Intent rebateIntent = nextStarted(goods);
        TeamGoodsExamineActivity rebate = Robolectric.buildActivity(TeamGoodsExamineActivity.class, rebateIntent).setup().get();
        assertEquals("开通返利团", text(rebate, R.id.header_title));
        ListView tiers = rebate.findViewById(R.id.rebate_team_list);
        waitUntil("a blank tier", () -> tiers.getAdapter().getCount() == 1);
        // The tier row is drawn fresh from the adapter and filled in directly. The save reads
        // these values, and they come back as teamSum 5, backMoney 2.5 and teamerMoney 3.
        View tier = tiers.getAdapter().getView(0, null, tiers);
        ((EditText) tier.findViewById(R.id.team_sum)).setText("5");
        ((EditText) tier.findViewById(R.id.back_money)).setText("2.5");
        ((EditText) tier.findViewById(R.id.teamer_money)).setText("3");
        click(rebate, R.id.due_hour);
        tapItem((ListView) popup(rebate).getContentView().findViewById(R.id.pws_list_view), 2);
        click(rebate, R.id.save);
        // Saving a rebate team asks whether to add more tiers; cancelling finishes with the single
        // tier.
        assertTrue(popup(rebate) instanceof TextViewPW); // 是否添加更多返利团信息
        tap(popup(rebate).getContentView(), R.id.cancle);
        waitUntil("the rebate team", () -> rebate.isFinishing());
        assertEquals("您已开通返利团！", ShadowToast.getTextOfLatestToast());
        returnTo(goods, rebateIntent, rebate);
        waitUntil("the goods reloaded", () -> "请提交审核".equals(text(goods, R.id.rebate_team_status)));
        Map<String, Object> tierSaved = rows("teamRebates").get(0);
        assertTrue(Table.same(5, tierSaved.get("teamSum")) && Table.same(2.5, tierSaved.get("backMoney"))
                && Table.same(3, tierSaved.get("teamerMoney")));

        // With both teams on, the submit succeeds. The row moves to status 0 with fixedTeam and
        // rebateTeam both 1, and its id is unchanged.
        click(goods, R.id.save);
        waitUntil("the review", () -> goods.isFinishing());
        assertEquals("产品已提交审核，请于1个工作日后查看", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = rows("teamGoods").get(0);
        assertTrue(Table.same(0, saved.get("status")) && Table.same(1, saved.get("fixedTeam"))
                && Table.same(3, saved.get("teamSum")) && Table.same(29.9, saved.get("teamPrice"))
                && Table.same(24, saved.get("teamDueHour")) && Table.same(1, saved.get("rebateTeam"))
                && Table.same(72, saved.get("rebateDueHour")) && Table.same(id, saved.get("id")));
        returnTo(manager, goodsIntent, goods); // result 2: the 审核中 tab
        // The same list view now shows the goods under review, so its count of 1 is the goods just
        // submitted.
        waitUntil("the goods under review", () -> list.getAdapter().getCount() == 1);
        assertTrue(manager.findViewById(R.id.review_linear).isSelected());
    }

    /** Taps a button in row i of a list (the row as the list's adapter draws it). */
    private static void tapInRow(ListView list, int i, int id) {
        // The row comes from a fresh getView call, so the tap reaches the button listener the
        // adapter sets for position i, not a view on screen.
        tap(list.getAdapter().getView(i, null, list), id);
    }

    /**
     * Job 98: on 管理, delete new goods; on 通过, close and reopen a team, make a QR code and
     * share the goods.
     */
    @Test
    public void job98_manageTeamGoods() throws Exception {
        // Two goods are seeded, one new and one already passed with a 3-person team, so the new
        // tab and the passed tab each start with exactly one row.
        serviceRuns("shop98", "13800000098");
        long draft = goods("shop98", "香蕉");
        long passed = goods("shop98", "红富士苹果", "status", 1, "fixedTeam", 1, "teamSum", 3, "teamPrice", 29.9, "teamDueHour", 24);
        TeamManagerActivity manager = manager(home("shop98", null, 0));
        ListView onSale = manager.findViewById(R.id.finish_goods_list); // 已上架; row 0 is the pull-to-refresh header
        waitUntil("the goods on sale", () -> onSale.getAdapter().getCount() == 2); // before the tab that replaces them
        click(manager, R.id.manager_linear); // 管理 › 新建
        ListView list = manager.findViewById(R.id.manager_goods_list);
        waitUntil("the new goods", () -> list.getAdapter().getCount() == 1);
        // Deleting removes the row from the list and from teamGoods, where get on its id then
        // returns null.
        tapInRow(list, 0, R.id.red_btn); // 删除商品
        waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        synchronized (backend.lock()) {
            assertEquals(null, backend.store().table("teamGoods").get(draft));
        }

        // The same list view serves the passed tab after the draft is gone, so
        // rows("teamGoods").get(0) below is the passed goods.
        click(manager, R.id.pass_linear);
        waitUntil("the passed goods", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("审核成功", ((TextView) row.findViewById(R.id.goods_status)).getText().toString());
        assertEquals("关闭拼团", ((TextView) row.findViewById(R.id.stop_btn)).getText().toString());
        // The first tap uses the row drawn before the toggle, and the second redraws it so its
        // button reflects the closed state. isOpen goes from 1 to 0 and back to 1.
        tap(row, R.id.stop_btn);
        waitUntil("拼团已关闭", () -> "拼团已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((Number) rows("teamGoods").get(0).get("isOpen")).intValue());
        tapInRow(list, 0, R.id.stop_btn);
        waitUntil("拼团已重新开启", () -> "拼团已重新开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((Number) rows("teamGoods").get(0).get("isOpen")).intValue());

        tapInRow(list, 0, R.id.black_btn); // 生成二维码, size 512X512
        // Tapping item 1 of the size list replaces the list popup with the QR code window.
        tapItem((ListView) popup(manager).getContentView().findViewById(R.id.pws_list_view), 1);
        assertTrue(popup(manager) instanceof QRCodePW);
        popup(manager).dismiss();
        // On a passed row the red button shares the goods, while on a new row it deleted them.
        tapInRow(list, 0, R.id.red_btn); // 分享商品
        assertTrue(popup(manager) instanceof SharePW);
        // Only the passed goods are left, so the first stored row carries its id.
        assertEquals(passed, ((Number) rows("teamGoods").get(0).get("id")).longValue());
    }

    /** Job 99: 我的拼团 lists a group two buyers are in, with its orders; its detail shows who is in and how many are still missing. */
    @Test
    public void job99_myTeamsAndMembers() throws Exception {
        serviceRuns("shop99", "13800000099");
        long id = goods("shop99", "红富士苹果", "status", 1, "fixedTeam", 1, "teamSum", 3, "teamPrice", 29.9, "teamDueHour", 24);
        String opened = dev("dev/teamOrder?goodsId=" + id + "&userName=zhang");
        // The regex keeps only the digits after "groupId": in the response. Because . does not
        // match line breaks, this relies on a one-line response, and if the key is absent the
        // whole string comes back unchanged.
        String group = opened.replaceAll(".*\"groupId\":(\\d+).*", "$1");
        // Passing the returned groupId puts the second buyer into the first buyer's group, so the
        // 3-person group is one person short.
        dev("dev/teamOrder?goodsId=" + id + "&userName=li&groupId=" + group);
        TeamManagerActivity manager = manager(home("shop99", null, 0));
        ListView onSale = manager.findViewById(R.id.finish_goods_list); // 已上架; row 0 is the pull-to-refresh header
        waitUntil("the goods on sale", () -> onSale.getAdapter().getCount() == 2);
        tapInRow(onSale, 1, R.id.red_btn); // 拼团记录
        SingleGoodsTeamActivity record = next(manager, SingleGoodsTeamActivity.class);
        ListView groups = record.findViewById(R.id.my_team_list);
        waitUntil("the goods' groups", () -> groups.getAdapter().getCount() == 2);
        click(manager, R.id.my_team_linear);
        ListView list = manager.findViewById(R.id.my_team_list); // a pull-to-refresh list: row 0 is its header
        // The count of 2 is the header plus the single group.
        waitUntil("my groups", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("zhang", ((TextView) row.findViewById(R.id.teamer_name)).getText().toString());
        assertEquals("正在拼团", ((TextView) row.findViewById(R.id.team_status)).getText().toString());
        assertEquals("29.90", ((TextView) row.findViewById(R.id.team_price)).getText().toString());
        tap(row, R.id.red_btn); // the group's orders
        TeamOrderActivity orders = next(manager, TeamOrderActivity.class);
        ListView orderList = orders.findViewById(R.id.order_back_list); // row 0 is the pull-to-refresh header
        // The count of 3 is the header plus the two orders in this group.
        waitUntil("the group's orders", () -> orderList.getAdapter().getCount() == 3);
        // The row drawn earlier is tapped again, and its other button opens the group detail.
        tap(row, R.id.black_btn);
        TeamDetailsActivity detail = next(manager, TeamDetailsActivity.class);
        // With a teamSum of 3 and two members joined, the detail reports one person missing and
        // lists two members.
        waitUntil("the group", () -> "还差1人组团成功".equals(text(detail, R.id.sheng_ren_btn)));
        assertEquals("1", text(detail, R.id.sheng_ren_ci));
        ListView members = detail.findViewById(R.id.group_user_list);
        waitUntil("the members", () -> members.getAdapter().getCount() == 2);
        click(detail, R.id.header_share);
        assertTrue(popup(detail) instanceof SharePW);
    }

    /** Buyers pay team orders: zhang and li fill a 2-person group (to ship), wang opens another; returns the order ids. */
    private long[] teamOrders(String user) throws Exception {
        // The team size is 2 here, so the first two buyers complete a group and the third opens
        // one alone. That leaves two orders to ship and one still grouping.
        long id = goods(user, "红富士苹果", "status", 1, "fixedTeam", 1, "teamSum", 2, "teamPrice", 29.9, "teamDueHour", 24);
        // Only the first order carries a phone and an address, which job 100 reads back on the
        // order detail.
        String first = dev("dev/teamOrder?goodsId=" + id + "&userName=zhang&phone=13900000001&addr=人民路1号");
        String group = first.replaceAll(".*\"groupId\":(\\d+).*", "$1");
        String second = dev("dev/teamOrder?goodsId=" + id + "&userName=li&quantity=2&groupId=" + group);
        dev("dev/teamOrder?goodsId=" + id + "&userName=wang");
        // Both ids come from a one-line regex. If the key is missing, the whole response is
        // returned and Long.parseLong throws NumberFormatException.
        return new long[] {Long.parseLong(first.replaceAll(".*\"orderId\":(\\d+).*", "$1")),
                Long.parseLong(second.replaceAll(".*\"orderId\":(\\d+).*", "$1"))};
    }

    /** Job 100: the 订单 tab counts orders by status, lists those to ship and opens one. */
    @Test
    public void job100_teamOrders() throws Exception {
        serviceRuns("shop100", "13800000100");
        long[] orders = teamOrders("shop100");
        TeamManagerActivity manager = manager(home("shop100", null, 0));
        click(manager, R.id.my_order_linear); // 拼团中
        ListView list = manager.findViewById(R.id.goods_order_list);
        // This list has no header row: one order is still grouping and, below, two are to ship.
        waitUntil("the orders in a group", () -> list.getAdapter().getCount() == 1);
        waitUntil("the counts", () -> !text(manager, R.id.teaming_num).isEmpty());
        assertEquals("1", text(manager, R.id.teaming_num));
        assertEquals("2", text(manager, R.id.wait_send_num));
        click(manager, R.id.wait_send_linear);
        waitUntil("the orders to ship", () -> list.getAdapter().getCount() == 2);
        tapItem(list, 1); // newest first: zhang's order is the last
        TeamOrderDetailActivity detail = next(manager, TeamOrderDetailActivity.class);
        waitUntil("the order", () -> "zhang".equals(text(detail, R.id.customer_name)));
        assertEquals("买家已支付款项，组团成成功！", text(detail, R.id.order_status));
        assertEquals("13900000001", text(detail, R.id.customer_phone));
        // The paid price shows with two decimals and a unit suffix, so 29.9 is shown as 29.90元.
        assertEquals("29.90元", text(detail, R.id.pay_price));
        // The order id travels as a long intent extra; the 0 here is only the default for a
        // missing extra.
        assertEquals(orders[0], detail.getIntent().getLongExtra("orderId", 0));
    }

    /** Job 101: ship an order from the 待发货 list (no courier company typed is refused). */
    @Test
    public void job101_shipTeamOrder() throws Exception {
        serviceRuns("shop101", "13800000101");
        long[] orders = teamOrders("shop101");
        TeamManagerActivity manager = manager(home("shop101", null, 0));
        click(manager, R.id.my_order_linear);
        ListView list = manager.findViewById(R.id.goods_order_list);
        waitUntil("the orders in a group", () -> list.getAdapter().getCount() == 1); // before the tab that replaces them
        click(manager, R.id.wait_send_linear);
        waitUntil("the orders to ship", () -> list.getAdapter().getCount() == 2);
        tapInRow(list, 0, R.id.red_btn); // 发货: li's order
        Intent shipIntent = nextStarted(manager);
        ExpressageActivity ship = Robolectric.buildActivity(ExpressageActivity.class, shipIntent).setup().get();
        // A tracking number on its own is refused; the courier company must be typed too.
        type(ship, R.id.edit_logistics, "SF1234567");
        click(ship, R.id.header_right);
        assertEquals("请输入快递公司！", ShadowToast.getTextOfLatestToast());
        type(ship, R.id.edit_express, "顺丰速运");
        click(ship, R.id.header_right);
        // The screen finishes once the shipment is accepted, and the test waits for that.
        waitUntil("发货成功", () -> ship.isFinishing());
        assertEquals("发货成功 !", ShadowToast.getTextOfLatestToast());
        returnTo(manager, shipIntent, ship); // result 3: the orders reload
        // Shipping moves one order from to-ship into to-receive, so the counts go from 2 and 0 to
        // 1 and 1. The order's status becomes 3, with the typed courier and number stored.
        waitUntil("one order left to ship", () -> list.getAdapter().getCount() == 1 && "1".equals(text(manager, R.id.wait_send_num)));
        assertEquals("1", text(manager, R.id.wait_recive_num));
        Map<String, Object> shipped;
        synchronized (backend.lock()) {
            shipped = Table.copy(backend.store().table("teamOrders").get(orders[1]));
        }
        assertTrue(Table.same(3, shipped.get("status")) && "顺丰速运".equals(shipped.get("deliveryName"))
                && "SF1234567".equals(shipped.get("deliveryNum")));
    }

    /**
     * Job 102: Home › 我的订单 › 拼团退单: refund one order at once; agree to a return by giving the
     * return address (a bad mobile number is refused).
     */
    @Test
    public void job102_refundAndReturn() throws Exception {
        serviceRuns("shop102", "13800000102");
        long[] orders = teamOrders("shop102");
        // Reject type 2 asks for a refund only, on the first order; type 1 asks for a return with
        // refund, on the second. The two row labels checked below match these.
        dev("dev/teamReject?orderId=" + orders[0] + "&rejectType=2&reason=不想要了");
        dev("dev/teamReject?orderId=" + orders[1] + "&rejectType=1&reason=发错货");
        OrderActivity hub = orderHub("shop102");
        click(hub, R.id.team_order_back_layout);
        TeamOrderBackActivity backs = next(hub, TeamOrderBackActivity.class);
        ListView list = backs.findViewById(R.id.order_back_list); // row 0 is the pull-to-refresh header
        // The count of 3 is the header plus the two open requests.
        waitUntil("the open requests", () -> list.getAdapter().getCount() == 3);
        // Row 2 holds the refund request and row 1 the return, the reverse of the order in which
        // they were filed.
        View refundRow = list.getAdapter().getView(2, null, list);
        assertEquals("买家退款申请", ((TextView) refundRow.findViewById(R.id.order_reject_type)).getText().toString());
        tap(refundRow, R.id.handle);
        Intent refundIntent = nextStarted(backs);
        TeamOrderBackDetailActivity refund = Robolectric.buildActivity(TeamOrderBackDetailActivity.class, refundIntent).setup().get();
        waitUntil("the request", () -> "申请服务：退款".equals(text(refund, R.id.reject_type)));
        // Agreeing to a refund completes it at once. The request is stored with status 100 and the
        // team price 29.9 as rejectMoney, and the order's status also becomes 100.
        click(refund, R.id.agree_reject);
        waitUntil("the refund", () -> refund.isFinishing());
        assertEquals("退款操作已完成", ShadowToast.getTextOfLatestToast());
        returnTo(backs, refundIntent, refund);

        View returnRow = list.getAdapter().getView(1, null, list);
        assertEquals("买家退货退款申请", ((TextView) returnRow.findViewById(R.id.order_reject_type)).getText().toString());
        tap(returnRow, R.id.handle);
        TeamOrderBackDetailActivity detail = next(backs, TeamOrderBackDetailActivity.class);
        waitUntil("the request", () -> "申请服务：退货退款".equals(text(detail, R.id.reject_type)));
        // Agreeing to a return needs a return address, so it opens the address form instead of
        // finishing.
        click(detail, R.id.reject_agree);
        TeamOrderBackAddrActivity addr = next(detail, TeamOrderBackAddrActivity.class);
        type(addr, R.id.reject_name, "王店长");
        // A five-digit number fails the mobile format check; an 11-digit mobile number then
        // passes.
        type(addr, R.id.reject_phone, "12345");
        type(addr, R.id.reject_addr, "解放路8号");
        click(addr, R.id.reject_goods);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(addr, R.id.reject_phone, "13800000102");
        click(addr, R.id.reject_goods);
        waitUntil("the return address", () -> addr.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // rows keeps the table's order, so index 0 is the refund request. Index 1, the return,
        // ends at status 3 with the typed name, mobile and address.
        List<Map<String, Object>> rejects = rows("teamRejects");
        assertTrue(Table.same(100, rejects.get(0).get("status")) && Table.same(29.9, rejects.get(0).get("rejectMoney")));
        assertEquals(100, ((Number) rows("teamOrders").get(0).get("status")).intValue());
        assertTrue(Table.same(3, rejects.get(1).get("status")) && "王店长".equals(rejects.get(1).get("reName"))
                && "13800000102".equals(rejects.get(1).get("reMobile")) && "解放路8号".equals(rejects.get(1).get("reAddress")));
    }
}
