package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static backend.Table.num;
import static backend.Table.round;

/**
 * Home dashboard and the more page: the shop, its counts, frozen money, the
 * reference lists the home screen loads at start, the ads and server tiles, the about-us links,
 * the version check and feedback.
 *
 * <pre>
 * POST shopService/getShop           sessionId, shopId        → ShopInfo (any shop; code -1 if none)
 * POST shopService/shopDataCount     sessionId, shopId        → DataItem, counted from "visits" and "orders"
 * POST shopTool/frozenMoney          sessionId, shopId        → Double: the sum of the shop's "frozen" rows still held (isDelete 0)
 * POST shopTool/getShopRank          sessionId, shopId        → ShopRank of "shopRanks" (code -1 before any application)
 * POST shopService2/checkIsLowerProxy sessionId, shopId       → Integer 1 when the shop joined another shop's agency ("proxyMembers".joinShopId)
 * POST shopTeamService/getTeamShop   sessionId, shopId        → GoShop of "teamShops" (code -1 when not joined)
 * POST shopTool/shopDeliveryList     sessionId, shopId        → the shop's "deliveryTypes" with their deliveryCorp (code -1 none)
 * POST shopService/getAdList         sessionId                → seed adList running now
 * GET  shopWeidian/dynFunctionList                            → seed dynFunctions (server tiles: imageIndex 0, name, logo, link)
 * GET  shopTeamService/getTeamCategoryList                    → seed teamCategories
 * GET  shopFreeService/findCategoryList                       → seed freeCategories
 * POST shopTool2/gywmLinkList        appType                  → seed aboutLinks of that app type {id, title, url}
 * POST shopService/checVersion       version, model           → the latest seed version of the model {id, url, description, version} (code -1 none)
 * POST service2/userOpinionInfo      userId, content          → stored in "feedback"
 * GET  img/i/&lt;size&gt;-&lt;name&gt;                                 → a plain PNG for the pictures the seed names (shop logos,
 *                                                               ads, tiles); an uploaded one (-up&lt;id&gt;) as it was sent
 * </pre>
 * Records other areas write and these routes read: visits {shopId, visitDate "yyyy-MM-dd…"},
 * orders {shopId, orderType (0 customer), orderStatus (0 unpaid, 1–4 paid on), date, money},
 * frozen {shopId, type (what is held: 1 订单金额 … 10 拼团货款), money, isDelete (1 = released)}.
 */
final class HomeRoutes implements Area {

    HomeRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopService/getShop", this::getShop);
        r.user("shopService/shopDataCount", this::dataCount);
        r.user("shopTool/frozenMoney", this::frozenMoney);
        r.user("shopTool/getShopRank", c -> one(c, "shopRanks"));
        r.user("shopService2/checkIsLowerProxy", this::isLowerProxy);
        r.user("shopTeamService/getTeamShop", c -> one(c, "teamShops"));
        r.user("shopTool/shopDeliveryList", c -> deliveryList(c, c.ownShopId()));
        r.user("shopService/getAdList", this::adList);
        r.open("shopWeidian/dynFunctionList", c -> Reply.ok(c.store().seed("dynFunctions")));
        r.open("shopTeamService/getTeamCategoryList", c -> Reply.ok(c.store().seed("teamCategories")));
        r.open("shopFreeService/findCategoryList", c -> Reply.ok(c.store().seed("freeCategories")));
        r.open("shopTool2/gywmLinkList", this::aboutLinks);
        r.open("shopService/checVersion", this::checkVersion);
        r.open("service2/userOpinionInfo", this::feedback);
        r.openPrefix("img/", this::picture);
    }

    /** Any shop can be looked at (a supplier's, a collected one); the own shop when none is named. */
    private Reply getShop(Call c) {
        Map<String, Object> shop = c.store().table("shops").get(c.longParam("shopId", c.shopId()));
        return shop == null ? Reply.none() : Reply.ok(Table.copy(shop));
    }

    /** The shop's single record in a table, or code -1. */
    private static Reply one(Call c, String table) {
        Map<String, Object> r = c.store().table(table).first("shopId", c.ownShopId());
        return r == null ? Reply.none() : Reply.ok(Table.copy(r));
    }

    private Reply dataCount(Call c) {
        long shopId = c.ownShopId();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int visitsToday = 0;
        List<Map<String, Object>> visits = c.store().table("visits").where("shopId", shopId);
        for (Map<String, Object> v : visits) {
            if (String.valueOf(v.get("visitDate")).startsWith(today)) {
                visitsToday++;
            }
        }
        int ordersToday = 0;
        int orders = 0;
        double moneyToday = 0;
        double money = 0;
        for (Map<String, Object> o : c.store().table("orders").where("shopId", shopId)) {
            if (num(o.get("orderType")) != 0) {
                continue;
            }
            boolean isToday = String.valueOf(o.get("date")).startsWith(today);
            orders++;
            ordersToday += isToday ? 1 : 0;
            if (num(o.get("orderStatus")) >= 1) {
                money += num(o.get("money"));
                moneyToday += isToday ? num(o.get("money")) : 0;
            }
        }
        return Reply.ok(Table.row(
                "id", shopId,
                "shopVisitorToDay", visitsToday,
                "shopVisitorTotal", visits.size(),
                "shopOrderToDay", ordersToday,
                "shopOrderTotal", orders,
                "shopOrderMoneyToDay", round(moneyToday),
                "shopOrderMoneyTotal", round(money)));
    }

    private Reply frozenMoney(Call c) {
        double sum = 0;
        for (Map<String, Object> f : c.store().table("frozen").where("shopId", c.ownShopId())) {
            if (num(f.get("isDelete")) == 0) {
                sum += num(f.get("money"));
            }
        }
        return Reply.ok(round(sum));
    }

    private Reply isLowerProxy(Call c) {
        return Reply.ok(c.store().table("proxyMembers").first("joinShopId", c.ownShopId()) == null ? 0 : 1);
    }

    /** The shop's delivery types not deleted, each with its deliveryCorp (MarketRoutes shows any shop's). */
    static Reply deliveryList(Call c, long shopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : c.store().table("deliveryTypes").where("shopId", shopId)) {
            if (num(d.get("isDelete")) == 0) {
                Map<String, Object> copy = Table.copy(d);
                copy.put("deliveryCorp", c.store().seedRow("deliveryCorps", (long) num(d.get("deliveryCorpId"))));
                out.add(copy);
            }
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    /** The ads whose time has come and not gone. */
    private Reply adList(Call c) {
        String now = Store.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ad : c.store().seed("adList")) {
            if (now.compareTo(String.valueOf(ad.get("startTime"))) >= 0 && now.compareTo(String.valueOf(ad.get("endTime"))) <= 0) {
                out.add(ad);
            }
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply aboutLinks(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> link : c.store().seed("aboutLinks")) {
            if (Table.same(link.get("appType"), c.intParam("appType", 0))) {
                out.add(link);
            }
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    /** The newest version published for the model (the app compares it with its own). */
    private Reply checkVersion(Call c) {
        Map<String, Object> latest = null;
        for (Map<String, Object> v : c.store().seed("versions")) {
            if (Table.same(v.get("model"), c.intParam("model", 0))
                    && (latest == null || num(v.get("id")) > num(latest.get("id")))) {
                latest = v;
            }
        }
        return latest == null ? Reply.none() : Reply.ok(latest);
    }

    private Reply feedback(Call c) {
        long userId = c.longParam("userId", 0);
        if (c.store().table("users").get(userId) == null) {
            return Reply.fail("该用户不存在");
        }
        String content = c.require("content", "请输入您的意见");
        c.store().table("feedback").insert(Table.row(
                "userId", userId,
                "content", content,
                "createDate", Store.now()));
        return Reply.ok();
    }

    /** An uploaded picture (…-up&lt;id&gt;.jpg, at any size asked for) as it was sent; any other name a plain 64×64 picture. */
    private Reply picture(Call c) throws IOException {
        Matcher upload = Pattern.compile("-up(\\d+)\\.").matcher(c.path());
        Map<String, Object> file = upload.find() ? c.store().table("uploads").get(Long.parseLong(upload.group(1))) : null;
        if (file != null) {
            return Reply.raw(200, String.valueOf(file.get("contentType")), (byte[]) file.get("bytes"));
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8, 0x6A, 0x2E));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.raw(200, "image/png", out.toByteArray());
    }
}
