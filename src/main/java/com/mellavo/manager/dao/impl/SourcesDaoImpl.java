/*
 * Sends the requests for product market sources and purchasing shops. This covers listing,
 * checking payment for, topping, publishing and recategorizing market sources, and setting rebates
 * for and messaging purchasing shops. Each method builds a new parameter map and joins the common
 * base with one path field. It then calls the inherited post with a CustomRequestCallBack that
 * ties the caller's handler to that endpoint's response class. Results come back only through the
 * handler; the methods return nothing and keep no state beyond the path fields.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.SourcesDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.CheckPayMoneyResponse;
import com.mellavo.manager.response.IntegerResponse;
import com.mellavo.manager.response.MarketSourcesResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.response.PurShopListResponse;
import com.mellavo.manager.response.SourcesVoResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class SourcesDaoImpl extends BaseDaoImpl implements SourcesDao {

    /**
     * Eight paths sit under shopService2 and three under shopOrder, yet every method joins them to
     * the same base.
     */
    private String MY_MARKET_SOURCES = "shopService2/myMarketSources";
    private String HAS_PURCHASE_PRODUCT = "shopService2/hasPurchaseProduct";
    /**
     * Read by allMarketSources; the constant's name and its path differ, so trace this endpoint by
     * the path text.
     */
    private String MARKET_SOURCES_AJAX = "shopService2/productMarketList";
    private String CHECK_PAY_MONEY = "shopService2/checkProductMarketPayMoney";
    private String TOP_PRODUCT_MARKET = "shopService2/topProductMarket";
    private String PRO_MARKET_TYPE = "shopService2/proMarketType";
    private String PUBLISH_MARKET_SOURCES = "shopService2/publishMarketSources";
    private String PURCHASE_SHOP_LIST = "shopOrder/purchaseShopList";
    private String SET_PURCHASE_REBATE = "shopOrder/setPurchaseRebate";
    private String SEND_MSG_TO_PUR_SHOP = "shopOrder/sendMsgToPurShop";
    private String UPDATE_MY_PRODUCT_MARKET = "shopService2/updateMyProductMarket";

    /**
     * Sends shopId and sessionId, with the reply typed as MarketSourcesResponse.
     */
    @Override
    public void myMarketSources(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("https://www.shop-service.example/" + MY_MARKET_SOURCES, params, new CustomRequestCallBack<>(handler,
                MarketSourcesResponse.class));
    }

    /**
     * Sends to the hasPurchaseProduct path and pairs the handler with IntegerResponse, so the
     * answer is read as an integer.
     */
    @Override
    public void hasPurPro(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("https://www.shop-service.example/" + HAS_PURCHASE_PRODUCT, params, new CustomRequestCallBack<>(handler,
                IntegerResponse.class));
    }

    /**
     * Sends no shopId, so the listing is keyed only by session, page and category.
     */
    @Override
    public void allMarketSources(String sessionId, int pageNo, long categoryId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // This service uses the key pageNo, not the pagerNo used in ShopTeamDaoImpl.
        params.put("pageNo", pageNo);
        params.put("categoryId", categoryId);
        // row is the String "5", not an int, so pages here hold five entries where the team lists
        // use 10.
        params.put("row", "5");
        post("https://www.shop-service.example/" + MARKET_SOURCES_AJAX, params, new CustomRequestCallBack<>(handler,
                SourcesVoResponse.class));
    }

    /**
     * Checks one listing by productMarketId for the shop, typed as CheckPayMoneyResponse.
     */
    @Override
    public void checkPayMoney(long shopId, String sessionId, long productMarketId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("productMarketId", productMarketId);
        post("https://www.shop-service.example/" + CHECK_PAY_MONEY, params, new CustomRequestCallBack<>(handler,
                CheckPayMoneyResponse.class));
    }

    /**
     * Tops one listing by productMarketId and expects only a CommonResponse.
     */
    @Override
    public void topProductMarket(long shopId, String sessionId, long productMarketId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("productMarketId", productMarketId);
        post("https://www.shop-service.example/" + TOP_PRODUCT_MARKET, params, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Sends only sessionId and reuses MarketTypeResponse, as ShopTeamDaoImpl.getTeamShopTypeList
     * does.
     */
    @Override
    public void sourcesType(String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + PRO_MARKET_TYPE, params, new CustomRequestCallBack<>(handler,
                MarketTypeResponse.class));
    }

    /**
     * Publishes with both a market type id and a category id, and expects CommonResponse.
     */
    @Override
    public void publishSources(long shopId, String sessionId, long productMarketTypeId, long categoryId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("productMarketTypeId", productMarketTypeId);
        params.put("categoryId", categoryId);

        post("https://www.shop-service.example/" + PUBLISH_MARKET_SOURCES, params, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    @Override
    public void purShopList(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // Sends a page number but no size key, so page length is left to the service.
        params.put("pageNo", pageNo);

        post("https://www.shop-service.example/" + PURCHASE_SHOP_LIST, params, new CustomRequestCallBack<>(handler,
                PurShopListResponse.class));
    }

    /**
     * Sends no shopId; the purchase is named by purchaseId. rebate is a String forwarded
     * unchanged, so "5.5" is sent as that text.
     */
    @Override
    public void setPurRebate(String sessionId, long purchaseId, String rebate, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("purchaseId", purchaseId);
        params.put("rebate", rebate);

        post("https://www.shop-service.example/" + SET_PURCHASE_REBATE, params, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Title, content and image are Strings put into the map as given. The purchase is named by
     * purchaseId alongside shopId.
     */
    @Override
    public void sendMsgToPurShop(long shopId, String sessionId, long purchaseId, String msgTitle, String msgContent, String image,
                                 CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("purchaseId", purchaseId);
        params.put("msgTitle", msgTitle);
        params.put("msgContent", msgContent);
        params.put("image", image);

        post("https://www.shop-service.example/" + SEND_MSG_TO_PUR_SHOP, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    /**
     * Identifies the listing by productMarketId without shopId and sends only the new categoryId.
     */
    @Override
    public void updateMyProductMarket(long productMarketId, String sessionId, long categoryId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("productMarketId", productMarketId);
        params.put("sessionId", sessionId);
        params.put("categoryId", categoryId);

        post("https://www.shop-service.example/" + UPDATE_MY_PRODUCT_MARKET, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }
}
