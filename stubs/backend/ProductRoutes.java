package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Table.num;
import static backend.Table.round;

/**
 * Products: the shop's product categories, its products with their goods rows (SKUs),
 * its specifications and their values, its delivery methods, and the picture upload the product
 * screen sends its images through. 淘宝搬家: Taobao can't be reached here, so the import
 * request is only recorded with its cookies for the shop; no goods are imported.
 *
 * <pre>
 * POST shopService/getTypeList        sessionId, shopId            → [ProductType{id, name, shopId, cityId}] (code -1 none)
 * POST shopTool2/addProductType       sessionId, shopId, name      → a new category
 * POST shopTool2/updateProductType    sessionId, shopId, id, name  → renamed (and on its products)
 * POST shopTool2/deleteProductType    sessionId, shopId, typeId    → removed
 * POST Shop_findShopGoods             shopId, category (0 all), pageNo, row → [ProductItem] by orderNum, newest first
 * POST shopService/getProduct         sessionId, id                → ProductItem
 * POST shopWeidian/addProduct         sessionId, shopId, footTypeId, footTypeName, name, introduce, value, price,
 *                                     count, recommend, postFree, enable, image, images, and with specs:
 *                                     specIds "7,8", makt_price "12.50,9.90", product_count "3,4",
 *                                     specification_value_&lt;specId&gt; "21,22" (value id per goods row)
 * POST shopWeidian/updateProduct      the same + id, product_id "15,0" (goods row ids, 0 new); rows not sent go
 * POST shopService/deleteProduct      sessionId, id                → the product and its goods rows go
 * POST shopWeidian/setProductOrderBy  sessionId, orderStr [{"id":..,"orderNum":..}]
 * POST shopService/getGoodsSpecIdList sessionId, productId         → [{id}] the product's specs (code -1 none)
 * POST shopService/getGoodsList       sessionId, productId         → [GoodsBean{id, goodsId, price, stockCount, enable, specValueList:[{id}]}]
 * POST shopService/deleteGoods        sessionId, id                → the row goes; the product's price/stock follow
 * POST shopOrder/isNeedUpdateProduct  sessionId, productId         → Integer 1 when the supplier's product changed since the last sync
 * POST shopOrder/updatePurchaseProduct sessionId, productId        → takes the supplier's product over; Integer 1 when its price changed
 * POST shopTool/shopSpecList          sessionId, shopId            → [Specification{id, name, shopId, orderBy, isDelete, specValueList}] (may be [])
 * POST shopTool/getSpecification      sessionId, id                → Specification (its values in specValueList and valueList)
 * POST shopTool/saveShopSpec          sessionId, shopId, specStr {"id":0,"name":..,"specValueList":[{"id":0,"value":..}]}
 * POST shopTool/updateShopSpec        sessionId, shopId, specStr   → values with an id are renamed, id 0 added, the others go
 * POST shopTool/deleteSpecification   sessionId, id
 * POST shopTool/deleteSpecValue       sessionId, shopId, id
 * GET  shopTool/deliveryCorpList                                   → seed deliveryCorps that are enabled
 * POST shopTool/saveDelivery          sessionId, shopId, deliveryCorpId, price, mark, orderNum
 * POST shopTool/updateDeliveryType    sessionId, id, isDelete (1 off), price, mark, orderNum
 * POST tbMove/tbVerifyfast            sessionId, shopId, tbCookies → recorded (no cookies: refused)
 * (picture uploads, YmUpload_image, are ShopRoutes')
 * </pre>
 * Tables: productTypes {shopId, name, cityId}; products {shopId, shopName, name, image, images, introduce,
 * price, value, count, footTypeId, footTypeName, recommend, postFree, enable, orderNum, saleCount,
 * attribute, cityId, origin, modifyDate, specIds (list of spec ids), and for a product taken from a
 * supplier: sourceProductId, syncDate, sourcePrice}; goods {goodsId (the product), price,
 * stockCount, enable, specValueIds (list)}; specs {shopId, name, orderBy, isDelete}; specValues
 * {specificationId, value, orderBy, isDelete}; deliveryTypes (read by HomeRoutes' shopTool/shopDeliveryList)
 * {shopId, deliveryCorpId, price, mark, orderNum, isDelete, createDate, isPurPro}; uploads {fileName, size, url};
 * taobaoImports {shopId, tbCookies, createDate}.
 */
final class ProductRoutes implements Area {

    ProductRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopService/getTypeList", this::typeList);
        r.user("shopTool2/addProductType", this::addType);
        r.user("shopTool2/updateProductType", this::updateType);
        r.user("shopTool2/deleteProductType", this::deleteType);
        r.open("Shop_findShopGoods", this::findShopGoods);
        r.user("shopService/getProduct", this::getProduct);
        r.user("shopWeidian/addProduct", c -> saveProduct(c, null));
        r.user("shopWeidian/updateProduct", c -> saveProduct(c, ownProduct(c, c.longParam("id", 0))));
        r.user("shopService/deleteProduct", this::deleteProduct);
        r.user("shopWeidian/setProductOrderBy", this::setOrder);
        r.user("shopService/getGoodsSpecIdList", this::goodsSpecIds);
        r.user("shopService/getGoodsList", this::goodsList);
        r.user("shopService/deleteGoods", this::deleteGoods);
        r.user("shopOrder/isNeedUpdateProduct", this::needUpdate);
        r.user("shopOrder/updatePurchaseProduct", this::syncPurchase);
        r.user("shopTool/shopSpecList", this::specList);
        r.user("shopTool/getSpecification", c -> Reply.ok(specView(c, ownSpec(c, c.longParam("id", 0)))));
        r.user("shopTool/saveShopSpec", c -> saveSpec(c, false));
        r.user("shopTool/updateShopSpec", c -> saveSpec(c, true));
        r.user("shopTool/deleteSpecification", this::deleteSpec);
        r.user("shopTool/deleteSpecValue", this::deleteSpecValue);
        r.open("shopTool/deliveryCorpList", this::deliveryCorps);
        r.user("shopTool/saveDelivery", this::saveDelivery);
        r.user("shopTool/updateDeliveryType", this::updateDelivery);
        r.user("tbMove/tbVerifyfast", this::taobaoImport);
        // the picture upload is shared by many screens: an area listed before this one may serve it
    }

    // ---- categories ----------------------------------------------------------------------------

    private Reply typeList(Call c) {
        List<Map<String, Object>> types = c.store().table("productTypes").where("shopId", c.ownShopId());
        return types.isEmpty() ? Reply.none() : Reply.ok(types);
    }

    private Reply addType(Call c) {
        long shopId = c.ownShopId();
        String name = c.require("name", "请输入分类名称");
        if (c.store().table("productTypes").find(t -> Table.same(t.get("shopId"), shopId) && name.equals(t.get("name"))).size() > 0) {
            return Reply.fail("该分类已存在");
        }
        Map<String, Object> shop = c.store().table("shops").get(shopId);
        c.store().table("productTypes").insert(Table.row("name", name, "shopId", shopId,
                "cityId", shop == null ? 0L : shop.get("cityId")));
        return Reply.ok();
    }

    private Reply updateType(Call c) {
        Map<String, Object> type = ownType(c, c.longParam("id", 0));
        String name = c.require("name", "请输入分类名称");
        type.put("name", name);
        for (Map<String, Object> p : c.store().table("products").where("footTypeId", type.get("id"))) {
            p.put("footTypeName", name);
        }
        return Reply.ok();
    }

    private Reply deleteType(Call c) {
        Map<String, Object> type = ownType(c, c.longParam("typeId", 0));
        c.store().table("productTypes").remove((Long) type.get("id"));
        return Reply.ok();
    }

    private static Map<String, Object> ownType(Call c, long id) {
        Map<String, Object> type = c.store().table("productTypes").get(id);
        if (type == null || !Table.same(type.get("shopId"), c.ownShopId())) {
            throw new Reply.Fail("该分类不存在");
        }
        return type;
    }

    // ---- products ------------------------------------------------------------------------------

    /** A shop's products (all of them, or one category's), top of the order first, then newest first. */
    private Reply findShopGoods(Call c) {
        long shopId = c.longParam("shopId", 0);
        long category = c.longParam("category", 0);
        List<Map<String, Object>> list = c.store().table("products").find(p -> Table.same(p.get("shopId"), shopId)
                && (category == 0 || Table.same(p.get("footTypeId"), category)));
        list.sort(Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("orderNum")))
                .thenComparing(p -> -num(p.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.page(list)) {
            out.add(productView(p));
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    /** Any shop's product can be read (a supplier's, in the markets); the owner's screen edits its own. */
    private Reply getProduct(Call c) {
        Map<String, Object> p = c.store().table("products").get(c.longParam("id", 0));
        return p == null ? Reply.none() : Reply.ok(productView(p));
    }

    private static Map<String, Object> productView(Map<String, Object> p) {
        Map<String, Object> view = Table.copy(p);
        view.remove("specIds");
        view.remove("sourceProductId");
        view.remove("syncDate");
        view.remove("sourcePrice");
        return view;
    }

    private static Map<String, Object> ownProduct(Call c, long id) {
        Map<String, Object> p = c.store().table("products").get(id);
        if (p == null || !Table.same(p.get("shopId"), c.shopId())) {
            throw new Reply.Fail("该商品不存在");
        }
        return p;
    }

    /** addProduct (product null) and updateProduct: the fields, then the goods rows of the specs. */
    private Reply saveProduct(Call c, Map<String, Object> product) {
        long shopId = c.ownShopId();
        String name = c.require("name", "请填写商品名称");
        Map<String, Object> type = c.store().table("productTypes").get(c.longParam("footTypeId", 0));
        if (type == null || !Table.same(type.get("shopId"), shopId)) {
            return Reply.fail("请选择商品分类");
        }
        double value = c.doubleParam("value", 0);
        double price = c.doubleParam("price", -1);
        if (price < 0) {
            return Reply.fail("请填写商品价格");
        }
        List<Long> specIds = ids(c.param("specIds"));
        List<Double> prices = new ArrayList<>();
        for (String s : split(c.param("makt_price"))) {
            try {
                prices.add(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                return Reply.fail("参数错误: makt_price");
            }
        }
        List<Long> counts = ids(c.param("product_count"));
        List<Long> rowIds = ids(c.param("product_id"));
        List<List<Long>> valueColumns = new ArrayList<>();
        for (long specId : specIds) {
            Map<String, Object> spec = ownSpec(c, specId);
            List<Long> column = ids(c.param("specification_value_" + specId));
            for (long v : column) {
                Map<String, Object> sv = c.store().table("specValues").get(v);
                if (sv == null || !Table.same(sv.get("specificationId"), spec.get("id"))) {
                    return Reply.fail("规格值不存在");
                }
            }
            valueColumns.add(column);
        }
        int rows = prices.size();
        if (!specIds.isEmpty() && (rows == 0 || counts.size() != rows)) {
            return Reply.fail("规格设置不完整");
        }
        for (List<Long> column : valueColumns) {
            if (column.size() != rows) {
                return Reply.fail("规格设置不完整");
            }
        }
        int count = (int) c.longParam("count", 0);
        if (rows > 0) { // the product shows its cheapest row and the stock of all rows
            price = prices.get(0);
            count = 0;
            for (int i = 0; i < rows; i++) {
                price = Math.min(price, prices.get(i));
                count += counts.get(i);
            }
        }
        boolean isNew = product == null;
        if (isNew) {
            Map<String, Object> shop = c.store().table("shops").get(shopId);
            product = Table.row("shopId", shopId, "shopName", shop == null ? "" : shop.get("name"),
                    "orderNum", 0, "saleCount", 0, "attribute", 0, "origin", "",
                    "cityId", shop == null ? 0L : shop.get("cityId"));
        }
        product.put("name", name);
        product.put("introduce", c.param("introduce"));
        product.put("image", c.param("image"));
        product.put("images", c.param("images"));
        product.put("value", round(value));
        product.put("price", round(price));
        product.put("count", count);
        product.put("footTypeId", type.get("id"));
        product.put("footTypeName", type.get("name"));
        product.put("recommend", c.intParam("recommend", 0));
        product.put("postFree", c.intParam("postFree", 1));
        product.put("enable", c.intParam("enable", 1));
        product.put("modifyDate", Store.now());
        product.put("specIds", specIds);
        if (isNew) {
            c.store().table("products").insert(product);
        }
        // the goods rows: those sent with their id are kept and changed, id 0 (or add) are new, the rest go
        long productId = (Long) product.get("id");
        List<Long> kept = new ArrayList<>();
        Table goods = c.store().table("goods");
        for (int i = 0; i < rows; i++) {
            long rowId = !isNew && i < rowIds.size() ? rowIds.get(i) : 0;
            Map<String, Object> row = rowId == 0 ? null : goods.get(rowId);
            if (row == null || !Table.same(row.get("goodsId"), productId)) {
                row = goods.insert(Table.row("goodsId", productId, "enable", 1));
            }
            List<Long> values = new ArrayList<>();
            for (List<Long> column : valueColumns) {
                values.add(column.get(i));
            }
            row.put("price", round(prices.get(i)));
            row.put("stockCount", counts.get(i).intValue());
            row.put("specValueIds", values);
            kept.add((Long) row.get("id"));
        }
        for (Map<String, Object> row : goods.where("goodsId", productId)) {
            if (!kept.contains((Long) row.get("id"))) {
                goods.remove((Long) row.get("id"));
            }
        }
        return Reply.ok();
    }

    private Reply deleteProduct(Call c) {
        Map<String, Object> p = ownProduct(c, c.longParam("id", 0));
        long id = (Long) p.get("id");
        c.store().table("products").remove(id);
        for (Map<String, Object> row : c.store().table("goods").where("goodsId", id)) {
            c.store().table("goods").remove((Long) row.get("id"));
        }
        return Reply.ok();
    }

    private Reply setOrder(Call c) {
        JsonArray order;
        try {
            order = JsonParser.parseString(c.require("orderStr", "参数错误: orderStr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误: orderStr");
        }
        for (JsonElement e : order) {
            JsonObject o = e.getAsJsonObject();
            ownProduct(c, o.get("id").getAsLong()).put("orderNum", o.get("orderNum").getAsInt());
        }
        return Reply.ok();
    }

    @SuppressWarnings("unchecked")
    private Reply goodsSpecIds(Call c) {
        Map<String, Object> p = ownProduct(c, c.longParam("productId", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<Object>) p.getOrDefault("specIds", new ArrayList<>())) {
            out.add(Table.row("id", id));
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    /** Any shop's goods rows can be read (a supplier's product in the market). */
    private Reply goodsList(Call c) {
        Map<String, Object> p = c.store().table("products").get(c.longParam("productId", 0));
        if (p == null) {
            return Reply.none();
        }
        return goodsRows(c, p.get("id"));
    }

    /** The product's goods rows, their spec values as specValueList [{id}] (MarketRoutes answers with them too). */
    @SuppressWarnings("unchecked")
    static Reply goodsRows(Call c, Object productId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : c.store().table("goods").where("goodsId", productId)) {
            Map<String, Object> view = Table.copy(row);
            List<Map<String, Object>> values = new ArrayList<>();
            for (Object v : (List<Object>) view.remove("specValueIds")) {
                values.add(Table.row("id", v));
            }
            view.put("specValueList", values);
            out.add(view);
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply deleteGoods(Call c) {
        Map<String, Object> row = c.store().table("goods").get(c.longParam("id", 0));
        if (row == null) {
            return Reply.fail("该规格不存在");
        }
        Map<String, Object> p = ownProduct(c, (long) num(row.get("goodsId")));
        c.store().table("goods").remove((Long) row.get("id"));
        List<Map<String, Object>> left = c.store().table("goods").where("goodsId", p.get("id"));
        if (left.isEmpty()) {
            p.put("specIds", new ArrayList<Long>());
        } else {
            double min = Double.MAX_VALUE;
            int count = 0;
            for (Map<String, Object> r : left) {
                min = Math.min(min, num(r.get("price")));
                count += (int) num(r.get("stockCount"));
            }
            p.put("price", round(min));
            p.put("count", count);
        }
        return Reply.ok();
    }

    /** 1 when the product was taken from a supplier whose product changed after the last sync. */
    private Reply needUpdate(Call c) {
        Map<String, Object> p = ownProduct(c, c.longParam("productId", 0));
        Map<String, Object> source = c.store().table("products").get((long) num(p.get("sourceProductId")));
        boolean changed = source != null
                && String.valueOf(source.get("modifyDate")).compareTo(String.valueOf(p.get("syncDate"))) > 0;
        return Reply.ok(changed ? 1 : 0);
    }

    /** Takes over the supplier's name, text, pictures and original price; 1 when its price changed. */
    private Reply syncPurchase(Call c) {
        Map<String, Object> p = ownProduct(c, c.longParam("productId", 0));
        Map<String, Object> source = c.store().table("products").get((long) num(p.get("sourceProductId")));
        if (source == null) {
            return Reply.fail("货源商品不存在");
        }
        boolean priceChanged = num(source.get("price")) != num(p.get("sourcePrice"));
        for (String field : new String[]{"name", "introduce", "image", "images", "value"}) {
            p.put(field, source.get(field));
        }
        p.put("sourcePrice", source.get("price"));
        p.put("syncDate", Store.now());
        return Reply.ok(priceChanged ? 1 : 0);
    }

    // ---- specifications ------------------------------------------------------------------------

    private Reply specList(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> spec : c.store().table("specs").where("shopId", c.ownShopId())) {
            out.add(specView(c, spec));
        }
        return Reply.ok(out);
    }

    static Map<String, Object> specView(Call c, Map<String, Object> spec) {
        Map<String, Object> view = Table.copy(spec);
        List<Map<String, Object>> values = c.store().table("specValues").where("specificationId", spec.get("id"));
        view.put("specValueList", values);
        view.put("valueList", values);
        return view;
    }

    private static Map<String, Object> ownSpec(Call c, long id) {
        Map<String, Object> spec = c.store().table("specs").get(id);
        if (spec == null || !Table.same(spec.get("shopId"), c.shopId())) {
            throw new Reply.Fail("该规格不存在");
        }
        return spec;
    }

    private Reply saveSpec(Call c, boolean update) {
        long shopId = c.ownShopId();
        JsonObject json;
        try {
            json = JsonParser.parseString(c.require("specStr", "请输入规格名称")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误: specStr");
        }
        String name = json.has("name") ? json.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            return Reply.fail("请输入规格名称");
        }
        Map<String, Object> spec;
        if (update) {
            spec = ownSpec(c, json.get("id").getAsLong());
            spec.put("name", name);
        } else {
            spec = c.store().table("specs").insert(Table.row("shopId", shopId, "name", name, "orderBy", 0, "isDelete", 0));
        }
        Table values = c.store().table("specValues");
        List<Long> kept = new ArrayList<>();
        int order = 0;
        JsonArray list = json.has("specValueList") ? json.getAsJsonArray("specValueList") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject v = e.getAsJsonObject();
            String text = v.get("value").getAsString().trim();
            if (text.isEmpty()) {
                continue;
            }
            Map<String, Object> row = values.get(v.has("id") ? v.get("id").getAsLong() : 0);
            if (row == null || !Table.same(row.get("specificationId"), spec.get("id"))) {
                row = values.insert(Table.row("specificationId", spec.get("id"), "isDelete", 0));
            }
            row.put("value", text);
            row.put("orderBy", ++order);
            kept.add((Long) row.get("id"));
        }
        for (Map<String, Object> row : values.where("specificationId", spec.get("id"))) {
            if (!kept.contains((Long) row.get("id"))) {
                values.remove((Long) row.get("id"));
            }
        }
        return Reply.ok();
    }

    private Reply deleteSpec(Call c) {
        Map<String, Object> spec = ownSpec(c, c.longParam("id", 0));
        for (Map<String, Object> row : c.store().table("specValues").where("specificationId", spec.get("id"))) {
            c.store().table("specValues").remove((Long) row.get("id"));
        }
        c.store().table("specs").remove((Long) spec.get("id"));
        return Reply.ok();
    }

    private Reply deleteSpecValue(Call c) {
        c.ownShopId();
        Map<String, Object> row = c.store().table("specValues").get(c.longParam("id", 0));
        if (row == null) {
            return Reply.fail("该规格值不存在");
        }
        ownSpec(c, (long) num(row.get("specificationId")));
        c.store().table("specValues").remove((Long) row.get("id"));
        return Reply.ok();
    }

    // ---- delivery ------------------------------------------------------------------------------

    private Reply deliveryCorps(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> corp : c.store().seed("deliveryCorps")) {
            if (num(corp.get("isEnabled")) == 1) {
                out.add(corp);
            }
        }
        return out.isEmpty() ? Reply.none() : Reply.ok(out);
    }

    private Reply saveDelivery(Call c) {
        long shopId = c.ownShopId();
        long corpId = c.longParam("deliveryCorpId", 0);
        if (c.store().seedRow("deliveryCorps", corpId) == null) {
            return Reply.fail("请选择快递公司");
        }
        c.store().table("deliveryTypes").insert(Table.row(
                "shopId", shopId,
                "deliveryCorpId", corpId,
                "price", round(freight(c)),
                "mark", c.param("mark"),
                "orderNum", c.intParam("orderNum", 0),
                "isDelete", 0,
                "createDate", Store.now(),
                "isPurPro", 0));
        return Reply.ok();
    }

    private Reply updateDelivery(Call c) {
        Map<String, Object> d = c.store().table("deliveryTypes").get(c.longParam("id", 0));
        if (d == null || !Table.same(d.get("shopId"), c.shopId())) {
            return Reply.fail("该运费设置不存在");
        }
        d.put("isDelete", c.intParam("isDelete", 0) == 0 ? 0 : 1);
        d.put("price", round(freight(c)));
        d.put("mark", c.param("mark"));
        d.put("orderNum", c.intParam("orderNum", 0));
        return Reply.ok();
    }

    private static double freight(Call c) {
        double price = c.doubleParam("price", -1);
        if (price < 0) {
            throw new Reply.Fail("请输入运费");
        }
        return price;
    }

    // ---- 淘宝搬家 --------------------------------------------------------------------------------

    /** The Taobao page's cookies, recorded as the shop's import request (Taobao itself is out of reach). */
    private Reply taobaoImport(Call c) {
        long shopId = c.ownShopId();
        String cookies = c.require("tbCookies", "请先登录淘宝");
        c.store().table("taobaoImports").insert(Table.row("shopId", shopId, "tbCookies", cookies, "createDate", Store.now()));
        return Reply.ok();
    }

    // ---- upload --------------------------------------------------------------------------------

    // ---- helpers -------------------------------------------------------------------------------

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static List<Long> ids(String joined) {
        List<Long> out = new ArrayList<>();
        try {
            for (String s : split(joined)) {
                out.add(Long.parseLong(s));
            }
        } catch (NumberFormatException e) {
            throw new Reply.Fail("参数错误");
        }
        return out;
    }
}
