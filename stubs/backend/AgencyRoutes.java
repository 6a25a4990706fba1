package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;
import static backend.Table.num;

/**
 * Agency / proxy market: shops list themselves to recruit agents (paid by term), pin
 * their listing, other shops join a listing as its agents (lower shops) and leave it again, a
 * listing's owner sees its agents, and an agent sells its upper shop's products.
 *
 * <pre>
 * (weidian/cateGoryList and Shop_productList, shared with the supply market, are MarketRoutes')
 *                                                                   (unless an area listed before serves it)
 * (shopService2/getMyProxyMarket, the shop's own "proxyMarkets", is OrderRoutes')
 * POST shopService2/getMyJoinProxyMarket sessionId, shopId, pageNo, row → [ProxyItem] the listing my shop joined (code -1 none)
 * POST shopService2/proxyMarketlist sessionId, categoryId (0 all), pageNo, row → [AgencyVo] the running listings of other shops,
 *                                                                   pinned first (latest pin first), then newest
 * POST shopService2/getProxyMarketType sessionId                 → seed proxyMarketTypes [MarketType{id, name, dayCount, price}]
 * POST weidianPay/publishProxyMarket sessionId, shopId, proxyMarketTypeId, categoryId, brokerageScale (1–50)
 *                                                                 → PayRecord of the type's price, pending in "payRecords"
 * POST shopService2/publishProxyMarket the same                  → the wallet pays the price; the listing is opened
 *                                                                   (dueDate now + dayCount) or renewed (dueDate + dayCount)
 *      (both refuse a shop that is itself an agent: 请先取消代理，方可入驻代理市场！)
 * POST shopService2/checkProxyMarketPayMoney sessionId, shopId, productMarketId → Double: 0 for the first pin of a day,
 *                                                                   else the seed proxyTopPay price
 * POST weidianPay/topProxyMarket    sessionId, shopId, proxyMarketId → PayRecord of that price
 * POST shopService2/topProxyMarket  sessionId, shopId, productMarketId → pins the listing (topDate now); a day's
 *                                                                   second and later pins are paid from the wallet
 *      (an expired listing cannot be pinned: 您入驻代理市场的业务已过期，无法置顶，请续费！)
 * POST shopService2/joinProxyShop   sessionId, shopId, proxyMarketId → my shop becomes an agent of the listing's shop
 * POST shopService2/cancelProxyShop sessionId, shopId, proxyMarketId → my shop leaves that listing's shop
 * POST shopService2/getMyProxyShop  sessionId, shopId, pageNo, row → [ProxyShop] my agents: shopId = the agent's shop,
 *                                                                   joinShopId = mine, name, image, phone, createDate
 * POST shopService2/getMyProxyShopCount sessionId, shopId        → Integer: how many agents my shop has
 * POST shopService2/findProxyShopId sessionId, shopId             → Long: the shop my shop is an agent of (code -1 none)
 * POST shopService/proxyProductTypeList sessionId, shopId         → [ProductType] the upper shop's categories (code 1 with [] when none)
 * GET  dev/joinProxy?shopId=…&amp;proxyMarketId=…                  another shop joins a listing as its agent
 * </pre>
 * Tables: proxyMarkets {shopId, shopName, shopImage, shopIntroduce, shop (the shop record itself, so
 * it is always current), brokerageScale, proxyMarketTypeId, categoryId, serialNo, createDate,
 * dueDate, topDate, freeTopDate, isDelete}; proxyMembers {shopId (the listing's shop, the upper
 * shop), joinShopId (the agent), proxyMarketId, createDate, modifyDate, isEnable} — HomeRoutes'
 * shopService2/checkIsLowerProxy reads it; payRecords as ShopRoutes keeps them (isPay).
 * Products of the upper shop are ProductRoutes' products / productTypes.
 */
final class AgencyRoutes implements Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    AgencyRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopService2/getMyJoinProxyMarket", this::myJoined);
        r.user("shopService2/proxyMarketlist", this::marketList);
        r.user("shopService2/getProxyMarketType", c -> Reply.ok(c.store().seed("proxyMarketTypes")));
        r.user("weidianPay/publishProxyMarket", this::publishPay);
        r.user("shopService2/publishProxyMarket", this::publish);
        r.user("shopService2/checkProxyMarketPayMoney", c -> Reply.ok(topPrice(c, ownListing(c, c.longParam("productMarketId", 0)))));
        r.user("weidianPay/topProxyMarket", this::topPay);
        r.user("shopService2/topProxyMarket", this::top);
        r.user("shopService2/joinProxyShop", c -> join(c, c.ownShopId(), c.longParam("proxyMarketId", 0)));
        r.user("shopService2/cancelProxyShop", this::cancel);
        r.user("shopService2/getMyProxyShop", this::myAgents);
        r.user("shopService2/getMyProxyShopCount", c -> Reply.ok(c.store().table("proxyMembers").where("shopId", c.ownShopId()).size()));
        r.user("shopService2/findProxyShopId", c -> {
            Map<String, Object> m = membership(c, c.ownShopId());
            return m == null ? Reply.none() : Reply.ok(((Number) m.get("shopId")).longValue());
        });
        r.user("shopService/proxyProductTypeList", this::upperTypes);
        r.open("dev/joinProxy", c -> join(c, c.longParam("shopId", 0), c.longParam("proxyMarketId", 0)));
    }

    // ---- browsing --------------------------------------------------------------------------------

    private Reply myJoined(Call c) {
        Map<String, Object> m = membership(c, c.ownShopId());
        Map<String, Object> listing = m == null ? null : c.store().table("proxyMarkets").get(((Number) m.get("proxyMarketId")).longValue());
        return listing == null ? Reply.none() : Reply.page(Collections.singletonList(listing), c);
    }

    private Reply marketList(Call c) {
        long category = c.longParam("categoryId", 0);
        long me = c.shopId();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : c.store().table("proxyMarkets").all()) {
            if (num(l.get("isDelete")) == 0 && !Table.same(l.get("shopId"), me) && !expired(l)
                    && (category == 0 || Table.same(l.get("categoryId"), category))) {
                rows.add(l);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> l) -> String.valueOf(l.getOrDefault("topDate", ""))).reversed()
                .thenComparing(l -> -num(l.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            @SuppressWarnings("unchecked")
            Map<String, Object> shop = (Map<String, Object>) l.get("shop");
            out.add(Table.row("id", l.get("id"), "shopId", l.get("shopId"), "name", shop.get("name"),
                    "image", shop.get("image"), "cityId", shop.get("cityId"), "brokerageScale", l.get("brokerageScale"),
                    "createDate", l.get("createDate"), "grade", shop.get("grade"), "categoryId", l.get("categoryId"),
                    "dueDate", l.get("dueDate")));
        }
        return Reply.page(out, c);
    }

    // ---- my listing --------------------------------------------------------------------------------

    /** The market type and the commission rate sent, checked; an agent cannot list itself. */
    private static Map<String, Object> checkPublish(Call c) {
        if (membership(c, c.ownShopId()) != null) {
            throw new Reply.Fail("请先取消代理，方可入驻代理市场！");
        }
        long rate = c.longParam("brokerageScale", 0);
        if (rate < 1 || rate > 50) {
            throw new Reply.Fail("佣金比例 1-50之间 的整数！");
        }
        Map<String, Object> type = c.store().seedRow("proxyMarketTypes", c.longParam("proxyMarketTypeId", 0));
        if (type == null) {
            throw new Reply.Fail("请选择入驻类型");
        }
        return type;
    }

    private Reply publishPay(Call c) {
        Map<String, Object> type = checkPublish(c);
        return payRecord(c, "publishProxyMarket", "代理市场" + type.get("name"), num(type.get("price")));
    }

    private Reply publish(Call c) {
        Map<String, Object> type = checkPublish(c);
        long shopId = c.ownShopId();
        payFromWallet(c, shopId, "publishProxyMarket", "入驻代理市场", num(type.get("price")));
        Table markets = c.store().table("proxyMarkets");
        Map<String, Object> listing = null;
        for (Map<String, Object> l : markets.where("shopId", shopId)) {
            if (num(l.get("isDelete")) == 0) {
                listing = l;
            }
        }
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        if (listing == null) {
            listing = markets.insert(Table.row("shopId", shopId, "shopName", shop.get("name"), "shopImage", shop.get("image"),
                    "shopIntroduce", shop.get("introduce"), "shop", shop, "serialNo", markets.size() + 1,
                    "createDate", Store.now(), "dueDate", Store.now(), "topDate", "", "freeTopDate", "", "isDelete", 0));
        }
        String from = expired(listing) ? Store.now() : (String) listing.get("dueDate");
        listing.put("dueDate", plusDays(from, (int) num(type.get("dayCount"))));
        listing.put("brokerageScale", c.intParam("brokerageScale", 0));
        listing.put("proxyMarketTypeId", type.get("id"));
        listing.put("categoryId", c.longParam("categoryId", 0));
        return Reply.ok();
    }

    /** The seed price of a pin once the day's free pin is used. */
    private static double topPrice(Call c, Map<String, Object> listing) {
        String today = Store.now().substring(0, 10);
        return today.equals(listing.get("freeTopDate")) ? num(c.store().seed("proxyTopPay").get(0).get("price")) : 0.0;
    }

    private Reply topPay(Call c) {
        Map<String, Object> listing = ownListing(c, c.longParam("proxyMarketId", 0));
        return payRecord(c, "topProxyMarket", "代理置顶", topPrice(c, listing));
    }

    private Reply top(Call c) {
        Map<String, Object> listing = ownListing(c, c.longParam("productMarketId", 0));
        if (expired(listing)) {
            return Reply.fail("您入驻代理市场的业务已过期，无法置顶，请续费！");
        }
        double price = topPrice(c, listing);
        if (price > 0) {
            payFromWallet(c, c.ownShopId(), "topProxyMarket", "代理置顶", price);
        } else {
            listing.put("freeTopDate", Store.now().substring(0, 10));
        }
        listing.put("topDate", Store.now());
        return Reply.ok();
    }

    // ---- agents ------------------------------------------------------------------------------------

    private static Reply join(Call c, long shopId, long proxyMarketId) {
        Map<String, Object> listing = c.store().table("proxyMarkets").get(proxyMarketId);
        if (listing == null || num(listing.get("isDelete")) != 0 || c.store().table("shops").get(shopId) == null) {
            return Reply.fail("该代理不存在");
        }
        if (Table.same(listing.get("shopId"), shopId)) {
            return Reply.fail("不能代理自己的店铺");
        }
        if (membership(c, shopId) != null) {
            return Reply.fail("您已是其他店铺的代理，请先取消代理");
        }
        if (expired(listing)) {
            return Reply.fail("该店铺的代理已过期");
        }
        c.store().table("proxyMembers").insert(Table.row("shopId", listing.get("shopId"), "joinShopId", shopId,
                "proxyMarketId", proxyMarketId, "createDate", Store.now(), "modifyDate", Store.now(), "isEnable", 1));
        return Reply.ok();
    }

    private Reply cancel(Call c) {
        long me = c.ownShopId();
        Table members = c.store().table("proxyMembers");
        for (Map<String, Object> m : members.where("joinShopId", me)) {
            if (Table.same(m.get("proxyMarketId"), c.longParam("proxyMarketId", 0))) {
                members.remove(((Number) m.get("id")).longValue());
                return Reply.ok();
            }
        }
        return Reply.fail("您不是该店铺的代理");
    }

    private Reply myAgents(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store().table("proxyMembers").where("shopId", c.ownShopId())) {
            Map<String, Object> agent = c.store().table("shops").get(((Number) m.get("joinShopId")).longValue());
            if (agent != null) {
                out.add(Table.row("id", m.get("id"), "shopId", agent.get("id"), "joinShopId", m.get("shopId"),
                        "proxyMarketId", m.get("proxyMarketId"), "name", agent.get("name"), "image", agent.get("image"),
                        "phone", agent.get("phone"), "createDate", m.get("createDate"), "modifyDate", m.get("modifyDate"),
                        "isEnable", m.get("isEnable")));
            }
        }
        return Reply.page(out, c);
    }

    private Reply upperTypes(Call c) {
        Map<String, Object> m = membership(c, c.ownShopId());
        if (m == null) {
            return Reply.fail("您还不是代理");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : c.store().table("productTypes").where("shopId", m.get("shopId"))) {
            if (num(t.get("isDelete")) == 0) {
                out.add(t);
            }
        }
        return Reply.ok(out);
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** The membership of a shop that is an agent, or null. */
    private static Map<String, Object> membership(Call c, long shopId) {
        return c.store().table("proxyMembers").first("joinShopId", shopId);
    }

    private static Map<String, Object> ownListing(Call c, long id) {
        Map<String, Object> l = c.store().table("proxyMarkets").get(id);
        if (l == null || num(l.get("isDelete")) != 0 || !Table.same(l.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("代理信息不存在");
        }
        return l;
    }

    private static boolean expired(Map<String, Object> listing) {
        return Store.now().compareTo(String.valueOf(listing.get("dueDate"))) > 0;
    }

    private static String plusDays(String time, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(time));
            cal.add(Calendar.DAY_OF_MONTH, days);
            return f.format(cal.getTime());
        } catch (ParseException e) {
            return new SimpleDateFormat(TIME).format(new Date());
        }
    }
}
