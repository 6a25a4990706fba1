package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Table.num;

/**
 * One-yuan treasure (一元夺宝): the service (paid from the wallet), treasure goods,
 * their batches (期) with the buyers' chances, and the winning orders.
 *
 * <pre>
 * POST ShopGoService/getGoshop          sessionId, shopId          → GoShop ("goShops"; isDue from dueDate), -1 none
 * POST ShopGoService/getGoshopTypeList  sessionId                  → seed goShopTypes (MarketType)
 * POST ShopGoService/joinGoshop         sessionId, shopId, typeId  → the wallet pays the type's price; the "goShops" row
 *                                                                    made or its dueDate extended by dayCount
 * POST ShopGoService/addGoGoods         sessionId, shopId, name, image, pics, description, price, qishu
 *                                                                  → "goGoods" row, status 0 (in review)
 * POST ShopGoService/updateGoGoods      id + the same              → status back to 0; approved goods (1) refused
 * POST ShopGoService/getGoGoods         sessionId, shopId, goodsId → GoGoods
 * POST ShopGoService/goGoodsList        sessionId, shopId, status, pageNo, pageSize → the shop's goods of that status
 * POST ShopGoService/dateleGoGoods      sessionId, shopId, goodsId
 * POST ShopGoService/goBatchListOnLine  sessionId, shopId, pageNo, pageSize → the shop's open batches ("goBatches", isOver 0; 2 once drawn)
 * POST ShopGoService/goBatchListByGoodsId sessionId, shopId, goodsId, pageNo, pageSize → the goods' batches, newest first
 * POST ShopGoService/findBatchHistoryRecord sessionId, batchId, pageNo, pageSize → BatchHistory rows ("goBuys")
 * POST ShopGoService/getGoWinRecordCount sessionId, shopId         → {waitSend, waitReceive, finish} counted from "goWins"
 * POST ShopGoService/getGoWinRecordList sessionId, shopId, status (3 to ship — also 2, no address yet —, 4 shipped,
 *                                       5 done), pageNo, pageSize → WinOrder
 * POST ShopGoService/findRecordById     sessionId, shopId, recordId → WinOrderDetails
 * POST ShopGoService/alertSetOrderAddrss sessionId, recordId       → the winner is reminded (alerts counted)
 * POST ShopGoService/sendGoRecord       sessionId, recordId, deliveryId, deliveryName, deliveryNum → status 3 → 4
 * GET  dev/passGoGoods?id=…&amp;pass=1|2   the platform reviews treasure goods; passed goods open their 1st batch
 * GET  dev/goBuy?batchId=…&amp;userName=…&amp;count=…  a buyer takes chances of a batch (1 元 each); the last chance
 *      closes the batch, draws the winner (a "goWins" row, status 2) and opens the next batch while periods remain
 * GET  dev/goWinAddress?recordId=…&amp;name=…&amp;phone=…&amp;address=…  the winner gives the address (status 2 → 3)
 * </pre>
 */
final class TreasureRoutes implements Area {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    TreasureRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("ShopGoService/getGoshop", c -> {
            Map<String, Object> shop = c.store().table("goShops").first("shopId", c.ownShopId());
            if (shop == null) {
                return Reply.none();
            }
            Map<String, Object> out = Table.copy(shop);
            out.put("isDue", new SimpleDateFormat(DATE).parse((String) shop.get("dueDate")).before(new Date()) ? 1 : 0);
            return Reply.ok(out);
        });
        r.user("ShopGoService/getGoshopTypeList", c -> Reply.ok(c.store().seed("goShopTypes")));
        r.user("ShopGoService/joinGoshop", this::join);

        r.user("ShopGoService/addGoGoods", c -> Reply.ok(saveGoods(c, null)));
        r.user("ShopGoService/updateGoGoods", c -> {
            Map<String, Object> g = goods(c, c.longParam("id", 0));
            if (num(g.get("status")) == 1) {
                return Reply.fail("已经审核通过的产品不能修改！");
            }
            return Reply.ok(saveGoods(c, g));
        });
        r.user("ShopGoService/getGoGoods", c -> Reply.ok(Table.copy(goods(c, c.longParam("goodsId", 0)))));
        r.user("ShopGoService/goGoodsList", c -> {
            long shopId = c.ownShopId();
            int status = c.intParam("status", 0);
            List<Map<String, Object>> list = c.store().table("goGoods").find(g ->
                    Table.same(g.get("shopId"), shopId) && num(g.get("status")) == status);
            Collections.reverse(list);
            return Reply.page(list, c);
        });
        r.user("ShopGoService/dateleGoGoods", c -> {
            c.store().table("goGoods").remove((Long) goods(c, c.longParam("goodsId", 0)).get("id"));
            return Reply.ok();
        });

        r.user("ShopGoService/goBatchListOnLine", c -> {
            long shopId = c.ownShopId();
            List<Map<String, Object>> list = c.store().table("goBatches").find(b ->
                    Table.same(b.get("shopId"), shopId) && num(b.get("isOver")) == 0);
            Collections.reverse(list);
            return Reply.page(withGoods(c.store(), list), c);
        });
        r.user("ShopGoService/goBatchListByGoodsId", c -> {
            long shopId = c.ownShopId();
            long goodsId = c.longParam("goodsId", 0);
            List<Map<String, Object>> list = c.store().table("goBatches").find(b ->
                    Table.same(b.get("shopId"), shopId) && Table.same(b.get("goodsId"), goodsId));
            Collections.reverse(list);
            return Reply.page(withGoods(c.store(), list), c);
        });
        r.user("ShopGoService/findBatchHistoryRecord", c -> {
            Map<String, Object> batch = batch(c, c.longParam("batchId", 0));
            List<Map<String, Object>> list = c.store().table("goBuys").where("batchId", batch.get("id"));
            Collections.reverse(list);
            return Reply.page(list, c);
        });

        r.user("ShopGoService/getGoWinRecordCount", c -> {
            long shopId = c.ownShopId();
            int[] n = new int[6];
            for (Map<String, Object> w : c.store().table("goWins").where("shopId", shopId)) {
                n[listed(w)]++;
            }
            return Reply.ok(Table.row("waitSend", n[3], "waitReceive", n[4], "finish", n[5]));
        });
        r.user("ShopGoService/getGoWinRecordList", c -> {
            long shopId = c.ownShopId();
            int status = c.intParam("status", 3);
            List<Map<String, Object>> list = c.store().table("goWins").find(w ->
                    Table.same(w.get("shopId"), shopId) && listed(w) == status);
            Collections.reverse(list);
            return Reply.page(list, c);
        });
        r.user("ShopGoService/findRecordById", c -> Reply.ok(Table.copy(win(c, c.longParam("recordId", 0)))));
        r.user("ShopGoService/alertSetOrderAddrss", c -> {
            Map<String, Object> w = win(c, c.longParam("recordId", 0));
            w.put("alerts", (int) num(w.get("alerts")) + 1);
            return Reply.ok();
        });
        r.user("ShopGoService/sendGoRecord", c -> {
            Map<String, Object> w = win(c, c.longParam("recordId", 0));
            if (num(w.get("status")) != 3) {
                return Reply.fail("该订单不能发货");
            }
            // by one of the shop's delivery types (deliveryId, no name typed) or by a courier named in deliveryName
            Map<String, Object> d = c.store().table("deliveryTypes").get(c.longParam("deliveryId", 0));
            Map<String, Object> corp = d == null ? null : c.store().seedRow("deliveryCorps", (long) num(d.get("deliveryCorpId")));
            w.put("deliveryId", c.longParam("deliveryId", 0));
            w.put("deliveryName", corp != null ? corp.get("name") : c.require("deliveryName", "请选择快递公司"));
            w.put("deliveryCode", corp != null ? corp.get("code") : "");
            w.put("deliveryNum", c.require("deliveryNum", "请填写快递单号"));
            w.put("sendTime", Store.now());
            w.put("status", 4);
            return Reply.ok();
        });

        r.open("dev/passGoGoods", this::devPass);
        r.open("dev/goBuy", this::devBuy);
        r.open("dev/goWinAddress", c -> {
            Map<String, Object> w = c.store().table("goWins").get(c.longParam("recordId", 0));
            if (w == null || num(w.get("status")) != 2) {
                return Reply.fail("订单不存在或已填写地址");
            }
            w.put("name", c.require("name", "name"));
            w.put("phone", c.require("phone", "phone"));
            w.put("address", c.require("address", "address"));
            w.put("status", 3);
            return Reply.ok(Table.copy(w));
        });
    }

    /** The order tab a win is listed under: 3 not shipped (with or without the winner's address), 4, 5. */
    private static int listed(Map<String, Object> w) {
        int status = (int) num(w.get("status"));
        return status == 2 ? 3 : status;
    }

    // ---- the service ------------------------------------------------------------------------------

    private Reply join(Call c) throws ParseException {
        long shopId = c.ownShopId();
        Map<String, Object> t = c.store().seedRow("goShopTypes", c.longParam("typeId", 0));
        if (t == null) {
            return Reply.fail("请选择服务时间");
        }
        c.store().debit(shopId, num(t.get("price")), "一元夺宝" + t.get("name"));
        Table shops = c.store().table("goShops");
        Map<String, Object> shop = shops.first("shopId", shopId);
        Calendar due = Calendar.getInstance();
        if (shop == null) {
            shop = shops.insert(Table.row("shopId", shopId, "creacteDate", Store.now(), "dueDate", "", "isShow", 1, "isDue", 0));
        } else {
            Date old = new SimpleDateFormat(DATE).parse((String) shop.get("dueDate"));
            if (old.after(new Date())) {
                due.setTime(old);
            }
        }
        due.add(Calendar.DATE, (int) num(t.get("dayCount")));
        shop.put("dueDate", new SimpleDateFormat(DATE).format(due.getTime()));
        shop.put("isDue", 0);
        return Reply.ok();
    }

    // ---- goods ------------------------------------------------------------------------------------

    private static Map<String, Object> goods(Call c, long id) {
        Map<String, Object> g = c.store().table("goGoods").get(id);
        if (g == null || !Table.same(g.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("商品不存在");
        }
        return g;
    }

    private static Map<String, Object> saveGoods(Call c, Map<String, Object> g) {
        int price = c.intParam("price", 0);
        int qishu = c.intParam("qishu", 0);
        if (price <= 10 || price >= 20000 || qishu <= 0) {
            throw new Reply.Fail("参数错误");
        }
        if (g == null) {
            g = c.store().table("goGoods").insert(Table.row("shopId", c.ownShopId(), "createTime", Store.now(),
                    "nowqishu", 0, "isRecommend", 0, "orderNum", 0, "joinShare", 0, "isDelete", 0, "checkTime", "", "remark", ""));
        }
        g.put("name", c.require("name", "请填写商品名称"));
        g.put("image", c.require("image", "请上传商品主图"));
        g.put("pics", c.require("pics", "请上传详细图"));
        g.put("description", c.require("description", "请填写商品介绍"));
        g.put("price", price);
        g.put("goMoney", price);
        g.put("qishu", qishu);
        g.put("status", 0);
        return Table.copy(g);
    }

    // ---- batches and winners ------------------------------------------------------------------------

    private static Map<String, Object> batch(Call c, long id) {
        Map<String, Object> b = c.store().table("goBatches").get(id);
        if (b == null || !Table.same(b.get("shopId"), c.shopId())) {
            throw new Reply.Fail("批次不存在");
        }
        return b;
    }

    private static Map<String, Object> win(Call c, long id) {
        Map<String, Object> w = c.store().table("goWins").get(id);
        if (w == null || !Table.same(w.get("shopId"), c.shopId())) {
            throw new Reply.Fail("订单不存在");
        }
        return w;
    }

    /** Copies of the batches, each with its goods nested under "goods". */
    private static List<Map<String, Object>> withGoods(Store s, List<Map<String, Object>> batches) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> b : batches) {
            Map<String, Object> copy = Table.copy(b);
            Map<String, Object> g = s.table("goGoods").get(((Number) b.get("goodsId")).longValue());
            copy.put("goods", g == null ? Table.row("name", b.get("goodsName"), "image", b.get("goodsImage"), "price", b.get("zongcishu")) : Table.copy(g));
            out.add(copy);
        }
        return out;
    }

    /** The goods' next period, if any remain. */
    private static void openBatch(Store s, Map<String, Object> g) {
        int next = (int) num(g.get("nowqishu")) + 1;
        if (next > num(g.get("qishu"))) {
            return;
        }
        g.put("nowqishu", next);
        int total = (int) num(g.get("price"));
        s.table("goBatches").insert(Table.row("shopId", g.get("shopId"), "goodsId", g.get("id"), "goodsName", g.get("name"),
                "goodsImage", g.get("image"), "startTime", Store.now(), "qishu", next, "zongcishu", total,
                "shengyucishu", total, "yicanyucishu", 0, "userInfo", "", "userId", 0L, "goRecordId", 0L, "q_code", "",
                "q_content", "", "q_counttime", "", "q_end_time", "", "isOver", 0));
    }

    private Reply devPass(Call c) {
        Map<String, Object> g = c.store().table("goGoods").get(c.longParam("id", 0));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        int pass = c.intParam("pass", 1) == 1 ? 1 : 2;
        g.put("status", pass);
        g.put("checkTime", Store.now());
        if (pass == 1 && num(g.get("nowqishu")) == 0) {
            openBatch(c.store(), g);
        }
        return Reply.ok(Table.copy(g));
    }

    private Reply devBuy(Call c) {
        Store s = c.store();
        Map<String, Object> b = s.table("goBatches").get(c.longParam("batchId", 0));
        if (b == null || num(b.get("isOver")) != 0) {
            return Reply.fail("批次不存在或已揭晓");
        }
        Map<String, Object> user = s.table("users").first("userName", c.require("userName", "userName"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int count = c.intParam("count", 1);
        int left = (int) num(b.get("shengyucishu"));
        if (count <= 0 || count > left) {
            return Reply.fail("剩余次数不足");
        }
        int first = (int) num(b.get("yicanyucishu"));
        StringBuilder codes = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            codes.append(codes.length() == 0 ? "" : ",").append(10000000 + first + i);
        }
        s.table("goBuys").insert(Table.row("batchId", b.get("id"), "userId", user.get("id"), "userName", user.get("userName"),
                "userImage", "", "gocishu", count, "goucode", codes.toString(), "ip", "127.0.0.1", "payTime", Store.now()));
        b.put("yicanyucishu", first + count);
        b.put("shengyucishu", left - count);
        if (left - count == 0) {
            draw(s, b);
        }
        return Reply.ok(Table.copy(b));
    }

    /** Closes a full batch: the winning code is (sum of the buy times' seconds) mod total + 10000001. */
    private static void draw(Store s, Map<String, Object> b) {
        List<Map<String, Object>> buys = s.table("goBuys").where("batchId", b.get("id"));
        long sum = 0;
        for (Map<String, Object> buy : buys) {
            sum += ((String) buy.get("payTime")).replaceAll("\\D", "").hashCode() & 0xffff;
        }
        int total = (int) num(b.get("zongcishu"));
        String code = String.valueOf(10000001 + sum % total);
        Map<String, Object> winner = buys.get(0);
        for (Map<String, Object> buy : buys) {
            if (("," + buy.get("goucode") + ",").contains("," + code + ",")) {
                winner = buy;
            }
        }
        Map<String, Object> g = s.table("goGoods").get(((Number) b.get("goodsId")).longValue());
        Map<String, Object> w = s.table("goWins").insert(Table.row("shopId", b.get("shopId"), "batchId", b.get("id"),
                "userId", winner.get("userId"), "userName", winner.get("userName"), "goodsName", b.get("goodsName"),
                "goodsImage", b.get("goodsImage"), "qishu", b.get("qishu"), "price", b.get("zongcishu"),
                "gocishu", winner.get("gocishu"), "huode", code, "q_end_time", Store.now(), "number", Store.digits(16),
                "status", 2, "createTime", Store.now(), "deliveryCode", "", "deliveryId", 0L, "deliveryName", "",
                "deliveryNum", "", "sendTime", "", "receiveTime", "", "name", "", "address", "", "phone", "",
                "zipCode", "", "remark", "", "alerts", 0));
        w.put("recordId", w.get("id"));
        b.put("isOver", 2);
        b.put("q_code", code);
        b.put("userId", winner.get("userId"));
        b.put("userInfo", winner.get("userName"));
        b.put("goRecordId", w.get("id"));
        b.put("q_end_time", Store.now());
        if (g != null) {
            openBatch(s, g);
        }
    }
}
