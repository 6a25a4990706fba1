package backend;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Table.num;
import static backend.Table.round;

/**
 * Orders: a shop's customer orders, purchase orders between shops (selling side
 * "wholesale", buying side "purchase") and agency orders, with the shop's own actions on them,
 * and the order hub's counts and flags. The buyers' part (placing, paying, receiving) is the dev API.
 *
 * <pre>
 * Customer orders (my shop sells to a buyer)
 * POST shopService/orderCount        sessionId, shopId                  → OrderCount of the shop's "orders"
 * POST shopService/shopOrder         sessionId, shopId, orderStatus, pageNo → [MyOrder] newest first (code -1 at end)
 * POST shopService/orderDetail       sessionId, id                      → MyOrder (own order, or an agency order of my products)
 * POST shopService/updateOrderMoney  sessionId, orderId, money          → new goods amount (status 0 only)
 * POST shopService/alertCustomerPay  sessionId, orderId                 → SMS to the buyer's phone (status 0)
 * POST shopService/orderSend         sessionId, orderId, deliveryTypeId, express, logisticsNo, logisticsImage → status 1→2
 * POST shopTool/getDeliveryType      sessionId, shopId, deliveryId      → DeliveryType with its deliveryCorp (any shop's)
 * POST shopOrder/isPurchaseProduct   sessionId, productId               → Integer: the product's isPurPro (0 unknown)
 * POST shopService2/isProxyOrder     sessionId, shopId, orderId         → Integer 1 when "proxyOrders" holds the order with
 *                                                                         the shop as agent or supplier (purchase order
 *                                                                         ids start at 500001, apart from customer orders')
 * Order hub
 * POST shopService2/myMarketSources  sessionId, shopId                  → the shop's "marketSources" (code -1 none)
 * POST shopService2/hasPurchaseProduct sessionId, shopId                → 1 when the shop has products taken from a supplier
 *                                                                         ("products" with isPurPro 1), else code -1
 * POST shopService2/getMyProxyMarket sessionId, shopId, pageNo, row     → page of the shop's "proxyMarkets" (code -1 none)
 * POST shopTool/getShopMsgCountApk   sessionId, shopId                  → {msgCount}: unread "shopMessages" of the shop
 * Purchase orders: shopId buys from upShopId
 * POST shopOrder/upPurchaseCount     sessionId, shopId                  → OrderCount of the orders I sell (upShopId = me)
 * POST shopOrder/upPurchaseList      sessionId, shopId, orderStatus, pageNo → [PurchaseOrder] I sell
 * POST shopOrder/purchaseCount       sessionId, shopId                  → OrderCount of the orders I buy (shopId = me)
 * POST shopOrder/purchaseList        sessionId, shopId, orderStatus, pageNo → [PurchaseOrder] I buy
 * POST shopOrder/updatePurchaseMoney sessionId, orderId, money          → seller, status 0
 * POST shopOrder/alertPurchasePay    sessionId, orderId                 → seller, status 0: message to the buying shop
 * POST shopOrder/purchaseSend        sessionId, orderId, deliveryTypeId, express, logisticsNo, logisticsImage → seller, 1→2
 * POST shopOrder/payShopOrder        sessionId, shopId, orderId         → buyer, 0→1: the wallet pays goods + postage,
 *                                                                         held for the seller ("frozen" type 0)
 * POST alipay/shopOrderPay           sessionId, shopId, orderId         → AlipayInfo {payInfo} (Alipay answers unpaid here)
 * POST weixin/shopOrderPay           sessionId, shopId, orderId         → WXPay {appid, partnerid, prepayid, noncestr, timestamp, sign}
 * POST shopOrder/cancelShopOrder     sessionId, orderId                 → buyer, status 0: the order is dropped (isDelete 1)
 * POST shopOrder/alertPurchaseSend   sessionId, orderId                 → buyer, status 1: message to the selling shop
 * POST shopOrder/finishShopOrder     sessionId, shopId, orderId         → buyer, 2→3: the held money goes to the seller's wallet
 * Agency orders: a buyer orders my products at my agent's shop
 * POST shopService2/proxyOrderCount  sessionId, shopId                  → OrderCount of the agency orders of my products
 * POST shopService2/myProxyOrderList sessionId, shopId, orderStatus, pageNo, pageSize → [AgencyOrder {…, userOrder: MyOrder}]
 * Other actors (dev API)
 * POST dev/placeOrder         shopId, userName, userPhone, userAddr, mark, postPay, deliveryTypeId, content
 *                             [, supplierShopId, brokerage]   → a buyer's order, status 0 (with supplierShopId also an agency order)
 * POST dev/payOrder           orderId                          → the buyer pays: 0→1, money held for the shop
 * POST dev/receiveOrder       orderId                          → the buyer confirms: 2→3, the shop's wallet is credited
 * POST dev/placePurchaseOrder shopId, upShopId, userName, userPhone, userAddr, mark, postPay, deliveryTypeId, content
 *                                                              → a shop's purchase order, status 0 (what addShopOrder stores)
 * </pre>
 * content is the JSON array the app sends with an order: items {id (product id), name, image,
 * price, carCount, specVal, …}; money = Σ price × carCount; replies carry it parsed as contentInfos.
 * Records: orders {id, number, shopId, userId, date, senddate, receivedate, shopName, userName,
 * userPhone, userAddr, content, mark, money, postPay, orderStatus (0 unpaid, 1 paid, 2 sent,
 * 3 received), orderType 0, deliveryTypeId, express, logisticsNo, logisticsImage, isDelete};
 * purchaseOrders {the same, plus upShopId; shopId is the buying shop}; proxyOrders {orderId,
 * shopId (the agent's shop), joinShopId (the supplier), brokerage, point, createDate, isDelete};
 * shopMessages {shopId, title, content, isRead, createDate}; frozen {shopId, type (0 held,
 * 1 released), money, isDelete} as HomeRoutes sums it. Read from other areas: marketSources,
 * proxyMarkets {shopId, …, isDelete}, products {id, shopId, isPurPro, isDelete}, deliveryTypes.
 */
final class OrderRoutes implements Area {

    private static final int UNPAID = 0;
    private static final int PAID = 1;
    private static final int SENT = 2;
    private static final int RECEIVED = 3;

    private final Backend b;

    OrderRoutes(Backend b) {
        this.b = b;
    }

    @Override
    public void register(Router r) {
        r.user("shopService/orderCount", c -> Reply.ok(count(c.ownShopId(), customerOrders(c, "shopId", c.ownShopId()))));
        r.user("shopService/shopOrder", this::shopOrders);
        r.user("shopService/orderDetail", this::orderDetail);
        r.user("shopService/updateOrderMoney", c -> changeMoney(c, ownCustomerOrder(c)));
        r.user("shopService/alertCustomerPay", this::alertCustomerPay);
        r.user("shopService/orderSend", c -> ship(c, ownCustomerOrder(c)));
        r.user("shopTool/getDeliveryType", this::deliveryType);
        r.user("shopOrder/isPurchaseProduct", this::isPurchaseProduct);
        r.user("shopService2/isProxyOrder", this::isProxyOrder);

        r.user("shopService2/myMarketSources", c -> listOrNone(live(c.store().table("marketSources").where("shopId", c.ownShopId()))));
        r.user("shopService2/hasPurchaseProduct", this::hasPurchaseProduct);
        r.user("shopService2/getMyProxyMarket", c -> Reply.page(live(c.store().table("proxyMarkets").where("shopId", c.ownShopId())), c));
        r.user("shopTool/getShopMsgCountApk", this::messageCount);

        r.user("shopOrder/upPurchaseCount", c -> Reply.ok(count(c.ownShopId(), purchaseOrders(c, "upShopId"))));
        r.user("shopOrder/upPurchaseList", c -> purchasePage(c, "upShopId"));
        r.user("shopOrder/purchaseCount", c -> Reply.ok(count(c.ownShopId(), purchaseOrders(c, "shopId"))));
        r.user("shopOrder/purchaseList", c -> purchasePage(c, "shopId"));
        r.user("shopOrder/updatePurchaseMoney", c -> changeMoney(c, purchaseOrder(c, "upShopId")));
        r.user("shopOrder/alertPurchasePay", this::alertPurchasePay);
        r.user("shopOrder/purchaseSend", c -> ship(c, purchaseOrder(c, "upShopId")));
        r.user("shopOrder/payShopOrder", this::payPurchaseOrder);
        r.user("alipay/shopOrderPay", this::alipayOrder);
        r.user("weixin/shopOrderPay", this::wxOrder);
        r.user("shopOrder/cancelShopOrder", this::cancelPurchaseOrder);
        r.user("shopOrder/alertPurchaseSend", this::alertPurchaseSend);
        r.user("shopOrder/finishShopOrder", this::finishPurchaseOrder);

        r.user("shopService2/proxyOrderCount", c -> Reply.ok(count(c.ownShopId(), agencyOrders(c))));
        r.user("shopService2/myProxyOrderList", this::agencyOrderPage);

        r.open("dev/placeOrder", this::placeOrder);
        r.open("dev/payOrder", this::buyerPays);
        r.open("dev/receiveOrder", this::buyerReceives);
        r.open("dev/placePurchaseOrder", this::placePurchaseOrder);
    }

    // ---- customer orders -----------------------------------------------------------------------

    /** The shop's live customer orders (field = value), newest first. */
    private static List<Map<String, Object>> customerOrders(Call c, String field, Object value) {
        List<Map<String, Object>> out = live(c.store().table("orders").where(field, value));
        out.sort(Comparator.comparingLong((Map<String, Object> o) -> (long) num(o.get("id"))).reversed());
        return out;
    }

    private Reply shopOrders(Call c) {
        int status = c.intParam("orderStatus", UNPAID);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : customerOrders(c, "shopId", c.ownShopId())) {
            if (num(o.get("orderStatus")) == status) {
                out.add(myOrder(c, o, 0));
            }
        }
        return Reply.page(out, c);
    }

    /** The own shop's order, or an agency order of the own shop's products. */
    private Reply orderDetail(Call c) {
        Map<String, Object> o = c.store().table("orders").get(c.longParam("id", 0));
        if (o == null || num(o.get("isDelete")) != 0) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> agency = c.store().table("proxyOrders").first("orderId", o.get("id"));
        boolean mine = num(o.get("shopId")) == c.shopId()
                || agency != null && num(agency.get("joinShopId")) == c.shopId();
        if (!mine) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(myOrder(c, o, 0));
    }

    /** 1 for an agency order of the own shop (its agent or its supplier), else 0. */
    private Reply isProxyOrder(Call c) {
        long shop = c.ownShopId();
        for (Map<String, Object> a : live(c.store().table("proxyOrders").where("orderId", c.longParam("orderId", 0)))) {
            if (num(a.get("shopId")) == shop || num(a.get("joinShopId")) == shop) {
                return Reply.ok(1);
            }
        }
        return Reply.ok(0);
    }

    private Map<String, Object> ownCustomerOrder(Call c) {
        Map<String, Object> o = c.store().table("orders").get(c.longParam("orderId", 0));
        if (o == null || num(o.get("isDelete")) != 0 || num(o.get("shopId")) != c.shopId()) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    private Reply alertCustomerPay(Call c) {
        Map<String, Object> o = inStatus(ownCustomerOrder(c), UNPAID, "订单已付款");
        String phone = str(o.get("userPhone"));
        if (phone.isEmpty()) {
            return Reply.fail("买家没有留下手机号");
        }
        b.codes().sendNotice(phone, "alertPay", "【微店】您在" + shopName(c, (long) num(o.get("shopId")))
                + "的订单" + o.get("number") + "尚未付款，应付￥" + money(total(o)) + "，请尽快付款。");
        return Reply.ok();
    }

    private Reply deliveryType(Call c) {
        Map<String, Object> d = c.store().table("deliveryTypes").get(c.longParam("deliveryId", 0));
        if (d == null) {
            return Reply.none();
        }
        Map<String, Object> copy = Table.copy(d);
        copy.put("deliveryCorp", c.store().seedRow("deliveryCorps", (long) num(d.get("deliveryCorpId"))));
        return Reply.ok(copy);
    }

    private Reply isPurchaseProduct(Call c) {
        Map<String, Object> p = c.store().table("products").get(c.longParam("productId", 0));
        return Reply.ok(p == null ? 0 : (int) num(p.get("isPurPro")));
    }

    // ---- order hub -----------------------------------------------------------------------------

    private Reply hasPurchaseProduct(Call c) {
        long shopId = c.ownShopId();
        for (Map<String, Object> p : live(c.store().table("products").where("shopId", shopId))) {
            if (num(p.get("isPurPro")) == 1) {
                return Reply.ok(1);
            }
        }
        return Reply.none();
    }

    private Reply messageCount(Call c) {
        int unread = 0;
        for (Map<String, Object> m : live(c.store().table("shopMessages").where("shopId", c.ownShopId()))) {
            unread += num(m.get("isRead")) == 0 ? 1 : 0;
        }
        return Reply.ok(Table.row("msgCount", unread));
    }

    // ---- purchase orders -----------------------------------------------------------------------

    /** The live purchase orders whose side (shopId buys, upShopId sells) is the own shop, newest first. */
    private static List<Map<String, Object>> purchaseOrders(Call c, String side) {
        List<Map<String, Object>> out = live(c.store().table("purchaseOrders").where(side, c.ownShopId()));
        out.sort(Comparator.comparingLong((Map<String, Object> o) -> (long) num(o.get("id"))).reversed());
        return out;
    }

    private Reply purchasePage(Call c, String side) {
        int status = c.intParam("orderStatus", UNPAID);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : purchaseOrders(c, side)) {
            if (num(o.get("orderStatus")) == status) {
                Map<String, Object> view = Table.copy(o);
                view.put("myOrder", myOrder(c, o, 2));
                out.add(view);
            }
        }
        return Reply.page(out, c);
    }

    /** A live purchase order whose side (shopId buys, upShopId sells) is the session's shop. */
    private static Map<String, Object> purchaseOrder(Call c, String side) {
        Map<String, Object> o = c.store().table("purchaseOrders").get(c.longParam("orderId", 0));
        if (o == null || num(o.get("isDelete")) != 0 || num(o.get(side)) != c.shopId()) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    private Reply alertPurchasePay(Call c) {
        Map<String, Object> o = inStatus(purchaseOrder(c, "upShopId"), UNPAID, "订单已付款");
        message(c, (long) num(o.get("shopId")), "付款提醒", shopName(c, c.shopId()) + "提醒您支付进货订单"
                + o.get("number") + "，应付￥" + money(total(o)));
        return Reply.ok();
    }

    private Reply payPurchaseOrder(Call c) {
        long buyer = c.ownShopId();
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), UNPAID, "订单已付款");
        double total = total(o);
        c.store().debit(buyer, total, "进货订单付款");
        long seller = (long) num(o.get("upShopId"));
        c.store().table("frozen").insert(Table.row("shopId", seller, "type", 0, "money", total,
                "isDelete", 0, "purchaseOrderId", o.get("id"), "createDate", Store.now()));
        o.put("orderStatus", PAID);
        o.put("payDate", Store.now());
        return Reply.ok();
    }

    /** The order string an Alipay payment would start from; the Alipay stand-in answers unpaid. */
    private Reply alipayOrder(Call c) {
        c.ownShopId();
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), UNPAID, "订单已付款");
        return Reply.ok(Table.row("payInfo", "partner=\"stand-in\"&out_trade_no=\"" + o.get("number")
                + "\"&subject=\"进货订单\"&total_fee=\"" + money(total(o)) + "\""));
    }

    /** The request a WeChat payment would start from; no WeChat app answers here. */
    private Reply wxOrder(Call c) {
        c.ownShopId();
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), UNPAID, "订单已付款");
        return Reply.ok(Table.row("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + o.get("number"),
                "noncestr", Store.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    private Reply cancelPurchaseOrder(Call c) {
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), UNPAID, "订单已付款，不能取消");
        o.put("isDelete", 1);
        o.put("cancelDate", Store.now());
        return Reply.ok();
    }

    private Reply alertPurchaseSend(Call c) {
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), PAID, "订单不是待发货状态");
        message(c, (long) num(o.get("upShopId")), "发货提醒", shopName(c, c.shopId()) + "提醒您发货：进货订单"
                + o.get("number"));
        return Reply.ok();
    }

    private Reply finishPurchaseOrder(Call c) {
        c.ownShopId();
        Map<String, Object> o = inStatus(purchaseOrder(c, "shopId"), SENT, "订单不是待收货状态");
        o.put("orderStatus", RECEIVED);
        o.put("receivedate", Store.now());
        settle(c.store(), (long) num(o.get("upShopId")), total(o), "进货订单结算");
        return Reply.ok();
    }

    // ---- agency orders -------------------------------------------------------------------------

    /** The agency orders of the own shop's products (the own shop is the supplier), newest first. */
    private static List<Map<String, Object>> agencyOrders(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : live(c.store().table("proxyOrders").where("joinShopId", c.ownShopId()))) {
            Map<String, Object> o = c.store().table("orders").get((long) num(a.get("orderId")));
            if (o != null && num(o.get("isDelete")) == 0) {
                Map<String, Object> view = Table.copy(a);
                view.put("orderStatus", o.get("orderStatus"));
                Map<String, Object> userOrder = myOrder(c, o, 0);
                userOrder.put("brokerage", a.get("brokerage"));
                view.put("userOrder", userOrder);
                out.add(view);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> o) -> (long) num(o.get("id"))).reversed());
        return out;
    }

    private Reply agencyOrderPage(Call c) {
        int status = c.intParam("orderStatus", UNPAID);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : agencyOrders(c)) {
            if (num(a.get("orderStatus")) == status) {
                out.add(a);
            }
        }
        return Reply.page(out, c);
    }

    // ---- other actors --------------------------------------------------------------------------

    /** A buyer orders at a shop (and, with supplierShopId, the shop is that supplier's agent). */
    private Reply placeOrder(Call c) {
        long shopId = shop(c, "shopId");
        Map<String, Object> o = order(c, shopId);
        o.put("orderType", 0);
        o.put("userId", c.longParam("userId", 0));
        c.store().table("orders").insert(o);
        o.put("number", number(o));
        if (c.has("supplierShopId")) {
            c.store().table("proxyOrders").insert(Table.row("orderId", o.get("id"), "shopId", shopId,
                    "joinShopId", shop(c, "supplierShopId"), "brokerage", c.doubleParam("brokerage", 0),
                    "point", 0, "createDate", Store.now(), "isDelete", 0));
        }
        return Reply.ok(o);
    }

    /** The buyer pays: the platform holds the money for the shop until the buyer receives the goods. */
    private Reply buyerPays(Call c) {
        Map<String, Object> o = buyersOrder(c);
        inStatus(o, UNPAID, "订单已付款");
        o.put("orderStatus", PAID);
        o.put("payDate", Store.now());
        c.store().table("frozen").insert(Table.row("shopId", o.get("shopId"), "type", 0, "money", total(o),
                "isDelete", 0, "orderId", o.get("id"), "createDate", Store.now()));
        return Reply.ok(o);
    }

    /** The buyer confirms receipt: the held money goes to the shop's wallet. */
    private Reply buyerReceives(Call c) {
        Map<String, Object> o = buyersOrder(c);
        inStatus(o, SENT, "订单不是待收货状态");
        o.put("orderStatus", RECEIVED);
        o.put("receivedate", Store.now());
        settle(c.store(), (long) num(o.get("shopId")), total(o), "订单结算");
        return Reply.ok(o);
    }

    private Reply placePurchaseOrder(Call c) {
        long buyer = shop(c, "shopId");
        long seller = shop(c, "upShopId");
        Map<String, Object> o = order(c, buyer);
        o.put("upShopId", seller);
        o.put("shopName", shopName(c, seller));
        o.put("orderType", 2);
        c.store().table("purchaseOrders").insert(o);
        o.put("number", number(o));
        return Reply.ok(o);
    }

    private static Map<String, Object> buyersOrder(Call c) {
        Map<String, Object> o = c.store().table("orders").get(c.longParam("orderId", 0));
        if (o == null || num(o.get("isDelete")) != 0) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    /** A new order record, status 0, from the params a buyer (or addShopOrder) sends. */
    static Map<String, Object> order(Call c, long shopId) {
        String content = c.require("content", "请选择商品");
        double money = 0;
        for (Map<String, Object> item : items(content)) {
            money += num(item.get("price")) * num(item.get("carCount"));
        }
        if (money <= 0) {
            throw new Reply.Fail("请选择商品");
        }
        return Table.row(
                "number", "",
                "shopId", shopId,
                "shopName", shopName(c, shopId),
                "date", Store.now(),
                "senddate", "",
                "receivedate", "",
                "userName", c.param("userName"),
                "userPhone", c.param("userPhone"),
                "userAddr", c.param("userAddr"),
                "content", content,
                "mark", c.param("mark"),
                "money", round(money),
                "postPay", round(c.doubleParam("postPay", 0)),
                "orderStatus", UNPAID,
                "deliveryTypeId", c.longParam("deliveryTypeId", 0),
                "express", "",
                "logisticsNo", "",
                "logisticsImage", "",
                "isDelete", 0);
    }

    // ---- shared steps --------------------------------------------------------------------------

    /** The goods amount of an unpaid order changes (the postage stays). */
    private static Reply changeMoney(Call c, Map<String, Object> o) {
        inStatus(o, UNPAID, "订单已付款，不能修改价格");
        double money;
        try {
            money = Double.parseDouble(c.require("money", "请输入您的总价"));
        } catch (NumberFormatException e) {
            return Reply.fail("金额格式错误");
        }
        if (money <= 0) {
            return Reply.fail("请输入您的总价");
        }
        o.put("money", round(money));
        return Reply.ok();
    }

    /** The seller ships a paid order: by one of its delivery types, or by a courier named in express. */
    private static Reply ship(Call c, Map<String, Object> o) {
        inStatus(o, PAID, "订单不是待发货状态");
        long deliveryTypeId = c.longParam("deliveryTypeId", 0);
        String express = c.param("express");
        if (deliveryTypeId != 0) {
            Map<String, Object> d = c.store().table("deliveryTypes").get(deliveryTypeId);
            if (d == null || num(d.get("shopId")) != c.shopId()) {
                return Reply.fail("配送方式不存在");
            }
            if (express.isEmpty()) {
                Map<String, Object> corp = c.store().seedRow("deliveryCorps", (long) num(d.get("deliveryCorpId")));
                express = corp == null ? "" : str(corp.get("name"));
            }
        } else if (express.isEmpty()) {
            return Reply.fail("请输入快递公司！");
        }
        o.put("deliveryTypeId", deliveryTypeId);
        o.put("express", express);
        o.put("logisticsNo", c.require("logisticsNo", "请输入快递单号 ！"));
        o.put("logisticsImage", c.param("logisticsImage"));
        o.put("senddate", Store.now());
        o.put("orderStatus", SENT);
        return Reply.ok();
    }

    /** Held money (frozen type 0) is released (type 1) into the seller's wallet. */
    private static void settle(Store s, long shopId, double total, String way) {
        s.table("frozen").insert(Table.row("shopId", shopId, "type", 1, "money", total, "isDelete", 0,
                "createDate", Store.now()));
        s.credit(shopId, total, way);
    }

    private static void message(Call c, long toShopId, String title, String content) {
        c.store().table("shopMessages").insert(Table.row("shopId", toShopId, "fromShopId", c.shopId(),
                "title", title, "content", content, "isRead", 0, "isDelete", 0, "createDate", Store.now()));
    }

    /** The order as MyOrder: the record with its items parsed (contentInfos) and its type. */
    static Map<String, Object> myOrder(Call c, Map<String, Object> o, int orderType) {
        Map<String, Object> view = Table.copy(o);
        view.put("orderType", orderType);
        view.put("contentInfos", items(str(o.get("content"))));
        if (orderType == 2) {
            view.put("shopId", o.get("upShopId"));
        }
        return view;
    }

    private static List<Map<String, Object>> items(String content) {
        try {
            List<Map<String, Object>> items = Store.GSON.fromJson(content,
                    new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (JsonParseException e) {
            throw new Reply.Fail("商品信息错误");
        }
    }

    private static Map<String, Object> inStatus(Map<String, Object> o, int status, String failMsg) {
        if (num(o.get("orderStatus")) != status) {
            throw new Reply.Fail(failMsg);
        }
        return o;
    }

    private static long shop(Call c, String param) {
        long id = c.longParam(param, 0);
        if (c.store().table("shops").get(id) == null) {
            throw new Reply.Fail("店铺不存在: " + param);
        }
        return id;
    }

    private static String shopName(Call c, long shopId) {
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        return shop == null ? "" : str(shop.get("name"));
    }

    /** e.g. 20261218045501 + the id: the date of the order and its id. */
    static String number(Map<String, Object> o) {
        return str(o.get("date")).replaceAll("[^0-9]", "") + String.format("%04d", (long) num(o.get("id")));
    }

    /** Records not deleted. */
    private static List<Map<String, Object>> live(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (num(r.get("isDelete")) == 0) {
                out.add(r);
            }
        }
        return out;
    }

    private static Reply listOrNone(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.none() : Reply.ok(rows);
    }

    /** OrderCount: orders waiting for the buyer to pay, for the seller to send, for the buyer to receive. */
    private static Map<String, Object> count(long shopId, List<Map<String, Object>> orders) {
        int[] n = new int[4];
        for (Map<String, Object> o : orders) {
            int s = (int) num(o.get("orderStatus"));
            if (s >= 0 && s < n.length) {
                n[s]++;
            }
        }
        return Table.row("id", shopId, "waitCustomerPay", n[UNPAID], "waitShopSend", n[PAID],
                "waitCustomerReceive", n[SENT]);
    }

    private static double total(Map<String, Object> o) {
        return round(num(o.get("money")) + num(o.get("postPay")));
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
