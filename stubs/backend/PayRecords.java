package backend;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Table.num;

/** The pay records of paid features ("payRecords"), shared by the areas that sell one; paid is isPay 1. */
final class PayRecords {

    private PayRecords() {
    }

    /** A pending payment of a feature (the app pays it from the wallet through the feature's own route). */
    static Reply payRecord(Call c, String feature, String name, double money) {
        Map<String, Object> shop = c.store().table("shops").get(c.ownShopId());
        Map<String, Object> rec = c.store().table("payRecords").insert(Table.row(
                "shopId", shop.get("id"), "feature", feature, "name", name, "image", shop.get("image"),
                "money", money, "isPay", 0, "createDate", Store.now()));
        return Reply.ok(Table.row("id", rec.get("id"), "name", name, "image", rec.get("image"), "money", money));
    }

    /** Pays a feature from the wallet and marks its latest pending pay record paid. */
    static void payFromWallet(Call c, long shopId, String feature, String way, double money) {
        c.store().debit(shopId, money, way);
        List<Map<String, Object>> records = c.store().table("payRecords").where("shopId", shopId);
        Collections.reverse(records);
        for (Map<String, Object> rec : records) {
            if (feature.equals(rec.get("feature")) && num(rec.get("isPay")) == 0) {
                rec.put("isPay", 1);
                rec.put("payWay", "wallet");
                return;
            }
        }
    }
}
