package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import static backend.Table.num;
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;

/**
 * The zero-price shop (零元购): joining it with a deposit, free goods and their review,
 * free orders and their shipping, buyers' evaluations and the shop's stamps (postage coupons).
 *
 * <pre>
 * (shopFreeService/findCategoryList is HomeRoutes'; YmUpload_image and alipay/alipayPay ShopRoutes';
 *  weixin/wxPay and NetPayMent_queryPayStatus PromotionRoutes')
 * POST shopFreeService/getFreeShop     sessionId, shopId → FreeShop {id, shopId, createDate} of "freeShops" (code -1 not joined)
 * POST shopFreeService/getFrozenPrice  sessionId, shopId → FrozenPrice {price (seed freeShopDeposit), needPay (0 while the
 *                                      shop still has a deposit held: a "frozen" row of type 8 零元购保证金)}
 * POST weidianPay/joinFreeShop         sessionId, shopId → PayRecord {id, name, image, money} for the deposit ("payRecords", unpaid)
 * POST shopFreeService/joinFreeShop    sessionId, shopId → joins; when a deposit is due the wallet pays it (code 0 余额不足),
 *                                      it is held as a "frozen" row of type 8 and the latest pending pay record is marked paid
 * POST shopFreeService/addFreeGoods    sessionId, shopId, categoryId, name, image, pics, specs, description, price (postage),
 *                                      marketPrice, stockNum, hasSpec → "freeGoods" row, status 0 (the platform reviews it)
 * POST shopFreeService/updateFreeGoods sessionId, id, … the same → under review again (status 0)
 * POST shopFreeService/getFreeGoods    sessionId, goodsId → FreeGoods with freeProducts (the specs [{name, stockNum}])
 * POST shopFreeService/freeGoodsList   sessionId, shopId, status, pagerNo, pagerSize → the shop's goods of that status, newest first
 * POST shopFreeService/deleteFreeGoods sessionId, shopId, goodsId
 * POST shopFreeService/updateOpenFreeGoods sessionId, goodsId, isOpen → on/off the shelf (passed goods only)
 * POST shopFreeService/updateStockNum  sessionId, goodsId, hasSpec, stockNum, specs → stock, per spec by name
 * GET  shopFreeService/findPostSetList → seed freePostSets (postage choices)
 * POST shopFreeService/getSysDeliveryGropList sessionId → seed deliveryCorps that are enabled
 * POST shopFreeService/freeOrderCount  sessionId, shopId → FreeOrderCount counted from "freeOrders" (status 0…4)
 * POST shopFreeService/freeOrderList   sessionId, shopId, status, pagerNo, pagerSize → FreeOrder rows, newest first
 * POST shopFreeService/getFreeOrder    sessionId, shopId, orderId → FreeOrder
 * POST shopFreeService/sendFreeOrder   sessionId, orderId, deliveryId (a seed corp, or 0 with deliveryName), deliveryNum,
 *                                      logisticsImage → status 1→2
 * POST shopFreeService/findEvaluationList sessionId, shopId, isReply, pagerNo, pagerSize → FreeGoodsEvaluate rows, newest first
 * POST shopFreeService/replyEvalution  sessionId, id, reply → isReply 1
 * POST shopFreeService/publishStamp    sessionId, shopId, value, dueDate (yyyy-MM-dd, not before today), countNum → "freeStamps"
 * POST shopFreeService/findStampList   sessionId, shopId, pagerNo, pagerSize → FreeStamp rows, newest first
 * POST shopFreeService/deleteStamp     sessionId, shopId, batchId
 * Other actors (dev API)
 * GET  dev/reviewFreeGoods?id=&amp;pass=1|0&amp;remark=   the platform passes (status 1) or fails (status 2, remark) a free good
 * GET  dev/placeFreeOrder?goodsId=&amp;quantity=&amp;spec=&amp;customerName=&amp;customerPhone=&amp;customerAddr=&amp;remark=&amp;stampId=
 *      a buyer claims an open passed good: status 0, orderPrice = the postage, cardMoney = the stamp's value
 *      (at most the postage); the stock (of the spec) goes down, salesNum up
 * GET  dev/payFreeOrder?orderId=        0→1: the postage paid is held for the shop ("frozen" type 7 零元购订单金额)
 * GET  dev/receiveFreeOrder?orderId=    2→3: the held postage goes to the shop's wallet
 * GET  dev/evaluateFreeOrder?orderId=&amp;type=0|1|2&amp;content=&amp;pics=&amp;userName=   3→4 and a "freeEvaluations" row
 * </pre>
 * Tables: freeShops {shopId, createDate}; freeGoods {shopId, categoryId, name, image, pics, description, price,
 * marketPrice, stockNum, salesNum, hasSpec, specs, freeProducts, status, isOpen, remark, createDate};
 * freeOrders {shopId, goodsId, number, status, goodsName, goodsImage, spec, quantity, orderPrice, cardMoney,
 * payId, createTime, payTime, sendTime, finishTime, deliveryId, deliveryName, deliveryNum, logisticsImage,
 * customerName, customerPhone, customerAddr, remark}; freeEvaluations {shopId, orderId, goodsName, userName,
 * userImage, type, content, pics, sendTime, isReply, reply, replyTime}; freeStamps {shopId, value, dueDate,
 * countNum, doleNum, createDate}; payRecords, frozen (shared).
 */
final class FreeRoutes implements Area {

    static final int DEPOSIT = 8;      // FrozenMoney type 零元购保证金
    static final int ORDER_MONEY = 7;  // FrozenMoney type 零元购订单金额

    FreeRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopFreeService/getFreeShop", c -> {
            Map<String, Object> s = c.store().table("freeShops").first("shopId", c.ownShopId());
            return s == null ? Reply.none() : Reply.ok(Table.copy(s));
        });
        r.user("shopFreeService/getFrozenPrice", c -> Reply.ok(Table.row("price", deposit(c),
                "needPay", heldDeposit(c, c.ownShopId()) == null ? 1 : 0)));
        r.user("weidianPay/joinFreeShop", this::joinPay);
        r.user("shopFreeService/joinFreeShop", this::join);

        r.user("shopFreeService/addFreeGoods", this::addGoods);
        r.user("shopFreeService/updateFreeGoods", c -> {
            fillGoods(c, own(c, "freeGoods", c.longParam("id", 0)));
            return Reply.ok();
        });
        r.user("shopFreeService/getFreeGoods", c -> Reply.ok(Table.copy(own(c, "freeGoods", c.longParam("goodsId", 0)))));
        r.user("shopFreeService/freeGoodsList", c -> Reply.page(newest(c, "freeGoods", "status"), c));
        r.user("shopFreeService/deleteFreeGoods", c -> {
            c.store().table("freeGoods").remove(id(own(c, "freeGoods", c.longParam("goodsId", 0))));
            return Reply.ok();
        });
        r.user("shopFreeService/updateOpenFreeGoods", this::open);
        r.user("shopFreeService/updateStockNum", this::stock);
        r.open("shopFreeService/findPostSetList", c -> Reply.ok(c.store().seed("freePostSets")));
        r.user("shopFreeService/getSysDeliveryGropList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> corp : c.store().seed("deliveryCorps")) {
                if (num(corp.get("isEnabled")) == 1) {
                    out.add(corp);
                }
            }
            return Reply.ok(out);
        });

        r.user("shopFreeService/freeOrderCount", this::orderCount);
        r.user("shopFreeService/freeOrderList", c -> Reply.page(newest(c, "freeOrders", "status"), c));
        r.user("shopFreeService/getFreeOrder", c -> Reply.ok(Table.copy(own(c, "freeOrders", c.longParam("orderId", 0)))));
        r.user("shopFreeService/sendFreeOrder", this::send);

        r.user("shopFreeService/findEvaluationList", c -> Reply.page(newest(c, "freeEvaluations", "isReply"), c));
        r.user("shopFreeService/replyEvalution", c -> {
            Map<String, Object> e = own(c, "freeEvaluations", c.longParam("id", 0));
            e.put("reply", c.require("reply", "请输入回复内容"));
            e.put("isReply", 1);
            e.put("replyTime", Store.now());
            return Reply.ok();
        });

        r.user("shopFreeService/publishStamp", this::publishStamp);
        r.user("shopFreeService/findStampList", c -> Reply.page(newest(c, "freeStamps", null), c));
        r.user("shopFreeService/deleteStamp", c -> {
            c.store().table("freeStamps").remove(id(own(c, "freeStamps", c.longParam("batchId", 0))));
            return Reply.ok();
        });

        r.open("dev/reviewFreeGoods", this::devReview);
        r.open("dev/placeFreeOrder", this::devPlace);
        r.open("dev/payFreeOrder", this::devPay);
        r.open("dev/receiveFreeOrder", this::devReceive);
        r.open("dev/evaluateFreeOrder", this::devEvaluate);
    }

    // ---- joining ---------------------------------------------------------------------------------

    private static double deposit(Call c) {
        return num(c.store().seed("freeShopDeposit").get(0).get("price"));
    }

    /** The shop's deposit still held, or null. */
    private static Map<String, Object> heldDeposit(Call c, long shopId) {
        for (Map<String, Object> f : c.store().table("frozen").where("shopId", shopId)) {
            if (num(f.get("type")) == DEPOSIT && num(f.get("isDelete")) == 0) {
                return f;
            }
        }
        return null;
    }

    private Reply joinPay(Call c) {
        return payRecord(c, "joinFreeShop", "零元购保证金", deposit(c));
    }

    private Reply join(Call c) {
        long shopId = c.ownShopId();
        if (c.store().table("freeShops").first("shopId", shopId) != null) {
            return Reply.fail("您已开通零元购");
        }
        if (heldDeposit(c, shopId) == null) {
            double money = deposit(c);
            payFromWallet(c, shopId, "joinFreeShop", "零元购保证金", money);
            c.store().table("frozen").insert(Table.row("shopId", shopId, "type", DEPOSIT, "dateTime", Store.now(),
                    "money", money, "orderId", 0L, "isDelete", 0));
        }
        c.store().table("freeShops").insert(Table.row("shopId", shopId, "createDate", Store.now()));
        return Reply.ok();
    }

    // ---- goods -----------------------------------------------------------------------------------

    private Reply addGoods(Call c) {
        long shopId = c.ownShopId();
        if (c.store().table("freeShops").first("shopId", shopId) == null) {
            return Reply.fail("您还未开通零元购");
        }
        Map<String, Object> g = Table.row("shopId", shopId, "salesNum", 0, "isOpen", 0, "createDate", Store.now());
        fillGoods(c, g);
        c.store().table("freeGoods").insert(g);
        return Reply.ok();
    }

    private static void fillGoods(Call c, Map<String, Object> g) {
        long categoryId = c.longParam("categoryId", 0);
        if (c.store().seedRow("freeCategories", categoryId) == null) {
            throw new Reply.Fail("请选择商品分类");
        }
        String name = c.require("name", "请填写商品名称");
        String image = c.require("image", "请上传商品主图");
        double marketPrice = c.doubleParam("marketPrice", 0);
        double price = c.doubleParam("price", 0);
        if (marketPrice <= 0) {
            throw new Reply.Fail("请填写市场价格");
        }
        if (price > marketPrice) {
            throw new Reply.Fail("物流价格不能大于市场价格");
        }
        int hasSpec = c.intParam("hasSpec", 0);
        List<Map<String, Object>> products = hasSpec == 0 ? new ArrayList<>() : specs(c.param("specs"));
        int stock = hasSpec == 0 ? c.intParam("stockNum", 0) : total(products);
        if (stock <= 0) {
            throw new Reply.Fail("商品库存不能为0");
        }
        g.put("categoryId", categoryId);
        g.put("name", name);
        g.put("image", image);
        g.put("pics", c.param("pics"));
        g.put("description", c.param("description"));
        g.put("price", price);
        g.put("marketPrice", marketPrice);
        g.put("hasSpec", hasSpec);
        g.put("specs", hasSpec == 0 ? "" : c.param("specs"));
        g.put("freeProducts", products);
        g.put("stockNum", stock);
        g.put("status", 0);
        g.put("remark", "");
        g.put("updateDate", Store.now());
    }

    /** The specs the app sends, [{name, stockNum}], as FreeProduct rows with ids 1… */
    private static List<Map<String, Object>> specs(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            JsonArray a = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                out.add(Table.row("id", (long) out.size() + 1, "name", o.get("name").getAsString(),
                        "stockNum", o.get("stockNum").getAsInt()));
            }
        } catch (RuntimeException e) {
            throw new Reply.Fail("规格错误");
        }
        if (out.isEmpty()) {
            throw new Reply.Fail("规格错误");
        }
        return out;
    }

    private static int total(List<Map<String, Object>> products) {
        int n = 0;
        for (Map<String, Object> p : products) {
            n += (int) num(p.get("stockNum"));
        }
        return n;
    }

    private Reply open(Call c) {
        Map<String, Object> g = own(c, "freeGoods", c.longParam("goodsId", 0));
        if (num(g.get("status")) != 1) {
            return Reply.fail("商品未审核通过");
        }
        g.put("isOpen", c.intParam("isOpen", 0) == 1 ? 1 : 0);
        return Reply.ok();
    }

    @SuppressWarnings("unchecked")
    private Reply stock(Call c) {
        Map<String, Object> g = own(c, "freeGoods", c.longParam("goodsId", 0));
        if (num(g.get("hasSpec")) == 0) {
            int n = c.intParam("stockNum", -1);
            if (n < 0) {
                return Reply.fail("请填写库存");
            }
            g.put("stockNum", n);
            return Reply.ok();
        }
        List<Map<String, Object>> products = (List<Map<String, Object>>) g.get("freeProducts");
        for (Map<String, Object> sent : specs(c.param("specs"))) {
            for (Map<String, Object> p : products) {
                if (p.get("name").equals(sent.get("name"))) {
                    p.put("stockNum", sent.get("stockNum"));
                }
            }
        }
        g.put("stockNum", total(products));
        return Reply.ok();
    }

    // ---- orders ----------------------------------------------------------------------------------

    private Reply orderCount(Call c) {
        int[] n = new int[5];
        for (Map<String, Object> o : c.store().table("freeOrders").where("shopId", c.ownShopId())) {
            int s = (int) num(o.get("status"));
            if (s >= 0 && s < 5) {
                n[s]++;
            }
        }
        return Reply.ok(Table.row("waitPay", n[0], "waitSend", n[1], "waitReceipt", n[2], "waitPingJia", n[3], "finish", n[4]));
    }

    private Reply send(Call c) {
        Map<String, Object> o = own(c, "freeOrders", c.longParam("orderId", 0));
        if (num(o.get("status")) != 1) {
            return Reply.fail("该订单不是待发货订单");
        }
        long deliveryId = c.longParam("deliveryId", 0);
        String name = c.param("deliveryName");
        if (deliveryId > 0) {
            Map<String, Object> corp = c.store().seedRow("deliveryCorps", deliveryId);
            if (corp == null) {
                return Reply.fail("请输入快递公司！");
            }
            name = (String) corp.get("name");
        } else if (name.isEmpty()) {
            return Reply.fail("请输入快递公司！");
        }
        o.put("deliveryId", deliveryId);
        o.put("deliveryName", name);
        o.put("deliveryNum", c.require("deliveryNum", "请输入快递单号 ！"));
        o.put("logisticsImage", c.param("logisticsImage"));
        o.put("sendTime", Store.now());
        o.put("status", 2);
        return Reply.ok();
    }

    // ---- stamps ----------------------------------------------------------------------------------

    private Reply publishStamp(Call c) {
        long shopId = c.ownShopId();
        long value = c.longParam("value", 0);
        long count = c.longParam("countNum", 0);
        String due = c.require("dueDate", "请输入到期时间！");
        if (value <= 0) {
            return Reply.fail("请选择邮票面值");
        }
        if (count <= 0) {
            return Reply.fail("邮票数量大于0");
        }
        if (!due.matches("\\d{4}-\\d{2}-\\d{2}") || due.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            return Reply.fail("请选择正确的到期时间");
        }
        c.store().table("freeStamps").insert(Table.row("shopId", shopId, "value", value, "dueDate", due,
                "countNum", count, "doleNum", 0, "createDate", Store.now()));
        return Reply.ok();
    }

    // ---- other actors ----------------------------------------------------------------------------

    private Reply devReview(Call c) {
        Map<String, Object> g = c.store().table("freeGoods").get(c.longParam("goodsId", c.longParam("id", 0)));
        if (g == null) {
            return Reply.fail("该商品不存在");
        }
        boolean pass = c.intParam("pass", 1) == 1;
        g.put("status", pass ? 1 : 2);
        g.put("remark", pass ? "" : c.param("remark"));
        return Reply.ok(Table.copy(g));
    }

    @SuppressWarnings("unchecked")
    private Reply devPlace(Call c) {
        Map<String, Object> g = c.store().table("freeGoods").get(c.longParam("goodsId", 0));
        if (g == null || num(g.get("status")) != 1 || num(g.get("isOpen")) != 1) {
            return Reply.fail("该商品未上架");
        }
        int quantity = c.intParam("quantity", 1);
        String spec = c.param("spec");
        Map<String, Object> product = null;
        if (num(g.get("hasSpec")) != 0) {
            for (Map<String, Object> p : (List<Map<String, Object>>) g.get("freeProducts")) {
                if (p.get("name").equals(spec)) {
                    product = p;
                }
            }
            if (product == null) {
                return Reply.fail("请选择规格");
            }
        }
        Map<String, Object> stockOf = product == null ? g : product;
        if (quantity <= 0 || num(stockOf.get("stockNum")) < quantity) {
            return Reply.fail("库存不足");
        }
        double price = num(g.get("price"));
        double card = 0;
        if (c.has("stampId")) {
            Map<String, Object> stamp = c.store().table("freeStamps").get(c.longParam("stampId", 0));
            if (stamp == null || !Table.same(stamp.get("shopId"), g.get("shopId"))
                    || num(stamp.get("doleNum")) >= num(stamp.get("countNum"))) {
                return Reply.fail("邮票不可用");
            }
            stamp.put("doleNum", (long) num(stamp.get("doleNum")) + 1);
            card = Math.min(price, num(stamp.get("value")));
        }
        stockOf.put("stockNum", (int) num(stockOf.get("stockNum")) - quantity);
        if (product != null) {
            g.put("stockNum", (int) num(g.get("stockNum")) - quantity);
        }
        g.put("salesNum", (int) num(g.get("salesNum")) + quantity);
        Map<String, Object> o = c.store().table("freeOrders").insert(Table.row(
                "shopId", g.get("shopId"), "goodsId", g.get("id"), "number", "F" + System.nanoTime(),
                "status", 0, "goodsName", g.get("name"), "goodsImage", g.get("image"), "spec", spec,
                "quantity", quantity, "orderPrice", price, "cardMoney", card, "payId", "",
                "createTime", Store.now(), "payTime", "", "sendTime", "", "finishTime", "",
                "deliveryId", 0L, "deliveryName", "", "deliveryNum", "", "logisticsImage", "",
                "customerName", c.param("customerName"), "customerPhone", c.param("customerPhone"),
                "customerAddr", c.param("customerAddr"), "remark", c.param("remark")));
        return Reply.ok(Table.copy(o));
    }

    private static Map<String, Object> order(Call c, int status) {
        Map<String, Object> o = c.store().table("freeOrders").get(c.longParam("orderId", 0));
        if (o == null || num(o.get("status")) != status) {
            throw new Reply.Fail("订单状态错误");
        }
        return o;
    }

    private static double paid(Map<String, Object> o) {
        return Math.round((num(o.get("orderPrice")) - num(o.get("cardMoney"))) * 100) / 100.0;
    }

    private Reply devPay(Call c) {
        Map<String, Object> o = order(c, 0);
        o.put("status", 1);
        o.put("payTime", Store.now());
        o.put("payId", "P" + System.nanoTime());
        if (paid(o) > 0) {
            c.store().table("frozen").insert(Table.row("shopId", o.get("shopId"), "type", ORDER_MONEY,
                    "dateTime", Store.now(), "money", paid(o), "orderId", o.get("id"), "isDelete", 0));
        }
        return Reply.ok(Table.copy(o));
    }

    private Reply devReceive(Call c) {
        Map<String, Object> o = order(c, 2);
        o.put("status", 3);
        o.put("finishTime", Store.now());
        for (Map<String, Object> f : c.store().table("frozen").where("orderId", o.get("id"))) {
            if (num(f.get("type")) == ORDER_MONEY && num(f.get("isDelete")) == 0) {
                f.put("isDelete", 1);
                c.store().credit((long) num(o.get("shopId")), num(f.get("money")), "零元购订单");
            }
        }
        return Reply.ok(Table.copy(o));
    }

    private Reply devEvaluate(Call c) {
        Map<String, Object> o = order(c, 3);
        o.put("status", 4);
        Map<String, Object> e = c.store().table("freeEvaluations").insert(Table.row(
                "shopId", o.get("shopId"), "orderId", o.get("id"), "goodsName", o.get("goodsName"),
                "userName", c.param("userName"), "userImage", "", "type", c.intParam("type", 2),
                "content", c.param("content"), "pics", c.param("pics"), "sendTime", Store.now(),
                "isReply", 0, "reply", "", "replyTime", ""));
        return Reply.ok(Table.copy(e));
    }

    // ---- small helpers ---------------------------------------------------------------------------

    /** A row of the table that belongs to the session's shop, or code 0. */
    private static Map<String, Object> own(Call c, String table, long id) {
        Map<String, Object> row = c.store().table(table).get(id);
        if (row == null || !Table.same(row.get("shopId"), c.shopId())) {
            throw new Reply.Fail("该记录不存在");
        }
        return row;
    }

    /** The shop's rows, newest first, those with the field equal to its param when a field is named. */
    private static List<Map<String, Object>> newest(Call c, String table, String field) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> out = c.store().table(table).find(r -> Table.same(r.get("shopId"), shopId)
                && (field == null || Table.same(r.get(field), c.intParam(field, 0))));
        Collections.reverse(out);
        return out;
    }

    private static long id(Map<String, Object> row) {
        return ((Number) row.get("id")).longValue();
    }
}
