package backend;

import java.text.ParseException;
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
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;

/**
 * Group-buy (拼团): the service itself (paid from the wallet), team goods and their
 * headcount / rebate rules, groups and members, team orders, shipping and refund requests.
 *
 * <pre>
 * (shopTeamService/getTeamShop and getTeamCategoryList are HomeRoutes'; it reads "teamShops")
 * POST shopTeamService/getTeamShopTypeList sessionId                → seed teamShopTypes (MarketType)
 * POST weidianPay/joinTeamShop     sessionId, shopId, typeId         → PayRecord (price of the type), pending in "payRecords"
 * POST shopTeamService/joinTeamShop sessionId, shopId, typeId        → the wallet pays the price; "teamShops" row made or
 *                                                                      its dueDate extended by the type's dayCount
 * POST shopTeamService/saveBaseInfo   sessionId, shopId, categoryId, name, image, pics, description, marketPrice,
 *                                     personPrice, stockNum, specs   → TeamGoods (status -1 new, isOpen 1)
 * POST shopTeamService/updateBaseInfo id + the same                  → TeamGoods (status back to -1)
 * POST shopTeamService/getTeamGoods   sessionId, shopId, goodsId     → TeamGoods
 * POST shopTeamService/myTeamGoodsList sessionId, shopId, status, pagerNo, pagerSize → the shop's goods of that status
 * POST shopTeamService/deleteTeamGoods sessionId, id
 * POST shopTeamService/setGoodsIsOpen sessionId, shopId, goodsId, isOpen
 * POST shopTeamService/updateSubCheck sessionId, goodsId             → status 0 (in review); needs a team rule
 * POST shopTeamService/saveFixedTeam  sessionId, shopId, goodsId, teamSum, teamPrice, teamDueHour → fixedTeam 1
 * POST shopTeamService/saveRebateInfo sessionId, shopId, goodsId, productJson [{teamSum, backMoney, teamerMoney}],
 *                                     rebateDueHour                  → "teamRebates" of the goods replaced; rebateTeam 1
 * POST shopTeamService/getGoodsProductList sessionId, goodsId        → the goods' TeamRebate tiers (code -1 none)
 * POST shopTeamService/closeFixTeam | closeRebateTeam  sessionId, goodsId, fixedTeam | rebateTeam → set to that value
 * POST shopTeamService/findShopGroupList sessionId, shopId, goodsId (0 = all), pagerNo, pagerSize → GroupBean rows
 * POST shopTeamService/getGroupDetail sessionId, shopId, groupId     → GroupModelBean (counts from the group's paid orders)
 * POST shopTeamService/findGroupTeamerList sessionId, groupId, pagerNo, pagerSize → GroupUserBean, one per paid order
 * POST shopTeamService/findGroupOrderList sessionId, shopId, groupId, pagerNo, pagerSize → the group's TeamOrder rows
 * POST shopTeamService/findTeamOrderCount sessionId, shopId          → TeamOrderCount counted from "teamOrders".status
 * POST shopTeamService/findTeamOrderList sessionId, shopId, status, pagerNo, pagerSize → TeamOrder rows, newest first
 * POST shopTeamService/getTeamOrder   sessionId, shopId, id          → TeamOrder
 * POST shopTeamService/sendTeamOrder  sessionId, orderId, deliveryId, deliveryName, deliveryNum, logisticsImage → status 2 → 3
 * POST shopTeamService/findTeamRejectList sessionId, shopId, status, pagerNo, pagerSize → TeamOrderBack rows
 * POST shopTeamService/findTeamRejectById sessionId, rejectId | findTeamRejectByOrderId sessionId, orderId → TeamOrderBack
 * POST shopTeamService/agreeReject    sessionId, rejectId            → the refund is made (from status 0, 1 or 4): the
 *                                     held money goes back to the buyer, status 100, order 100
 * POST shopTeamService/addRejectLogisticsInfo sessionId, rejectId, reName, reMobile, reAddress, remark
 *                                     → a return (rejectType 1) is agreed: status 3, the buyer sends the goods back
 * GET  dev/teamOrder?goodsId=…&amp;userName=…&amp;quantity=…&amp;groupId=…(optional)&amp;type=1|2
 *      a buyer pays a team order: opens a group (or joins groupId); the group is full at the goods' teamSum,
 *      then its orders are to ship (status 2)
 * GET  dev/teamReject?orderId=…&amp;rejectType=1|2&amp;reason=…       the buyer asks for a return and refund (1) or a refund (2)
 * GET  dev/teamReturnSent?rejectId=…&amp;logisticsName=…&amp;logisticsNo=…  the buyer sends the goods back (status 3 → 4)
 * GET  dev/passTeamGoods?id=…&amp;pass=1|2                         the platform reviews team goods (status 1 / 2)
 * </pre>
 * Order status: 1 in a group, 2 to ship, 3 shipped, 4 done, 100 refunded (hasReject 1 once a refund is asked).
 * Refund status: 0 asked, 1 asked again, 3 return agreed, 4 goods sent back, 100 refunded, -1 cancelled;
 * findTeamRejectList status 0 lists the open ones (0–4), 100 the refunded ones.
 */
final class TeamRoutes implements Area {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    TeamRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopTeamService/getTeamShopTypeList", c -> Reply.ok(c.store().seed("teamShopTypes")));
        r.user("weidianPay/joinTeamShop", this::joinPay);
        r.user("shopTeamService/joinTeamShop", this::join);

        r.user("shopTeamService/saveBaseInfo", c -> Reply.ok(baseInfo(c, null)));
        r.user("shopTeamService/updateBaseInfo", c -> Reply.ok(baseInfo(c, goods(c, c.longParam("id", 0)))));
        r.user("shopTeamService/getTeamGoods", c -> Reply.ok(Table.copy(goods(c, c.longParam("goodsId", 0)))));
        r.user("shopTeamService/myTeamGoodsList", this::goodsList);
        r.user("shopTeamService/deleteTeamGoods", c -> {
            c.store().table("teamGoods").remove((Long) goods(c, c.longParam("id", 0)).get("id"));
            return Reply.ok();
        });
        r.user("shopTeamService/setGoodsIsOpen", c -> {
            goods(c, c.longParam("goodsId", 0)).put("isOpen", c.intParam("isOpen", 0) == 1 ? 1 : 0);
            return Reply.ok();
        });
        r.user("shopTeamService/updateSubCheck", c -> {
            Map<String, Object> g = goods(c, c.longParam("goodsId", 0));
            if (num(g.get("fixedTeam")) != 1 && num(g.get("rebateTeam")) != 1) {
                return Reply.fail("至少开通一种拼团方可提交审核");
            }
            g.put("status", 0);
            return Reply.ok();
        });
        r.user("shopTeamService/saveFixedTeam", this::saveFixed);
        r.user("shopTeamService/saveRebateInfo", this::saveRebate);
        r.user("shopTeamService/getGoodsProductList", c -> {
            goods(c, c.longParam("goodsId", 0));
            List<Map<String, Object>> tiers = c.store().table("teamRebates").where("goodsId", c.longParam("goodsId", 0));
            return tiers.isEmpty() ? Reply.none() : Reply.ok(tiers);
        });
        r.user("shopTeamService/closeFixTeam", c -> {
            goods(c, c.longParam("goodsId", 0)).put("fixedTeam", c.intParam("fixedTeam", 0));
            return Reply.ok();
        });
        r.user("shopTeamService/closeRebateTeam", c -> {
            goods(c, c.longParam("goodsId", 0)).put("rebateTeam", c.intParam("rebateTeam", 0));
            return Reply.ok();
        });

        r.user("shopTeamService/findShopGroupList", this::groupList);
        r.user("shopTeamService/getGroupDetail", c -> Reply.ok(groupDetail(c, group(c, c.longParam("groupId", 0)))));
        r.user("shopTeamService/findGroupTeamerList", this::teamers);
        r.user("shopTeamService/findGroupOrderList", c -> {
            Map<String, Object> g = group(c, c.longParam("groupId", 0));
            List<Map<String, Object>> list = c.store().table("teamOrders").where("groupId", g.get("id"));
            Collections.reverse(list);
            return Reply.page(list, c);
        });

        r.user("shopTeamService/findTeamOrderCount", this::orderCount);
        r.user("shopTeamService/findTeamOrderList", c -> {
            List<Map<String, Object>> list = c.store().table("teamOrders").find(o ->
                    Table.same(o.get("shopId"), c.ownShopId()) && Table.same(o.get("status"), c.intParam("status", 1)));
            Collections.reverse(list);
            return Reply.page(list, c);
        });
        r.user("shopTeamService/getTeamOrder", c -> Reply.ok(Table.copy(order(c, c.longParam("id", 0)))));
        r.user("shopTeamService/sendTeamOrder", this::send);

        r.user("shopTeamService/findTeamRejectList", c -> {
            boolean done = c.intParam("status", 0) == 100;
            List<Map<String, Object>> list = c.store().table("teamRejects").find(b -> Table.same(b.get("shopId"), c.ownShopId())
                    && (done ? num(b.get("status")) == 100 : num(b.get("status")) >= 0 && num(b.get("status")) < 100));
            Collections.reverse(list);
            return Reply.page(list, c);
        });
        r.user("shopTeamService/findTeamRejectById", c -> Reply.ok(Table.copy(reject(c, c.longParam("rejectId", 0)))));
        r.user("shopTeamService/findTeamRejectByOrderId", c -> {
            order(c, c.longParam("orderId", 0));
            Map<String, Object> back = c.store().table("teamRejects").first("orderId", c.longParam("orderId", 0));
            return back == null ? Reply.none() : Reply.ok(Table.copy(back));
        });
        r.user("shopTeamService/agreeReject", this::agree);
        r.user("shopTeamService/addRejectLogisticsInfo", this::returnAddress);

        r.open("dev/teamOrder", this::devOrder);
        r.open("dev/teamReject", this::devReject);
        r.open("dev/teamReturnSent", c -> {
            Map<String, Object> b = c.store().table("teamRejects").get(c.longParam("rejectId", 0));
            if (b == null || num(b.get("status")) != 3) {
                return Reply.fail("退单不能发货");
            }
            b.put("logisticsName", c.param("logisticsName"));
            b.put("logisticsNo", c.param("logisticsNo"));
            b.put("status", 4);
            b.put("modifyDate", Store.now());
            return Reply.ok();
        });
        r.open("dev/passTeamGoods", c -> {
            Map<String, Object> g = c.store().table("teamGoods").get(c.longParam("id", 0));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            g.put("status", c.intParam("pass", 1) == 1 ? 1 : 2);
            g.put("checkTime", Store.now());
            return Reply.ok();
        });
    }

    // ---- the service -----------------------------------------------------------------------------

    private static Map<String, Object> type(Call c) {
        Map<String, Object> t = c.store().seedRow("teamShopTypes", c.longParam("typeId", 0));
        if (t == null) {
            throw new Reply.Fail("请选择服务时间");
        }
        return t;
    }

    private Reply joinPay(Call c) {
        Map<String, Object> t = type(c);
        return payRecord(c, "joinTeamShop", "拼团" + t.get("name"), num(t.get("price")));
    }

    private Reply join(Call c) throws ParseException {
        Map<String, Object> t = type(c);
        long shopId = c.ownShopId();
        payFromWallet(c, shopId, "joinTeamShop", "拼团服务" + t.get("name"), num(t.get("price")));
        Table shops = c.store().table("teamShops");
        Map<String, Object> team = shops.first("shopId", shopId);
        Date now = new Date();
        Calendar due = Calendar.getInstance();
        if (team == null) {
            team = shops.insert(Table.row("shopId", shopId, "creacteDate", Store.now(), "dueDate", "", "isShow", 1, "isDue", 0));
        } else {
            Date old = new SimpleDateFormat(DATE).parse((String) team.get("dueDate"));
            if (old.after(now)) {
                due.setTime(old);
            }
        }
        due.add(Calendar.DATE, (int) num(t.get("dayCount")));
        team.put("dueDate", new SimpleDateFormat(DATE).format(due.getTime()));
        team.put("isDue", 0);
        return Reply.ok();
    }

    // ---- team goods ------------------------------------------------------------------------------

    /** The session shop's team goods with this id, or code 0. */
    private static Map<String, Object> goods(Call c, long id) {
        Map<String, Object> g = c.store().table("teamGoods").get(id);
        if (g == null || !Table.same(g.get("shopId"), c.shopId())) {
            throw new Reply.Fail("商品不存在");
        }
        return g;
    }

    private static Map<String, Object> baseInfo(Call c, Map<String, Object> g) {
        long shopId = c.ownShopId();
        String name = c.require("name", "请填写商品名称");
        String image = c.require("image", "请上传商品主图");
        double market = c.doubleParam("marketPrice", 0);
        double person = c.doubleParam("personPrice", 0);
        int stock = c.intParam("stockNum", 0);
        if (person <= 0 || person > market) {
            throw new Reply.Fail("单买价格不能高于市场价格");
        }
        if (stock <= 0) {
            throw new Reply.Fail("商品库存不能为0");
        }
        if (g == null) {
            g = c.store().table("teamGoods").insert(Table.row("shopId", shopId, "isOpen", 1, "salesNum", 0,
                    "fixedTeam", 0, "rebateTeam", 0, "teamSum", 0, "teamPrice", 0.0, "teamDueHour", 0,
                    "rebateDueHour", 0, "isDelete", 0, "recommend", 0, "createTime", Store.now()));
        }
        g.put("categoryId", c.longParam("categoryId", 0));
        g.put("name", name);
        g.put("image", image);
        g.put("pics", c.param("pics"));
        g.put("description", c.param("description"));
        g.put("marketPrice", market);
        g.put("personPrice", person);
        g.put("stockNum", stock);
        g.put("specs", c.param("specs"));
        g.put("status", -1);
        return Table.copy(g);
    }

    private Reply goodsList(Call c) {
        long shopId = c.ownShopId();
        int status = c.intParam("status", 1);
        List<Map<String, Object>> list = c.store().table("teamGoods").find(g ->
                Table.same(g.get("shopId"), shopId) && Table.same(g.get("status"), status));
        Collections.reverse(list);
        return Reply.page(list, c);
    }

    private Reply saveFixed(Call c) {
        Map<String, Object> g = goods(c, c.longParam("goodsId", 0));
        int sum = c.intParam("teamSum", 0);
        double price = c.doubleParam("teamPrice", 0);
        if (sum < 2 || sum > 500) {
            return Reply.fail("参团人数须在2到500人之间");
        }
        if (price <= 0 || price > num(g.get("personPrice"))) {
            return Reply.fail("团购价格不能高于单买价格");
        }
        g.put("teamSum", sum);
        g.put("teamPrice", price);
        g.put("teamDueHour", c.intParam("teamDueHour", 24));
        g.put("fixedTeam", 1);
        return Reply.ok();
    }

    private Reply saveRebate(Call c) {
        Map<String, Object> g = goods(c, c.longParam("goodsId", 0));
        JsonArray tiers = JsonParser.parseString(c.require("productJson", "请填写正确的返利团信息")).getAsJsonArray();
        if (tiers.size() == 0 || tiers.size() > 6) {
            return Reply.fail("返利团不能超过6个");
        }
        Table table = c.store().table("teamRebates");
        for (Map<String, Object> old : table.where("goodsId", g.get("id"))) {
            table.remove((Long) old.get("id"));
        }
        for (JsonElement e : tiers) {
            JsonObject o = e.getAsJsonObject();
            table.insert(Table.row("goodsId", g.get("id"), "teamSum", o.get("teamSum").getAsInt(),
                    "backMoney", o.get("backMoney").getAsDouble(), "teamerMoney", o.get("teamerMoney").getAsDouble()));
        }
        g.put("rebateDueHour", c.intParam("rebateDueHour", 24));
        g.put("rebateTeam", 1);
        return Reply.ok();
    }

    // ---- groups ----------------------------------------------------------------------------------

    private static Map<String, Object> group(Call c, long id) {
        Map<String, Object> g = c.store().table("teamGroups").get(id);
        if (g == null || !Table.same(g.get("shopId"), c.shopId())) {
            throw new Reply.Fail("该团不存在");
        }
        return g;
    }

    /** The paid orders of a group (its members). */
    private static List<Map<String, Object>> members(Call c, Object groupId) {
        return c.store().table("teamOrders").find(o -> Table.same(o.get("groupId"), groupId) && num(o.get("status")) >= 1);
    }

    private Reply groupList(Call c) {
        long shopId = c.ownShopId();
        long goodsId = c.longParam("goodsId", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : c.store().table("teamGroups").where("shopId", shopId)) {
            if (goodsId == 0 || Table.same(g.get("goodsId"), goodsId)) {
                Map<String, Object> row = Table.copy(g);
                row.put("groupId", g.get("id"));
                out.add(row);
            }
        }
        Collections.reverse(out);
        return Reply.page(out, c);
    }

    private static Map<String, Object> groupDetail(Call c, Map<String, Object> g) {
        Map<String, Object> d = Table.copy(g);
        int joined = 0;
        for (Map<String, Object> o : members(c, g.get("id"))) {
            joined += (int) num(o.get("quantity"));
        }
        int total = (int) num(g.get("zongrenci"));
        d.put("yicanyurenci", joined);
        d.put("shenyurenci", Math.max(0, total - joined));
        return d;
    }

    private Reply teamers(Call c) {
        Map<String, Object> g = group(c, c.longParam("groupId", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : members(c, g.get("id"))) {
            out.add(Table.row("userId", o.get("userId"), "orderId", o.get("id"), "userName", o.get("userName"),
                    "userImage", o.get("userImage"), "payTime", o.get("payTime"), "teamerOrder", o.get("teamerOrder"),
                    "quantity", o.get("quantity")));
        }
        return Reply.page(out, c);
    }

    // ---- orders ----------------------------------------------------------------------------------

    private static Map<String, Object> order(Call c, long id) {
        Map<String, Object> o = c.store().table("teamOrders").get(id);
        if (o == null || !Table.same(o.get("shopId"), c.shopId())) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    private Reply orderCount(Call c) {
        long shopId = c.ownShopId();
        int[] n = new int[5];
        for (Map<String, Object> o : c.store().table("teamOrders").where("shopId", shopId)) {
            int s = (int) num(o.get("status"));
            if (s >= 1 && s <= 4) {
                n[s]++;
            }
        }
        return Reply.ok(Table.row("teaming", n[1], "waitSend", n[2], "waitRecive", n[3], "finish", n[4]));
    }

    private Reply send(Call c) {
        Map<String, Object> o = order(c, c.longParam("orderId", 0));
        if (num(o.get("status")) != 2) {
            return Reply.fail("该订单不能发货");
        }
        o.put("deliveryId", c.longParam("deliveryId", 0));
        o.put("deliveryName", c.param("deliveryName")); // empty when sent by one of the shop's delivery types (deliveryId)
        o.put("deliveryNum", c.require("deliveryNum", "请输入快递单号 ！"));
        o.put("logisticsImage", c.param("logisticsImage"));
        o.put("sendTime", Store.now());
        o.put("status", 3);
        return Reply.ok();
    }

    // ---- refunds ---------------------------------------------------------------------------------

    private static Map<String, Object> reject(Call c, long id) {
        Map<String, Object> b = c.store().table("teamRejects").get(id);
        if (b == null || !Table.same(b.get("shopId"), c.shopId())) {
            throw new Reply.Fail("退单不存在");
        }
        return b;
    }

    private Reply agree(Call c) {
        Map<String, Object> b = reject(c, c.longParam("rejectId", 0));
        int status = (int) num(b.get("status"));
        if (status != 0 && status != 1 && status != 4) {
            return Reply.fail("该退单不能退款");
        }
        b.put("modifyDate", Store.now());
        refund(c, b);
        return Reply.ok();
    }

    /** Closes a refund: the order money goes back to the buyer (it never reached the shop). */
    private static void refund(Call c, Map<String, Object> b) {
        b.put("status", 100);
        b.put("rejectMoney", b.get("applayMoney"));
        Map<String, Object> o = c.store().table("teamOrders").get(((Number) b.get("orderId")).longValue());
        o.put("status", 100);
        for (Map<String, Object> f : c.store().table("frozen").where("orderId", o.get("id"))) {
            if (num(f.get("type")) == 10) {
                f.put("isDelete", 1);
            }
        }
    }

    private Reply returnAddress(Call c) {
        Map<String, Object> b = reject(c, c.longParam("rejectId", 0));
        if (num(b.get("rejectType")) != 1 || (num(b.get("status")) != 0 && num(b.get("status")) != 1)) {
            return Reply.fail("该退单不能填写退货地址");
        }
        b.put("reName", c.require("reName", "请填写收件人"));
        b.put("reMobile", c.require("reMobile", "请填写手机号"));
        b.put("reAddress", c.require("reAddress", "请填写退货地址"));
        b.put("remark", c.param("remark"));
        b.put("status", 3);
        b.put("modifyDate", Store.now());
        return Reply.ok();
    }

    // ---- other actors ----------------------------------------------------------------------------

    /** A buyer pays a team order for goods (opening a group, or joining groupId). */
    private Reply devOrder(Call c) {
        Map<String, Object> g = c.store().table("teamGoods").get(c.longParam("goodsId", 0));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        int quantity = Math.max(1, c.intParam("quantity", 1));
        int type = c.intParam("type", 1);
        Table groups = c.store().table("teamGroups");
        Map<String, Object> group = groups.get(c.longParam("groupId", 0));
        String userName = c.param("userName").isEmpty() ? "买家" : c.param("userName");
        if (group == null) {
            int hours = (int) num(g.get(type == 2 ? "rebateDueHour" : "teamDueHour"));
            Calendar due = Calendar.getInstance();
            due.add(Calendar.HOUR, hours <= 0 ? 24 : hours);
            group = groups.insert(Table.row("shopId", g.get("shopId"), "goodsId", g.get("id"), "userId", 0,
                    "teamerId", 0, "teamerName", userName, "goodsName", g.get("name"), "goodsImage", g.get("image"),
                    "type", type, "status", 1, "teamPrice", g.get("teamPrice"), "zongrenci", g.get("teamSum"),
                    "createTime", Store.now(), "dueTime", new SimpleDateFormat(DATE).format(due.getTime())));
        }
        double price = num(g.get("teamPrice")) * quantity;
        int teamerOrder = members(c, group.get("id")).size() + 1;
        Map<String, Object> shop = c.store().table("shops").get(((Number) g.get("shopId")).longValue());
        Map<String, Object> o = c.store().table("teamOrders").insert(Table.row("userId", 0, "groupId", group.get("id"),
                "shopId", g.get("shopId"), "number", "T" + System.currentTimeMillis() % 100000000 + Store.digits(3),
                "shopName", shop == null ? "" : shop.get("name"), "goodsId", g.get("id"), "type", type,
                "teamerOrder", teamerOrder, "userName", userName, "userImage", "", "goodsName", g.get("name"),
                "goodsImage", g.get("image"), "createTime", Store.now(), "payTime", Store.now(), "sendTime", "", "finishTime", "", "price", price,
                "quantity", quantity, "singlePrice", g.get("teamPrice"), "status", 1, "deliveryCode", "", "deliveryId", 0,
                "deliveryName", "", "deliveryNum", "", "customerName", userName,
                "customerPhone", c.param("phone").isEmpty() ? "13900000000" : c.param("phone"),
                "customerAddr", c.param("addr").isEmpty() ? "人民路1号" : c.param("addr"), "remark", "",
                "payService", 1, "payId", Store.digits(8), "hasReject", 0, "specs", "", "cardMoney", 0.0));
        c.store().table("frozen").insert(Table.row("shopId", g.get("shopId"), "type", 10, "money", price,
                "orderId", o.get("id"), "isDelete", 0, "way", "拼团货款", "createDate", Store.now()));
        g.put("salesNum", (int) num(g.get("salesNum")) + quantity);
        g.put("stockNum", (int) num(g.get("stockNum")) - quantity);
        Map<String, Object> d = groupDetail(c, group);
        if (num(d.get("shenyurenci")) == 0) { // the group is full: its orders are to ship
            group.put("status", 2);
            for (Map<String, Object> m : members(c, group.get("id"))) {
                if (num(m.get("status")) == 1) {
                    m.put("status", 2);
                }
            }
        }
        return Reply.ok(Table.row("orderId", o.get("id"), "groupId", group.get("id")));
    }

    /** The buyer of a paid order asks for a refund (rejectType 1) or a return (2). */
    private Reply devReject(Call c) {
        Map<String, Object> o = c.store().table("teamOrders").get(c.longParam("orderId", 0));
        if (o == null || num(o.get("status")) < 1 || num(o.get("status")) > 4) {
            return Reply.fail("订单不能退款");
        }
        o.put("hasReject", 1);
        Map<String, Object> b = c.store().table("teamRejects").insert(Table.row("orderId", o.get("id"),
                "goodsName", o.get("goodsName"), "goodsImage", o.get("goodsImage"), "shopId", o.get("shopId"),
                "rejectType", c.intParam("rejectType", 1), "applayDate", Store.now(), "modifyDate", Store.now(),
                "orderMoney", o.get("price"), "applayMoney", o.get("price"), "rejectMoney", 0.0, "status", 0,
                "reason", c.param("reason").isEmpty() ? "不想要了" : c.param("reason"), "applayMarks", "",
                "applayPics", "", "reName", "", "reMobile", "", "reAddress", "", "logisticsNo", "",
                "logisticsName", "", "logisticsPics", ""));
        return Reply.ok(Table.row("rejectId", b.get("id")));
    }
}
