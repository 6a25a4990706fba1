/*
 * Sends the group-buying requests a shop manager makes: joining as a team shop, creating and
 * editing team goods, listing groups and team orders, shipping orders, and setting up or closing
 * fixed and rebate teams. Every method follows one pattern. It fills a new HashMap with its
 * arguments under fixed key names, joins the common base with one path field, and passes both to
 * the inherited post. With them goes a CustomRequestCallBack that pairs the caller's handler with
 * the response class expected for that endpoint. No method returns a value, so callers must read
 * results inside the handler. The class keeps no state beyond the path fields and imposes no call
 * order of its own.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.ShopTeamDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.CateGoryResponse;
import com.mellavo.manager.response.CommissionResponse;
import com.mellavo.manager.response.FindShopTeamResponse;
import com.mellavo.manager.response.GoShopResponse;
import com.mellavo.manager.response.GroupBeanListResponse;
import com.mellavo.manager.response.GroupModelBeanResponse;
import com.mellavo.manager.response.GroupUserBeanListResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.response.TeamGoodsListResponse;
import com.mellavo.manager.response.TeamGoodsResponse;
import com.mellavo.manager.response.TeamOrderCountResponse;
import com.mellavo.manager.response.TeamOrderListResponse;
import com.mellavo.manager.response.TeamOrderResponse;
import com.mellavo.manager.response.TeamRebateListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼团
 */
public class ShopTeamDaoImpl extends BaseDaoImpl implements ShopTeamDao {

    /**
     * Relative endpoint paths, one per method. Each is appended to the same base at its call site,
     * so editing one here changes only that one request. They are non-final instance fields, so
     * every instance holds its own references with identical values.
     */
    private String GET_TEAM_SHOP = "shopTeamService/getTeamShop";
    private String GET_TEAM_SHOP_TYPE_LIST = "shopTeamService/getTeamShopTypeList";
    private String JOIN_TEAM_SHOP = "shopTeamService/joinTeamShop";
    private String GET_TEAM_CATEGORY_LIST = "shopTeamService/getTeamCategoryList";
    private String GET_GOODS_PRODUCT_LIST = "shopTeamService/getGoodsProductList";
    private String SAVE_BASE_INFO = "shopTeamService/saveBaseInfo";
    private String UPDATE_BASE_INFO = "shopTeamService/updateBaseInfo";
    private String MY_TEAM_GOODS_LIST = "shopTeamService/myTeamGoodsList";
    private String DELETE_TEAM_GOODS = "shopTeamService/deleteTeamGoods";
    private String FIND_SHOP_GROUP_LIST = "shopTeamService/findShopGroupList";
    private String FIND_TEAM_ORDER_LIST = "shopTeamService/findTeamOrderList";
    private String FIND_TEAM_ORDER_COUNT = "shopTeamService/findTeamOrderCount";
    private String FIND_GROUP_ORDER_LIST = "shopTeamService/findGroupOrderList";
    private String SET_GOODS_IS_OPEN = "shopTeamService/setGoodsIsOpen";
    private String GET_GROUP_DETAIL = "shopTeamService/getGroupDetail";
    private String FIND_GROUP_TEAMER_LIST = "shopTeamService/findGroupTeamerList";
    private String SEND_TEAM_ORDER = "shopTeamService/sendTeamOrder";
    private String GET_TEAM_ORDER = "shopTeamService/getTeamOrder";
    private String GET_TEAM_GOODS = "shopTeamService/getTeamGoods";
    private String CLOSE_FIX_TEAM = "shopTeamService/closeFixTeam";
    private String CLOSE_REBATE_TEAM = "shopTeamService/closeRebateTeam";
    private String UPDATE_SUB_CHECK = "shopTeamService/updateSubCheck";
    private String SAVE_FIXED_TEAM = "shopTeamService/saveFixedTeam";
    private String SAVE_REBATE_INFO = "shopTeamService/saveRebateInfo";
    private String FIND_SHOP_TEAM_ACTIVITY = "shopTeamService/findShopTeamActivity";
    private String HSS_GET_TEAM_ACTIVITY = "shopTeamService/hssGetTeamActivity";

    /**
     * Sends shopId and sessionId, and pairs the handler with GoShopResponse.
     */
    @Override
    public void getTeamShop(long shopId, String sessionId, CallBackHandler handler) {
        // A fresh map per call keeps one request's parameters out of the next. The keys are the
        // names sent to the service, so renaming one changes the request.
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);

        // The base already ends with a separator and the path fields have none, so plain
        // concatenation yields a single separator; adding a leading slash to a path would double
        // it.
        post("https://www.shop-service.example/" + GET_TEAM_SHOP, params, new CustomRequestCallBack<>(handler,
                GoShopResponse.class));
    }

    /**
     * Sends only sessionId, with no shop. The reply is typed as MarketTypeResponse, the same class
     * SourcesDaoImpl.sourcesType uses.
     */
    @Override
    public void getTeamShopTypeList(String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + GET_TEAM_SHOP_TYPE_LIST, params, new CustomRequestCallBack<>(handler,
                MarketTypeResponse.class));
    }

    /**
     * Only this method and getTeamShopTypeList deal with a type; the chosen typeId is sent as a
     * long next to shopId and sessionId.
     */
    @Override
    public void joinTeamShop(long shopId, String sessionId, long typeId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("typeId", typeId);

        post("https://www.shop-service.example/" + JOIN_TEAM_SHOP, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    @Override
    public void getTeamCategoryList(CallBackHandler handler) {
        // The map stays empty, so this request carries neither sessionId nor shopId; post still
        // receives a non-null map.
        Map<Object, Object> params = new HashMap<>();

        post("https://www.shop-service.example/" + GET_TEAM_CATEGORY_LIST, params, new CustomRequestCallBack<>(handler,
                CateGoryResponse.class));
    }

    /**
     * Keyed by goodsId and session without shopId, with the handler paired to
     * TeamRebateListResponse.
     */
    @Override
    public void getGoodsProductList(long goodsId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + GET_GOODS_PRODUCT_LIST, params, new CustomRequestCallBack<>(handler,
                TeamRebateListResponse.class));
    }

    /**
     * Prices, stock and specs arrive as Strings and are put into the map without parsing or range
     * checks, so a value like "12.50" reaches the service exactly as typed. A null argument is
     * stored as a null map value, and post decides what to do with it.
     */
    @Override
    public void saveBaseInfo(long shopId, String sessionId, long categoryId, String name, String image, String pics,
                             String description, String marketPrice, String personPrice, String stockNum, String specs, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("categoryId", categoryId);
        params.put("name", name);
        params.put("image", image);
        params.put("pics", pics);
        params.put("description", description);
        params.put("marketPrice", marketPrice);
        params.put("personPrice", personPrice);
        params.put("stockNum", stockNum);
        params.put("specs", specs);

        post("https://www.shop-service.example/" + SAVE_BASE_INFO, params, new CustomRequestCallBack<>(handler,
                TeamGoodsResponse.class));
    }

    /**
     * Sends the same eleven keys as saveBaseInfo plus id, which selects the goods to change. Both
     * methods expect TeamGoodsResponse, so one handler can serve create and edit.
     */
    @Override
    public void updateBaseInfo(long shopId, String sessionId, long id, long categoryId, String name, String image,
                               String pics, String description, String marketPrice, String personPrice, String stockNum,
                               String specs, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("id", id);
        params.put("categoryId", categoryId);
        params.put("name", name);
        params.put("image", image);
        params.put("pics", pics);
        params.put("description", description);
        params.put("marketPrice", marketPrice);
        params.put("personPrice", personPrice);
        params.put("stockNum", stockNum);
        params.put("specs", specs);

        post("https://www.shop-service.example/" + UPDATE_BASE_INFO, params, new CustomRequestCallBack<>(handler,
                TeamGoodsResponse.class));
    }

    @Override
    public void myTeamGoodsList(long shopId, String sessionId, int status, int pagerNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // status is forwarded as the raw int with no check, so its allowed values are set by the
        // service.
        params.put("status", status);
        params.put("pagerNo", pagerNo);
        // Page size is fixed at 10 here and in each of the other paged methods of this class, so
        // callers move through results only by pagerNo. For example, 25 goods at 10 per page span
        // three pages.
        params.put("pagerSize", 10);

        post("https://www.shop-service.example/" + MY_TEAM_GOODS_LIST, params, new CustomRequestCallBack<>(handler,
                TeamGoodsListResponse.class));
    }

    /**
     * Identifies the goods by id and session alone, without shopId, and expects CommissionResponse
     * as setGoodsIsOpen, sendTeamOrder and the close and save-team calls do.
     */
    @Override
    public void deleteTeamGoods(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + DELETE_TEAM_GOODS, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    /**
     * Lists a shop's groups for one goods, ten per page. getGroupDetail, findGroupOrderList and
     * findGroupTeamerList each take a groupId instead of a goodsId.
     */
    @Override
    public void findShopGroupList(long shopId, String sessionId, long goodsId, int pagerNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("goodsId", goodsId);
        params.put("pagerNo", pagerNo);
        params.put("pagerSize", 10);

        post("https://www.shop-service.example/" + FIND_SHOP_GROUP_LIST, params, new CustomRequestCallBack<>(handler,
                GroupBeanListResponse.class));
    }

    /**
     * Sends a status filter, while findGroupOrderList sends a groupId instead. Both expect
     * TeamOrderListResponse, so one handler type can read either reply.
     */
    @Override
    public void findTeamOrderList(long shopId, String sessionId, int status, int pagerNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("status", status);
        params.put("pagerNo", pagerNo);
        params.put("pagerSize", 10);

        post("https://www.shop-service.example/" + FIND_TEAM_ORDER_LIST, params, new CustomRequestCallBack<>(handler,
                TeamOrderListResponse.class));
    }

    /**
     * Needs only shopId and sessionId, and pairs the handler with TeamOrderCountResponse.
     */
    @Override
    public void findTeamOrderCount(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + FIND_TEAM_ORDER_COUNT, params, new CustomRequestCallBack<>(handler,
                TeamOrderCountResponse.class));
    }

    @Override
    public void findGroupOrderList(long shopId, String sessionId, long groupId, int pagerNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("groupId", groupId);
        params.put("pagerNo", pagerNo);
        params.put("pagerSize", 10);

        post("https://www.shop-service.example/" + FIND_GROUP_ORDER_LIST, params, new CustomRequestCallBack<>(handler,
                TeamOrderListResponse.class));
    }

    @Override
    public void setGoodsIsOpen(long shopId, String sessionId, long goodsId, int isOpen, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("goodsId", goodsId);
        // isOpen is sent as the caller's int with no check that it is 0 or 1.
        params.put("isOpen", isOpen);

        post("https://www.shop-service.example/" + SET_GOODS_IS_OPEN, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    /**
     * Fetches one group by groupId within the shop, typed as GroupModelBeanResponse.
     */
    @Override
    public void getGroupDetail(long shopId, String sessionId, long groupId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("groupId", groupId);

        post("https://www.shop-service.example/" + GET_GROUP_DETAIL, params, new CustomRequestCallBack<>(handler,
                GroupModelBeanResponse.class));
    }

    /**
     * Keyed by groupId and session without shopId, ten members per page.
     */
    @Override
    public void findGroupTeamerList(long groupId, String sessionId, int pagerNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("sessionId", sessionId);
        params.put("pagerNo", pagerNo);
        params.put("pagerSize", 10);

        post("https://www.shop-service.example/" + FIND_GROUP_TEAMER_LIST, params, new CustomRequestCallBack<>(handler,
                GroupUserBeanListResponse.class));
    }

    /**
     * The order is named by orderId alone, with no shopId. deliveryId is numeric while
     * deliveryName and deliveryNum are Strings.
     */
    @Override
    public void sendTeamOrder(long orderId, String sessionId, long deliveryId, String deliveryName, String deliveryNum
            , CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("sessionId", sessionId);
        params.put("deliveryId", deliveryId);
        params.put("deliveryName", deliveryName);
        // Because deliveryNum stays a String, a number such as "0012" keeps its leading zeros
        // instead of becoming 12.
        params.put("deliveryNum", deliveryNum);

        post("https://www.shop-service.example/" + SEND_TEAM_ORDER, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    /**
     * Fetches one order by id within the shop, typed as TeamOrderResponse rather than the list
     * response.
     */
    @Override
    public void getTeamOrder(long shopId, String sessionId, long id, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("id", id);

        post("https://www.shop-service.example/" + GET_TEAM_ORDER, params, new CustomRequestCallBack<>(handler,
                TeamOrderResponse.class));
    }

    /**
     * Uses TeamGoodsResponse, as saveBaseInfo and updateBaseInfo do, so one handler type can
     * display the goods after fetch, create or edit.
     */
    @Override
    public void getTeamGoods(long shopId, String sessionId, long goodsId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("goodsId", goodsId);

        post("https://www.shop-service.example/" + GET_TEAM_GOODS, params, new CustomRequestCallBack<>(handler,
                TeamGoodsResponse.class));
    }

    @Override
    public void closeFixTeam(long goodsId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("sessionId", sessionId);
        // fixedTeam is always 0 here and callers cannot pass another value. saveFixedTeam sends no
        // such flag.
        params.put("fixedTeam", 0);

        post("https://www.shop-service.example/" + CLOSE_FIX_TEAM, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    @Override
    public void closeRebateTeam(long goodsId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("sessionId", sessionId);
        // Mirrors closeFixTeam: rebateTeam is always 0 and only goodsId and sessionId vary.
        params.put("rebateTeam", 0);

        post("https://www.shop-service.example/" + CLOSE_REBATE_TEAM, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }

    /**
     * Sends only goodsId and sessionId, with the reply typed as CommissionResponse.
     */
    @Override
    public void updateSubCheck(long goodsId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + UPDATE_SUB_CHECK, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    /**
     * teamSum, teamPrice and teamDueHour are Strings passed through unchanged, so a due time of
     * "24" is sent as that text with no numeric check.
     */
    @Override
    public void saveFixedTeam(long shopId, String sessionId, long goodsId, String teamSum, String teamPrice,
                              String teamDueHour, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("goodsId", goodsId);
        params.put("teamSum", teamSum);
        params.put("teamPrice", teamPrice);
        params.put("teamDueHour", teamDueHour);

        post("https://www.shop-service.example/" + SAVE_FIXED_TEAM, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void saveRebateInfo(long shopId, String sessionId, long goodsId, String productJson, String rebateDueHour,
                               CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("goodsId", goodsId);
        // productJson goes out as one string; this class neither builds nor checks the JSON, so
        // the caller must serialize the per-product data first.
        params.put("productJson", productJson);
        params.put("rebateDueHour", rebateDueHour);

        post("https://www.shop-service.example/" + SAVE_REBATE_INFO, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    /**
     * Reads the shop's team activity as FindShopTeamResponse.
     */
    @Override
    public void findShopTeamActivity(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + FIND_SHOP_TEAM_ACTIVITY, params, new CustomRequestCallBack<>(handler, FindShopTeamResponse.class));
    }

    /**
     * Takes the same shopId and sessionId as findShopTeamActivity but posts to its own path and
     * expects CommissionResponse instead.
     */
    @Override
    public void hssGetTeamActivity(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);

        post("https://www.shop-service.example/" + HSS_GET_TEAM_ACTIVITY, params, new CustomRequestCallBack<>(handler,
                CommissionResponse.class));
    }
}
