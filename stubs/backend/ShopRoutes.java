package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Shop profile, banner images, certification, grade and templates.
 *
 * <pre>
 * GET  shopWeidian/getShopRootTypes                         → seed shopTypes of level 1
 * POST shopService/getShopTypes      parentId, cityId       → seed shopTypes under the parent, as types of that city (code -1 none)
 * GET  shopService/allProvince                              → seed provinces
 * POST shopService/allCitys          provinceId             → seed cities of the province (code -1 none)
 * POST shopService/allDistricts      cityId                 → seed districts of the city (code -1 none)
 * POST YmUpload_image                file (multipart)       → top-level url of the stored picture ("uploads")
 * POST shopWeidian/shopEditBase      sessionId, id, name, weixin, phone, addr, image, longitude, latitude, qq
 * POST shopWeidian/shopEditTypeArea  sessionId, id, shopRootType, shopTypeId, shoplastTypeId, provinceId, cityId, districtId
 * POST shopService/shopEditSets      sessionId, id, hours
 * POST shopService/shopEditIntroduce sessionId, id, introduce
 *                                    (all four update the session's shop; id must be that shop)
 * POST shopTool/shopBannerList       sessionId              → seed banners (system signboard pictures)
 * POST shopService/editShopImages    sessionId, shopId, image, imageValue (image1…image5) → fills that slot of shop.images
 * POST shopService/deleteImage       sessionId, shopId, image (image1…image5)              → resets that slot to 0
 * POST shopWeidian/addShopApplay     sessionId, shopId, shopName, isPersonal, realName, identityNum, company,
 *                                    licenseNum, personalImage, licenseImage, identityFrontImage, identityBackImage
 *                                    → a "shopRanks" record, isChecked 0 (pending); one per shop
 * POST shopWeidian/editShopApplay    the same + id          → the record updated, pending again
 * GET  shopTool/getShopRankPay                              → seed shopRankPay (grade prices)
 * POST shopTool/allTempLate          sessionId              → seed templates that are enabled
 * POST shopTool/getTemplateTypes     sessionId, templateId  → seed templateTypes of the template (code -1 none)
 * POST shopTool/myTemplateList       sessionId, shopId      → the shop's "templateRecords" with their template (code -1 none)
 * POST shopTool/selectTemplateRecord sessionId, shopId, recordId → that record isShow 1, the others 0
 * POST shopTool/addTemplate          sessionId, shopId, templateId → a free template added (paid ones refused)
 * POST weidianPay/buyTemplate        sessionId, shopId, userId, tempTypeId → PayRecord {id, name, image, money} ("payRecords", unpaid)
 * POST shopTool/buyTemplate          sessionId, shopId, userId, tempTypeId → paid from the shop's wallet (code 0 余额不足),
 *                                    the template's record added or its dueDate extended by dayCount
 * POST alipay/alipayPay              sessionId, shopId, payId → AlipayInfo {payInfo}: the order string of an unpaid
 *                                    pay record of the shop (the Alipay stand-in never pays it)
 * GET  dev/reviewShopApplay?shopId=…&amp;pass=1|0&amp;mark=…   the platform's review: isChecked 1 (passed) or 2 (failed, mark = reason)
 * </pre>
 * Tables: shops (AuthRoutes), uploads {name, contentType, size, url, createDate}, shopRanks (read by
 * HomeRoutes' shopTool/getShopRank), templateRecords {shopId, templateId, dueDate, createDate, isShow,
 * isDue}, payRecords {shopId, userId, feature, refId, name, image, money, isPay, createDate}.
 */
final class ShopRoutes implements Area {

    ShopRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.open("shopWeidian/getShopRootTypes", this::rootTypes);
        r.open("shopService/getShopTypes", this::shopTypes);
        r.open("shopService/allProvince", c -> Reply.ok(c.store().seed("provinces")));
        r.open("shopService/allCitys", c -> list(children(c, "cities", "provinceId", c.longParam("provinceId", 0))));
        r.open("shopService/allDistricts", c -> list(children(c, "districts", "cityId", c.longParam("cityId", 0))));
        r.open("YmUpload_image", this::upload);
        r.user("shopWeidian/shopEditBase", c -> edit(c, "name", "weixin", "phone", "addr", "image", "longitude", "latitude", "qq"));
        r.user("shopWeidian/shopEditTypeArea", c -> edit(c, "shopRootType", "shopTypeId", "shoplastTypeId", "provinceId", "cityId", "districtId"));
        r.user("shopService/shopEditSets", c -> edit(c, "hours"));
        r.user("shopService/shopEditIntroduce", c -> edit(c, "introduce"));
        r.user("shopTool/shopBannerList", c -> list(c.store().seed("banners")));
        r.user("shopService/editShopImages", this::editImage);
        r.user("shopService/deleteImage", this::deleteImage);
        r.user("shopWeidian/addShopApplay", this::addApplay);
        r.user("shopWeidian/editShopApplay", this::editApplay);
        r.open("shopTool/getShopRankPay", c -> Reply.ok(c.store().seed("shopRankPay").get(0)));
        r.user("shopTool/allTempLate", this::allTemplates);
        r.user("shopTool/getTemplateTypes", c -> list(children(c, "templateTypes", "templateId", c.longParam("templateId", 0))));
        r.user("shopTool/myTemplateList", this::myTemplates);
        r.user("shopTool/selectTemplateRecord", this::selectTemplate);
        r.user("shopTool/addTemplate", this::addFreeTemplate);
        r.user("weidianPay/buyTemplate", this::buyTemplatePay);
        r.user("shopTool/buyTemplate", this::buyTemplate);
        r.user("alipay/alipayPay", this::alipayPay);
        r.open("dev/reviewShopApplay", this::review);
    }

    // ---- reference lists -----------------------------------------------------------------------

    private static Reply list(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.none() : Reply.ok(rows);
    }

    private static List<Map<String, Object>> children(Call c, String seed, String field, long parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : c.store().seed(seed)) {
            if (Table.same(row.get(field), parent)) {
                out.add(row);
            }
        }
        return out;
    }

    private Reply rootTypes(Call c) {
        return list(children(c, "shopTypes", "parentId", 0));
    }

    /** The shop types apply in every city: they are answered as types of the city asked for. */
    private Reply shopTypes(Call c) {
        List<Map<String, Object>> out = children(c, "shopTypes", "parentId", c.longParam("parentId", 0));
        for (Map<String, Object> t : out) {
            t.put("cityId", c.longParam("cityId", 0));
        }
        return list(out);
    }

    // ---- pictures ------------------------------------------------------------------------------

    /** Keeps a note of the picture and answers where it can be fetched (img/ serves every name). */
    private Reply upload(Call c) {
        Call.Upload file = c.file("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        Map<String, Object> up = c.store().table("uploads").insert(Table.row(
                "name", file.fileName,
                "contentType", file.contentType,
                "size", file.bytes.length,
                "bytes", file.bytes,
                "createDate", Store.now()));
        String url = c.baseUrl() + "img/i/YM0000-up" + up.get("id") + ".jpg";
        up.put("url", url);
        return Reply.url(url);
    }

    // ---- shop profile --------------------------------------------------------------------------

    /** The session's shop; an id/shopId param naming another shop is refused. */
    private static Map<String, Object> ownShop(Call c, String idParam) {
        if (c.longParam(idParam, c.shopId()) != c.shopId()) {
            throw new Reply.Fail("无权操作该店铺");
        }
        Map<String, Object> shop = c.store().table("shops").get(c.shopId());
        if (shop == null) {
            throw new Reply.Fail("店铺不存在");
        }
        return shop;
    }

    /** Sets the named fields of the shop from the params sent (ids as numbers). */
    private static Reply edit(Call c, String... fields) {
        Map<String, Object> shop = ownShop(c, "id");
        for (String f : fields) {
            if (!c.params().containsKey(f)) {
                continue;
            }
            shop.put(f, f.endsWith("Id") || f.equals("shopRootType") ? (Object) c.longParam(f, 0) : c.param(f));
        }
        shop.put("modifyDate", Store.now());
        return Reply.ok();
    }

    private static int slot(Call c, String param) {
        String v = c.param(param);
        if (!v.matches("image[1-5]")) {
            throw new Reply.Fail("图片位置错误");
        }
        return v.charAt(5) - '1';
    }

    private static Reply setSlot(Call c, int slot, String value) {
        Map<String, Object> shop = ownShop(c, "shopId");
        String[] images = String.valueOf(shop.get("images")).split(",", -1);
        String[] five = {"0", "0", "0", "0", "0"};
        for (int i = 0; i < 5 && i < images.length; i++) {
            five[i] = images[i].isEmpty() ? "0" : images[i];
        }
        five[slot] = value;
        shop.put("images", String.join(",", five));
        return Reply.ok();
    }

    private Reply editImage(Call c) {
        String image = c.require("image", "请选择图片");
        if (image.contains(",")) {
            return Reply.fail("图片地址错误");
        }
        return setSlot(c, slot(c, "imageValue"), image);
    }

    private Reply deleteImage(Call c) {
        return setSlot(c, slot(c, "image"), "0");
    }

    // ---- certification -------------------------------------------------------------------------

    private static void fillApplay(Call c, Map<String, Object> rank) {
        int personal = c.intParam("isPersonal", 0);
        rank.put("shopName", c.param("shopName"));
        rank.put("isPersonal", personal);
        rank.put("realName", c.require("realName", "请输入姓名"));
        rank.put("identityNum", c.require("identityNum", "请输入身份证号码"));
        rank.put("personalImage", c.require("personalImage", "请上传个人头像"));
        rank.put("identityFrontImage", c.require("identityFrontImage", "请上传身份证正面照片"));
        rank.put("identityBackImage", c.require("identityBackImage", "请上传身份证背面照片"));
        rank.put("company", personal == 1 ? c.require("company", "请输入企业名称") : "");
        rank.put("licenseNum", personal == 1 ? c.require("licenseNum", "请输入企业营业执照号码") : "");
        rank.put("licenseImage", personal == 1 ? c.require("licenseImage", "请上传营业执照") : "");
        rank.put("isChecked", 0);
        rank.put("mark", "");
        rank.put("modifyDate", Store.now());
    }

    private Reply addApplay(Call c) {
        Map<String, Object> shop = ownShop(c, "shopId");
        Table ranks = c.store().table("shopRanks");
        if (ranks.first("shopId", shop.get("id")) != null) {
            return Reply.fail("请不要重复提交");
        }
        Map<String, Object> rank = Table.row("shopId", shop.get("id"), "createDate", Store.now());
        fillApplay(c, rank);
        ranks.insert(rank);
        return Reply.ok();
    }

    private Reply editApplay(Call c) {
        Map<String, Object> shop = ownShop(c, "shopId");
        Map<String, Object> rank = c.store().table("shopRanks").get(c.longParam("id", 0));
        if (rank == null || !Table.same(rank.get("shopId"), shop.get("id"))) {
            return Reply.fail("认证信息不存在");
        }
        if (Table.same(rank.get("isChecked"), 1)) {
            return Reply.fail("店铺已认证");
        }
        fillApplay(c, rank);
        return Reply.ok();
    }

    /** The platform reviews a shop's application. */
    private Reply review(Call c) {
        Map<String, Object> rank = c.store().table("shopRanks").first("shopId", c.longParam("shopId", 0));
        if (rank == null) {
            return Reply.none();
        }
        boolean pass = c.intParam("pass", 1) == 1;
        rank.put("isChecked", pass ? 1 : 2);
        rank.put("mark", pass ? "" : c.param("mark"));
        rank.put("modifyDate", Store.now());
        return Reply.ok(Table.copy(rank));
    }

    // ---- templates -----------------------------------------------------------------------------

    private Reply allTemplates(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : c.store().seed("templates")) {
            if (Table.same(t.get("enable"), 1)) {
                out.add(t);
            }
        }
        return list(out);
    }

    private Reply myTemplates(Call c) {
        long shopId = c.ownShopId();
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().table("templateRecords").where("shopId", shopId)) {
            Map<String, Object> copy = Table.copy(r);
            copy.put("isDue", today.compareTo(String.valueOf(r.get("dueDate"))) > 0 ? 1 : 0);
            copy.put("template", c.store().seedRow("templates", ((Number) r.get("templateId")).longValue()));
            out.add(copy);
        }
        return list(out);
    }

    private Reply selectTemplate(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> chosen = c.store().table("templateRecords").get(c.longParam("recordId", 0));
        if (chosen == null || !Table.same(chosen.get("shopId"), shopId)) {
            return Reply.fail("模板不存在");
        }
        if (Store.now().compareTo(String.valueOf(chosen.get("dueDate"))) > 0) {
            return Reply.fail("模板已过期，请续费");
        }
        for (Map<String, Object> r : c.store().table("templateRecords").where("shopId", shopId)) {
            r.put("isShow", r == chosen ? 1 : 0);
        }
        return Reply.ok();
    }

    /** Adds the template to the shop for dayCount more days (a new record shows when it is the first). */
    private static void grant(Call c, long shopId, long templateId, int dayCount) {
        Table records = c.store().table("templateRecords");
        Map<String, Object> r = null;
        for (Map<String, Object> x : records.where("shopId", shopId)) {
            if (Table.same(x.get("templateId"), templateId)) {
                r = x;
            }
        }
        String now = Store.now();
        if (r == null) {
            r = records.insert(Table.row("shopId", shopId, "templateId", templateId, "dueDate", now,
                    "createDate", now, "isShow", records.where("shopId", shopId).isEmpty() ? 1 : 0, "isDue", 0));
        }
        String from = now.compareTo(String.valueOf(r.get("dueDate"))) > 0 ? now : String.valueOf(r.get("dueDate"));
        r.put("dueDate", plusDays(from, dayCount));
    }

    private static String plusDays(String time, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(f.parse(time));
        } catch (ParseException e) {
            cal.setTime(new Date());
        }
        cal.add(Calendar.DAY_OF_MONTH, days);
        return f.format(cal.getTime());
    }

    private Reply addFreeTemplate(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> t = c.store().seedRow("templates", c.longParam("templateId", 0));
        if (t == null || !Table.same(t.get("enable"), 1)) {
            return Reply.fail("模板不存在");
        }
        if (!Table.same(t.get("isFree"), 1)) {
            return Reply.fail("该模板需要购买");
        }
        for (Map<String, Object> r : c.store().table("templateRecords").where("shopId", shopId)) {
            if (Table.same(r.get("templateId"), t.get("id"))) {
                return Reply.fail("您已添加过该模板");
            }
        }
        int days = 36500;
        for (Map<String, Object> type : children(c, "templateTypes", "templateId", (Long) t.get("id"))) {
            days = ((Number) type.get("dayCount")).intValue();
        }
        grant(c, shopId, (Long) t.get("id"), days);
        return Reply.ok();
    }

    private static Map<String, Object> templateType(Call c) {
        Map<String, Object> type = c.store().seedRow("templateTypes", c.longParam("tempTypeId", 0));
        if (type == null) {
            throw new Reply.Fail("套餐不存在");
        }
        return type;
    }

    /** The pay record of a template purchase: what the buy costs, to be paid by wallet, Alipay or WeChat. */
    private Reply buyTemplatePay(Call c) {
        long shopId = c.ownShopId();
        c.ownUserId();
        Map<String, Object> type = templateType(c);
        Map<String, Object> t = c.store().seedRow("templates", ((Number) type.get("templateId")).longValue());
        Map<String, Object> pay = c.store().table("payRecords").insert(Table.row(
                "shopId", shopId,
                "userId", c.userId(),
                "feature", "buyTemplate",
                "refId", type.get("id"),
                "name", (t == null ? "模板" : t.get("name")) + " " + type.get("name"),
                "image", t == null ? "" : t.get("image"),
                "money", type.get("price"),
                "isPay", 0,
                "createDate", Store.now()));
        return Reply.ok(Table.row("id", pay.get("id"), "name", pay.get("name"), "image", pay.get("image"), "money", pay.get("money")));
    }

    /** Buys a template type from the shop's wallet. */
    private Reply buyTemplate(Call c) {
        long shopId = c.ownShopId();
        c.ownUserId();
        Map<String, Object> type = templateType(c);
        double price = ((Number) type.get("price")).doubleValue();
        if (price <= 0) {
            return Reply.fail("免费模板无需购买");
        }
        Map<String, Object> t = c.store().seedRow("templates", ((Number) type.get("templateId")).longValue());
        c.store().debit(shopId, price, "购买模板");
        for (Map<String, Object> p : c.store().table("payRecords").where("shopId", shopId)) {
            if ("buyTemplate".equals(p.get("feature")) && Table.same(p.get("refId"), type.get("id"))
                    && Table.same(p.get("isPay"), 0)) {
                p.put("isPay", 1);
                p.put("payWay", "wallet");
            }
        }
        grant(c, shopId, (Long) t.get("id"), ((Number) type.get("dayCount")).intValue());
        return Reply.ok();
    }

    /** The order string Alipay's SDK is handed for an unpaid pay record of the shop. */
    private Reply alipayPay(Call c) {
        long shopId = c.ownShopId();
        Map<String, Object> pay = c.store().table("payRecords").get(c.longParam("payId", 0));
        if (pay == null || !Table.same(pay.get("shopId"), shopId)) {
            return Reply.fail("支付记录不存在");
        }
        if (Table.same(pay.get("isPay"), 1)) {
            return Reply.fail("该订单已支付");
        }
        return Reply.ok(Table.row("payInfo", "out_trade_no=\"" + pay.get("id") + "\"&subject=\"" + pay.get("name")
                + "\"&total_fee=\"" + String.format("%.2f", ((Number) pay.get("money")).doubleValue()) + "\""));
    }
}
