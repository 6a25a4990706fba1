package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Table.num;
import static backend.Table.round;
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;

/**
 * Marketing and promotion, statistics: sincerity and crown grades paid from the
 * wallet, commission and alliance (union) promotion with their flows, picture-text posts (微说),
 * discount notices, daily statistics, the recruitment post.
 *
 * <pre>
 * (shopTool/getShopRankPay, the seed shopRankPay, is ShopRoutes')
 * POST weidianPay/beCredibleShop   sessionId, shopId          → PayRecord (credibleShopValue), pending in "payRecords"
 * POST shopTool/beCredibleShop     sessionId, shopId          → wallet pays credibleShopValue; grade 2
 * POST weidianPay/beVipShop        sessionId, shopId          → PayRecord (vipShopValue + vipShopPay)
 * POST shopTool/beVipShop          sessionId, shopId          → wallet pays fee + deposit; the deposit is held in "frozen"; grade 3
 *      (both need the shop certified: a "shopRanks" row with isChecked 1, or grade ≥ 1)
 * POST weidianPay/publishCommissionSpread sessionId, shopId, proportion, days → PayRecord (50 元)
 * POST shopService2/publishCommissionSpread sessionId, shopId, proportion (1–50), days
 *      → a "commissionSpreads" row; free for grade ≥ 2, else the wallet pays 50 元
 * POST shopService2/findSelfCommissionSpread  sessionId, shopId, pageNo, row → my commission spreads (CommissionInfo)
 * POST shopService2/commissionSpreadManageAjax sessionId, shopId, pageNo, row → other shops' spreads, with my exclusiveAk
 * POST shopService2/commissionSpreadIncomeTotal|OutlayTotal  → Double, sums of "commissionFlows".gainMoney
 * POST shopService2/commissionSpreadIncomeAjax|OutlayAjax    → CommissionAjax rows (income: I promoted; outlay: my spread paid)
 * POST shopService2/findSelfUnionSpread        sessionId, shopId, pageNo, row → my union spreads (UnionInfo)
 * POST shopService2/unionSpreadManageAjax      sessionId, shopId, pageNo, row → other shops' union spreads, state 0 new / 1 joined / 2 left
 * POST shopService2/joinUnionSpread | cancelUnionSpread  sessionId, shopId, unionSprId → "unionMembers" state 1 / 2
 * GET  shopService/unionSpreadPage             sessionId, shopId → the 联盟推广 page (a form that calls publishUnionSpread, then window.android.close())
 * POST shopService2/publishUnionSpread         sessionId, shopId, thousandTimesOfMoney (元 per 1000 clicks), thousandTimes
 *      → a "unionSpreads" row; the wallet pays price × thousandTimes
 * POST shopService2/unionSpreadIncomeTotal|OutlayTotal → Double, sums of "unionFlows".gainMoney
 * POST shopService2/unionSpreadIncomeAjax|OutlayAjax   → AllianceAjax rows (income: clicks on my page for others; outlay: clicks paid by me)
 * POST weiTalk/weiTalkList   sessionId, shopId, pageNo       → the shop's "weiTalks", newest first
 * POST weiTalk/getWeiTalk    sessionId, id                   → WeiTalk with weiTalkInfos read from its content
 * POST weiTalk/insertWeiTalk sessionId, shopId, title, image, content → isPass 0 (the platform reviews it)
 * POST weiTalk/updateWeiTalk sessionId, id, title, image, content     → isPass 0 again
 * POST weiTalk/deleteWeiTalk sessionId, id
 * POST shopTool/spreadList   sessionId, shopId               → the shop's "discounts" (code 1 with [] when none)
 * POST shopTool/addSpread    sessionId, shopId, shopName, startDate, endDate, content
 * POST shopTool/updateSpread sessionId, id, startDate, endDate, content
 * POST shopTool/deleteSpread sessionId, spreadId
 * POST shopService/shopVisitor | shopOrderCount | shopOrderMoneyCount  sessionId, shopId, visitMonth "yyyy-MM"
 *      → one DataDetail per day of the month up to today, counted from "visits" and "orders" (as HomeRoutes)
 * POST shopTool/listRecuit | addRecuitMent | updateRecuitMent | deleteRecuitMent → the shop's one "recruits" row
 * POST weixin/wxPay | NetPayMent_queryPayStatus  sessionId, shopId, payId → WXPay / code 1 only for a paid record
 *      (WeChat never pays one here; uploads and alipay/alipayPay are ShopRoutes')
 * GET  dev/commissionOrder?exclusiveAk=…&amp;money=…   a buyer pays an order through a promoter's link → a commissionFlows row
 * GET  dev/unionClicks?unionSprId=…&amp;shopId=…&amp;clicks=…  buyers click a union ad on a member shop → a unionFlows row
 * GET  dev/passWeiTalk?id=…                           the platform approves a post (isPass 1)
 * </pre>
 */
final class PromotionRoutes implements Area {

    private static final double COMMISSION_FEE = 50.0;

    PromotionRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("weidianPay/beCredibleShop", c -> payRecord(c, "beCredibleShop", "诚信店铺", credibleFee(c)));
        r.user("shopTool/beCredibleShop", this::beCredible);
        r.user("weidianPay/beVipShop", c -> payRecord(c, "beVipShop", "皇冠店铺", vipFee(c)));
        r.user("shopTool/beVipShop", this::beVip);

        r.user("weidianPay/publishCommissionSpread", c -> {
            proportion(c);
            return payRecord(c, "publishCommissionSpread", "佣金推广", COMMISSION_FEE);
        });
        r.user("shopService2/publishCommissionSpread", this::publishCommission);
        r.user("shopService2/findSelfCommissionSpread", c -> Reply.page(commissions(c, true), c));
        r.user("shopService2/commissionSpreadManageAjax", c -> Reply.page(commissions(c, false), c));
        r.user("shopService2/commissionSpreadIncomeTotal", c -> Reply.ok(sum(flows(c, "commissionFlows", "forSpreadShopId"))));
        r.user("shopService2/commissionSpreadOutlayTotal", c -> Reply.ok(sum(flows(c, "commissionFlows", "isSpreadShopId"))));
        r.user("shopService2/commissionSpreadIncomeAjax", c -> Reply.page(flows(c, "commissionFlows", "forSpreadShopId"), c));
        r.user("shopService2/commissionSpreadOutlayAjax", c -> Reply.page(flows(c, "commissionFlows", "isSpreadShopId"), c));

        r.user("shopService2/publishUnionSpread", this::publishUnion);
        r.user("shopService/unionSpreadPage", this::unionPage);
        r.user("shopService2/findSelfUnionSpread", c -> Reply.page(unions(c, true), c));
        r.user("shopService2/unionSpreadManageAjax", c -> Reply.page(unions(c, false), c));
        r.user("shopService2/joinUnionSpread", c -> member(c, 1));
        r.user("shopService2/cancelUnionSpread", c -> member(c, 2));
        r.user("shopService2/unionSpreadIncomeTotal", c -> Reply.ok(sum(flows(c, "unionFlows", "forSpreadShopId"))));
        r.user("shopService2/unionSpreadOutlayTotal", c -> Reply.ok(sum(flows(c, "unionFlows", "isSpreadShopId"))));
        r.user("shopService2/unionSpreadIncomeAjax", c -> Reply.page(flows(c, "unionFlows", "forSpreadShopId"), c));
        r.user("shopService2/unionSpreadOutlayAjax", c -> Reply.page(flows(c, "unionFlows", "isSpreadShopId"), c));

        r.user("weiTalk/weiTalkList", this::weiTalkList);
        r.user("weiTalk/getWeiTalk", this::getWeiTalk);
        r.user("weiTalk/insertWeiTalk", this::insertWeiTalk);
        r.user("weiTalk/updateWeiTalk", this::updateWeiTalk);
        r.user("weiTalk/deleteWeiTalk", c -> {
            c.store().table("weiTalks").remove((Long) ownRow(c, "weiTalks", c.longParam("id", 0)).get("id"));
            return Reply.ok();
        });

        r.user("shopTool/spreadList", this::discountList);
        r.user("shopTool/addSpread", this::addDiscount);
        r.user("shopTool/updateSpread", this::updateDiscount);
        r.user("shopTool/deleteSpread", c -> {
            c.store().table("discounts").remove((Long) ownRow(c, "discounts", c.longParam("spreadId", 0)).get("id"));
            return Reply.ok();
        });

        r.user("shopService/shopVisitor", c -> daily(c, "visitor"));
        r.user("shopService/shopOrderCount", c -> daily(c, "order"));
        r.user("shopService/shopOrderMoneyCount", c -> daily(c, "money"));

        r.user("shopTool/listRecuit", this::listRecruit);
        r.user("shopTool/addRecuitMent", this::addRecruit);
        r.user("shopTool/updateRecuitMent", this::updateRecruit);
        r.user("shopTool/deleteRecuitMent", this::deleteRecruit);

        // third-party pay of a pay record (PayPW): WeChat never completes here, so a record stays
        // unpaid (uploads and alipay/alipayPay are ShopRoutes')
        r.user("weixin/wxPay", this::wxPay);
        r.user("NetPayMent_queryPayStatus", this::payStatus);

        r.open("dev/commissionOrder", this::devCommissionOrder);
        r.open("dev/unionClicks", this::devUnionClicks);
        r.open("dev/passWeiTalk", c -> {
            Map<String, Object> talk = c.store().table("weiTalks").get(c.longParam("id", 0));
            if (talk == null) {
                return Reply.fail("该图文不存在");
            }
            talk.put("isPass", 1);
            return Reply.ok();
        });
    }

    // ---- grades ---------------------------------------------------------------------------------

    private static Map<String, Object> rankPay(Call c) {
        return c.store().seed("shopRankPay").get(0);
    }

    private static double credibleFee(Call c) {
        return num(rankPay(c).get("credibleShopValue"));
    }

    private static double vipFee(Call c) {
        return num(rankPay(c).get("vipShopValue")) + num(rankPay(c).get("vipShopPay"));
    }

    /** The shop's own pay record named by payId, or code 0. */
    private static Map<String, Object> ownPayRecord(Call c) {
        Map<String, Object> rec = c.store().table("payRecords").get(c.longParam("payId", 0));
        if (rec == null || !Table.same(rec.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("支付记录不存在");
        }
        return rec;
    }

    /** WXPay: the request the WeChat SDK is handed (no WeChat here, so it never completes). */
    private Reply wxPay(Call c) {
        Map<String, Object> rec = ownPayRecord(c);
        return Reply.ok(Table.row("appid", "wx0000000000000000", "partnerid", "1000000000",
                "prepayid", "prepay" + rec.get("id"), "noncestr", Store.token().substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.token()));
    }

    /** code 1 once the record was paid, else code 0. */
    private Reply payStatus(Call c) {
        return num(ownPayRecord(c).get("isPay")) == 1 ? Reply.ok() : Reply.fail("未支付");
    }

    private static int grade(Map<String, Object> shop) {
        return (int) num(shop.get("grade"));
    }

    private static void checkCertified(Call c, Map<String, Object> shop) {
        if (grade(shop) >= 1) {
            return;
        }
        Map<String, Object> rank = c.store().table("shopRanks").first("shopId", shop.get("id"));
        if (rank == null || num(rank.get("isChecked")) != 1) {
            throw new Reply.Fail("您的店铺还未通过实名认证");
        }
    }

    private Reply beCredible(Call c) {
        Map<String, Object> shop = c.store().table("shops").get(c.ownShopId());
        checkCertified(c, shop);
        if (grade(shop) >= 2) {
            return Reply.fail("您已加入诚信店铺");
        }
        payFromWallet(c, c.ownShopId(), "beCredibleShop", "加入诚信店铺", credibleFee(c));
        shop.put("grade", 2);
        return Reply.ok();
    }

    private Reply beVip(Call c) {
        Map<String, Object> shop = c.store().table("shops").get(c.ownShopId());
        checkCertified(c, shop);
        if (grade(shop) >= 3) {
            return Reply.fail("您已加入皇冠店铺");
        }
        payFromWallet(c, c.ownShopId(), "beVipShop", "加入皇冠店铺", vipFee(c));
        double deposit = num(rankPay(c).get("vipShopPay"));
        c.store().table("frozen").insert(Table.row(
                "shopId", shop.get("id"), "type", 0, "money", deposit, "isDelete", 0,
                "way", "皇冠店铺保证金", "createDate", Store.now()));
        shop.put("grade", 3);
        return Reply.ok();
    }

    // ---- commission promotion ------------------------------------------------------------------

    private static int proportion(Call c) {
        long p = c.longParam("proportion", 0);
        if (p < 1 || p > 50) {
            throw new Reply.Fail("佣金比例 1-50 之间 的整数！");
        }
        return (int) p;
    }

    private Reply publishCommission(Call c) {
        long shopId = c.ownShopId();
        int proportion = proportion(c);
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        if (grade(shop) < 2) {
            payFromWallet(c, shopId, "publishCommissionSpread", "发布佣金推广", COMMISSION_FEE);
        }
        Map<String, Object> mine = c.store().table("commissionSpreads").first("shopId", shopId);
        if (mine == null) {
            mine = c.store().table("commissionSpreads").insert(Table.row("shopId", shopId));
        }
        mine.put("proportion", proportion);
        mine.put("days", c.longParam("days", 9999));
        mine.put("publishTime", Store.now());
        mine.put("state", 1);
        return Reply.ok();
    }

    /** The key that marks a promoter's link to another shop's commission spread. */
    private static String exclusiveAk(long spreadId, long promoterShopId) {
        return "c" + spreadId + "s" + promoterShopId;
    }

    private static List<Map<String, Object>> commissions(Call c, boolean mine) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : c.store().table("commissionSpreads").all()) {
            boolean own = Table.same(s.get("shopId"), shopId);
            if (own != mine || num(s.get("state")) != 1) {
                continue;
            }
            Map<String, Object> shop = c.store().table("shops").get((long) num(s.get("shopId")));
            long id = (Long) s.get("id");
            out.add(Table.row(
                    "id", id,
                    "shopId", s.get("shopId"),
                    "shopName", shop.get("name"),
                    "shopImage", shop.get("image"),
                    "proportion", s.get("proportion"),
                    "state", s.get("state"),
                    "comSprId", id,
                    "exclusiveAk", exclusiveAk(id, shopId),
                    "shop", Table.copy(shop)));
        }
        return out;
    }

    /** The shop's flows in a table, where the field (payer isSpreadShopId or earner forSpreadShopId) is the shop. */
    private static List<Map<String, Object>> flows(Call c, String table, String field) {
        List<Map<String, Object>> out = c.store().table(table).where(field, c.ownShopId());
        Collections.reverse(out);
        return out;
    }

    private static double sum(List<Map<String, Object>> flows) {
        double s = 0;
        for (Map<String, Object> f : flows) {
            s += num(f.get("gainMoney"));
        }
        return round(s);
    }

    /** A buyer pays an order reached through a promoter's link: the commission is owed to the promoter. */
    private Reply devCommissionOrder(Call c) {
        String ak = c.require("exclusiveAk", "请填写exclusiveAk");
        double money = c.doubleParam("money", 0);
        for (Map<String, Object> s : c.store().table("commissionSpreads").all()) {
            long id = (Long) s.get("id");
            for (Map<String, Object> shop : c.store().table("shops").all()) {
                if (ak.equals(exclusiveAk(id, (Long) shop.get("id")))) {
                    String now = Store.now();
                    Map<String, Object> flow = c.store().table("commissionFlows").insert(Table.row(
                            "brokerageSpreadGroupId", id,
                            "orderId", 0L,
                            "orderNumber", "C" + System.currentTimeMillis(),
                            "isSpreadShopId", s.get("shopId"),
                            "forSpreadShopId", shop.get("id"),
                            "visitDate", now.substring(0, 10),
                            "visitTime", now,
                            "visitIp", "127.0.0.1",
                            "orderMoney", money,
                            "gainMoney", round(money * num(s.get("proportion")) / 100),
                            "gainStatus", 1)); // the buyer paid; the commission is not settled yet
                    return Reply.ok(flow);
                }
            }
        }
        return Reply.fail("推广链接无效");
    }

    // ---- alliance (union) promotion -------------------------------------------------------------

    /**
     * The alliance offer the web page publishes: thousandTimesOfMoney 元 per 1000 clicks, thousandTimes
     * thousands bought up front and paid from the wallet.
     */
    private Reply publishUnion(Call c) {
        long shopId = c.ownShopId();
        double price = c.doubleParam("thousandTimesOfMoney", 0);
        long thousands = c.longParam("thousandTimes", 1);
        if (price <= 0 || thousands <= 0) {
            return Reply.fail("请填写千次费用");
        }
        payFromWallet(c, shopId, "publishUnionSpread", "发布联盟推广", price * thousands);
        Map<String, Object> row = c.store().table("unionSpreads").insert(Table.row(
                "shopId", shopId, "thousandTimesOfMoney", price, "thousandTimes", thousands,
                "state", 1, "publishTime", Store.now()));
        return Reply.ok(row);
    }

    /** The 联盟推广 page the home screen opens (WebActivityWithJs): publishes an offer, then closes itself. */
    private Reply unionPage(Call c) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>联盟推广</title></head><body>"
                + "<h3>发布联盟推广</h3>"
                + "<p>千次费用（元）<input id=\"price\" value=\"5\"></p>"
                + "<p>购买千次数 <input id=\"times\" value=\"10\"></p>"
                + "<button onclick=\"publish()\">发布</button><p id=\"msg\"></p>"
                + "<script>function publish(){var b=new URLSearchParams();"
                + "b.append('sessionId','" + c.param("sessionId").replace("'", "") + "');"
                + "b.append('shopId','" + c.longParam("shopId", 0) + "');"
                + "b.append('thousandTimesOfMoney',document.getElementById('price').value);"
                + "b.append('thousandTimes',document.getElementById('times').value);"
                + "fetch('../shopService2/publishUnionSpread',{method:'POST',body:b}).then(function(r){return r.json();})"
                + ".then(function(j){if(j.code==1){if(window.android){window.android.close();}}"
                + "else{document.getElementById('msg').textContent=j.msg;}});}</script></body></html>");
    }

    private static List<Map<String, Object>> unions(Call c, boolean mine) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store().table("unionSpreads").all()) {
            boolean own = Table.same(u.get("shopId"), shopId);
            if (own != mine || num(u.get("state")) != 1) {
                continue;
            }
            Map<String, Object> shop = c.store().table("shops").get((long) num(u.get("shopId")));
            Map<String, Object> m = membership(c, (Long) u.get("id"), shopId);
            out.add(Table.row(
                    "id", u.get("id"),
                    "shopId", u.get("shopId"),
                    "shopName", shop.get("name"),
                    "shopImage", shop.get("image"),
                    "thousandTimesOfMoney", u.get("thousandTimesOfMoney"),
                    "state", mine ? 1 : m == null ? 0 : m.get("state"),
                    "unionSprId", u.get("id"),
                    "shop", Table.copy(shop)));
        }
        return out;
    }

    private static Map<String, Object> membership(Call c, long unionSprId, long shopId) {
        for (Map<String, Object> m : c.store().table("unionMembers").where("unionSprId", unionSprId)) {
            if (Table.same(m.get("shopId"), shopId)) {
                return m;
            }
        }
        return null;
    }

    /** Joins (1) or leaves (2) another shop's union spread. */
    private Reply member(Call c, int state) {
        long shopId = c.ownShopId();
        Map<String, Object> u = c.store().table("unionSpreads").get(c.longParam("unionSprId", 0));
        if (u == null || num(u.get("state")) != 1) {
            return Reply.fail("该联盟推广不存在");
        }
        if (Table.same(u.get("shopId"), shopId)) {
            return Reply.fail("不能加入自己的联盟推广");
        }
        Map<String, Object> m = membership(c, (Long) u.get("id"), shopId);
        if (m == null) {
            if (state == 2) {
                return Reply.fail("您还未加入该联盟推广");
            }
            m = c.store().table("unionMembers").insert(Table.row("unionSprId", u.get("id"), "shopId", shopId));
        }
        m.put("state", state);
        m.put(state == 1 ? "joinTime" : "cancelTime", Store.now());
        return Reply.ok();
    }

    /** Buyers click a union ad shown by a member shop: the publisher pays the member per thousand clicks. */
    private Reply devUnionClicks(Call c) {
        Map<String, Object> u = c.store().table("unionSpreads").get(c.longParam("unionSprId", 0));
        long member = c.longParam("shopId", 0);
        Map<String, Object> m = u == null ? null : membership(c, (Long) u.get("id"), member);
        if (m == null || num(m.get("state")) != 1) {
            return Reply.fail("该店铺未加入此联盟推广");
        }
        int clicks = c.intParam("clicks", 1);
        String now = Store.now();
        Map<String, Object> flow = c.store().table("unionFlows").insert(Table.row(
                "unionSpreadGroupId", u.get("id"),
                "isSpreadShopId", u.get("shopId"),
                "forSpreadShopId", member,
                "clickTimes", clicks,
                "overTimes", clicks,
                "visitDate", now.substring(0, 10),
                "visitTime", now,
                "gainMoney", round(clicks * num(u.get("thousandTimesOfMoney")) / 1000)));
        return Reply.ok(flow);
    }

    // ---- picture-text posts ---------------------------------------------------------------------

    /** A record of the table that belongs to the session's shop, or code 0. */
    private static Map<String, Object> ownRow(Call c, String table, long id) {
        Map<String, Object> row = c.store().table(table).get(id);
        if (row == null || !Table.same(row.get("shopId"), c.shopId())) {
            throw new Reply.Fail("该记录不存在");
        }
        return row;
    }

    private Reply weiTalkList(Call c) {
        List<Map<String, Object>> talks = c.store().table("weiTalks").where("shopId", c.ownShopId());
        Collections.reverse(talks);
        return Reply.page(talks, c);
    }

    private Reply getWeiTalk(Call c) {
        Map<String, Object> talk = Table.copy(ownRow(c, "weiTalks", c.longParam("id", 0)));
        List<Map<String, Object>> infos = new ArrayList<>();
        for (JsonElement e : blocks(String.valueOf(talk.get("content")))) {
            JsonObject o = e.getAsJsonObject();
            infos.add(Table.row("id", 0, "type", o.get("type").getAsInt(), "value", o.get("value").getAsString()));
        }
        talk.put("weiTalkInfos", infos);
        return Reply.ok(talk);
    }

    /** The content as the app sends it: a JSON array of {type, value} blocks. */
    private static JsonArray blocks(String content) {
        try {
            JsonElement e = JsonParser.parseString(content);
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Reply.Fail("请编辑说说内容");
    }

    private static void fillTalk(Call c, Map<String, Object> talk) {
        String title = c.require("title", "请编辑说说标题");
        String content = c.require("content", "请编辑说说内容");
        blocks(content);
        talk.put("title", title);
        talk.put("image", c.require("image", "请上传一张图片做为列表形象图"));
        talk.put("content", content);
        talk.put("updateTime", Store.now());
        talk.put("isPass", 0);
    }

    private Reply insertWeiTalk(Call c) {
        Map<String, Object> talk = Table.row("shopId", c.ownShopId(), "publishTime", Store.now(),
                "pageView", 0, "supportView", 0);
        fillTalk(c, talk);
        c.store().table("weiTalks").insert(talk);
        return Reply.ok();
    }

    private Reply updateWeiTalk(Call c) {
        Map<String, Object> talk = ownRow(c, "weiTalks", c.longParam("id", 0));
        fillTalk(c, talk);
        return Reply.ok();
    }

    // ---- discount notices -----------------------------------------------------------------------

    private Reply discountList(Call c) {
        List<Map<String, Object>> out = c.store().table("discounts").where("shopId", c.ownShopId());
        Collections.reverse(out);
        return Reply.ok(out);
    }

    private static void fillDiscount(Call c, Map<String, Object> d) {
        String start = c.require("startDate", "请选择开始时间");
        String end = c.require("endDate", "请选择结束时间");
        if (start.compareTo(end) >= 0) {
            throw new Reply.Fail("请正确选择优惠活动结束日期");
        }
        d.put("startDate", start);
        d.put("endDate", end);
        d.put("content", c.require("content", "请填写优惠信息"));
    }

    private Reply addDiscount(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        Map<String, Object> d = Table.row("shopId", shopId, "shopName", c.param("shopName").isEmpty()
                ? shop.get("name") : c.param("shopName"), "price", 0.0, "cityId", shop.get("cityId"));
        fillDiscount(c, d);
        c.store().table("discounts").insert(d);
        return Reply.ok();
    }

    private Reply updateDiscount(Call c) {
        fillDiscount(c, ownRow(c, "discounts", c.longParam("id", 0)));
        return Reply.ok();
    }

    // ---- statistics -----------------------------------------------------------------------------

    /** One row per day of the month (up to today in the current month), newest first. */
    private Reply daily(Call c, String kind) throws Exception {
        long shopId = c.ownShopId();
        String month = c.require("visitMonth", "请选择月份");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
        String today = day.format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> visits = c.store().table("visits").where("shopId", shopId);
        List<Map<String, Object>> orders = c.store().table("orders").where("shopId", shopId);
        while (day.format(cal.getTime()).startsWith(month) && day.format(cal.getTime()).compareTo(today) <= 0) {
            String d = day.format(cal.getTime());
            Map<String, Object> row = Table.row("id", 0, "shopId", shopId, "visitMonth", month,
                    "visitDate", "", "visitCount", "", "orderDate", "", "orderCount", "", "orderMoneyCount", "");
            if (kind.equals("visitor")) {
                int n = 0;
                for (Map<String, Object> v : visits) {
                    n += String.valueOf(v.get("visitDate")).startsWith(d) ? 1 : 0;
                }
                row.put("visitDate", d);
                row.put("visitCount", String.valueOf(n));
            } else {
                int n = 0;
                double money = 0;
                for (Map<String, Object> o : orders) {
                    if (num(o.get("orderType")) == 0 && String.valueOf(o.get("date")).startsWith(d)) {
                        n++;
                        money += num(o.get("orderStatus")) >= 1 ? num(o.get("money")) : 0;
                    }
                }
                row.put("orderDate", d);
                if (kind.equals("order")) {
                    row.put("orderCount", String.valueOf(n));
                } else {
                    row.put("orderMoneyCount", String.format("%.2f", money));
                }
            }
            rows.add(0, row);
            cal.add(Calendar.DATE, 1);
        }
        return Reply.page(rows, c);
    }

    // ---- recruitment post -----------------------------------------------------------------------

    private Reply listRecruit(Call c) {
        Map<String, Object> r = c.store().table("recruits").first("shopId", c.ownShopId());
        return r == null ? Reply.none() : Reply.ok(Table.copy(r));
    }

    private static void fillRecruit(Call c, Map<String, Object> r) {
        r.put("position", c.require("position", "请输入岗位"));
        r.put("dueDate", c.require("dueDate", "请选择招聘结束日期"));
        r.put("introduction", c.require("introduction", "请输入岗位要求简介"));
        r.put("updateDate", Store.now());
    }

    private Reply addRecruit(Call c) {
        long shopId = c.ownShopId();
        if (c.store().table("recruits").first("shopId", shopId) != null) {
            return Reply.fail("只能发布一条招聘信息");
        }
        Map<String, Object> r = Table.row("shopId", shopId, "createDate", Store.now());
        fillRecruit(c, r);
        c.store().table("recruits").insert(r);
        return Reply.ok();
    }

    private Reply updateRecruit(Call c) {
        Map<String, Object> r = c.store().table("recruits").first("shopId", c.ownShopId());
        if (r == null) {
            return Reply.none();
        }
        fillRecruit(c, r);
        return Reply.ok();
    }

    private Reply deleteRecruit(Call c) {
        Map<String, Object> r = c.store().table("recruits").first("shopId", c.ownShopId());
        if (r == null) {
            return Reply.none();
        }
        c.store().table("recruits").remove((Long) r.get("id"));
        return Reply.ok();
    }

    // ---- small helpers --------------------------------------------------------------------------
}
