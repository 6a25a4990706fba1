package backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;
import static backend.Table.num;

/**
 * Activity sign-up and market entry: paid applications the platform reviews
 * (factory direct sale, featured shop, featured product, overseas purchasing agent), the
 * 微店购物 mall entry, rebate promotions, shake prizes and red packets.
 *
 * <pre>
 * (weidian/cateGoryList, the seed categories, is MarketRoutes')
 * POST shopWeidian/countryList   sessionId    → seed countries
 * POST shopWeidian/bestShopTypeList | bestProductTypeList  sessionId → seed bestShopTypes | bestProductTypes
 * POST shopWeidian/myCbrlShop | bestShop | myAgentShop  sessionId, shopId → the shop's "cbrlShops" | "bestShops" |
 *      "agentShops" row (code -1 before any application); a CbrlShop carries isCertified (the real-name record passed)
 * POST weidianPay/addCbrlShop | addAgentShop | joinWeidiangg  sessionId, shopId, … → PayRecord (seed activityFees)
 * POST weidianPay/appBestShop    sessionId, shopId, typeId, categoryId → PayRecord (the type's price)
 * POST shopWeidian/addCbrlShop   sessionId, shopId, categoryId → the wallet pays; a row, isPass 0
 * POST shopWeidian/updateCbrlShop sessionId, shopId, id, categoryId → isPass 0 again (no payment)
 * POST shopWeidian/appBestShop | updateBestShop  sessionId, shopId, [id,] typeId, categoryId
 *      → free for grade ≥ 2, else the wallet pays the type's price; isPass 0, dueDate = today + the type's days
 * POST shopWeidian/addAgentShop  sessionId, shopId, categoryId, countryId (→ origin) → the wallet pays; isPass 0
 * POST shopWeidian/updateAgentShop sessionId, shopId, id, categoryId, countryId → isPass 0 again
 * POST shopWeidian/joinWeidiangg sessionId, shopId → the wallet pays; the shop's iswdgwShow 1
 * POST shopWeidian/bestProducts sessionId, shopId, isPass (-1 all), pageNo → BestProduct rows with their product
 * POST weidianPay/saveBestProduct sessionId, shopId, productId, typeId, categoryId → PayRecord (the type's price;
 *      8折 for grade 2, 5折 for grade 3)
 * POST shopWeidian/saveBestProduct  same → the wallet pays; a "bestProducts" row, isPass 0
 * POST shopWeidian/updateBestProduct sessionId, shopId, id, productId, typeId, categoryId → a passed one renews
 *      (the wallet pays, dueDate moves on), a refused one is pending again (no payment)
 * POST shopWeidian/proBackList   sessionId, shopId, pageNo → BackPromotion rows ("proBacks") with their product
 * POST shopWeidian/proBackSave   sessionId, shopId, productId, backMoney, startDate, endDate → isCheck 0
 * POST shopWeidian/proBackUpdate sessionId, id, backMoney, startDate, endDate → isCheck 0 again
 * POST shopWeidian/proBackDelete sessionId, shopId, id
 * POST shopWeidian/cashDollList  sessionId, shopId, pageNo → the shop's "cashDolls", newest first
 * POST shopWeidian/cashDollSave  sessionId, shopId, title, value, miniPay, countNum, dueDate, introduce
 * POST shopWeidian/cashCardList  sessionId, shopId, cashDollId, pageNo, isActived, isUsed → "cashCards" in that state
 * POST shopWeidian/cashCardCount sessionId, shopId, cashDollId → card counts {unActivedVulue (left), isActivedVulue, isUsedVulue}
 * GET  shopWeidian/drawCashTypeList → seed drawCashTypes
 * POST weidianPay/saveDrawCash   sessionId, shopId, drawCashTypeId, productId, sumTimes → PayRecord (sumTimes × onesMoney)
 * POST shopWeidian/saveDrawCash  same → the wallet pays; a "drawCashes" row
 * POST shopWeidian/myDrawCash    sessionId, shopId → the shop's shake prizes, newest first (code -1 none)
 * GET  dev/claimCashCard?cashDollId=…&amp;userName=…&amp;isActived=1&amp;isUsed=0|1  a buyer claims (and uses) a card
 * GET  dev/review?table=cbrlShops|bestShops|agentShops|bestProducts|proBacks&amp;id=…&amp;isPass=1|2&amp;remark=…
 *      the platform passes (1) or refuses (2) an application
 * </pre>
 * Pay records live in "payRecords" (PromotionRoutes' shape), marked paid by isPay.
 */
final class ActivityRoutes implements Area {

    ActivityRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopWeidian/countryList", c -> Reply.ok(c.store().seed("countries")));
        r.user("shopWeidian/bestShopTypeList", c -> Reply.ok(c.store().seed("bestShopTypes")));
        r.user("shopWeidian/bestProductTypeList", c -> Reply.ok(c.store().seed("bestProductTypes")));

        r.user("shopWeidian/myCbrlShop", c -> {
            Map<String, Object> row = mine(c, "cbrlShops");
            if (row == null) {
                return Reply.none();
            }
            Map<String, Object> rank = c.store().table("shopRanks").first("shopId", c.ownShopId());
            row = Table.copy(row);
            row.put("isCertified", rank != null && num(rank.get("isChecked")) == 1 ? 1 : 0);
            return Reply.ok(row);
        });
        r.user("shopWeidian/bestShop", c -> mineOrNone(c, "bestShops"));
        r.user("shopWeidian/myAgentShop", c -> mineOrNone(c, "agentShops"));

        r.user("weidianPay/addCbrlShop", c -> payRecord(c, "addCbrlShop", "工厂直销", fee(c, "addCbrlShop")));
        r.user("weidianPay/addAgentShop", c -> payRecord(c, "addAgentShop", "港澳代购", fee(c, "addAgentShop")));
        r.user("weidianPay/joinWeidiangg", c -> payRecord(c, "joinWeidiangg", "入驻微店购物", fee(c, "joinWeidiangg")));
        r.user("weidianPay/appBestShop", c -> payRecord(c, "appBestShop", "精品店铺",
                num(type(c, "bestShopTypes").get("price"))));

        r.user("shopWeidian/addCbrlShop", this::addCbrl);
        r.user("shopWeidian/updateCbrlShop", c -> {
            Map<String, Object> row = ownRow(c, "cbrlShops");
            row.put("categoryId", category(c));
            row.put("isPass", 0);
            return Reply.ok();
        });
        r.user("shopWeidian/appBestShop", c -> bestShop(c, null));
        r.user("shopWeidian/updateBestShop", c -> bestShop(c, ownRow(c, "bestShops")));
        r.user("shopWeidian/addAgentShop", this::addAgent);
        r.user("shopWeidian/updateAgentShop", c -> {
            Map<String, Object> row = ownRow(c, "agentShops");
            row.put("categoryId", category(c));
            row.put("origin", country(c));
            row.put("isPass", 0);
            return Reply.ok();
        });
        r.user("shopWeidian/joinWeidiangg", this::joinWeidiangg);

        r.user("shopWeidian/bestProducts", this::bestProducts);
        r.user("weidianPay/saveBestProduct", c -> {
            ownProduct(c);
            return payRecord(c, "saveBestProduct", "精品商品", bestProductPrice(c));
        });
        r.user("shopWeidian/saveBestProduct", this::saveBestProduct);
        r.user("shopWeidian/updateBestProduct", this::updateBestProduct);

        r.user("shopWeidian/proBackList", c -> Reply.page(withProducts(c, "proBacks"), c));
        r.user("shopWeidian/proBackSave", c -> {
            Map<String, Object> product = ownProduct(c);
            Map<String, Object> row = Table.row("promotionId", 0, "shopId", c.ownShopId(), "productId", product.get("id"),
                    "createdDate", Store.now(), "isDelete", 0, "orderNum", 0);
            fillProBack(c, row);
            c.store().table("proBacks").insert(row);
            return Reply.ok();
        });
        r.user("shopWeidian/proBackUpdate", c -> {
            Map<String, Object> row = c.store().table("proBacks").get(c.longParam("id", 0));
            if (row == null || !Table.same(row.get("shopId"), c.shopId())) {
                return Reply.fail("该记录不存在");
            }
            fillProBack(c, row);
            return Reply.ok();
        });
        r.user("shopWeidian/proBackDelete", c -> {
            c.store().table("proBacks").remove((Long) ownRow(c, "proBacks").get("id"));
            return Reply.ok();
        });

        r.user("shopWeidian/cashDollList", c -> {
            List<Map<String, Object>> out = c.store().table("cashDolls").where("shopId", c.ownShopId());
            Collections.reverse(out);
            return Reply.page(out, c);
        });
        r.user("shopWeidian/cashDollSave", this::cashDollSave);
        r.user("shopWeidian/cashCardList", this::cashCardList);
        r.user("shopWeidian/cashCardCount", this::cashCardCount);
        r.open("dev/claimCashCard", this::devClaimCard);

        r.open("shopWeidian/drawCashTypeList", c -> Reply.ok(c.store().seed("drawCashTypes")));
        r.user("weidianPay/saveDrawCash", c -> {
            ownProduct(c);
            return payRecord(c, "saveDrawCash", "摇一摇", drawCashMoney(c));
        });
        r.user("shopWeidian/saveDrawCash", this::saveDrawCash);
        r.user("shopWeidian/myDrawCash", c -> {
            List<Map<String, Object>> out = c.store().table("drawCashes").where("shopId", c.ownShopId());
            Collections.reverse(out);
            return out.isEmpty() ? Reply.none() : Reply.ok(out);
        });

        r.open("dev/review", this::devReview);
    }

    // ---- applications ---------------------------------------------------------------------------

    private Reply addCbrl(Call c) {
        long shopId = c.ownShopId();
        long categoryId = category(c);
        if (mine(c, "cbrlShops") != null) {
            return Reply.fail("您已申请过工厂直销");
        }
        payFromWallet(c, shopId, "addCbrlShop", "工厂直销", fee(c, "addCbrlShop"));
        c.store().table("cbrlShops").insert(Table.row("shopId", shopId, "categoryId", categoryId,
                "creacteDate", Store.now(), "dueDate", "", "isPass", 0, "categoryPath", categoryName(c, categoryId),
                "isDelete", 0, "payMoney", fee(c, "addCbrlShop"), "remark", ""));
        return Reply.ok();
    }

    /** Applies (row null) or applies again; free for a sincerity (grade 2) or crown shop. */
    private Reply bestShop(Call c, Map<String, Object> row) {
        long shopId = c.ownShopId();
        Map<String, Object> type = type(c, "bestShopTypes");
        long categoryId = category(c);
        if (row == null && mine(c, "bestShops") != null) {
            return Reply.fail("申请已提交过，正在审核，请耐心等待！");
        }
        if (row != null && num(row.get("isPass")) == 0) {
            return Reply.fail("申请已提交过，正在审核，请耐心等待！");
        }
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        double price = num(shop.get("grade")) >= 2 ? 0 : num(type.get("price"));
        if (price > 0) {
            payFromWallet(c, shopId, "appBestShop", "精品店铺", price);
        }
        if (row == null) {
            row = c.store().table("bestShops").insert(Table.row("shopId", shopId, "creacteDate", Store.now(),
                    "isDelete", 0, "remark", ""));
        }
        row.put("categoryId", categoryId);
        row.put("categoryPath", categoryName(c, categoryId));
        row.put("templateId", type.get("id"));
        row.put("payMoney", price);
        row.put("dueDate", daysFrom(row, (int) num(type.get("dayCount"))));
        row.put("isPass", 0);
        return Reply.ok();
    }

    private Reply addAgent(Call c) {
        long shopId = c.ownShopId();
        long categoryId = category(c);
        long countryId = country(c);
        if (mine(c, "agentShops") != null) {
            return Reply.fail("您已申请过港澳代购");
        }
        payFromWallet(c, shopId, "addAgentShop", "港澳代购", fee(c, "addAgentShop"));
        c.store().table("agentShops").insert(Table.row("shopId", shopId, "categoryId", categoryId,
                "creacteDate", Store.now(), "dueDate", "", "image", "", "origin", countryId, "isPass", 0,
                "categoryPath", categoryName(c, categoryId), "isDelete", 0, "orderNum", 0, "remark", ""));
        return Reply.ok();
    }

    private Reply joinWeidiangg(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        if (num(shop.get("iswdgwShow")) == 1) {
            return Reply.fail("您已加入微店购物");
        }
        payFromWallet(c, shopId, "joinWeidiangg", "入驻微店购物", fee(c, "joinWeidiangg"));
        shop.put("iswdgwShow", 1);
        return Reply.ok();
    }

    // ---- featured products ----------------------------------------------------------------------

    /** The shop's product named by productId, or code 0. */
    private static Map<String, Object> ownProduct(Call c) {
        Map<String, Object> p = c.store().table("products").get(c.longParam("productId", 0));
        if (p == null || !Table.same(p.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("请选择商品！");
        }
        return p;
    }

    /** The type's price, 8折 for a sincerity shop (grade 2) and 5折 for a crown shop (grade 3). */
    private static double bestProductPrice(Call c) {
        double price = num(type(c, "bestProductTypes").get("price"));
        int grade = (int) num(c.store().table("shops").get(c.ownShopId()).get("grade"));
        return Math.round(price * (grade == 2 ? 0.8 : grade == 3 ? 0.5 : 1) * 100) / 100.0;
    }

    /** isPass -1 all, else that state; newest first, each with its product. */
    private Reply bestProducts(Call c) {
        int isPass = c.intParam("isPass", -1);
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> row : c.store().table("bestProducts").where("shopId", c.ownShopId())) {
            if (isPass == -1 || num(row.get("isPass")) == isPass) {
                Map<String, Object> r = Table.copy(row);
                r.put("product", Table.copy(c.store().table("products").get((Long) row.get("productId"))));
                out.add(0, r);
            }
        }
        return Reply.page(out, c);
    }

    private Reply saveBestProduct(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> product = ownProduct(c);
        Map<String, Object> type = type(c, "bestProductTypes");
        long categoryId = category(c);
        if (c.store().table("bestProducts").first("productId", product.get("id")) != null) {
            return Reply.fail("该商品已申请过精品商品");
        }
        double price = bestProductPrice(c);
        payFromWallet(c, shopId, "saveBestProduct", "精品商品", price);
        Map<String, Object> row = Table.row("productId", product.get("id"), "shopId", shopId, "categoryId", categoryId,
                "templateId", type.get("id"), "creacteDate", Store.now(), "isPass", 0,
                "categoryPath", categoryName(c, categoryId), "orderNum", 0, "isDelete", 0, "payMoney", price,
                "remark", "", "isTop", 0);
        row.put("dueDate", daysFrom(row, (int) num(type.get("dayCount"))));
        c.store().table("bestProducts").insert(row);
        return Reply.ok();
    }

    /** A passed product renews (the wallet pays, the due date moves on); a refused one applies again. */
    private Reply updateBestProduct(Call c) {
        Map<String, Object> row = ownRow(c, "bestProducts");
        Map<String, Object> type = type(c, "bestProductTypes");
        long categoryId = category(c);
        if (num(row.get("isPass")) == 0) {
            return Reply.fail("该商品正在审核中，请耐心等待！");
        }
        if (num(row.get("isPass")) == 1) {
            double price = bestProductPrice(c);
            payFromWallet(c, c.ownShopId(), "saveBestProduct", "精品商品续费", price);
            row.put("payMoney", num(row.get("payMoney")) + price);
            row.put("dueDate", daysFrom(row, (int) num(type.get("dayCount"))));
        } else {
            row.put("isPass", 0);
        }
        row.put("categoryId", categoryId);
        row.put("categoryPath", categoryName(c, categoryId));
        row.put("templateId", type.get("id"));
        return Reply.ok();
    }

    // ---- rebate promotions -----------------------------------------------------------------------

    /** The shop's rows of the table, newest first, each with its product. */
    private static List<Map<String, Object>> withProducts(Call c, String table) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> row : c.store().table(table).where("shopId", c.ownShopId())) {
            Map<String, Object> r = Table.copy(row);
            r.put("product", Table.copy(c.store().table("products").get((Long) row.get("productId"))));
            out.add(0, r);
        }
        return out;
    }

    /** Rebate and dates as sent; under review again (isCheck 0). */
    private static void fillProBack(Call c, Map<String, Object> row) {
        double money = c.doubleParam("backMoney", 0);
        if (money <= 0) {
            throw new Reply.Fail("请输入返利金额！");
        }
        String start = c.require("startDate", "请输入开始时间！");
        String end = c.require("endDate", "请输入结束时间！");
        if (start.compareTo(end) > 0) {
            throw new Reply.Fail("请正确选择返利活动结束日期");
        }
        row.put("backMoney", money);
        row.put("startDate", start);
        row.put("endDate", end);
        row.put("isCheck", 0);
        row.put("remark", "");
    }

    // ---- red packets ----------------------------------------------------------------------------

    private Reply cashDollSave(Call c) {
        double value = c.doubleParam("value", 0);
        double miniPay = c.doubleParam("miniPay", 0);
        if (value <= 0) {
            return Reply.fail("请输入面额");
        }
        if (miniPay <= value) {
            return Reply.fail("限额不能小于面额");
        }
        Map<String, Object> shop = c.store().table("shops").get(c.ownShopId());
        c.store().table("cashDolls").insert(Table.row("title", c.require("title", "请输入标题"),
                "createDate", Store.now(), "shopId", shop.get("id"), "image", shop.get("image"), "value", value,
                "countNum", c.intParam("countNum", 0), "miniPay", miniPay, "isDelete", 0, "orderBy", 0,
                "introduce", c.require("introduce", "请输入说明"), "dueDate", c.require("dueDate", "请输入期限")));
        return Reply.ok();
    }

    private static Map<String, Object> ownDoll(Call c) {
        Map<String, Object> doll = c.store().table("cashDolls").get(c.longParam("cashDollId", 0));
        if (doll == null || !Table.same(doll.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("该红包不存在");
        }
        return doll;
    }

    /** The red packet's cards in a state (isActived / isUsed as sent), newest first. */
    private Reply cashCardList(Call c) {
        Map<String, Object> doll = ownDoll(c);
        int actived = c.intParam("isActived", -1);
        int used = c.intParam("isUsed", -1);
        List<Map<String, Object>> out = c.store().table("cashCards").find(card -> Table.same(card.get("cashDollId"), doll.get("id"))
                && (actived == -1 || num(card.get("isActived")) == actived) && (used == -1 || num(card.get("isUsed")) == used));
        Collections.reverse(out);
        return Reply.page(out, c);
    }

    /** Card counts: not yet taken (packets left, and cards not activated), activated and unused, used. */
    private Reply cashCardCount(Call c) {
        Map<String, Object> doll = ownDoll(c);
        List<Map<String, Object>> cards = c.store().table("cashCards").where("cashDollId", doll.get("id"));
        int[] n = {(int) num(doll.get("countNum")) - cards.size(), 0, 0};
        for (Map<String, Object> card : cards) {
            n[num(card.get("isActived")) == 0 ? 0 : num(card.get("isUsed")) == 0 ? 1 : 2]++;
        }
        return Reply.ok(Table.row("unActivedVulue", n[0], "isActivedVulue", n[1], "isUsedVulue", n[2]));
    }

    /** A buyer claims a card of a red packet (isActived 1 once activated, isUsed 1 once spent on an order). */
    private Reply devClaimCard(Call c) {
        Map<String, Object> doll = c.store().table("cashDolls").get(c.longParam("cashDollId", 0));
        if (doll == null) {
            return Reply.fail("该红包不存在");
        }
        if (c.store().table("cashCards").where("cashDollId", doll.get("id")).size() >= num(doll.get("countNum"))) {
            return Reply.fail("红包已抢完");
        }
        int used = c.intParam("isUsed", 0);
        return Reply.ok(c.store().table("cashCards").insert(Table.row("cashDollId", doll.get("id"),
                "shopId", doll.get("shopId"), "userName", c.param("userName"), "createDate", Store.now(),
                "dueDate", doll.get("dueDate"), "value", doll.get("value"), "miniPay", doll.get("miniPay"),
                "useDate", used == 1 ? Store.now() : "", "isUsed", used, "isActived", c.intParam("isActived", 1))));
    }

    // ---- shake prizes ---------------------------------------------------------------------------

    private static Map<String, Object> drawCashType(Call c) {
        Map<String, Object> t = c.store().seedRow("drawCashTypes", c.longParam("drawCashTypeId", 0));
        if (t == null) {
            throw new Reply.Fail("请选择单次金额");
        }
        return t;
    }

    /** sumTimes prizes of the type's onesMoney each. */
    private static double drawCashMoney(Call c) {
        long times = c.longParam("sumTimes", 0);
        if (times <= 0) {
            throw new Reply.Fail("请选择次数");
        }
        return times * num(drawCashType(c).get("onesMoney"));
    }

    private Reply saveDrawCash(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> product = ownProduct(c);
        Map<String, Object> type = drawCashType(c);
        double money = drawCashMoney(c);
        payFromWallet(c, shopId, "saveDrawCash", "摇一摇", money);
        c.store().table("drawCashes").insert(Table.row("shopId", shopId, "times", 0, "overTimes", 0,
                "sumTimes", c.longParam("sumTimes", 0), "totalMoney", money, "onesMoney", type.get("onesMoney"),
                "orderNum", type.get("orderNum"), "letNum", type.get("letNum"), "regNum", type.get("regNum"),
                "productId", product.get("id"), "creacteDate", Store.now(), "productImage", product.get("image"),
                "productName", product.get("name")));
        return Reply.ok();
    }

    private Reply devReview(Call c) {
        String table = c.require("table", "table?");
        Map<String, Object> row = c.store().table(table).get(c.longParam("id", 0));
        if (row == null) {
            return Reply.fail("该申请不存在");
        }
        row.put(table.equals("proBacks") ? "isCheck" : "isPass", c.intParam("isPass", 1));
        row.put("remark", c.param("remark"));
        return Reply.ok(row);
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Map<String, Object> mine(Call c, String table) {
        return c.store().table(table).first("shopId", c.ownShopId());
    }

    private static Reply mineOrNone(Call c, String table) {
        Map<String, Object> row = mine(c, table);
        return row == null ? Reply.none() : Reply.ok(Table.copy(row));
    }

    /** The shop's own record named by id, or code 0. */
    private static Map<String, Object> ownRow(Call c, String table) {
        Map<String, Object> row = c.store().table(table).get(c.longParam("id", 0));
        if (row == null || !Table.same(row.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("该记录不存在");
        }
        return row;
    }

    private static long category(Call c) {
        long id = c.longParam("categoryId", 0);
        if (c.store().seedRow("categories", id) == null) {
            throw new Reply.Fail("请选择分类");
        }
        return id;
    }

    private static String categoryName(Call c, long id) {
        return String.valueOf(c.store().seedRow("categories", id).get("name"));
    }

    private static long country(Call c) {
        long id = c.longParam("countryId", 0);
        if (c.store().seedRow("countries", id) == null) {
            throw new Reply.Fail("请选择代购地");
        }
        return id;
    }

    private static Map<String, Object> type(Call c, String seed) {
        Map<String, Object> t = c.store().seedRow(seed, c.longParam("typeId", 0));
        if (t == null) {
            throw new Reply.Fail("请选择类型");
        }
        return t;
    }

    /** The fee of a feature from the seed activityFees. */
    private static double fee(Call c, String feature) {
        for (Map<String, Object> f : c.store().seed("activityFees")) {
            if (feature.equals(f.get("feature"))) {
                return num(f.get("money"));
            }
        }
        throw new IllegalStateException("no fee for " + feature);
    }

    /** Today (or the row's current due date, if later) plus the days, yyyy-MM-dd HH:mm:ss. */
    private static String daysFrom(Map<String, Object> row, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            Object due = row.get("dueDate");
            if (due != null && !due.toString().isEmpty() && f.parse(due.toString()).after(new Date())) {
                cal.setTime(f.parse(due.toString()));
            }
        } catch (java.text.ParseException ignored) {
            // from today
        }
        cal.add(Calendar.DATE, days);
        return f.format(cal.getTime());
    }
}
