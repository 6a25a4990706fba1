/*
 * Sends product, category, goods, specification, purchase, proxy-listing and shop-order requests
 * by HTTP POST. Each public method builds a new HashMap of request parameters from its arguments
 * and joins a base address with one of the endpoint path fields below. It passes both to post from
 * BaseDaoImpl, along with a CustomRequestCallBack that pairs the caller's CallBackHandler with a
 * response class. The methods return void and keep no state between calls, so any result has to
 * reach the caller through the handler. Only shopProductList uses a different host from the rest.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.ProductDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.DeliveryTypeResponse;
import com.mellavo.manager.response.GoodsListGGResponse;
import com.mellavo.manager.response.GoodsListResponse;
import com.mellavo.manager.response.GoodsSpecIdListResponse;
import com.mellavo.manager.response.GoodsSpecValResponse;
import com.mellavo.manager.response.IntegerResponse;
import com.mellavo.manager.response.MarketProductVoResponse;
import com.mellavo.manager.response.ProductListResponse;
import com.mellavo.manager.response.ProductResponse;
import com.mellavo.manager.response.ProductTypeResponse;
import com.mellavo.manager.response.PurchaseShopResponse;
import com.mellavo.manager.response.SpecificationListResponse;
import com.mellavo.manager.response.SubmitOrderResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProductDaoImpl extends BaseDaoImpl implements ProductDao {
    /**
     * Relative endpoint paths; each request appends one of them to a base address, and each field
     * is read by a single method below. The path sent is exactly the string written here,
     * including case and separators.
     */
    private String API_PRODUCTTYPE = "shopService/getTypeList";           //获取产品分类
    private String ADD_PRODUCT_TYPE = "shopTool2/addProductType";           //添加产品分类
    private String UPDATE_PRODUCT_TYPE = "shopTool2/updateProductType";     //修改产品分类
    private String API_PRODUCTLIST = "shopService/getProductList";        //获取产品列表
    private String GET_PRODUCT_COUNT = "weidian/getProductCount";
    private String TA_VERIFYFAST = "tbMove/tbVerifyfast";
    private String API_PRODUCT_DEL = "shopService/deleteProduct";           //产品删除
    private String SET_PRODUCT_ORDER_BY = "shopWeidian/setProductOrderBy";
    private String IS_NEED_UPDATE_PRODUCT = "shopOrder/isNeedUpdateProduct";
    private String UPDATE_PURCHASE_PRODUCT = "shopOrder/updatePurchaseProduct";
    /**
     * Holds the same path as GET_PRODUCT, so updateProduct and getProduct reach the same endpoint,
     * and both pair the reply with ProductResponse.
     */
    private String UPDATE_PRODUCT_URL = "shopService/getProduct";            // 产品详情
    private String GET_GOODS_SPEC_ID_LIST = "shopservice/getGoodsSpecIdList";
    private String GET_GOODS_LIST = "shopservice/getGoodsList";
    /**
     * Shares the getGoodsList name with GET_GOODS_LIST but sits under a different prefix;
     * proGoodsList uses it and expects GoodsListGGResponse rather than GoodsListResponse.
     */
    private String GET_GOODS_LIST_GG = "service2/getGoodsList";
    private String DELETE_GOODS = "shopservice/deleteGoods";

    private String API_PRODUCT_ADD = "shopWeidian/addProduct";              //添加产品
    private String API_PRODUCT_UPDATE = "shopWeidian/updateProduct";        //修改产品
    private String SEARCH_PRODUCT_LIST = "shopWeidian/searchProductList";
    private String GET_PRODUCT = "shopService/getProduct";

    private String SHOP_DELIVERY_LIST = "service2/shopDeliveryList";        //发送方式列表
    private String GET_PRODUCT_SPEC_LIST = "service2/getProductSpecList";
    private String PURCHASE_PRODUCT = "shopService2/purchaseProduct";

    private String GET_GOODS_SPEC_VAL = "service2/getGoodsSpecVal";

    private String IS_PURCHASE_PRODUCT = "shopOrder/isPurchaseProduct";
    private String SHOW_PURCHASE_PRODUCT = "shopOrder/showPurchaseProduct";
    private String FOOD_INFO_BY_FOOD_TYPE = "weidian/foodInfoByFoodType";
    private String FOOD_TYPE_BY_SHOP = "weidian/foodTypeByShop";
    private String COLLECT_SHOP = "shopWeidian/collectShop";

    private String PROXY_PRODUCT_TYPE_LIST = "shopService/proxyProductTypeList";
    private String PROXY_PRODUCT_LIST = "shopService/proxyProductList";
    private String ADD_SHOP_ORDER = "shopOrder/addShopOrder";
    private String DELETE_PRODUCT_TYPE = "shopTool2/deleteProductType";

    /**
     * Unlike the other paths, this one is appended to a separate host in shopProductList, not to
     * the shared API base.
     */
    private String SHOP_PRODUCT_LIST = "Shop_productList";
    /**
     * Joined verbatim, so the server receives the capitalised prefix exactly as written here.
     */
    private String GET_PURCHASE_SHOP = "ShopOrder/getPurchaseshop";


    /**
     * Requests a shop's categories. The reply is paired with ProductTypeResponse, the same class
     * footType and proxyProType use, so all three category lists share one response shape.
     */
    @Override
    public void productTypes(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + API_PRODUCTTYPE, map, new CustomRequestCallBack<ProductTypeResponse>(handler,
                ProductTypeResponse.class));
    }

    /**
     * Creates a category for shopId from the name alone; the outcome comes back as the generic
     * CommonResponse.
     */
    @Override
    public void addProductType(long shopId, String sessionId, String name, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("name", name);
        post("http://api.shop-service.example/" + ADD_PRODUCT_TYPE, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Renames the category given by id; shopId and sessionId are sent with it under their own
     * keys.
     */
    @Override
    public void updateProductType(long shopId, String sessionId, long id, String name, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("id", id);
        map.put("name", name);
        post("http://api.shop-service.example/" + UPDATE_PRODUCT_TYPE, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Pages through one category's products. pageNo is sent as given with no range check, and the
     * reply class is shared with searchProList, proFromType and proxyProduct.
     */
    @Override
    public void productList(long shopId, String sessionId, long typeId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("typeId", typeId);
        map.put("pageNo", pageNo);
        post("http://api.shop-service.example/" + API_PRODUCTLIST, map, new CustomRequestCallBack<ProductListResponse>(handler,
                ProductListResponse.class));
    }

    /**
     * Sends shopId alone, with no session, and pairs the reply with IntegerResponse.
     */
    @Override
    public void proCount(long shopId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        post("http://api.shop-service.example/" + GET_PRODUCT_COUNT, map, new CustomRequestCallBack<IntegerResponse>(handler,
                IntegerResponse.class));
    }

    /**
     * Forwards the tbCookies string unchanged, together with the shop and session; nothing here
     * inspects, splits or trims it.
     */
    @Override
    public void taVerifyfast(long shopId, String sessionId, String tbCookies, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("tbCookies", tbCookies);
        post("http://api.shop-service.example/" + TA_VERIFYFAST, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Deletes a product by its id plus the session. No shopId is sent, so the id alone names the
     * target.
     */
    @Override
    public void productDelete(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + API_PRODUCT_DEL, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Passes orderStr through as one opaque string; the caller builds whatever ordering it
     * encodes.
     */
    @Override
    public void setProOrder(String sessionId, String orderStr, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderStr", orderStr);
        post("http://api.shop-service.example/" + SET_PRODUCT_ORDER_BY, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Asks about one product with the session and productId; the answer is paired with
     * IntegerResponse, not a boolean type.
     */
    @Override
    public void needUpdate(String sessionId, long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("productId", productId);
        post("http://api.shop-service.example/" + IS_NEED_UPDATE_PRODUCT, map, new CustomRequestCallBack<IntegerResponse>(handler,
                IntegerResponse.class));
    }

    /**
     * Takes the same two parameters and the same IntegerResponse as needUpdate, so a caller can
     * run the check and then this call with identical arguments.
     */
    @Override
    public void updatePurPro(String sessionId, long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("productId", productId);
        post("http://api.shop-service.example/" + UPDATE_PURCHASE_PRODUCT, map, new CustomRequestCallBack<IntegerResponse>(handler,
                IntegerResponse.class));
    }

    /**
     * Fetches product details: it posts id to the product-detail path shared with getProduct and
     * expects a ProductResponse, and it sends no changed fields.
     */
    @Override
    public void updateProduct(String sessionId, long id, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("id", id);
        post("http://api.shop-service.example/" + UPDATE_PRODUCT_URL, map, new CustomRequestCallBack<ProductResponse>(handler,
                ProductResponse.class));
    }

    /**
     * Lists spec ids for one product. goodsList takes the same session and productId but returns
     * GoodsListResponse.
     */
    @Override
    public void goodsSpecIdList(String sessionId, long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("productId", productId);
        post("http://api.shop-service.example/" + GET_GOODS_SPEC_ID_LIST, map, new CustomRequestCallBack<GoodsSpecIdListResponse>(
                handler, GoodsSpecIdListResponse.class));
    }

    /**
     * Same parameters as goodsSpecIdList, posted to the goods-list path under the shopservice
     * prefix.
     */
    @Override
    public void goodsList(String sessionId, long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("productId", productId);
        post("http://api.shop-service.example/" + GET_GOODS_LIST, map, new CustomRequestCallBack<GoodsListResponse>(handler,
                GoodsListResponse.class));
    }

    /**
     * Removes one goods entry by its own id, not by productId.
     */
    @Override
    public void deleteGoods(String sessionId, long id, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("id", id);
        post("http://api.shop-service.example/" + DELETE_GOODS, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Sends every listed field under a key matching its parameter name. Ids are boxed as Long and
     * flags as Integer, while price, count, makt_price and product_count go as strings. Afterwards
     * each specification_value entry is copied into the same map. specification_value must not be
     * null, because size() is called on it.
     */
    @Override
    public void productAdd(long shopId, String sessionId, long footTypeId, String footTypeName, String name,
                           String introduce, String value, String price, String count, int recommend, int postFree,
                           int enable, String image, String images, String specIds, String makt_price,
                           String product_count, Map<String, String> specification_value, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("footTypeId", footTypeId);
        map.put("footTypeName", footTypeName);
        map.put("name", name);
        map.put("introduce", introduce);
        map.put("value", value);
        map.put("price", price);
        map.put("count", count);
        map.put("recommend", recommend);
        map.put("postFree", postFree);
        map.put("enable", enable);
        map.put("image", image);
        map.put("images", images);
        map.put("specIds", specIds);
        map.put("makt_price", makt_price);
        map.put("product_count", product_count);

        // Spec entries are merged after the fixed fields, so a spec key equal to a fixed one
        // replaces it: with price "10" and a spec entry price -> "12", the request carries price
        // "12". The raw Map.Entry yields Object key and value, which fit Map<Object, Object>
        // directly. An empty map adds nothing.
        if (specification_value.size() > 0) {
            Set<Map.Entry<String, String>> set = specification_value.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry me = it.next();
                map.put(me.getKey(), me.getValue());
            }
        }
        post("http://api.shop-service.example/" + API_PRODUCT_ADD, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Builds the same parameter set as productAdd plus id and product_id, then posts to the update
     * path. The two ids are separate keys, one sent as a long and the other as a string.
     */
    @Override
    public void productUpdate(long id, long shopId, String sessionId, long footTypeId, String footTypeName,
                              String name, String introduce, String value, String price, String count, int recommend,
                              int postFree, int enable, String image, String images, String specIds, String makt_price,
                              String product_count, String product_id, Map<String, String> specification_value,
                              CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("footTypeId", footTypeId);
        map.put("footTypeName", footTypeName);
        map.put("name", name);
        map.put("introduce", introduce);
        map.put("value", value);
        map.put("price", price);
        map.put("count", count);
        map.put("recommend", recommend);
        map.put("postFree", postFree);
        map.put("enable", enable);
        map.put("image", image);
        map.put("images", images);
        map.put("specIds", specIds);
        map.put("makt_price", makt_price);
        map.put("product_count", product_count);
        map.put("product_id", product_id);

        // Same merge as in productAdd: an empty map adds nothing, a null one throws
        // NullPointerException on size(), and a spec key matching id, product_id or any other
        // fixed key overwrites that value.
        if (specification_value.size() > 0) {
            Set<Map.Entry<String, String>> set = specification_value.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry me = it.next();
                map.put(me.getKey(), me.getValue());
            }
        }
        post("http://api.shop-service.example/" + API_PRODUCT_UPDATE, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Adds keyWord to the productList parameters and posts to the search path. keyWord is always
     * put, even when it is empty, unlike in proFromType.
     */
    @Override
    public void searchProList(long shopId, String sessionId, long typeId, String keyWord, int pageNo,
                              CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("typeId", typeId);
        map.put("keyWord", keyWord);
        map.put("pageNo", pageNo);
        post("http://api.shop-service.example/" + SEARCH_PRODUCT_LIST, map, new CustomRequestCallBack<ProductListResponse>(handler,
                ProductListResponse.class));
    }

    /**
     * Fetches one product by id with the session; the reply is paired with ProductResponse.
     */
    @Override
    public void getProduct(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + GET_PRODUCT, map, new CustomRequestCallBack<ProductResponse>(handler,
                ProductResponse.class));
    }

    /**
     * Needs only shopId, with no session, and pairs the reply with DeliveryTypeResponse.
     */
    @Override
    public void purchaseDeliveryList(long shopId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        post("http://api.shop-service.example/" + SHOP_DELIVERY_LIST, map, new CustomRequestCallBack<DeliveryTypeResponse>(handler,
                DeliveryTypeResponse.class));
    }

    /**
     * Keyed by productId alone, with no shop or session, and paired with
     * SpecificationListResponse.
     */
    @Override
    public void proSpecList(long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("productId", productId);
        post("http://api.shop-service.example/" + GET_PRODUCT_SPEC_LIST, map, new CustomRequestCallBack<SpecificationListResponse>
                (handler, SpecificationListResponse.class));
    }

    /**
     * Keyed by productId alone, like proSpecList, but posted to the service2 goods-list path.
     */
    @Override
    public void proGoodsList(long productId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("productId", productId);
        post("http://api.shop-service.example/" + GET_GOODS_LIST_GG, map, new CustomRequestCallBack<GoodsListGGResponse>(handler,
                GoodsListGGResponse.class));
    }

    /**
     * Sends productId together with productTypeId, shopId and sessionId in one request; the
     * outcome comes back as a CommonResponse.
     */
    @Override
    public void purchasePro(long shopId, String sessionId, long productId, long productTypeId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("productId", productId);
        map.put("productTypeId", productTypeId);
        post("http://api.shop-service.example/" + PURCHASE_PRODUCT, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Keyed by goodsId rather than productId, and sent without a session.
     */
    @Override
    public void goodsSpecVal(long goodsId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        post("http://api.shop-service.example/" + GET_GOODS_SPEC_VAL, map, new CustomRequestCallBack<GoodsSpecValResponse>(handler,
                GoodsSpecValResponse.class));
    }

    /**
     * Takes productId before sessionId, the reverse of needUpdate. The server receives named keys,
     * so the argument order matters only at the Java call site.
     */
    @Override
    public void isPurPro(long productId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + IS_PURCHASE_PRODUCT, map, new CustomRequestCallBack<IntegerResponse>(handler,
                IntegerResponse.class));
    }

    /**
     * Same arguments and order as isPurPro, but the reply is paired with ProductResponse instead
     * of IntegerResponse.
     */
    @Override
    public void showPurPro(long productId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + SHOW_PURCHASE_PRODUCT, map, new CustomRequestCallBack<ProductResponse>(handler,
                ProductResponse.class));
    }

    /**
     * Posts shopId, foodTypeId and pageNo, and adds keyWord only when it has at least one
     * character. A caller who wants no filter passes an empty string, which leaves the key out
     * entirely. keyWord must not be null, since equals is called on it.
     */
    @Override
    public void proFromType(long shopId, long foodTypeId, int pageNo, String keyWord, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("foodTypeId", foodTypeId);
        map.put("pageNo", pageNo);
        if (!keyWord.equals(""))
            map.put("keyWord", keyWord);

        post("http://api.shop-service.example/" + FOOD_INFO_BY_FOOD_TYPE, map, new CustomRequestCallBack<ProductListResponse>
                (handler, ProductListResponse.class));
    }

    /**
     * Uses the same ProductTypeResponse as productTypes, but is keyed by shopId alone without a
     * session.
     */
    @Override
    public void footType(long shopId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        post("http://api.shop-service.example/" + FOOD_TYPE_BY_SHOP, map, new CustomRequestCallBack<ProductTypeResponse>(handler,
                ProductTypeResponse.class));
    }

    /**
     * Sends two shop ids under the distinct keys collectShopId and shopId, so swapping the
     * arguments swaps the values the server sees for each key.
     */
    @Override
    public void collectShop(long collectShopId, long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("collectShopId", collectShopId);
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + COLLECT_SHOP, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Same parameters and response class as productTypes, posted to the proxy category path.
     */
    @Override
    public void proxyProType(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + PROXY_PRODUCT_TYPE_LIST, map, new CustomRequestCallBack<ProductTypeResponse>(handler,
                ProductTypeResponse.class));
    }

    /**
     * Combines typeId, statId and pageNo with the shop and session. statId and pageNo are sent as
     * Integer with no check.
     */
    @Override
    public void proxyProduct(long shopId, String sessionId, long typeId, int statId,
                             int pageNo, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("typeId", typeId);
        map.put("statId", statId);
        map.put("pageNo", pageNo);
        post("http://api.shop-service.example/" + PROXY_PRODUCT_LIST, map, new CustomRequestCallBack<ProductListResponse>(handler,
                ProductListResponse.class));
    }

    /**
     * money and postPay are doubles boxed as Double, so a value such as 19.9 is held as the
     * nearest binary double. No total is computed here; the caller supplies both amounts. upShopId
     * is a separate key from shopId, and the reply is paired with SubmitOrderResponse.
     */
    @Override
    public void addShopOrder(long shopId, String sessionId, double money, double postPay, long deliveryTypeId,
                             String userName, String userPhone, String userAddr, long upShopId, String content,
                             String mark, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("money", money);
        map.put("postPay", postPay);
        map.put("deliveryTypeId", deliveryTypeId);
        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("userAddr", userAddr);
        map.put("upShopId", upShopId);
        map.put("content", content);
        map.put("mark", mark);
        post("http://api.shop-service.example/" + ADD_SHOP_ORDER, map, new CustomRequestCallBack<SubmitOrderResponse>(handler,
                SubmitOrderResponse.class));
    }

    /**
     * Takes typeId first, then shopId and sessionId, unlike the other category calls, which lead
     * with shopId.
     */
    @Override
    public void deleteProType(long typeId, long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + DELETE_PRODUCT_TYPE, map, new CustomRequestCallBack<CommonResponse>(handler,
                CommonResponse.class));
    }

    /**
     * Posts to the separate host and sends orderType and row as fixed strings, so callers choose
     * only the shop. row is sent as the string "3", not as an int.
     */
    @Override
    public void shopProductList(long shopId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("orderType", "orderNum_asc");//订单量低到高
        map.put("row", "3");
        post("http://www.market-host.example/" + SHOP_PRODUCT_LIST, map, new CustomRequestCallBack<MarketProductVoResponse>
                (handler, MarketProductVoResponse.class));
    }

    /**
     * Sends the caller's shopId together with upShopId and the session; the reply is paired with
     * PurchaseShopResponse.
     */
    @Override
    public void getPurchaseshop(long shopId, long upShopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("upShopId", upShopId);
        map.put("sessionId", sessionId);
        post("http://api.shop-service.example/" + GET_PURCHASE_SHOP, map, new CustomRequestCallBack<PurchaseShopResponse>(handler,
                PurchaseShopResponse.class));
    }

}
