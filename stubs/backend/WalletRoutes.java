package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Table.num;

/**
 * The shop's wallet: its money log, frozen (pending) money, withdrawal accounts and
 * withdrawals; the system bank list (the province/city lists the add-account form loads are ShopRoutes').
 * The balance is the Store's wallet (Store.credit / Store.debit write the "moneyLog" rows);
 * shopService/getUser (AuthRoutes) reports it, shopTool/frozenMoney and shopTool/getShopRank
 * (HomeRoutes) report the frozen total and the certification. Also recharging the wallet through
 * Alipay or WeChat (the order is recorded; neither pays here, so the balance stays) and the
 * application to open online payment collection.
 *
 * <pre>
 * GET  shopTool/bankList                                 → seed withdrawBanks {id, bankType (1 card, 2 Alipay), bankName, bankLogo}
 * POST shopService/moneyList     sessionId, shopId, type (-1 all), pageNo → UserMoney rows of "moneyLog", newest first
 * POST shopTool/frozenMoneyList  sessionId, shopId, pageNo → FrozenMoney rows of "frozen" still held, newest first
 * POST shopService/addBank       sessionId, userId, bank, bankAdrr, acount, userName → stored in "banks"
 * POST shopService/bankList      sessionId, userId       → the user's BankItems not deleted (code 1, maybe [])
 * POST shopService/deleteBank    sessionId, id           → marks the user's account deleted
 * POST shopService/canCash       sessionId, shopId       → Integer 0 when the shop withdrew today, else 1
 * POST shopService/cashMoney     sessionId, userId, acountId, money → needs the shop certified (shopRanks.isChecked 1),
 *      an own account, 10 ≤ money ≤ balance, no withdrawal yet today; debits the wallet and logs
 *      {way 提现, type 1, succss 0 (处理中), acountId}
 * POST Tenpay/alipayRecharge     sessionId, shopId, total_fee → a recharge order in "recharges" {shopId, money,
 *      way 支付宝, isPay 0, createDate}; AlipayInfo {payInfo}, the order string Alipay is handed
 * POST weixin/wxShopRecharge     sessionId, shopId, total_fee → the same, way 微信; WXPay {appid, partnerid,
 *      prepayid, noncestr, timestamp, sign}, the request the WeChat app is handed
 * POST api/Shoper_applyOpenPay    the ID, licence, shop, account and contact fields of OperatorInfo, with the
 *      session the app's WF layer adds to each request → stored for the shop in "openPayApplications" with
 *      orderStatus 21 (under review)
 * GET  api/Shoper_applyOpenPayInfo  sessionId, shopId (added by the WF layer) → OperatorInfo: the shop's latest
 *      application with its orderStatus and orderMark, or an empty one (orderStatus 0) when it never applied
 * </pre>
 * Dev routes (what buyers and the platform do):
 * <pre>
 * GET dev/credit?shopId=&amp;money=&amp;way=          a buyer's paid order settles: the balance rises (income row)
 * GET dev/freeze?shopId=&amp;money=&amp;type=&amp;orderId=  money held for the shop (FrozenMoney type 1 订单金额 … 10 拼团货款)
 * GET dev/release?id=                           held money is released into the balance (row isDelete 1, income row)
 * GET dev/cashDone?id=                          the platform paid out a withdrawal (its row succss 1)
 * </pre>
 * Tables: banks {userId, bank, bankAdrr, acount, userName, date, isDefault, isDelete},
 * frozen {shopId, type, dateTime, money, orderId, isDelete (1 = released)}, moneyLog (Store),
 * recharges {shopId, money, way, isPay, createDate}, openPayApplications {shopId, the OperatorInfo fields}.
 */
final class WalletRoutes implements Area {

    static final String WITHDRAW = "提现";

    WalletRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.open("shopTool/bankList", c -> Reply.ok(c.store().seed("withdrawBanks")));
        r.user("shopService/moneyList", this::moneyList);
        r.user("shopTool/frozenMoneyList", this::frozenList);
        r.user("shopService/addBank", this::addBank);
        r.user("shopService/bankList", this::bankList);
        r.user("shopService/deleteBank", this::deleteBank);
        r.user("shopService/canCash", c -> Reply.ok(cashedToday(c.store(), c.ownShopId()) ? 0 : 1));
        r.user("shopService/cashMoney", this::cashMoney);
        r.user("Tenpay/alipayRecharge", c -> {
            Map<String, Object> order = recharge(c, "支付宝");
            return Reply.ok(Table.row("payInfo", "out_trade_no=\"R" + order.get("id") + "\"&subject=\"钱包充值\"&total_fee=\""
                    + String.format("%.2f", num(order.get("money"))) + "\""));
        });
        r.user("weixin/wxShopRecharge", c -> Reply.ok(Table.row("appid", "wx0000000000000000", "partnerid", "1000000000",
                "prepayid", "recharge" + recharge(c, "微信").get("id"), "noncestr", Store.token().substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.token())));
        r.user("api/Shoper_applyOpenPay", this::applyOpenPay);
        r.user("api/Shoper_applyOpenPayInfo", this::applyOpenPayInfo);
        r.open("dev/credit", this::devCredit);
        r.open("dev/freeze", this::devFreeze);
        r.open("dev/release", this::devRelease);
        r.open("dev/cashDone", this::devCashDone);
    }

    private Reply moneyList(Call c) {
        long shopId = c.ownShopId();
        int type = c.intParam("type", -1);
        List<Map<String, Object>> rows = c.store().table("moneyLog")
                .find(r -> Table.same(r.get("shopId"), shopId) && (type == -1 || Table.same(r.get("type"), type)));
        Collections.reverse(rows);
        return Reply.page(rows, c);
    }

    private Reply frozenList(Call c) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> rows = c.store().table("frozen")
                .find(r -> Table.same(r.get("shopId"), shopId) && num(r.get("isDelete")) == 0);
        Collections.reverse(rows);
        return Reply.page(rows, c);
    }

    private Reply addBank(Call c) {
        long userId = c.ownUserId();
        String bank = c.require("bank", "请选择开户银行");
        String acount = c.require("acount", "请输入账号");
        c.store().table("banks").insert(Table.row(
                "userId", userId,
                "bank", bank,
                "bankAdrr", c.param("bankAdrr"),
                "acount", acount,
                "userName", c.param("userName"),
                "date", Store.now(),
                "isDefault", 0,
                "isDelete", 0));
        return Reply.ok();
    }

    private Reply bankList(Call c) {
        long userId = c.ownUserId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bank : c.store().table("banks").where("userId", userId)) {
            if (num(bank.get("isDelete")) == 0) {
                out.add(Table.copy(bank));
            }
        }
        return Reply.ok(out);
    }

    /** The session user's account with this id, or code 0. */
    private static Map<String, Object> ownAccount(Call c, long id) {
        Map<String, Object> bank = c.store().table("banks").get(id);
        if (bank == null || num(bank.get("isDelete")) != 0 || !Table.same(bank.get("userId"), c.userId())) {
            throw new Reply.Fail("该账户不存在");
        }
        return bank;
    }

    private Reply deleteBank(Call c) {
        ownAccount(c, c.longParam("id", 0)).put("isDelete", 1);
        return Reply.ok();
    }

    private static boolean cashedToday(Store s, long shopId) {
        String today = Store.now().substring(0, 10);
        for (Map<String, Object> r : s.table("moneyLog").where("shopId", shopId)) {
            if (WITHDRAW.equals(r.get("way")) && String.valueOf(r.get("dateTime")).startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private Reply cashMoney(Call c) {
        c.ownUserId();
        long shopId = c.shopId();
        Map<String, Object> account = ownAccount(c, c.longParam("acountId", 0));
        double money = c.doubleParam("money", 0);
        Map<String, Object> rank = c.store().table("shopRanks").first("shopId", shopId);
        if (rank == null || num(rank.get("isChecked")) != 1) {
            return Reply.fail("您的店铺还未通过实名认证");
        }
        if (money < 10) {
            return Reply.fail("提现金额不能小于10元");
        }
        if (cashedToday(c.store(), shopId)) {
            return Reply.fail("您今天已提现过，明天方可继续。");
        }
        c.store().debit(shopId, money, WITHDRAW);
        List<Map<String, Object>> log = c.store().table("moneyLog").all();
        Map<String, Object> row = log.get(log.size() - 1);
        row.put("succss", 0);
        row.put("acountId", account.get("id"));
        return Reply.ok();
    }

    /** A recharge order of the shop for total_fee, unpaid until the payment service reports it paid. */
    private static Map<String, Object> recharge(Call c, String way) {
        long shopId = c.ownShopId();
        double money = c.doubleParam("total_fee", 0);
        if (money <= 0) {
            throw new Reply.Fail("请输入正确的充值金额");
        }
        return c.store().table("recharges").insert(Table.row(
                "shopId", shopId, "money", money, "way", way, "isPay", 0, "createDate", Store.now()));
    }

    private static final String[] APPLICATION = {"idFrontImage", "idBackImage", "idPersonalImage",
            "businessLicenceImage", "shopSignImage", "shopConditionImages", "attachImages", "alipayAccount",
            "contactEmail", "bankName", "bankAccountName", "bankAccountNo", "bankLocation", "promoterInfo",
            "alipayPersonName", "businessSimpleName", "contactPersonName", "contactPhoneNum", "bankFrontImage",
            "applyMark"};

    private Reply applyOpenPay(Call c) {
        long shopId = c.ownShopId();
        c.require("alipayAccount", "请输入个人或企业支付宝账户");
        if (!Accounts.isMobile(c.param("contactPhoneNum"))) {
            return Reply.fail("请输入正确格式的联系人手机号");
        }
        Map<String, Object> application = Table.row("shopId", shopId);
        for (String field : APPLICATION) {
            application.put(field, c.param(field));
        }
        application.put("applyOrderType", c.intParam("applyOrderType", 1));
        application.put("orderStatus", 21);
        application.put("orderMark", "");
        application.put("createDate", Store.now());
        c.store().table("openPayApplications").insert(application);
        return Reply.ok();
    }

    private Reply applyOpenPayInfo(Call c) {
        List<Map<String, Object>> applications = c.store().table("openPayApplications").where("shopId", c.ownShopId());
        Map<String, Object> info = Table.row("orderStatus", 0);
        if (!applications.isEmpty()) {
            info = Table.copy(applications.get(applications.size() - 1));
        }
        return Reply.ok(info);
    }

    // ---- dev: buyers and the platform ---------------------------------------------------------

    private static long shop(Call c) {
        long shopId = c.longParam("shopId", 0);
        if (c.store().table("shops").get(shopId) == null) {
            throw new Reply.Fail("店铺不存在");
        }
        return shopId;
    }

    private Reply devCredit(Call c) {
        long shopId = shop(c);
        c.store().credit(shopId, c.doubleParam("money", 0), c.has("way") ? c.param("way") : "订单收入");
        return Reply.ok(Table.row("balance", c.store().balance(shopId)));
    }

    private Reply devFreeze(Call c) {
        long shopId = shop(c);
        double money = c.doubleParam("money", 0);
        if (money <= 0) {
            return Reply.fail("金额错误");
        }
        return Reply.ok(Table.copy(c.store().table("frozen").insert(Table.row(
                "shopId", shopId,
                "type", c.intParam("type", 1),
                "dateTime", Store.now(),
                "money", money,
                "orderId", c.intParam("orderId", 0),
                "isDelete", 0))));
    }

    private Reply devRelease(Call c) {
        Map<String, Object> held = c.store().table("frozen").get(c.longParam("id", 0));
        if (held == null || num(held.get("isDelete")) != 0) {
            return Reply.fail("该冻结记录不存在");
        }
        held.put("isDelete", 1);
        c.store().credit((long) num(held.get("shopId")), num(held.get("money")), "订单收入");
        return Reply.ok();
    }

    private Reply devCashDone(Call c) {
        Map<String, Object> row = c.store().table("moneyLog").get(c.longParam("id", 0));
        if (row == null || !WITHDRAW.equals(row.get("way"))) {
            return Reply.fail("该提现记录不存在");
        }
        row.put("succss", 1);
        return Reply.ok();
    }
}
