package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Table.num;
import static backend.PayRecords.payRecord;
import static backend.PayRecords.payFromWallet;

/**
 * The shop's own app: the app types on offer, the shop's app requests and their
 * generation, paid from the wallet.
 *
 * <pre>
 * POST shopService/getAppPerson      sessionId, appCategory   → seed appInfos of that category {id, type, typeName, versionName, price, priceDesc}
 * POST shopService/getAppPersonStatus sessionId, shopId, appCategory → the shop's "apps" rows (AppStatus) of that category (maybe [])
 * POST shopService/checkBuildAppPayMoney sessionId, shopId, appPersonShopManageId → Double: the type's price,
 *      0 once the shop has paid for that type (a rebuild is free)
 * POST weidianPay/buildApp           sessionId, shopId, appManageId, appName, appLogo → PayRecord (that amount)
 * POST shopWeidian/buildApp          same → the wallet pays what is due; the shop's "apps" row of that type
 *      (new or again) with the name and logo, genStatus 0 (generating); refused while one is generating
 * GET  dev/appGenerated?id=…&amp;genStatus=1|2   the platform finishes generating an app (1 done, 2 failed)
 * </pre>
 * Pay records live in "payRecords" (PromotionRoutes' shape), marked paid by isPay.
 */
final class AppRoutes implements Area {

    AppRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopService/getAppPerson", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> info : c.store().seed("appInfos")) {
                if (num(info.get("appCategory")) == c.intParam("appCategory", 1)) {
                    out.add(info);
                }
            }
            return Reply.ok(out);
        });
        r.user("shopService/getAppPersonStatus", c -> {
            long shopId = c.ownShopId();
            int category = c.intParam("appCategory", 1);
            return Reply.ok(c.store().table("apps").find(a -> Table.same(a.get("shopId"), shopId)
                    && num(a.get("appCategory")) == category));
        });
        r.user("shopService/checkBuildAppPayMoney", c -> Reply.ok(price(c, appInfo(c, "appPersonShopManageId"))));
        r.user("weidianPay/buildApp", c -> {
            Map<String, Object> info = appInfo(c, "appManageId");
            return payRecord(c, "buildApp", "生成" + info.get("typeName") + "APP", price(c, info));
        });
        r.user("shopWeidian/buildApp", this::buildApp);
        r.open("dev/appGenerated", c -> {
            Map<String, Object> app = c.store().table("apps").get(c.longParam("id", 0));
            if (app == null) {
                return Reply.fail("该APP不存在");
            }
            app.put("genStatus", c.intParam("genStatus", 1));
            return Reply.ok();
        });
    }

    /** The seed app type named by that param, or code 0. */
    private static Map<String, Object> appInfo(Call c, String param) {
        Map<String, Object> info = c.store().seedRow("appInfos", c.longParam(param, 0));
        if (info == null) {
            throw new Reply.Fail("该APP类型不存在");
        }
        return info;
    }

    /** The shop's row of this app type, or null. */
    private static Map<String, Object> app(Call c, Map<String, Object> info) {
        long shopId = c.ownShopId();
        List<Map<String, Object>> rows = c.store().table("apps").find(a -> Table.same(a.get("shopId"), shopId)
                && Table.same(a.get("appManageId"), info.get("id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The type's price, or 0 when the shop already paid for this type. */
    private static double price(Call c, Map<String, Object> info) {
        Map<String, Object> app = app(c, info);
        return app != null && num(app.get("paid")) == 1 ? 0 : num(info.get("price"));
    }

    private Reply buildApp(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> info = appInfo(c, "appManageId");
        String name = c.require("appName", "请填写应用昵称");
        String logo = c.require("appLogo", "请上传照片");
        Map<String, Object> app = app(c, info);
        if (app != null && num(app.get("genStatus")) == 0) {
            return Reply.fail("APP正在生成，请稍等");
        }
        double price = price(c, info);
        if (price > 0) {
            payFromWallet(c, shopId, "buildApp", "生成APP", price);
        }
        if (app == null) {
            app = c.store().table("apps").insert(Table.row("shopId", shopId, "appManageId", info.get("id"),
                    "appCategory", info.get("appCategory"), "type", info.get("type"), "isEnable", 1, "paid", 1));
        }
        String now = Store.now();
        app.put("joinDate", now.substring(0, 10));
        app.put("joinTime", now);
        app.put("versionName", info.get("versionName"));
        app.put("appName", name);
        app.put("appLogo", logo);
        app.put("genStatus", 0);
        app.put("downUrl", c.baseUrl() + "download/app-" + shopId + "-" + info.get("type") + ".apk");
        return Reply.ok();
    }

}
