package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import static backend.PayRecords.payFromWallet;
import static backend.Table.num;

/**
 * The supply market: the market's categories and listings, a listed shop's products,
 * favourite shops, taking a supplier's product into the own shop, buying stock from a supplier
 * (its goods rows, specs and delivery), joining, renewing and pinning the own listing, the shops
 * that buy from me (purchasers) with their rebate and messages, the listing's category.
 *
 * <pre>
 * GET  weidian/cateGoryList                                   → seed categories (Category {id, pid, name, level, orderNum})
 * POST shopService2/productMarketList sessionId, categoryId (0 all), pageNo, row → [SourcesVo] of the listings still
 *                                     running, pinned first (latest topDate), then newest (code -1 at end)
 * POST Shop_productList               shopId, orderType, row → [MarketProductVo {id, name, image, price}] by orderNum
 * POST weidian/foodTypeByShop         shopId                  → the shop's "productTypes" (code -1 none)
 * POST shopWeidian/collectShop        sessionId, shopId, collectShopId → a "collects" row (once per shop)
 * POST shopWeidian/collectShopList    sessionId, shopId, pageNo → [Collect {id, shopId, joinShopId, shopName, shop}]
 * POST shopWeidian/deleteCollectShop  sessionId, id, shopId   → the row goes (isdelete 1)
 * POST shopOrder/showPurchaseProduct  sessionId, productId    → the supplier's product a taken product came from
 *                                                                (the product itself when it is the supplier's)
 * POST shopOrder/getPurchaseshop      sessionId, shopId, upShopId → PurchaseShop of me at that supplier
 *                                                                ({rebate 100} before any)
 * POST service2/getGoodsList          productId               → [GoodsBean] any shop's goods rows (code -1 none)
 * POST service2/getProductSpecList    productId               → [Specification] of the product, values in specValueList
 * POST service2/getGoodsSpecVal       goodsId                 → String: the row's spec values, e.g. "红色 XL"
 * POST service2/shopDeliveryList      shopId                  → any shop's "deliveryTypes" with deliveryCorp (code -1 none)
 * POST shopService2/purchaseProduct   sessionId, shopId, productId, productTypeId → a copy in my category (isPurPro 1,
 *                                     sourceProductId), its goods rows copied; I become the supplier's purchaser
 * POST shopOrder/addShopOrder         sessionId, shopId, upShopId, money, postPay, deliveryTypeId, userName,
 *                                     userPhone, userAddr, content, mark → PurchaseOrder (+ myOrder), status 0 ("purchaseOrders"):
 *                                     the goods (Σ price × carCount of content) at my rebate, plus postPay
 * POST shopService2/proMarketType     sessionId               → seed proMarketTypes {id, name, dayCount, price}
 * POST weidianPay/publishMarketSources sessionId, shopId, productMarketTypeId, categoryId → PayRecord (pending)
 * POST shopService2/publishMarketSources the same → the wallet pays the type's price; the listing is made
 *                                     ("marketSources") or its dueDate extended by dayCount
 * POST shopService2/checkProductMarketPayMoney sessionId, shopId, productMarketId → Double: 0 for the first pin
 *                                     of the day, else seed productMarketTopPrice
 * POST weidianPay/topProductMarket    sessionId, shopId, productMarketId → PayRecord of that price
 * POST shopService2/topProductMarket  sessionId, shopId, productMarketId → pinned (topDate now); the wallet pays the
 *                                     price unless free; refused once the listing is past its dueDate
 * POST shopOrder/purchaseShopList     sessionId, shopId, pageNo → [PurchaseShop] the shops that buy from me
 * POST shopOrder/setPurchaseRebate    sessionId, purchaseId, rebate (2–100) → their discount
 * POST shopOrder/sendMsgToPurShop     sessionId, shopId, purchaseId, msgTitle, msgContent, image
 *                                     → "purShopMessages" row and a "shopMessages" row for that shop
 * POST shopService2/updateMyProductMarket sessionId, productMarketId, categoryId → my listing's category
 * POST shopService2/updateMyProxyMarket   sessionId, proxyMarketId, categoryId   → my agency listing's category
 * </pre>
 * (shopService2/myMarketSources and getMyProxyMarket are OrderRoutes'; shopService/getShop HomeRoutes';
 * Shop_findShopGoods, shopService/getProduct, getGoodsList and getTypeList ProductRoutes'; alipay/alipayPay
 * ShopRoutes'; weixin/wxPay and NetPayMent_queryPayStatus PromotionRoutes'.)
 * Tables: marketSources {shopId, shopName, categoryId, productMarketTypeId, dueDate, createDate, topDate,
 * serialNo, isDelete}; marketTops {shopId, productMarketId, money, date}; collects {shopId, joinShopId, isdelete,
 * createDate}; purchaseShops {shopId (the supplier), joinShopId (the purchaser), joinUserId, rebate, isEnable,
 * createDate, modifyDate}; purShopMessages {shopId, purchaseId, joinShopId, msgTitle, msgContent, image, createDate}.
 */
final class MarketRoutes implements Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Backend b;

    MarketRoutes(Backend b) {
        this.b = b;
    }

    @Override
    public void register(Router r) {
        r.open("weidian/cateGoryList", c -> Reply.ok(c.store().seed("categories")));
        r.user("shopService2/productMarketList", this::marketList);
        r.open("Shop_productList", this::marketProducts);
        r.open("weidian/foodTypeByShop", c -> listOrNone(c.store().table("productTypes").where("shopId", c.longParam("shopId", 0))));
        r.user("shopWeidian/collectShop", this::collect);
        r.user("shopWeidian/collectShopList", this::collects);
        r.user("shopWeidian/deleteCollectShop", this::deleteCollect);

        r.user("shopOrder/showPurchaseProduct", this::sourceProduct);
        r.user("shopOrder/getPurchaseshop", this::purchaseShop);
        r.open("service2/getGoodsList", c -> ProductRoutes.goodsRows(c, c.longParam("productId", 0)));
        r.open("service2/getProductSpecList", this::productSpecs);
        r.open("service2/getGoodsSpecVal", this::goodsSpecValues);
        r.open("service2/shopDeliveryList", c -> HomeRoutes.deliveryList(c, c.longParam("shopId", 0)));
        r.user("shopService2/purchaseProduct", this::takeProduct);
        r.user("shopOrder/addShopOrder", this::addPurchaseOrder);

        r.user("shopService2/proMarketType", c -> Reply.ok(c.store().seed("proMarketTypes")));
        r.user("weidianPay/publishMarketSources", c -> payRecord(c, "publishMarketSources", "货源市场入驻", marketType(c).get("price")));
        r.user("shopService2/publishMarketSources", this::publish);
        r.user("shopService2/checkProductMarketPayMoney", c -> Reply.ok(topPrice(c, ownListing(c))));
        r.user("weidianPay/topProductMarket", c -> payRecord(c, "topProductMarket", "货源置顶", topPrice(c, ownListing(c))));
        r.user("shopService2/topProductMarket", this::pin);

        r.user("shopOrder/purchaseShopList", this::purchasers);
        r.user("shopOrder/setPurchaseRebate", this::setRebate);
        r.user("shopOrder/sendMsgToPurShop", this::messagePurchaser);
        r.user("shopService2/updateMyProductMarket", c -> category(c, "marketSources", "productMarketId"));
        r.user("shopService2/updateMyProxyMarket", c -> category(c, "proxyMarkets", "proxyMarketId"));
    }

    // ---- browsing ------------------------------------------------------------------------------

    private Reply marketList(Call c) {
        long categoryId = c.longParam("categoryId", 0);
        String now = Store.now();
        List<Map<String, Object>> rows = c.store().table("marketSources").find(m -> num(m.get("isDelete")) == 0
                && str(m.get("dueDate")).compareTo(now) > 0
                && (categoryId == 0 || num(m.get("categoryId")) == categoryId));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("topDate"))).reversed()
                .thenComparing(Comparator.comparingDouble((Map<String, Object> m) -> num(m.get("id"))).reversed()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.page(rows)) {
            Map<String, Object> shop = c.store().table("shops").get((long) num(m.get("shopId")));
            out.add(Table.row("id", m.get("id"), "shopId", m.get("shopId"), "shopName", shop.get("name"),
                    "shopImage", shop.get("image"), "cityId", shop.get("cityId"), "mark", shop.get("introduce"),
                    "dueDate", m.get("dueDate"), "createDate", m.get("createDate"), "grade", shop.get("grade"),
                    "categoryId", m.get("categoryId")));
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply marketProducts(Call c) {
        long shopId = c.longParam("shopId", 0);
        List<Map<String, Object>> rows = c.store().table("products").find(p -> num(p.get("shopId")) == shopId
                && num(p.get("isDelete")) == 0);
        rows.sort(Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("orderNum"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.page(rows)) {
            out.add(Table.row("id", p.get("id"), "name", p.get("name"), "image", p.get("image"), "price", p.get("price")));
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply collect(Call c) {
        long shopId = c.ownShopId();
        long other = c.longParam("collectShopId", 0);
        if (c.store().table("shops").get(other) == null) {
            return Reply.fail("店铺不存在");
        }
        boolean had = !c.store().table("collects").find(r -> num(r.get("shopId")) == shopId
                && num(r.get("joinShopId")) == other && num(r.get("isdelete")) == 0).isEmpty();
        if (!had) {
            c.store().table("collects").insert(Table.row("shopId", shopId, "userId", String.valueOf(c.userId()),
                    "joinShopId", other, "isdelete", 0, "createDate", Store.now()));
        }
        return Reply.ok();
    }

    private Reply collects(Call c) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> rows = c.store().table("collects").find(r -> num(r.get("shopId")) == shopId
                && num(r.get("isdelete")) == 0);
        Collections.reverse(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.page(rows)) {
            Map<String, Object> shop = c.store().table("shops").get((long) num(r.get("joinShopId")));
            Map<String, Object> view = Table.copy(r);
            view.put("shopName", shop.get("name"));
            view.put("cityId", shop.get("cityId"));
            view.put("shop", Table.copy(shop));
            out.add(view);
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply deleteCollect(Call c) {
        Map<String, Object> r = c.store().table("collects").get(c.longParam("id", 0));
        if (r == null || num(r.get("shopId")) != c.ownShopId() || num(r.get("isdelete")) != 0) {
            return Reply.fail("收藏不存在");
        }
        r.put("isdelete", 1);
        return Reply.ok();
    }

    // ---- a supplier's products -----------------------------------------------------------------

    private Reply sourceProduct(Call c) {
        Map<String, Object> p = product(c, c.longParam("productId", 0));
        Map<String, Object> source = c.store().table("products").get((long) num(p.get("sourceProductId")));
        return Reply.ok(view(source == null ? p : source));
    }

    private Reply purchaseShop(Call c) {
        Map<String, Object> rel = relation(c, c.longParam("upShopId", 0), c.ownShopId());
        return Reply.ok(rel == null ? Table.row("id", 0, "shopId", c.longParam("upShopId", 0), "joinShopId", c.shopId(),
                "rebate", 100, "isEnable", 1) : Table.copy(rel));
    }

    private Reply productSpecs(Call c) {
        Map<String, Object> p = product(c, c.longParam("productId", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(p.get("specIds"))) {
            Map<String, Object> spec = c.store().table("specs").get((long) num(id));
            if (spec != null) {
                out.add(ProductRoutes.specView(c, spec));
            }
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply goodsSpecValues(Call c) {
        Map<String, Object> row = c.store().table("goods").get(c.longParam("goodsId", 0));
        if (row == null) {
            return Reply.none();
        }
        List<String> names = new ArrayList<>();
        for (Object id : list(row.get("specValueIds"))) {
            Map<String, Object> v = c.store().table("specValues").get((long) num(id));
            if (v != null) {
                names.add(str(v.get("value")));
            }
        }
        return Reply.ok(String.join(" ", names));
    }

    /** Copies the supplier's product (and its goods rows) into one of my categories. */
    private Reply takeProduct(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> source = product(c, c.longParam("productId", 0));
        long supplier = (long) num(source.get("shopId"));
        if (supplier == shopId) {
            return Reply.fail("不能进货自己的商品");
        }
        Map<String, Object> type = c.store().table("productTypes").get(c.longParam("productTypeId", 0));
        if (type == null || num(type.get("shopId")) != shopId) {
            return Reply.fail("请选择商品分类");
        }
        if (num(source.get("count")) <= 0) {
            return Reply.fail("该商品暂无库存，无法进货");
        }
        Map<String, Object> copy = Table.copy(source);
        copy.remove("id");
        copy.put("shopId", shopId);
        copy.put("shopName", c.store().table("shops").get(shopId).get("name"));
        copy.put("footTypeId", type.get("id"));
        copy.put("footTypeName", type.get("name"));
        copy.put("isPurPro", 1);
        copy.put("saleCount", 0);
        copy.put("sourceProductId", source.get("id"));
        copy.put("sourcePrice", source.get("price"));
        copy.put("syncDate", Store.now());
        copy.put("modifyDate", Store.now());
        Map<String, Object> mine = c.store().table("products").insert(copy);
        for (Map<String, Object> row : c.store().table("goods").where("goodsId", source.get("id"))) {
            Map<String, Object> r = Table.copy(row);
            r.remove("id");
            r.put("goodsId", mine.get("id"));
            c.store().table("goods").insert(r);
        }
        joinSupplier(c, supplier, shopId);
        return Reply.ok();
    }

    /** The purchase order a shop sends its supplier (OrderRoutes lists and pays it). */
    private Reply addPurchaseOrder(Call c) {
        long buyer = c.ownShopId();
        long seller = c.longParam("upShopId", 0);
        if (c.store().table("shops").get(seller) == null) {
            return Reply.fail("店铺不存在");
        }
        Map<String, Object> o = OrderRoutes.order(c, buyer);
        joinSupplier(c, seller, buyer);
        double rebate = num(relation(c, seller, buyer).get("rebate"));
        o.put("money", Math.round(num(o.get("money")) * rebate) / 100.0); // the goods at my rebate
        o.put("upShopId", seller);
        o.put("shopName", c.store().table("shops").get(seller).get("name"));
        o.put("orderType", 2);
        c.store().table("purchaseOrders").insert(o);
        o.put("number", OrderRoutes.number(o));
        Map<String, Object> view = Table.copy(o);
        view.put("myOrder", OrderRoutes.myOrder(c, o, 2));
        return Reply.ok(view);
    }

    // ---- my listing ----------------------------------------------------------------------------

    private static Map<String, Object> marketType(Call c) {
        Map<String, Object> type = c.store().seedRow("proMarketTypes", c.longParam("productMarketTypeId", 0));
        if (type == null) {
            throw new Reply.Fail("请选择入驻类型");
        }
        return type;
    }

    /** Pays the type from the wallet; makes the listing or extends it from its dueDate (or now, if past). */
    private Reply publish(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> type = marketType(c);
        long categoryId = c.longParam("categoryId", 0);
        Map<String, Object> listing = c.store().table("marketSources").find(m -> num(m.get("shopId")) == shopId
                && num(m.get("isDelete")) == 0).stream().findFirst().orElse(null);
        if (listing == null && c.store().seedRow("categories", categoryId) == null) {
            return Reply.fail("请选择分类");
        }
        payFromWallet(c, shopId, "publishMarketSources", "货源市场入驻", num(type.get("price")));
        String now = Store.now();
        if (listing == null) {
            Map<String, Object> shop = c.store().table("shops").get(shopId);
            c.store().table("marketSources").insert(Table.row("shopId", shopId, "shopName", shop.get("name"),
                    "categoryId", categoryId, "productMarketTypeId", type.get("id"),
                    "dueDate", plusDays(now, (int) num(type.get("dayCount"))), "createDate", now, "topDate", "",
                    "serialNo", 0, "isDelete", 0));
        } else {
            String from = str(listing.get("dueDate")).compareTo(now) > 0 ? str(listing.get("dueDate")) : now;
            listing.put("dueDate", plusDays(from, (int) num(type.get("dayCount"))));
            listing.put("productMarketTypeId", type.get("id"));
            if (c.store().seedRow("categories", categoryId) != null) {
                listing.put("categoryId", categoryId);
            }
        }
        return Reply.ok();
    }

    private static Map<String, Object> ownListing(Call c) {
        Map<String, Object> m = c.store().table("marketSources").get(c.longParam("productMarketId", 0));
        if (m == null || num(m.get("isDelete")) != 0 || num(m.get("shopId")) != c.ownShopId()) {
            throw new Reply.Fail("货源信息不存在");
        }
        return m;
    }

    /** 0 for the listing's first pin of the day, else the seed price. */
    private static double topPrice(Call c, Map<String, Object> listing) {
        String today = Store.now().substring(0, 10);
        boolean pinnedToday = !c.store().table("marketTops").find(t -> Table.same(t.get("productMarketId"), listing.get("id"))
                && str(t.get("date")).startsWith(today)).isEmpty();
        return pinnedToday ? num(c.store().seed("productMarketTopPrice").get(0).get("price")) : 0;
    }

    private Reply pin(Call c) {
        Map<String, Object> listing = ownListing(c);
        if (str(listing.get("dueDate")).compareTo(Store.now()) <= 0) {
            return Reply.fail("您入驻货源市场的业务已过期，无法置顶，请续费！");
        }
        double price = topPrice(c, listing);
        if (price > 0) {
            payFromWallet(c, c.shopId(), "topProductMarket", "货源置顶", price);
        }
        String now = Store.now();
        c.store().table("marketTops").insert(Table.row("shopId", c.shopId(), "productMarketId", listing.get("id"),
                "money", price, "date", now));
        listing.put("topDate", now);
        listing.put("serialNo", (int) num(listing.get("serialNo")) + 1);
        return Reply.ok();
    }

    // ---- my purchasers -------------------------------------------------------------------------

    private Reply purchasers(Call c) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rel : c.store().table("purchaseShops").where("shopId", shopId)) {
            Map<String, Object> shop = c.store().table("shops").get((long) num(rel.get("joinShopId")));
            Map<String, Object> user = c.store().table("users").get((long) num(rel.get("joinUserId")));
            Map<String, Object> view = Table.copy(rel);
            view.put("joinShopName", shop.get("name"));
            view.put("joinShopImage", shop.get("image"));
            view.put("joinShopPhone", shop.get("phone"));
            view.put("joinShopWeixin", shop.get("weixin"));
            view.put("joinShopqq", shop.get("qq"));
            view.put("joinShopAddr", shop.get("addr"));
            view.put("joinUserName", user == null ? "" : user.get("userName"));
            out.add(view);
        }
        Collections.reverse(out);
        return Reply.page(out, c);
    }

    private Map<String, Object> ownPurchaser(Call c) {
        Map<String, Object> rel = c.store().table("purchaseShops").get(c.longParam("purchaseId", 0));
        if (rel == null || num(rel.get("shopId")) != c.shopId()) {
            throw new Reply.Fail("进货商家不存在");
        }
        return rel;
    }

    private Reply setRebate(Call c) {
        Map<String, Object> rel = ownPurchaser(c);
        int rebate;
        try {
            rebate = Integer.parseInt(c.require("rebate", "请输入折扣！").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("可设置 2-100之间的数字！");
        }
        if (rebate < 2 || rebate > 100) {
            return Reply.fail("可设置 2-100之间的数字！");
        }
        rel.put("rebate", rebate);
        rel.put("modifyDate", Store.now());
        return Reply.ok();
    }

    private Reply messagePurchaser(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> rel = ownPurchaser(c);
        String title = c.require("msgTitle", "请编辑消息标题");
        String content = c.require("msgContent", "请编辑消息内容");
        c.store().table("purShopMessages").insert(Table.row("shopId", shopId, "purchaseId", rel.get("id"),
                "joinShopId", rel.get("joinShopId"), "msgTitle", title, "msgContent", content,
                "image", c.param("image"), "createDate", Store.now()));
        c.store().table("shopMessages").insert(Table.row("shopId", rel.get("joinShopId"), "fromShopId", shopId,
                "title", title, "content", content, "image", c.param("image"), "isRead", 0, "isDelete", 0,
                "createDate", Store.now()));
        return Reply.ok();
    }

    private static Reply category(Call c, String table, String idParam) {
        Map<String, Object> m = c.store().table(table).get(c.longParam(idParam, 0));
        if (m == null || num(m.get("isDelete")) != 0 || num(m.get("shopId")) != c.shopId()) {
            return Reply.fail("信息不存在");
        }
        long categoryId = c.longParam("categoryId", 0);
        if (c.store().seedRow("categories", categoryId) == null) {
            return Reply.fail("请选择分类");
        }
        m.put("categoryId", categoryId);
        return Reply.ok();
    }

    // ---- shared --------------------------------------------------------------------------------

    private static Map<String, Object> product(Call c, long id) {
        Map<String, Object> p = c.store().table("products").get(id);
        if (p == null || num(p.get("isDelete")) != 0) {
            throw new Reply.Fail("该商品不存在");
        }
        return p;
    }

    private static Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> view = Table.copy(p);
        view.remove("specIds");
        view.remove("sourceProductId");
        view.remove("syncDate");
        view.remove("sourcePrice");
        return view;
    }

    private static Map<String, Object> relation(Call c, long supplier, long purchaser) {
        return c.store().table("purchaseShops").find(r -> num(r.get("shopId")) == supplier
                && num(r.get("joinShopId")) == purchaser).stream().findFirst().orElse(null);
    }

    /** The purchaser becomes one of the supplier's purchasers (rebate 100, no discount) once. */
    private static void joinSupplier(Call c, long supplier, long purchaser) {
        if (relation(c, supplier, purchaser) == null) {
            Map<String, Object> shop = c.store().table("shops").get(purchaser);
            c.store().table("purchaseShops").insert(Table.row("shopId", supplier, "joinShopId", purchaser,
                    "joinUserId", shop.get("userId"), "rebate", 100, "isEnable", 1,
                    "createDate", Store.now(), "modifyDate", Store.now()));
        }
    }

    private static Reply payRecord(Call c, String feature, String name, Object money) {
        Map<String, Object> shop = c.store().table("shops").get(c.ownShopId());
        Map<String, Object> rec = c.store().table("payRecords").insert(Table.row("shopId", shop.get("id"),
                "userId", c.userId(), "feature", feature, "name", name, "image", shop.get("image"),
                "money", num(money), "isPay", 0, "createDate", Store.now()));
        return Reply.ok(Table.row("id", rec.get("id"), "name", name, "image", rec.get("image"), "money", num(money)));
    }

    private static String plusDays(String time, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(time));
            cal.add(Calendar.DAY_OF_MONTH, days);
            return f.format(cal.getTime());
        } catch (ParseException e) {
            throw new Reply.Fail("日期错误");
        }
    }

    private static Reply listOrNone(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.none() : Reply.ok(rows);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
